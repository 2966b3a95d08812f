package org.bukkit.event.player;

import org.bukkit.event.Listener;

/** Stand-in for the old Bukkit API's PlayerListener, not the real thing. */
public class PlayerListener implements Listener {
  public void onPlayerMove(PlayerMoveEvent event){}
}
