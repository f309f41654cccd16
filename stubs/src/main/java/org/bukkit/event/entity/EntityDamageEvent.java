// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent implements Cancellable
{
	public enum DamageCause
	{
		ENTITY_ATTACK, FALL
	}

	private final Entity entity;
	private final DamageCause cause;
	/**
	 * Unlike Bukkit, there is no setDamage, so listeners cannot change the damage.
	 */
	private final int damage;
	public boolean cancelled;

	public EntityDamageEvent(Entity entity, DamageCause cause, int damage)
	{
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity()
	{
		return entity;
	}

	public DamageCause getCause()
	{
		return cause;
	}

	public int getDamage()
	{
		return damage;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}
}
