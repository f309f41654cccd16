package tellanor.PVP_PROPER;

import org.bukkit.entity.Player;

public class PVP_CollisionList extends PVP_QuickList<TCollisionEvent>
{
	//constructor
	public PVP_CollisionList()
	{
		super();
	}
	
	//adds a new player collision to the list
	public void add(Player p1, Player p2)
	{
		if(p1 == null || p2 == null)
			return;
		
		super.add(new TCollisionEvent(p1, p2), 0);
	}
	
	//clears all collision history over 5 seconds old from the list
	public void trim()
	{
		if(top == null)
			return;
		
		long time = System.currentTimeMillis();
		
		// The list is newest-first, so a stale top means every node is stale and the whole list is
		// dropped.
		if(time - top.data.timestamp > 5000)
		{	//entire list is old
			top = null;
			return;
		}
		
		TNode<TCollisionEvent> last = top;
		TNode<TCollisionEvent> cur = top.next;
		
		while(cur != null)
		{
			// The first node older than 5 seconds marks the cut; all nodes after it are older, so
			// ending the chain at last drops them.
			if(time - cur.data.timestamp > 5000)
			{	//disconnect the list
				last.next = null;
				return;
			}
			
			last = cur;
			cur = cur.next;
		}
	}
	
	//checks if the victim was pushed by another player within the given time limit (milliseconds) plus 5 seconds
	public Player wasVictimPushed(Player victim, long ticks)
	{
		if(victim == null || ticks <= 0 || ticks >= 10000 || top == null)
			return null;
		
		TNode<TCollisionEvent> cur = top;
		
		long time = System.currentTimeMillis();
		// For example, ticks of 1140 gives a 6140 ms window. Outside 1 to 9999, null is returned
		// without searching.
		long limit = 5000 + ticks;
		
		//stop checking nodes once we are past the time limit
		while(cur != null && time - cur.data.timestamp < limit)
		{
			//check if the victim pushed the attacker or vice versa
			if(cur.data.p1 == victim)
				return cur.data.p2;
			else if(cur.data.p2 == victim)
				return cur.data.p1;
			
			cur = cur.next;
		}
		
		return null;
	}
}
