// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.plugin;

public interface Plugin
{
}
