/*
 * Drives the plugin through the test Server: each test lays a 41-by-41 pond of still water at Y
 * 63, loads the plugin from plugin.yml and puts a player at X 0, Z 0. Moves and flows reach the
 * plugin only as events, and ticks pass only when a test advances the scheduler. The monster shows
 * only as the one air block it leaves in the pond.
 */
package net.dorbenex.watermonster;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Animals;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.Before;
import org.junit.Test;

/** Runs the plugin as a server does, on the stand-in server: a pond of still water at Y 63 that
 covers every spot the monster can be summoned to, and a player in it at X 0, Z 0. */
public class WaterMonsterTest {
  /**
   * Static, so the handler joins WaterMonster.log once per run; JUnit makes a new instance for
   * each test, and an instance field would add one more handler each time.
   */
  static final ByteArrayOutputStream logged = new ByteArrayOutputStream();
  static final StreamHandler handler = new StreamHandler(logged, new SimpleFormatter());
  static { WaterMonster.log.addHandler(handler); }

  Server server = new Server();
  World world = new World();
  WaterMonster plugin;
  Player player;

  @Before
  public void enable() throws Exception {
    Bukkit.setServer(server);
    for (int x = -20; x <= 20; x++)
      for (int z = -20; z <= 20; z++)
        world.getBlockAt(x, 63, z).setType(Material.STATIONARY_WATER);
    // Cleared before loading, so log() holds only what this test's plugin writes.
    logged.reset();
    plugin = (WaterMonster)server.getPluginManager().loadPlugin();
    player = server.addPlayer(new Location(world, 0, 63, 0));
  }

  void move(Location to){ server.getPluginManager().callEvent(new PlayerMoveEvent(player, to)); }

  void ticks(int ticks){ server.getScheduler().advance(ticks); }

  String log(){
    // StreamHandler buffers, so the last records may not reach the stream without a flush.
    handler.flush();
    return logged.toString();
  }

  boolean flowCancelled(Block to){
    BlockFromToEvent event = new BlockFromToEvent(to);
    server.getPluginManager().callEvent(event);
    return event.isCancelled();
  }

  /** The one air block of the pond. */
  Location gap(){
    List<Location> gaps = new ArrayList<>();
    for (int x = -20; x <= 20; x++)
      for (int z = -20; z <= 20; z++)
        if (world.getBlockAt(x, 63, z).getType() == Material.AIR)
          gaps.add(new Location(world, x, 63, z));
    // Exactly one air block is required; none or two fail here, which is what assertNoGap relies
    // on.
    assertEquals(1, gaps.size());
    return gaps.get(0);
  }

  void assertNoGap(){ assertThrows(AssertionError.class, this::gap); }

  /**
   * Blocks along X plus blocks along Z from the player at X 0, Z 0; a gap at X 6, Z -4 gives 10.
   */
  int steps(Location a){ return (int)(Math.abs(a.getX()) + Math.abs(a.getZ())); }

  @Test
  public void enableAndSummon(){
    assertTrue(log().contains("WaterMonster enabled"));
    move(player.getLocation());
    Location gap = gap();
    assertEquals(10, steps(gap));
    // 39 ticks leave the gap in place; hunt shows that it moves one step at tick 40.
    ticks(39);
    assertEquals(gap, gap());
    assertTrue(world.effects.isEmpty());
  }

  @Test
  public void hunt(){
    move(player.getLocation());
    Location first = gap();
    ticks(40);
    assertTrue(steps(gap()) < 10);
    assertEquals(Material.STATIONARY_WATER, first.getBlock().getType());
    assertEquals(List.of("STEP_SOUND 8"), world.effects);
    // Waits a second at a time, at most 20, for the first hit; each hit takes 5 health, once every
    // 20 ticks.
    for (int run = 0; run < 20 && player.getHealth() == 20; run++)
      ticks(20);
    assertEquals(player.getLocation(), gap());
    assertEquals(15, player.getHealth());
    ticks(20);
    assertEquals(10, player.getHealth());
  }

  @Test
  public void waterKeptOutOfTheGap(){
    assertFalse(flowCancelled(player.getLocation().getBlock()));
    move(player.getLocation());
    Location gap = gap();
    assertTrue(flowCancelled(gap.getBlock()));
    assertFalse(flowCancelled(gap.clone().add(3, 0, 0).getBlock()));
    // Same X and Z in another world: the flow goes on, so the test requires the world to match
    // too.
    assertFalse(flowCancelled(new World().getBlockAt((int)gap.getX(), 63, (int)gap.getZ())));
  }

  @Test
  public void disable(){
    move(player.getLocation());
    ticks(40);
    plugin.onDisable();
    assertTrue(log().contains("WaterMonster disabled"));
    assertFalse(plugin.monster.active);
    assertNoGap();
    // Ten more seconds change nothing once disabled; the one effect is from the step made before
    // onDisable.
    ticks(200);
    assertNoGap();
    assertEquals(1, world.effects.size());
    assertEquals(20, player.getHealth());
  }

  @Test
  public void summonsOnlyOnAMoveIntoStillWaterAtY63WhileInactive(){
    world.getBlockAt(0, 64, 0).setType(Material.STATIONARY_WATER);
    move(new Location(world, 0, 64, 0));
    world.getBlockAt(0, 63, 1).setType(Material.STONE);
    move(new Location(world, 0, 63, 1));
    // No still water 10 blocks around him there.
    player.getLocation().setX(100);
    world.getBlockAt(100, 63, 0).setType(Material.STATIONARY_WATER);
    move(player.getLocation());
    assertFalse(plugin.monster.active);
    assertNoGap();
    player.getLocation().setX(0);
    move(player.getLocation());
    Location gap = gap();
    move(player.getLocation());
    assertEquals(gap, gap());
  }

  @Test
  public void killedWithNoPlayerInItsWorldWithin100Blocks(){
    move(player.getLocation());
    // A player at X 0, Z 0 of another world does not keep the monster alive.
    server.addPlayer(new Location(new World(), 0, 63, 0));
    player.getLocation().setX(150);
    ticks(40);
    assertFalse(plugin.monster.active);
    assertNoGap();
  }

  @Test
  public void dropsATargetThatLeavesItsWorld(){
    move(player.getLocation());
    Player other = server.addPlayer(gap());
    // The target leaves its world; the other player, standing in the gap, is hit instead.
    player.getLocation().setWorld(new World());
    ticks(40);
    assertEquals(15, other.getHealth());
  }

  @Test
  public void targetsTheNearestMobInWaterButNoAnimal(){
    move(player.getLocation());
    Location gap = gap();
    // The animal, one block off, is nearer than the mob two blocks off; only the mob may be hit.
    Animals animal = new Animals(gap.clone().add(1, 0, 0));
    LivingEntity mob = new LivingEntity(gap.clone().add(-2, 0, 0));
    ticks(60);
    assertTrue(mob.getHealth() < 20);
    assertEquals(20, animal.getHealth());
    assertEquals(20, player.getHealth());
  }

  @Test
  public void walledInDoesNotMove(){
    move(player.getLocation());
    Location gap = gap();
    for (int[] side : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}})
      gap.clone().add(side[0], 0, side[1]).getBlock().setType(Material.STONE);
    ticks(100);
    assertEquals(gap, gap());
    assertTrue(world.effects.isEmpty());
  }
}
