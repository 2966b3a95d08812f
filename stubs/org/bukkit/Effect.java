package org.bukkit;

/** Stand-in for the Bukkit API's effects, not the real thing. */
public enum Effect { STEP_SOUND }
