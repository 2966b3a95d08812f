package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for a Bukkit server, not the real thing: the online players, one plugin manager and
 one scheduler. */
public class Server {
  private final List<Player> players = new ArrayList<>();
  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();

  public Player[] getOnlinePlayers(){ return players.toArray(new Player[0]); }
  public PluginManager getPluginManager(){ return pluginManager; }
  public BukkitScheduler getScheduler(){ return scheduler; }

  /** Host side: puts a new player online, at a location in its world. */
  public Player addPlayer(Location location){
    Player player = new Player(location);
    players.add(player);
    return player;
  }
}
