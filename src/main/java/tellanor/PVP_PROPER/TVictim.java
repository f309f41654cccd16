package tellanor.PVP_PROPER;

import org.bukkit.entity.Player;

//holds victims and their damage stats, used in player list
public class TVictim
{
	public Player victim;
	public PVP_DamageList damageList;
	
	//constructor
	public TVictim(Player Victim)
	{
		victim = Victim;
		// Each victim starts with its own empty damage list.
		damageList = new PVP_DamageList();
	}
}
