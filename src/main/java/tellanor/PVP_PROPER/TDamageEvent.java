/*
 * Holds one attacker's hit and its creation time in milliseconds, so damage lists can total each
 * attacker's recent damage.
 */
package tellanor.PVP_PROPER;

import org.bukkit.entity.Player;

public class TDamageEvent
{
	public Player attacker;
	public int damage;
	public long timestamp;
	
	//constructor
	public TDamageEvent(Player player, int dmg)
	{
		attacker = player;
		damage = dmg;
		timestamp = System.currentTimeMillis();
	}
}
