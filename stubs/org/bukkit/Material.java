package org.bukkit;

/** Stand-in for the Bukkit API's block types, not the real thing. */
public enum Material { AIR, STONE, STATIONARY_WATER }
