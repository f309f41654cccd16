// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityDeathEvent
{
	private String deathMessage;

	public PlayerDeathEvent(Player player, String deathMessage)
	{
		super(player);
		this.deathMessage = deathMessage;
	}

	public String getDeathMessage()
	{
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage)
	{
		this.deathMessage = deathMessage;
	}
}
