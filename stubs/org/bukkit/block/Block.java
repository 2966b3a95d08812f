package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for a Bukkit block, not the real thing: one whole-number spot of a world and its type. */
public class Block {
  private final Location location;
  private Material type = Material.AIR;

  public Block(Location location){ this.location = location; }

  public Material getType(){ return type; }
  public void setType(Material type){ this.type = type; }
  public World getWorld(){ return location.getWorld(); }
  public Location getLocation(){ return location.clone(); }
}
