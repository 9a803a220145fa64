// Stand-in for the Bukkit API (not the real one): runs the scheduled tasks that fall due as the server's ticks are advanced.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
    private long currentTick;

    /** Runs the task first after delay ticks, then every period ticks. */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitTask scheduled : new ArrayList<BukkitTask>(tasks)) {
                if (scheduled.cancelled) {
                    tasks.remove(scheduled);
                } else if (scheduled.nextRun <= currentTick) {
                    scheduled.nextRun += scheduled.period;
                    scheduled.task.run();
                }
            }
        }
    }
}
