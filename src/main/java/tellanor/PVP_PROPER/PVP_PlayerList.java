package tellanor.PVP_PROPER;

import org.bukkit.entity.Player;

public class PVP_PlayerList extends PVP_QuickList<TVictim>
{
	public TNode<TVictim> add(Player p)
	{
		// Keyed by entity id so get and remove can find the victim by id.
		return super.add(new TVictim(p), p.getEntityId());
	}
	
	//adds damage to the correct victims damage list
	public void addDamageEventToDamageList(Player attacker, Player p, int damage)
	{
		// Damage must be from 1 to 999. The attacker may be null and is stored as given.
		if(p == null || damage <= 0 || damage >= 1000)
			return;
		
		TNode<TVictim> cur = top;
		
		while(cur != null)
		{
			// Victims are matched by object identity, not by id.
			if(cur.data.victim == p)
			{	//add new damage event to victims damagList
				cur.data.damageList.add(attacker, damage);
				return;
			}
			
			cur = cur.next;
		}
		
		//victim was not found, add victim to list now
		TVictim victim = add(p).data;
		//add event after adding victim
		victim.damageList.add(attacker, damage);
	}
	
	//gets the list of damage dealt to the victim from all attackers
	public static PVP_DamageList getDamageListForVictim(int victimID)
	{
		// Reads the static list, so onEnable must have run first.
		TNode<TVictim> playerNode = PVP_PROPER.playerList.get(victimID);
		
		if(playerNode != null)
			return playerNode.data.damageList;
		
		return null;
	}

}
