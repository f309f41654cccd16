// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent
{
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, DamageCause cause, int damage)
	{
		super(entity, cause, damage);
		this.damager = damager;
	}

	public Entity getDamager()
	{
		return damager;
	}
}
