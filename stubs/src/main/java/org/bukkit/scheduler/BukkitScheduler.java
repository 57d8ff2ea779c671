// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on server ticks; the host advances time with tick(n). */
public class BukkitScheduler {

    private static class Task {
        final Runnable task;
        long due;
        final long period;

        Task(Runnable task, long due, long period){
            this.task = task;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long now;

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period){
        // Returns no task and ignores the plugin, and a period of 0 runs once, while Bukkit's
        // runTaskTimer repeats it every tick.
        tasks.add(new Task(task, now + delay, period));
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay){
        runTaskTimer(plugin, task, delay, 0);
    }

    /** Runs on the next tick. */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task){
        runTaskLater(plugin, task, 1);
    }

    /** Advances n ticks, running each task due on a tick in the order scheduled. */
    public void tick(int n){
        for(int i = 0; i < n; i++){
            now++;
            for(Task t : new ArrayList<>(tasks))
                if(t.due <= now){
                    t.task.run();
                    if(t.period > 0)
                        t.due += t.period;
                    else
                        tasks.remove(t);
                }
        }
    }
}
