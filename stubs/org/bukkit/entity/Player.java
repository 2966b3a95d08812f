package org.bukkit.entity;

import org.bukkit.Location;

/** Stand-in for a Bukkit player, not the real thing. */
public class Player extends LivingEntity {
  public Player(Location location){ super(location); }
}
