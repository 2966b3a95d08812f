package net.dorbenex.watermonster;

import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** A Bukkit plugin that creates random "water monster" mobs in water.
   These mobs do some damage every second. */
public class WaterMonster extends JavaPlugin {
    /** Used for logging */
    static final Logger log = Logger.getLogger("Minecraft");
    /** Listens for player events - such as movement */
    private final WaterMonsterPlayerListener playerListener
      = new WaterMonsterPlayerListener(this);
    /** Listens for water events - such as the water spreading */
    private final WaterMonsterWaterListener waterListener
      = new WaterMonsterWaterListener(this);
    
    /** The WaterEntity associated with this plugin. Right now, the code is
       only built to support one Water Monster. */
    WaterEntity monster;
    
    /** Called by Bukkit when the plugin is first enabled. Registers the listeners
       and creates the monster. */
    @Override
    public void onEnable(){
      // Register our listeners.
      PluginManager pm = getServer().getPluginManager();
      pm.registerEvent(Event.Type.PLAYER_MOVE, playerListener,
                       Event.Priority.Normal, this);
      pm.registerEvent(Event.Type.BLOCK_FROMTO, waterListener,
                       Event.Priority.Normal, this);
      // There is a single monster; both listeners read it through this field.
      monster = new WaterEntity(this);
      log.info("WaterMonster enabled");
    }
    
    @Override
    public void onDisable(){
      // Refills the monster's gap with water and stops its timer, so no air hole or running task
      // is left behind.
      monster.kill();
      log.info("WaterMonster disabled");
    }
}
