package tellanor.PVP_PROPER;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PVP_PlayerListener implements Listener
{


	//If a player is kicked this event is not cancelled they will be removed from the player list
	@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled=true)
	public void onPlayerKick(PlayerKickEvent event)
	{
		// A kick removes the victim's entry and its whole damage history.
		if(event != null && !event.isCancelled())
			removePlayerFromList(event);
	}
	
	//If a player leaves the server intentionally they will be removed from the player list
	@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled=true)
	public void onPlayerQuit(PlayerQuitEvent event)
	{
		// Quitting also discards the player's damage history.
		if(event != null)
				removePlayerFromList(event);
	}
	
	private void removePlayerFromList(PlayerEvent event)
	{
		if(event == null || event.getPlayer() == null)
			return;
		
		//attempts to remove the player. If they do not exist nothing will happen
		PVP_PROPER.playerList.remove(event.getPlayer().getEntityId());
	}
	
}
