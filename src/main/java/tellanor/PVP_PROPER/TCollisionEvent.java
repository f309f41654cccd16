/*
 * Holds one pair of players found touching, either of whom may be the victim, stamped in
 * milliseconds when created.
 */
package tellanor.PVP_PROPER;

import org.bukkit.entity.Player;

public class TCollisionEvent
{
	public Player p1;
	public Player p2;
	public long timestamp;
	
	//constructor
	public TCollisionEvent(Player player1, Player player2)
	{
		p1 = player1;
		p2 = player2;
		timestamp = System.currentTimeMillis();
	}

}
