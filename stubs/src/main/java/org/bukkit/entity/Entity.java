// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public class Entity
{
	private final int entityId;
	public EntityDamageEvent lastDamageCause;

	public Entity(int entityId)
	{
		this.entityId = entityId;
	}

	public int getEntityId()
	{
		return entityId;
	}

	public EntityDamageEvent getLastDamageCause()
	{
		return lastDamageCause;
	}
}
