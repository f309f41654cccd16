package tellanor.PVP_PROPER;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.entity.Player;

public class PVP_DamageList extends PVP_QuickList<TDamageEvent>
{
	//getLastDamager
	public Player getLastDamager()
	{
		// Only the newest event is considered, and only while it is under 5 seconds old.
		if(top != null && System.currentTimeMillis() - top.data.timestamp < 5000)
			return top.data.attacker;
		
		return null;
	}
	
	//getListOfAttackers
	private Iterator<Map.Entry<Player, Integer>> getListOfAttackers()
	{
		TNode<TDamageEvent> cur = top;
		HashMap<Player, Integer> tmpList = new HashMap<Player, Integer>();
		
		long time = System.currentTimeMillis();
		
		// Totals damage per attacker over the last 10 seconds; the walk stops at the first older
		// event because the list is newest-first.
		while(cur != null && time - cur.data.timestamp < 10000)
		{	//add damage to another players total if we have seen this player before
			Player p = cur.data.attacker;
			int dmg = cur.data.damage;
			
			if(tmpList.containsKey(p))
				dmg += tmpList.get(p);
			
			//add or change the players total damage dealt so far to this player
			tmpList.put(p, dmg);
			
			cur = cur.next;
		}
		
		return tmpList.entrySet().iterator();
	}
	
	//getKiller
	public Player getKiller()
	{
		Player killer = null;
		// Starting below zero lets any total win. On a tie, the winner depends on HashMap
		// iteration order. With no recent events the result is null.
		int highest = -1;
		
		Iterator<Map.Entry<Player, Integer>> it = getListOfAttackers();
		
		while(it.hasNext())
		{
			Map.Entry<Player, Integer> pairs = it.next();
			int curDmg = pairs.getValue();
			
			if(curDmg > highest)
			{
				highest = curDmg;
				killer = pairs.getKey();
			}
		}
		
		return killer;
	}
	
	//only add this event if it is not a possible duplicate damage event
	public boolean addDamageEventToDamageListOnlyIfUnique(Player p, int damage)
	{
		// Adds only to a non-empty list with damage from 1 to 999. A hit is a duplicate when the
		// same attacker and damage match the top event within 100 ms.
		if(top != null && p != null && damage > 0 && damage < 1000 && 
			(top.data.attacker != p || top.data.damage != damage || 
			System.currentTimeMillis() - top.data.timestamp > 100))
		{
			add(p, damage);
			return true;
		}
		
		return false;
	}
	
	public void add(Player p, int dmg)
	{
		super.add(new TDamageEvent(p, dmg), 0);
	}
}
