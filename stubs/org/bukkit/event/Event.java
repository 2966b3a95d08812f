package org.bukkit.event;

/** Stand-in for the old Bukkit API's Event, not the real thing: an event knows its type. */
public abstract class Event {
  public enum Type { PLAYER_MOVE, BLOCK_FROMTO }
  public enum Priority { Normal }

  private final Type type;

  protected Event(Type type){ this.type = type; }
  public Type getType(){ return type; }
}
