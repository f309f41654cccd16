// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent
{
	public PlayerQuitEvent(Player player)
	{
		super(player);
	}
}
