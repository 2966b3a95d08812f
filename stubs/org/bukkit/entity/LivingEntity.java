package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for a Bukkit living entity, not the real thing: a location and health. A new one
 joins the world of its location. */
public class LivingEntity {
  private final Location location;
  private int health = 20;

  public LivingEntity(Location location){
    this.location = location;
    location.getWorld().getLivingEntities().add(this);
  }

  /** The entity's own location: the host moves it by changing it. */
  public Location getLocation(){ return location; }
  public World getWorld(){ return location.getWorld(); }
  public int getHealth(){ return health; }
  public void damage(int amount){ health = Math.max(0, health - amount); }
  public boolean isDead(){ return health <= 0; }
}
