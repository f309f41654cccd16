// Stand-in for the Bukkit API: only what PVP_PROPER and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Player extends Entity
{
	private final String name;
	public Location location;
	public int health = 20, foodLevel = 20, noDamageTicks, lastDamage;
	public float fallDistance;
	public Player killer;	//the last player to attack, while killerTicks are above 0
	public int killerTicks;

	public Player(int entityId, String name, Location location)
	{
		super(entityId);
		this.name = name;
		this.location = location;
	}

	public String getName()
	{
		return name;
	}

	public int getHealth()
	{
		return health;
	}

	public boolean isDead()
	{
		return health <= 0;
	}

	public int getNoDamageTicks()
	{
		return noDamageTicks;
	}

	public int getLastDamage()
	{
		return lastDamage;
	}

	public float getFallDistance()
	{
		return fallDistance;
	}

	public Player getKiller()
	{
		return killer;
	}

	public Location getLocation()
	{
		return location;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}
}
