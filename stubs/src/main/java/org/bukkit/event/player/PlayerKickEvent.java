// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerKickEvent extends PlayerEvent implements Cancellable
{
	public boolean cancelled;

	public PlayerKickEvent(Player player)
	{
		super(player);
	}

	public boolean isCancelled()
	{
		return cancelled;
	}
}
