// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	public static class Task
	{
		public final Plugin plugin;
		public final Runnable runnable;
		public final long delay, period;
		private long ticksLeft;

		Task(Plugin plugin, Runnable runnable, long delay, long period)
		{
			this.plugin = plugin;
			this.runnable = runnable;
			this.delay = delay;
			this.period = period;
			ticksLeft = delay;
		}
	}

	public final List<Task> tasks = new ArrayList<>();

	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(new Task(plugin, task, delay, period));
	}

	public void cancelTasks(Plugin plugin)
	{
		tasks.removeIf(t -> t.plugin == plugin);
	}

	//one server tick: runs each task whose delay, then period, has run out
	public void tick()
	{
		for(Task t : new ArrayList<>(tasks))
			if(--t.ticksLeft <= 0)
			{
				t.ticksLeft = t.period;
				t.runnable.run();
			}
	}
}
