package org.bukkit.entity;

import org.bukkit.Location;

/** Stand-in for a Bukkit animal, not the real thing. */
public class Animals extends LivingEntity {
  public Animals(Location location){ super(location); }
}
