package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit scheduler, not the real thing: repeating tasks, run on the ticks that the
 host advances. */
public class BukkitScheduler {
  private record Task(Plugin plugin, Runnable runnable, long first, long period) {}

  private final List<Task> tasks = new ArrayList<>();
  private long tick = 0;

  public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period){
    tasks.add(new Task(plugin, runnable, tick + delay, period));
    // The task count, not a unique id as Bukkit gives.
    return tasks.size();
  }

  /** Stops the plugin's tasks, also when one of them is running. */
  public void cancelTasks(Plugin plugin){ tasks.removeIf(task -> task.plugin == plugin); }

  /** Host side: advances the given number of ticks, running each task that is due. */
  public void advance(int ticks){
    for (int i = 0; i < ticks; i++){
      tick++;
      for (Task task : new ArrayList<>(tasks))
        if (tasks.contains(task) && tick >= task.first && (tick - task.first) % task.period == 0)
          task.runnable.run();
    }
  }
}
