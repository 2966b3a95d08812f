package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

/** Stand-in for a Bukkit world, not the real thing: blocks by whole-number X, Y, Z (air until set),
 its living entities, players among them, and the effects played in it. */
public class World {
  private final Map<List<Integer>, Block> blocks = new HashMap<>();
  private final List<LivingEntity> livingEntities = new ArrayList<>();
  /** Host side: each effect played here, as "EFFECT data". */
  public final List<String> effects = new ArrayList<>();

  public Block getBlockAt(int x, int y, int z){
    return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(new Location(this, x, y, z)));
  }
  public List<LivingEntity> getLivingEntities(){ return livingEntities; }
  public void playEffect(Location location, Effect effect, int data){ effects.add(effect + " " + data); }
}
