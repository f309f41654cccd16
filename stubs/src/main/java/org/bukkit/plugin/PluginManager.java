// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	public final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin)
	{
		listeners.add(listener);
	}

	//calls each @EventHandler method whose parameter takes the event, skipping a cancelled event where ignoreCancelled is set
	public void callEvent(Object event)
	{
		for(Listener listener : listeners)
			for(Method m : listener.getClass().getMethods())
			{
				EventHandler h = m.getAnnotation(EventHandler.class);
				if(h == null || m.getParameterCount() != 1 || !m.getParameterTypes()[0].isInstance(event)
					|| (h.ignoreCancelled() && event instanceof Cancellable && ((Cancellable)event).isCancelled()))
					continue;
				try
				{
					m.invoke(listener, event);
				}
				catch(ReflectiveOperationException e)
				{
					throw new IllegalStateException("could not pass " + event.getClass().getSimpleName() + " to " + m, e);
				}
			}
	}
}
