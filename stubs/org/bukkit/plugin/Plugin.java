package org.bukkit.plugin;

/** Stand-in for the Bukkit API's Plugin, not the real thing. */
public interface Plugin {
  void onEnable();
  void onDisable();
}
