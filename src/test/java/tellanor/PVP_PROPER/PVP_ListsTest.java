/*
 * Builds each list directly from three stub players standing at one spot, with no server or
 * listener, and asserts its lookups and trims.
 */
package tellanor.PVP_PROPER;

import static org.junit.Assert.*;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.Test;

//the rules of the lists that the jobs rest on; events are aged by moving their timestamps back
public class PVP_ListsTest
{
	private final Player a = new Player(1, "A", new Location(0, 64, 0));
	private final Player b = new Player(2, "B", new Location(0, 64, 0));
	private final Player c = new Player(3, "C", new Location(0, 64, 0));

	@Test
	public void quickListRemovesTopAndMiddle()
	{
		PVP_QuickList<String> list = new PVP_QuickList<String>();
		for(int key = 1; key <= 4; key++)
			list.add("n" + key, key);
		list.remove(4);
		assertEquals("n3", list.top.data);
		// Keys 1 to 4 stack with the newest on top, so removing 2 from the middle relinks n3
		// straight to n1.
		list.remove(2);
		assertNull(list.get(2));
		assertEquals("n1", list.get(3).next.data);
	}

	@Test
	public void collisionTrimAndPushWindow()
	{
		PVP_CollisionList list = new PVP_CollisionList();
		list.add(a, c);
		list.top.data.timestamp -= 5500;
		list.add(a, b);
		assertSame(b, list.wasVictimPushed(a, 1000));
		assertSame(a, list.wasVictimPushed(c, 1000));	//5.5 s old, inside 5 s plus 1000 ms
		assertNull(list.wasVictimPushed(c, 400));
		// Trimming drops the 5.5 s bump, which is past 5 s, and keeps the fresh one.
		list.trim();
		assertNull(list.top.next);
		// 5001 ms is just past 5 s, so this trim leaves the list empty.
		list.top.data.timestamp -= 5001;
		list.trim();
		assertNull(list.top);
	}

	@Test
	public void damageWindowsKillerAndDuplicates()
	{
		PVP_DamageList list = new PVP_DamageList();
		list.add(a, 20);
		list.top.data.timestamp -= 10000;	//out of the 10 s window
		list.add(a, 5);
		list.add(b, 3);
		list.add(b, 4);
		// Alice's 20 is outside the window, which leaves Bob's 3+4=7 against her 5.
		assertSame(b, list.getKiller());
		assertSame(b, list.getLastDamager());
		assertFalse(list.addDamageEventToDamageListOnlyIfUnique(b, 4));	//same hit within 100 ms
		assertTrue(list.addDamageEventToDamageListOnlyIfUnique(a, 4));
		list.top.data.timestamp -= 200;
		// 200 ms later, past the 100 ms limit, the same hit is added again.
		assertTrue(list.addDamageEventToDamageListOnlyIfUnique(a, 4));
		list.top.data.timestamp -= 5000;
		// Bob's hits are still fresh, so the last damager depends on the newest entry alone, and
		// that entry is now 5 s old.
		assertNull(list.getLastDamager());
	}
}
