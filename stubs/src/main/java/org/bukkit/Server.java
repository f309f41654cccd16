// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server
{
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	Player[] getOnlinePlayers();
	Player getPlayer(String name);
	void broadcastMessage(String message);
}
