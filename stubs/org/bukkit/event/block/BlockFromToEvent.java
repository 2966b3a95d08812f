package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API's BlockFromToEvent, not the real thing: water about to flow into a
 block, which a listener may cancel. */
public class BlockFromToEvent extends Event {
  private final Block toBlock;
  private boolean cancelled;

  public BlockFromToEvent(Block toBlock){
    super(Type.BLOCK_FROMTO);
    this.toBlock = toBlock;
  }

  public Block getToBlock(){ return toBlock; }
  public boolean isCancelled(){ return cancelled; }
  public void setCancelled(boolean cancel){ cancelled = cancel; }
}
