// Stand-in for a Bukkit Minecraft server: it loads the plug-in named in plugin.yml and drives it from
// console lines (join, move, tick, quit, kick, attack, fall), doing the host's part and no more.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Player> players = new ArrayList<>();
	private final PrintStream out;
	private int nextEntityId = 1;
	public JavaPlugin plugin;

	public StandInServer(PrintStream out)
	{
		this.out = out;
	}

	public static void main(String[] args) throws Exception
	{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");	//one line a log record
		StandInServer server = new StandInServer(System.out);
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null; )
			server.command(line);
		server.plugin.onDisable();
	}

	//creates the class that plugin.yml names as main, hands it this server and enables it
	public void enable() throws IOException, ReflectiveOperationException
	{
		String main = null;
		try(InputStream yml = getClass().getClassLoader().getResourceAsStream("plugin.yml"))
		{
			if(yml == null)
				throw new IOException("no plugin.yml on the class path");
			for(String line : new String(yml.readAllBytes(), StandardCharsets.UTF_8).split("\n"))
				if(line.startsWith("main:"))
					main = line.substring(5).trim();
		}
		if(main == null)
			throw new IOException("plugin.yml names no main class");
		plugin = (JavaPlugin)Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.setServer(this);
		plugin.onEnable();
	}

	//runs one console line; a line it cannot read prints an error and is skipped
	public void command(String line) throws InterruptedException
	{
		String[] w = line.trim().split("\\s+");
		try
		{
			switch(w[0])
			{
				case "join":
					players.add(new Player(nextEntityId++, w[1], location(w)));
					break;
				case "move":
					player(w[1]).location = location(w);
					break;
				case "tick":
					for(int n = Integer.parseInt(w[1]); n > 0; n--)
						tick();
					break;
				case "quit":
				case "kick":
				{
					Player p = player(w[1]);
					pluginManager.callEvent(w[0].equals("quit") ? new PlayerQuitEvent(p) : new PlayerKickEvent(p));
					players.remove(p);
					break;
				}
				case "attack":
				{
					Player victim = player(w[2]);
					Entity attacker = getPlayer(w[1]);
					if(attacker == null)	//not an online player: a mob
						attacker = new Entity(nextEntityId++);
					else
					{
						victim.killer = (Player)attacker;
						victim.killerTicks = 100;
					}
					damage(new EntityDamageByEntityEvent(attacker, victim, DamageCause.ENTITY_ATTACK, Integer.parseInt(w[3])));
					break;
				}
				case "fall":
				{
					Player p = player(w[1]);
					int damage = Integer.parseInt(w[2]);
					p.fallDistance = damage + 3;
					damage(new EntityDamageEvent(p, DamageCause.FALL, damage));
					break;
				}
				case "":
					break;
				default:
					throw new IllegalArgumentException("unknown command");
			}
		}
		catch(IllegalArgumentException | IndexOutOfBoundsException e)
		{
			out.println("error: cannot read '" + line + "': " + e.getMessage());
		}
	}

	private static Location location(String[] w)
	{
		return new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
	}

	private Player player(String name)
	{
		Player p = getPlayer(name);
		if(p == null)
			throw new IllegalArgumentException("no online player " + name);
		return p;
	}

	//one tick of 50 ms: the scheduler's tasks run, invulnerability and the killer's credit run down
	private void tick() throws InterruptedException
	{
		Thread.sleep(50);
		scheduler.tick();
		for(Player p : players)
		{
			if(p.noDamageTicks > 0)
				p.noDamageTicks--;
			if(p.killerTicks > 0 && --p.killerTicks == 0)
				p.killer = null;
		}
	}

	//fires the damage event, then applies the damage as the game does; at 0 health the player dies and respawns
	private void damage(EntityDamageEvent event)
	{
		Player p = (Player)event.getEntity();
		pluginManager.callEvent(event);
		if(event.isCancelled())
			return;
		int applied = event.getDamage();
		if(p.noDamageTicks > 10)	//invulnerable: only the part above the last damage
			applied -= p.lastDamage;
		else
			p.noDamageTicks = 20;
		if(applied <= 0)
			return;
		p.health -= applied;
		p.lastDamage = event.getDamage();
		p.lastDamageCause = event;
		if(p.health > 0)
			return;
		PlayerDeathEvent death = new PlayerDeathEvent(p, p.getName() + " died");
		pluginManager.callEvent(death);
		if(!death.getDeathMessage().isEmpty())
			out.println(death.getDeathMessage());
		p.health = 20;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public Player[] getOnlinePlayers()
	{
		return players.toArray(new Player[0]);
	}

	public Player getPlayer(String name)
	{
		for(Player p : players)
			if(p.getName().equals(name))
				return p;
		return null;
	}

	public void broadcastMessage(String message)
	{
		out.println(message);
	}
}
