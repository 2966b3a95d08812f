package org.bukkit.event;

/** Stand-in for the Bukkit API's Listener, not the real thing. */
public interface Listener {}
