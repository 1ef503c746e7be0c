// Stand-in for the Bukkit server API (not the real server): tasks run on server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_12_R1.StandInServer;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    // First run after delay ticks (at least the next tick), then every period ticks. The task is returned as a handle.
    public Object runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(plugin, runnable, currentTick + Math.max(1, delay), Math.max(1, period));
        tasks.add(task);
        return task;
    }

    // Runs once on the next tick, on the main thread.
    public Object runTask(JavaPlugin plugin, Runnable runnable) {
        Task task = new Task(plugin, runnable, currentTick + 1, 0);
        tasks.add(task);
        return task;
    }

    // Stand-in helper: one server tick, called by StandInServer.tick and waitMillis.
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.nextRun <= currentTick) {
                if (task.period == 0) {
                    tasks.remove(task);
                }
                task.nextRun += task.period;
                try {
                    task.runnable.run();
                } catch (Throwable t) {
                    StandInServer.printError("Task of " + task.plugin.getName() + " failed", t);
                }
            }
        }
    }

    private static final class Task {
        private final JavaPlugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        private Task(JavaPlugin plugin, Runnable runnable, long nextRun, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
