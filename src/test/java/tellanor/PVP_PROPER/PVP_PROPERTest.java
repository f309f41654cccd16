/*
 * Each test enables a fresh server, feeds it console lines through run, and checks either the text
 * the server printed or the plug-in's static collision and damage lists. A tick sleeps 50 ms, so
 * tick counts also space the recorded timestamps in real time.
 */
package tellanor.PVP_PROPER;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.scheduler.BukkitScheduler;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

//each job of the plug-in, loaded through plugin.yml by the stand-in server and driven by its console lines
public class PVP_PROPERTest
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Broadcasts and death messages are printed here, so tests read what players would see.
	 */
	private final StandInServer server = new StandInServer(new PrintStream(out, true));

	@Before
	public void enable() throws Exception
	{
		server.enable();
	}

	private String run(String... lines) throws InterruptedException
	{
		// Clearing first makes each call return only the output of its own lines.
		out.reset();
		for(String line : lines)
			server.command(line);
		return out.toString();
	}

	private PVP_DamageList damageOf(String name)
	{
		// The lookup goes by entity id, so the player must still be online when this runs.
		return PVP_PlayerList.getDamageListForVictim(server.getPlayer(name).getEntityId());
	}

	@Test
	public void enableAndDisable() throws Exception
	{
		List<String> log = new ArrayList<>();
		Handler handler = new Handler()
		{
			public void publish(LogRecord r) { log.add(r.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		Logger.getLogger("Minecraft").addHandler(handler);
		try
		{
			// A second server is used because the @Before one was enabled before this handler
			// could catch its log line.
			StandInServer second = new StandInServer(new PrintStream(out, true));
			second.enable();
			assertEquals("PVP_PROPER Plugin has been enabled", log.get(0));
			BukkitScheduler.Task task = second.getScheduler().tasks.get(0);
			assertTrue(task.runnable instanceof PVP_PlayerCollision);
			assertEquals(40, task.delay);
			assertEquals(4, task.period);
			// Each annotated method is kept as its own handler, so distinct reduces them to
			// listener classes and checks that the player listener was registered first.
			assertEquals(List.of(PVP_PlayerListener.class, PVP_EntityListener.class),
				second.getPluginManager().handlers.stream().map(h -> h.listener().getClass()).distinct().toList());
			second.plugin.onDisable();
			assertTrue(second.getScheduler().tasks.isEmpty());
			assertEquals("PVP_PROPER Plugin has been disabled", log.get(1));
		}
		finally
		{
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
	}

	@Test
	public void collisionTracking() throws Exception
	{
		// tick 40 uses up the 40-tick delay, so the collision job runs once. Alice and Bob stand
		// about 0.71 apart and Carol and Dave about 0.86, and only the first pair is recorded.
		run("join Alice 0 64 0", "join Bob 0.5 64 0.5", "join Carol 5 64 0", "join Dave 5.7 64 0.5", "tick 40");
		TCollisionEvent bump = PVP_PROPER.collisionList.top.data;
		assertNull(PVP_PROPER.collisionList.top.next);
		assertEquals("Alice", bump.p1.getName());
		assertEquals("Bob", bump.p2.getName());
	}

	@Test
	public void damageTracking() throws Exception
	{
		run("join Alice 0 64 0", "join Bob 5 64 0", "join Carol 10 64 0", "join Dave 15 64 0",
			"attack Alice Bob 3", "attack Zombie Carol 3", "attack Alice Dave 0");
		// Zombie is not online, so a plain entity attacks. Neither that hit nor the 0-damage hit
		// leaves a list.
		TDamageEvent hit = damageOf("Bob").top.data;
		assertSame(server.getPlayer("Alice"), hit.attacker);
		assertEquals(3, hit.damage);
		assertNull(damageOf("Carol"));
		assertNull(damageOf("Dave"));
	}

	@Test
	public void invulnerabilityRecordsOnlyTheExtraDamage() throws Exception
	{
		run("join Alice 0 64 0", "join Bob 5 64 0", "attack Alice Bob 4", "attack Alice Bob 7");
		// The first hit sets 20 invulnerability ticks, so the second is recorded as 7 minus the
		// last 4.
		assertEquals(3, damageOf("Bob").top.data.damage);
		run("attack Alice Bob 6");	//not above the last hit of 7: nothing applies
		assertEquals(3, damageOf("Bob").top.data.damage);
		assertEquals(13, server.getPlayer("Bob").getHealth());
	}

	//Alice stands against Bob, Dave hit Carol a second ago; then Bob and Carol fall
	private String shoveAndHitThenFall(int damage) throws InterruptedException
	{
		// tick 20 sleeps at least 1 s, so Carol falls a second after Dave's hit.
		return run("join Alice 0 64 0", "join Bob 0.5 64 0", "join Carol 20 64 0", "join Dave 40 64 0",
			"tick 40", "fall Bob " + damage, "attack Dave Carol 2", "tick 20", "fall Carol " + damage);
	}

	@Test
	public void survivedFall() throws Exception
	{
		String said = shoveAndHitThenFall(4);
		assertTrue(said, said.contains("§6Alice §4shoved §6Bob §4off of an edge for 4 damage!"));
		assertTrue(said, said.contains("§6Dave §4caused §6Carol §4to fall for 4 damage!"));
		assertEquals(4, damageOf("Bob").top.data.damage);
		assertSame(server.getPlayer("Dave"), damageOf("Carol").top.data.attacker);
	}

	@Test
	public void fallDeath() throws Exception
	{
		String said = shoveAndHitThenFall(25);
		assertTrue(said, said.contains("§6Alice §4shoved §6Bob §4off an edge to his demise!"));
		assertTrue(said, said.contains("§6Dave §4caused §6Carol §4to fall to his death! SPLAT!"));
		assertFalse(said, said.contains("died"));
	}

	@Test
	public void killGoesToMostDamageInTenSeconds() throws Exception
	{
		run("join Alice 0 64 0", "join Bob 5 64 0", "join Carol 10 64 0", "attack Alice Bob 10", "tick 20");
		damageOf("Bob").top.data.timestamp -= 10000;	//Alice's 10 is out of the window
		// With twenty ticks between hits, invulnerability runs out and each hit counts in full.
		// Bob drops from 20 through 10, 6 and 5 to -1 and dies, and Carol's 6 beats Alice's 5 in
		// the window.
		String said = run("attack Carol Bob 6", "tick 20", "attack Alice Bob 5");
		assertEquals("§6Bob §4was killed by §6Carol §4who has 100% health remaining!\n", said);
		assertNull(damageOf("Bob").top);
	}

	@Test
	public void quitAndKickDropHistory() throws Exception
	{
		run("join Alice 0 64 0", "join Bob 5 64 0", "join Carol 10 64 0", "attack Alice Bob 3", "attack Alice Carol 3");
		// The ids are read before leaving, since getPlayer finds only online players.
		int bob = server.getPlayer("Bob").getEntityId(), carol = server.getPlayer("Carol").getEntityId();
		run("quit Bob", "kick Carol");
		assertNull(PVP_PlayerList.getDamageListForVictim(bob));
		assertNull(PVP_PlayerList.getDamageListForVictim(carol));
	}
}
