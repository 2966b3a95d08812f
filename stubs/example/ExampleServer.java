package example;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;

/** The example: it does a server's part on the stand-in server, and no more. A pond of still water
 at Y 63, the plugin loaded from plugin.yml, one player in the pond, and ten seconds of ticks. */
public class ExampleServer {
  static World world = new World();

  public static void main(String[] args) throws Exception {
    Server server = new Server();
    Bukkit.setServer(server);
    for (int x = -15; x < 15; x++)
      for (int z = -15; z < 15; z++)
        world.getBlockAt(x, 63, z).setType(Material.STATIONARY_WATER);
    Plugin plugin = server.getPluginManager().loadPlugin();
    Player player = server.addPlayer(new Location(world, 0, 63, 0));
    System.out.println("player at x 0, z 0");
    server.getPluginManager().callEvent(new PlayerMoveEvent(player, player.getLocation()));
    for (int second = 1; second <= 10; second++){
      server.getScheduler().advance(20);
      System.out.println("second " + second + ": gap at " + where(gap()) + ", player health " + player.getHealth());
    }
    flow(gap());
    flow(world.getBlockAt(14, 63, 14));
    plugin.onDisable();
    System.out.println("gap left: " + where(gap()));
  }

  static Block gap(){
    for (int x = -15; x < 15; x++)
      for (int z = -15; z < 15; z++)
        if (world.getBlockAt(x, 63, z).getType() == Material.AIR)
          return world.getBlockAt(x, 63, z);
    return null;
  }

  static String where(Block block){
    return block == null ? "none" : "x " + (int)block.getLocation().getX() + ", z " + (int)block.getLocation().getZ();
  }

  static void flow(Block to){
    BlockFromToEvent event = new BlockFromToEvent(to);
    Bukkit.getServer().getPluginManager().callEvent(event);
    System.out.println("flow into " + where(to) + " cancelled: " + event.isCancelled());
  }
}
