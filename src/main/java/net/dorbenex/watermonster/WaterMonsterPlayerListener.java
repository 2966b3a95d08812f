package net.dorbenex.watermonster;

import org.bukkit.Material;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;

/** Handles events for the water monster plugin. Listens for player movement. */
public class WaterMonsterPlayerListener extends PlayerListener {
  /** The plugin to activate a water monster on, if needed */
  public static WaterMonster plugin;
  
  public WaterMonsterPlayerListener(WaterMonster instance){
    // This is a static field, so each new listener replaces the plugin seen by all of them.
    plugin = instance;
  }
  
  @Override
  public void onPlayerMove(PlayerMoveEvent event){
    // Only one monster can exist, so no activation happens while it is active.
    if (plugin.monster.active)
      return;
    if (event.getTo().getBlockY() == 63) // FIXME: remove this hardcoding
      if (event.getTo().getBlock().getType().equals(Material.STATIONARY_WATER))
        plugin.monster.activate(event.getPlayer());
  }
}
