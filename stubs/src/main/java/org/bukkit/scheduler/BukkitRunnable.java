/* Stand-in for the server: a task that the server's ticks run. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long due, period;
	private boolean cancelled;

	/** Runs once, delay ticks on; 0 means the next tick. */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		runTaskTimer(plugin, delay, -1);
	}

	/** Runs delay ticks on, then every period ticks; 0 means the next tick, and every tick. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.period = period;
		due = Bukkit.getServer().ticks + Math.max(delay, 1);
		Bukkit.getServer().tasks.add(this);
	}

	public void cancel() {
		cancelled = true;
	}

	/** Runs the task if it is due in tick now; true once it will run no more. */
	public boolean ranOut(long now) {
		if (!cancelled && due <= now) {
			run();
			cancelled |= period < 0;
			due = now + Math.max(period, 1);
		}
		return cancelled;
	}
}
