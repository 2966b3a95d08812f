package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

/** Stand-in for the Bukkit API's Location, not the real thing: a point in a world. */
public class Location {
  private World world;
  private double x, y, z;

  public Location(World world, double x, double y, double z){
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public World getWorld(){ return world; }
  public double getX(){ return x; }
  public double getY(){ return y; }
  public double getZ(){ return z; }
  public void setWorld(World world){ this.world = world; }
  public void setX(double x){ this.x = x; }
  public void setY(double y){ this.y = y; }
  public void setZ(double z){ this.z = z; }
  public int getBlockY(){ return (int)Math.floor(y); }
  public Block getBlock(){ return world.getBlockAt((int)Math.floor(x), getBlockY(), (int)Math.floor(z)); }
  public Location clone(){ return new Location(world, x, y, z); }
  public Location add(double dx, double dy, double dz){
    x += dx;
    y += dy;
    z += dz;
    return this;
  }
  /**
   * add(Location) and subtract(Location) ignore the other location's world here, unlike Bukkit,
   * which throws IllegalArgumentException when the two worlds differ.
   */
  public Location add(Location other){ return add(other.x, other.y, other.z); }
  public Location subtract(Location other){ return add(-other.x, -other.y, -other.z); }
  /** Throws when the two points are in different worlds. */
  public double distance(Location other){
    if (other.world != world)
      throw new IllegalArgumentException("no distance between two worlds");
    return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
  }

  @Override
  public boolean equals(Object o){
    return o instanceof Location other && other.world == world && other.x == x && other.y == y && other.z == z;
  }
  @Override
  public int hashCode(){ return Objects.hash(world, x, y, z); }
}
