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
	public record Handler(Listener listener, Method method, boolean ignoreCancelled)
	{
	}

	public final List<Handler> handlers = new ArrayList<>();

	//finds the listener's @EventHandler methods that take one event
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for(Method m : listener.getClass().getMethods())
		{
			EventHandler h = m.getAnnotation(EventHandler.class);
			if(h != null && m.getParameterCount() == 1)
				handlers.add(new Handler(listener, m, h.ignoreCancelled()));
		}
	}

	//calls each handler whose parameter takes the event, skipping a cancelled event where ignoreCancelled is set
	public void callEvent(Object event)
	{
		for(Handler h : handlers)
		{
			if(!h.method.getParameterTypes()[0].isInstance(event)
				|| (h.ignoreCancelled && event instanceof Cancellable && ((Cancellable)event).isCancelled()))
				continue;
			try
			{
				h.method.invoke(h.listener, event);
			}
			catch(ReflectiveOperationException e)
			{
				throw new IllegalStateException("could not pass " + event.getClass().getSimpleName() + " to " + h.method, e);
			}
		}
	}
}
