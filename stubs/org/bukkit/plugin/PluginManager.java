package org.bukkit.plugin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;

/** Stand-in for a Bukkit server's plugin manager, not the real thing: loads the plugin that
 plugin.yml names, and hands each event to the listeners registered for its type. */
public class PluginManager {
  private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

  public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin){
    // Priority is ignored: listeners run in order added, unlike Bukkit, which orders by priority.
    listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
  }

  /** Host side: reads plugin.yml from the classpath, creates the class that its main: names and
   enables it. */
  public Plugin loadPlugin() throws Exception {
    String yml = new String(getClass().getResourceAsStream("/plugin.yml").readAllBytes(), StandardCharsets.UTF_8);
    String main = yml.replaceAll("(?s).*main:\\s*(\\S+).*", "$1");
    Plugin plugin = (Plugin)Class.forName(main).getDeclaredConstructor().newInstance();
    plugin.onEnable();
    return plugin;
  }

  /** Host side: sends an event. */
  public void callEvent(Event event){
    for (Listener listener : listeners.getOrDefault(event.getType(), List.of()))
      if (event.getType() == Event.Type.PLAYER_MOVE)
        ((PlayerListener)listener).onPlayerMove((PlayerMoveEvent)event);
      else
        ((BlockListener)listener).onBlockFromTo((BlockFromToEvent)event);
  }
}
