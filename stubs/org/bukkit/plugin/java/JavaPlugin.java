package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API's JavaPlugin, not the real thing: its server is the one the host set. */
public abstract class JavaPlugin implements Plugin {
  public Server getServer(){ return Bukkit.getServer(); }
}
