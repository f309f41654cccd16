// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private Server server;

	//the server hands itself to the plug-in before onEnable
	public final void setServer(Server server)
	{
		this.server = server;
	}

	public final Server getServer()
	{
		return server;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
