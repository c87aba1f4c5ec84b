/*
 * Copies the best times before any test runs, because bestTimeKeepsTheLower changes hiScores in
 * the same JVM and the test order is not fixed. The tests then check the first screens and store
 * after start, the key table, and updateHiScores with a write and a read back through the record
 * store.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The start, the key mapping and the best-time rules.
 */
public class StartTest extends Game {
	static int[] bestTimesAtStart;

	@BeforeClass
	public static void keepBestTimes() {
		// A subclass's @BeforeClass runs after Game.start, so this copy holds the times as read at
		// launch.
		bestTimesAtStart = highscore.hiScores.clone();
	}

	@Test
	public void startShowsSplashThenMenuWithThreePlaysKeptAndNoBestTimes() throws Exception {
		// start() saw the splash first and, once its timer ran, the main menu
		assertNotNull(flash);
		assertSame(firstMenu, midlet.display.getCurrent());
		// A fresh in-memory store starts with three plays, both in the midlet and in rs_ong_nuoc.
		assertEquals(3, midlet.getPlayTimes());
		assertEquals(3, stored("rs_ong_nuoc"));
		for (int i = 0; i < 30; i++) {
			assertEquals(-1, bestTimesAtStart[i]);
		}
	}

	@Test
	public void keysMapToTheCodesTheCanvasesUse() {
		KeyCodeAdapter k = KeyCodeAdapter.getInstance();
		int[] device = { UP, DOWN, LEFT, RIGHT, FIRE, LEFT_SOFT, RIGHT_SOFT, '0', '5', '9', 65 };
		int[] adopted = { 221, 222, 223, 224, 225, -201, -202, 200, 205, 209, 65 };
		for (int i = 0; i < device.length; i++) {
			assertEquals(adopted[i], k.adoptKeyCode(device[i]));
		}
	}

	@Test
	public void bestTimeKeepsTheLowerAndIsWrittenAndReadBack() {
		highscore h = midlet.Highscore;
		assertTrue("first finish", h.updateHiScores(50, 7));
		assertFalse("slower", h.updateHiScores(60, 7));
		assertEquals(50, highscore.hiScores[7]);
		assertTrue("faster", h.updateHiScores(40, 7));
		h.writeHiScores();
		// 30 beats 40, so the second write holds 30 for level 7.
		h.updateHiScores(30, 7);
		// the second write overwrites the first
		h.writeHiScores();
		// The read overwrites the 99, which shows the stored 30 came back. Level 8 never got a
		// time.
		highscore.hiScores[7] = 99;
		h.readHiScores();
		assertEquals(30, highscore.hiScores[7]);
		assertEquals(-1, highscore.hiScores[8]);
	}
}
