package org.bukkit.event.block;

import org.bukkit.event.Listener;

/** Stand-in for the old Bukkit API's BlockListener, not the real thing. */
public class BlockListener implements Listener {
  public void onBlockFromTo(BlockFromToEvent event){}
}
