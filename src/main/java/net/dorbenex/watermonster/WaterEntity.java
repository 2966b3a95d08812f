package net.dorbenex.watermonster;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Animals;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/** Represents one instance of the water monster. */
public class WaterEntity implements Runnable {

  WaterMonster plugin;

  /** Has the water monster been unleashed yet? */
  boolean active = false;

  /** Location of the water monster. May be null if one hasn't been
   summoned yet. */
  Location position = null;

  /** Accumulates random amounts on each move; a step sound is played
   each time it reaches 1. */
  double soundTimer = 1.0;

  /** What player (or other mob) the monster is trying to kill. */
  LivingEntity target = null;
  
  /** The amount of damage the monster does each time it attacks. */
  static final int MonsterDamage = 5;
  
  public WaterEntity(WaterMonster instance){
    plugin = instance;
  }
  
  /** Returns the nearest player in the world of a given location
   @return null if no players are in the world,
   otherwise returns the nearest player */
  public Player findNearestPlayer(Location location){
    Player[] players = Bukkit.getServer().getOnlinePlayers();
    Player closestPlayer = null;
    // -1 means no player found yet, so the first player in the same world is always taken.
    double closestDist = -1;
    for (int i = 0; i < players.length; i++){
      if (players[i].getWorld().equals(location.getWorld()))
        if ((closestDist < 0) || (players[i].getLocation().distance(location) < closestDist)){
          closestPlayer = players[i];
          closestDist = closestPlayer.getLocation().distance(location);
        }
    } // for (int i = ...)
    return closestPlayer;
  }

  public LivingEntity findNearestEntityInWater(Location location){
    List<LivingEntity> entities = location.getWorld().getLivingEntities();
    LivingEntity closestEntity = null;
    double closestDist = -1;
    for (int i = 0; i < entities.size(); i++){
      // Candidates must stand at block Y 63 in still water and must not be Animals. Ties keep the
      // earlier entity.
      if (entities.get(i).getLocation().getBlockY() == 63) // FIXME: Remove this hardcoding
        if (entities.get(i).getLocation().getBlock().getType().equals(Material.STATIONARY_WATER))
          if ((closestDist < 0) || (entities.get(i).getLocation().distance(location) < closestDist))
            if (!(entities.get(i) instanceof Animals)){ // Do not attack friendly mobs
              closestEntity = entities.get(i);
              closestDist = entities.get(i).getLocation().distance(location);
            }
    } // for (int i = ...)
    return closestEntity;
  }

  public void activate(Player player){
    Location location;
    // relx is from -10 to 10, and relz gets magnitude 10 - |relx|, so the spawn is always 10
    // blocks away by X+Z steps. For example, relx = 3 gives relz = 7 or -7.
    int relx = (int)Math.round(Math.random() * 20 - 10);
    int relz = 10 - Math.abs(relx);
    relz *= Math.signum(Math.random() - 0.5);
    location = player.getLocation().clone().add(relx,0, relz);
    location.setY(63); // FIXME: get rid of this hardcoded value
    // If the chosen spot is not still water, nothing happens. The monster stays inactive, and a
    // later move can try again.
    if (location.getBlock().getType().equals(Material.STATIONARY_WATER)){
      soundTimer = 1.0;
      placeMonster(location);
      target = player;
      registerTimer();
      active = true;
    }
  }

  /** Registers this as a timer with the plugin. */
  private void registerTimer(){
    // First run after 40 ticks, then every 20 ticks.
    plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, 40, 20);
  }

  /** Returns the direction from point a to point b.
  The dimension (X or Z) with the larger difference is set to -1, 0 or 1
  by the sign of that difference. The other two are set to 0. Y is always 0. */
  private Location dirTo(Location a, Location b){
    Location result = b.clone().subtract(a);
    result.setY(0);
    // On a tie (|X| == |Z|), Z is stepped. When a equals b, the result is a zero step.
    if (Math.abs(result.getX()) > Math.abs(result.getZ())){
      result.setZ(0);
      result.setX(Math.signum(result.getX()));
    } else {
      result.setX(0);
      result.setZ(Math.signum(result.getZ()));
    }
    return result;
  }

  /** Like dirTo, but steps along the dimension with the smaller difference. */
  private Location dirTo2(Location a, Location b){
    Location result = b.clone().subtract(a);
    result.setY(0);
    // On a tie this also steps Z, so the fallback repeats dirTo's step.
    if (Math.abs(result.getX()) < Math.abs(result.getZ())){
      result.setZ(0);
      result.setX(Math.signum(result.getX()));
    } else {
      result.setX(0);
      result.setZ(Math.signum(result.getZ()));
    }
    return result;
  }
  
  public void run(){
    if (!active)
      return;
    // Verify all parameters are valid.
    Player closestPlayer = findNearestPlayer(position);
    // The monster is removed once no player in its world is within 100 blocks.
    if (closestPlayer == null || closestPlayer.getLocation().distance(position) > 100){
      kill();
      return;
    }
    /* Check if the monster is close to it's target. If it is, attack the target.
       If not, check to see if there is a closer target. If there is, make that
       the target. If not, move closer to the target. */
    
    if (!target.getWorld().equals(position.getWorld()) || target.getLocation().distance(position) > 5
        || target.getLocation().getY() > 65)
      target = null;

    if (target == null || target.isDead()){
      target = findNearestEntityInWater(position);
    }
    if (target == null || target.getLocation().distance(position) > 100)
      target = closestPlayer;

    // Within 1 block, the monster attacks instead of moving this tick.
    if (target.getLocation().distance(position) < 1){
      target.damage(MonsterDamage);
      return;
    }

    /* Moves the monster closer to the target, or if it won't get any closer,
       cancels the move */
    double moveDist = 0;
    // Blocked steps don't advance loc, so tries bounds the loop. moveDist is the sum of four
    // uniform values, from 0 to 4 with an average of 2.
    int tries = 10; // The maximum number of times we can try to move
    for (int i = 0; i < 4; i++)
      moveDist += Math.random();
    Location loc = position.clone();
    Location newLoc;
    // Each accepted step moves one block along X or Z into still water.
    while (tries > 0 && loc.distance(position) < moveDist){
      tries--;
      newLoc = loc.clone().add(dirTo(loc, target.getLocation()));
      if (newLoc.getBlock().getType().equals(Material.STATIONARY_WATER))
        loc = newLoc;
      else {
        newLoc = loc.clone().add(dirTo2(loc, target.getLocation()));
        if (newLoc.getBlock().getType().equals(Material.STATIONARY_WATER))
          loc = newLoc;
      }
    }
    if (!loc.equals(position))
      moveMonster(loc);

    // Checked again so a move that reaches the target also attacks in the same tick.
    if (target.getLocation().distance(position) < 1){
      target.damage(MonsterDamage);
      return;
    }
  }
  
  /** Places the monster at the specified location, if that location is still water. 
   * This is an internal method. */
  private void placeMonster(Location location){
    if (!location.getBlock().getType().equals(Material.STATIONARY_WATER))
      return;
    position = location;
    // The monster exists as an air gap in the water.
    position.getBlock().setType(Material.AIR);    
  }
  
  private void removeMonster(){
    position.getBlock().setType(Material.STATIONARY_WATER);
  }
  
  /** Handles moving the monster to a new position, including removing it if the
   * new position is not suitable. */
  private void moveMonster(Location location){
    // The old gap is refilled first, so the old spot is water again before the new one is checked.
    removeMonster();
    placeMonster(location);
    // Starting at 1.0 makes the first move play a sound. Example: 0.6 + 0.7 = 1.3 plays the sound
    // and leaves 0.3.
    soundTimer+=Math.random();
    if (soundTimer >= 1.0){
      soundTimer -= 1.0;
      position.getWorld().playEffect(position, Effect.STEP_SOUND, 8);
    }
  }
  
  public void kill(){
    // This cancels every task of the plugin, not only this monster's timer.
    plugin.getServer().getScheduler().cancelTasks(plugin);
    if (position != null)
      removeMonster();
    active = false;
    // A null position also stops the water listener from blocking flow.
    position = null;
  }
  
}
