package tellanor.PVP_PROPER;

import org.bukkit.entity.Player;

public class PVP_PlayerCollision implements Runnable
{
	/**
	 * Counts runs since the last trim.
	 */
	private int runCount = 0;

	@Override
	public void run()
	{
		Player[] players = PVP_PROPER.server.getOnlinePlayers();
		
		//just for testing
		if(PVP_PROPER.DEBUGMODE)
		{	
			Player tester = PVP_PROPER.server.getPlayer("TestPlayer");
			if(tester != null)
				tester.setFoodLevel(4);
		}
		
		//real meat and potatoes
		largeCollisionCheck(players);
		
		//maintain collision list
		if(runCount++ > 25)
		{	//trim list of collisions greater than 5 seconds old
			// The post-increment test fires every 27th run, about every 108 ticks.
			runCount = 0;
			PVP_PROPER.collisionList.trim();
		}
	}
	
	//algorithm for larger number of players (it may not be as quick without enough players)
	private void largeCollisionCheck(Player[] players)
	{
		//using x being eastwest, compare players in 2d space and only check the distance if the 2d rectangle is close enough
		for(int i = 0; i < players.length - 1; i++)	//last person won't have anyone left to check
			for(int j = i + 1; j < players.length; j++)	//compare all players against each other once
				if(Math.abs(players[i].getLocation().getX() - players[j].getLocation().getX()) < 0.9D)
				{
					// Each axis gap is at most the distance, so this 0.9 box never skips a pair
					// closer than 0.85.
					if(Math.abs(players[i].getLocation().getZ() - players[j].getLocation().getZ()) < 0.9D)
					{
						double distance = players[i].getLocation().distance(players[j].getLocation());
                    
						// Pairs that stay close are recorded again on every run.
						if(distance < 0.85D)
								PVP_PROPER.collisionList.add(players[i], players[j]);
					}
				}
	}
}
