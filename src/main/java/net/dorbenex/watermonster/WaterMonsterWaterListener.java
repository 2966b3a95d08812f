/*
 * Cancels water flow into any block within 1.5 blocks of the monster's position in the same world,
 * so water does not fill the air gap the monster occupies; every other flow is marked uncancelled.
 */
package net.dorbenex.watermonster;

import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockListener;

/** Keeps water from flowing into the gap where the monster is. */
public class WaterMonsterWaterListener extends BlockListener {
  WaterMonster plugin;
  
  public WaterMonsterWaterListener(WaterMonster instance){
    plugin = instance;
  }
  
  @Override
  public void onBlockFromTo(BlockFromToEvent event){
    // Position is null before a monster is placed and after kill, so no flow is blocked then.
    if (plugin.monster.position != null)
      if (plugin.monster.position.getWorld().equals(event.getToBlock().getWorld()))
        if (event.getToBlock().getLocation().distance(plugin.monster.position) < 1.5){
          event.setCancelled(true);
          return;
        }
    event.setCancelled(false);
  }
}
