package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API's PlayerMoveEvent, not the real thing: a player and where he moves to. */
public class PlayerMoveEvent extends Event {
  private final Player player;
  private final Location to;

  public PlayerMoveEvent(Player player, Location to){
    super(Type.PLAYER_MOVE);
    this.player = player;
    this.to = to;
  }

  public Player getPlayer(){ return player; }
  public Location getTo(){ return to; }
}
