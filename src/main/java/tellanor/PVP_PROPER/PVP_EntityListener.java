package tellanor.PVP_PROPER;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PVP_EntityListener implements Listener
{

	//If a player was damaged by another player (directly or by a shove/fall) the damage is recorded in the player list
	@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled=true)
	public void onEntityDamage(EntityDamageEvent event)
	{
		// The online-player check guards the cast to Player below.
		if(event == null || event.getEntity() == null || event.isCancelled() || !isOnlinePlayer(event.getEntity().getEntityId()))
			return;
		
		Player p = (Player)event.getEntity();
		
		//if they are already dead return now
		if(p.isDead())
			return;

		int damage = event.getDamage();
		
		if(damage <= 0)	//only damage > 0 matters
			return;
		
		boolean isHit = true;
		
		// While invulnerability ticks are above 10, only damage beyond the last hit applies, so
		// only the difference is recorded.
		if(p.getNoDamageTicks() > 10)
		{	//subtract new damage from old damage to get the DIFFERENCE (if any)
			isHit = false;
			damage -= p.getLastDamage();
		}
		
		if(isHit || damage > 0)
		{
			if(PVP_PROPER.DEBUGMODE)
				PVP_PROPER.out(String.format("DMG (%d)  HP (%d)  NH (%d)  <%s>", damage, p.getHealth(), p.getHealth() - damage, event.getCause()));
			
			if(event.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK)
			{
				// This cast relies on ENTITY_ATTACK damage arriving as an
				// EntityDamageByEntityEvent.
				Entity e = ((EntityDamageByEntityEvent)event).getDamager();
			
				// Only online players are cast and credited; other attackers are ignored.
				if(isOnlinePlayer(e.getEntityId()))
				{	//attacker is a player!
					Player attacker = (Player)e;
					
					PVP_PROPER.playerList.addDamageEventToDamageList(attacker, p, damage);
					
					if(PVP_PROPER.DEBUGMODE)
					{
						String message = String.format("§6%s §4attacked §6%s §4for %d damage!", attacker.getName(), p.getName(), damage);
						PVP_PROPER.server.broadcastMessage(message);
					}
				}
			}
			else if(event.getCause() == EntityDamageEvent.DamageCause.FALL)
			{	//player fell! low damage could be due to an ongoing instadeath fall
				if(PVP_PROPER.DEBUGMODE)
					PVP_PROPER.out("Fall Distance: " + p.getFallDistance());
				
				// The full event damage is used here, not the difference computed above.
				long fallTimeMs = convertFallDamageToMilliseconds(event.getDamage());
				
				//check for players that pushed them of the edge
				Player blame = PVP_PROPER.collisionList.wasVictimPushed(p, fallTimeMs);
				
				// Only falls the victim survives are credited here; lethal falls are handled in
				// onEntityDeath.
				if(p.getHealth() > damage)
				{	//never give credit for a player killing time
					if(blame != null)
					{
						PVP_PROPER.playerList.addDamageEventToDamageList(blame, p, damage);
						String message = String.format("§6%s §4shoved §6%s §4off of an edge for %d damage!", blame.getName(), p.getName(), damage);
						PVP_PROPER.server.broadcastMessage(message);
					}
					else
					{	//give credit to the last player to damage them
						// Without a recent shove, the fall goes to whoever hit the victim within
						// the last 5 seconds.
						PVP_DamageList dmgList = PVP_PlayerList.getDamageListForVictim(p.getEntityId());
						
						if(dmgList != null)
						{
							Player shover = dmgList.getLastDamager();
							
							if(shover != null)
							{
								PVP_PROPER.playerList.addDamageEventToDamageList(shover, p, damage);
								String message = String.format("§6%s §4caused §6%s §4to fall for %d damage!", shover.getName(), p.getName(), damage);
								PVP_PROPER.server.broadcastMessage(message);
							}
						}
					}
				}
			}
		}
	}

	//If a player dies the killer is determined and announced
	@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled=true)
	public void onEntityDeath(EntityDeathEvent event)
	{
		if(event == null || event.getEntity() == null)
			return;
		
		int entityID = event.getEntity().getEntityId();
		
		if(isOnlinePlayer(entityID))
		{
			Player p = (Player)event.getEntity();
			Player blame = null;
			
			//check for fall damage
			if(p.getLastDamageCause() != null && p.getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FALL)
			{
				long fallTimeMs = convertFallDamageToMilliseconds(p.getLastDamageCause().getDamage());
				
				//check for players that pushed them of the edge
				blame = PVP_PROPER.collisionList.wasVictimPushed(p, fallTimeMs);
				
				if(blame != null)
				{
					String message = String.format("§6%s §4shoved §6%s §4off an edge to his demise!", blame.getName(), p.getName());
					PVP_PROPER.server.broadcastMessage(message);
					((PlayerDeathEvent)event).setDeathMessage("");	//hide automated death message
				}
				else
				{	//give credit to the last player to damage them
					PVP_DamageList dmgList = PVP_PlayerList.getDamageListForVictim(p.getEntityId());
					
					if(dmgList != null)
					{
						Player shover = dmgList.getLastDamager();
						
						if(shover != null)
						{
							String message = String.format("§6%s §4caused §6%s §4to fall to his death! SPLAT!", shover.getName(), p.getName());
							PVP_PROPER.server.broadcastMessage(message);
							((PlayerDeathEvent)event).setDeathMessage("");	//hide automated death message
						}
					}
				}
			}
			
			//killer could currently be null if there were no shoves or if the killer killed before they could be registered (deaths come quickly)
			//also not helpful yet for a player dying via drowning suffocation etc or after being killed for a long period
			PVP_DamageList dmgList = PVP_PlayerList.getDamageListForVictim(entityID);
			// Records the killing blow in case it arrived before the damage event did. This can
			// create the victim's list.
			PVP_DamageList checkedDmgList = checkIfKillersDamageNeedsToBeAddedToList(p.getKiller(), p, dmgList);
			
			
			Player killer;
			// The list is null only when there is no killer and no recorded damage.
			if(checkedDmgList == null)	//just publish shover (even if also null)
				killer = blame;
			else				//likely highest contributor, but if shover then is another player
				killer = checkedDmgList.getKiller();
			
			if(killer != null)
			{
				// Health on a 20-point scale times 5 gives a percentage, for example 14 health
				// gives 70%.
				int hpleft = killer.getHealth();
				String hpmsg;
				if(hpleft > 0)
					hpmsg = String.format("has %d%% health remaining", 5 * hpleft);
				else
					hpmsg = "is also dead";
				
				String message = String.format("§6%s §4was killed by §6%s §4who %s!", p.getName(), killer.getName(), hpmsg);
				PVP_PROPER.server.broadcastMessage(message);
				((PlayerDeathEvent)event).setDeathMessage("");	//hide automated death message
				
				// History is cleared only when a killer was announced, so the next life starts
				// fresh.
				if(checkedDmgList != null)
					checkedDmgList.clear();
			}
		}
	}
	
	//This should be used to add the killer if it is even possible that an unknown amount
	//of the total damage dealt to the player is unbeknown to us. Mainly if a player is
	//killed by a different player or is not in our list, this function will add the
	//killing blow, and the damage totals can be used elsewhere to determine the highest
	//overall damage totalt in order to determine the killer with greater certainty.
	private PVP_DamageList checkIfKillersDamageNeedsToBeAddedToList(Player killer, Player victim, PVP_DamageList dmgList)
	{
		// With no killer, the list is returned unchanged, possibly null.
		if(killer == null || victim == null)
			return dmgList;
		
		int dmg = victim.getLastDamageCause().getDamage();
		
		if(dmgList == null)
		{	//first damage event of the fight, create new list
			// This creates the victim entry first. If dmg is outside 1 to 999, nothing is created
			// and the result stays null.
			PVP_PROPER.playerList.addDamageEventToDamageList(killer, victim, dmg);
			dmgList = PVP_PlayerList.getDamageListForVictim(victim.getEntityId());
		}
		else
		{	//add un-mirrored damage
			// Skipped if the same hit was already recorded within 100 ms.
			dmgList.addDamageEventToDamageListOnlyIfUnique(killer, dmg);
		}
		
		return dmgList;
	}
	
	//isOnlinePlayer
	private boolean isOnlinePlayer(int entityID)
	{
		Player[] players = PVP_PROPER.server.getOnlinePlayers();
		
		for(Player p : players)
			if(p.getEntityId() == entityID)
				return true;
			
		return false;
	}
	
	//from player health loss to an estimated number of milliseconds of falling
	private long convertFallDamageToMilliseconds(int HealthLoss)
	{
		// For example, 10 health lost gives (0.875 + 10/37.65) * 1000 = 1140 ms.
		return (long)((0.875D + (HealthLoss/37.65D))*1000.0D);
	}
}
