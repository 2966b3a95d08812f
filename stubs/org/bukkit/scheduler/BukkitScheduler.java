package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit scheduler, not the real thing: repeating tasks, run on the ticks that the
 host advances. */
public class BukkitScheduler {
  private final List<Task> tasks = new ArrayList<>();
  private long tick = 0;

  public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period){
    tasks.add(new Task(plugin, runnable, tick + delay, period));
    return tasks.size();
  }

  /** Stops the plugin's tasks, also when one of them is running. */
  public void cancelTasks(Plugin plugin){ tasks.removeIf(task -> task.plugin == plugin); }

  /** Host side: advances the given number of ticks, running each task that is due. */
  public void advance(int ticks){
    for (int i = 0; i < ticks; i++){
      tick++;
      for (Task task : new ArrayList<>(tasks))
        if (tasks.contains(task) && task.next == tick){
          task.next += task.period;
          task.runnable.run();
        }
    }
  }

  private static class Task {
    final Plugin plugin;
    final Runnable runnable;
    long next;
    final long period;

    Task(Plugin plugin, Runnable runnable, long next, long period){
      this.plugin = plugin;
      this.runnable = runnable;
      this.next = next;
      this.period = period;
    }
  }
}
