package org.bukkit;

/** Stand-in for the Bukkit API, not the real thing: gives the server that the host set. */
public final class Bukkit {
  /**
   * setServer may replace it here; Bukkit throws once a server is set.
   */
  private static Server server;

  public static Server getServer(){ return server; }
  /** Host side: sets the server that plugins see. */
  public static void setServer(Server instance){ server = instance; }
}
