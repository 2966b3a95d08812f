package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for a Bukkit block, not the real thing: one whole-number spot of a world and its type. */
public class Block {
  private final World world;
  private final int x, y, z;
  private Material type = Material.AIR;

  public Block(World world, int x, int y, int z){
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Material getType(){ return type; }
  public void setType(Material type){ this.type = type; }
  public World getWorld(){ return world; }
  public Location getLocation(){ return new Location(world, x, y, z); }
}
