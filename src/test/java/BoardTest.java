/*
 * Each test builds a board through the Game helpers, presses keys on it directly, and uses waitFor
 * to check the class of the next screen the MIDlet shows. Boards are filled with makeMap's answer,
 * so Run reaches the win screen unless a piece is turned. Tests cancel the timer wherever they set
 * counttime by hand, so a tick can't change it. Every test sets midlet.score or level first
 * because all tests in the class share one started MIDlet.
 */
import javax.microedition.lcdui.Displayable;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The pipe board and the water run, and the rules they rest on.
 */
public class BoardTest extends Game {

	/**
	 * Fails unless the next displayable after old is a c, and returns it typed as c so waits can
	 * be chained.
	 */
	static <T> T waitFor(Class<T> c, Displayable old) throws InterruptedException {
		Displayable d = after(old);
		assertTrue("shows " + d, c.isInstance(d));
		return c.cast(d);
	}

	/**
	 * Starts midlet.level's board from the menu, turns its first piece, sets its clock to 25
	 * and keeps it with the Menu key.
	 */
	static DuongOngCanVas keepBoard() throws Exception {
		SunnetCanvas menu = menu();
		menu.keyPressed(FIRE);
		DuongOngCanVas b = waitFor(DuongOngCanVas.class, menu);
		// FIRE turns the piece under the cursor, which starts at (0,0).
		b.keyPressed(FIRE);
		// Stopped before counttime is set, so a tick can't move it off 25 before the Menu key
		// copies it into midlet.currenttime.
		b.tm.cancel();
		b.counttime = 25;
		b.keyPressed(RIGHT_SOFT);
		return b;
	}

	@Test
	public void solvedLevelRunsToTheWinScreenWithANewBestTime() throws Exception {
		midlet.score = 0;
		DuongOngCanVas b = board(0, answer(0));
		b.keyPressed(LEFT_SOFT);
		WaterRide ride = waitFor(WaterRide.class, b);
		winvideo win = waitFor(winvideo.class, ride);
		// newHS is true because level 0 has no best time yet or a slower one, and the stored best
		// equals the board's clock.
		assertTrue(win.newHS);
		assertEquals(b.time(), highscore.hiScores[0]);
	}

	@Test
	public void pieceTurnedOffThePathRunsToTheFailScreen() throws Exception {
		midlet.score = 0;
		DuongOngCanVas b = board(0, answer(0));
		// the second vertical pipe turned to horizontal
		b.keyPressed(DOWN);
		b.keyPressed(FIRE);
		// sauXoay maps only kind 4 to 5, so the answer's piece at (0,1) was kind 4 before the
		// turn.
		assertEquals(5, b.Map.Map[0][1].kind);
		b.keyPressed(LEFT_SOFT);
		waitFor(fallvideo.class, waitFor(WaterRide.class, b));
	}

	@Test
	public void keptBoardComesBackOnStartWithItsPiecesAndClock() throws Exception {
		midlet.score = 0;
		midlet.level = 8;
		DuongOngCanVas b = keepBoard();
		SunnetCanvas menu = waitFor(SunnetCanvas.class, b);
		menu.keyPressed(FIRE);
		DuongOngCanVas back = waitFor(DuongOngCanVas.class, menu);
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				assertEquals(b.Map.Map[x][y].kind, back.Map.Map[x][y].kind);
			}
		}
		// the shown board's clock may have ticked once since
		assertTrue(back.counttime == 25 || back.counttime == 26);
		// A -1 in waterline[0][0] means no board is kept, so the restore has used up the kept
		// board.
		assertEquals(-1, midlet.waterline[0][0]);
	}

	@Test
	public void levelPickedFromTheListDropsTheKeptBoard() throws Exception {
		midlet.score = 0;
		midlet.level = 8;
		// Adds plays so that each Start below opens a board rather than the buy form.
		midlet.addPlayTimes(2);
		waitFor(SunnetCanvas.class, keepBoard());
		SunnetCanvas menu = menuRow(4);
		menu.keyPressed(FIRE);
		ChooseLevel list = waitFor(ChooseLevel.class, menu);
		paint(list);
		// Four rows down from the first picks level 4, the row index being the level.
		for (int i = 0; i < 4; i++) {
			list.keyPressed(DOWN);
		}
		list.keyPressed(FIRE);
		DuongOngCanVas picked = waitFor(DuongOngCanVas.class, list);
		assertEquals(4, midlet.level);
		picked.tm.cancel();
		// the picked board's run failed; the fail screen's Menu key goes back to the menu
		fallvideo fall = show(new fallvideo(midlet));
		fall.keyPressed(RIGHT_SOFT);
		menu = waitFor(SunnetCanvas.class, fall);
		menu.keyPressed(FIRE);
		DuongOngCanVas next = waitFor(DuongOngCanVas.class, menu);
		// a new board, its clock started now, not the kept one's 25
		assertTrue(next.counttime <= 1);
	}

	@Test
	public void menuKeyOnTheAnswerBoardKeepsNothingAndLetsTheNextBoardWin() throws Exception {
		midlet.score = 0;
		midlet.level = 3;
		midlet.waterline[0][0] = -1;
		// FIRE on the fail screen opens the answer board with score -1. Its Menu key must set
		// score back to 0 and keep no board.
		fallvideo fall = show(new fallvideo(midlet));
		fall.keyPressed(FIRE);
		DuongOngCanVas b = waitFor(DuongOngCanVas.class, fall);
		b.keyPressed(RIGHT_SOFT);
		waitFor(SunnetCanvas.class, b);
		assertEquals(0, midlet.score);
		assertEquals(-1, midlet.waterline[0][0]);
	}

	@Test
	public void everyKindOfPieceLooksDifferent() throws Exception {
		DuongOngCanVas b = board(0, answer(0));
		// With the clock stopped, it can't reach the limit and hand the display to WaterRide while
		// the cells are read.
		b.tm.cancel();
		java.util.Set<String> pictures = new java.util.HashSet<String>();
		for (int kind = 0; kind <= 8; kind++) {
			b.Map.Map[0][0].kind = kind;
			int[] cell = new int[b.length * b.length];
			// Reads the length×length square of cell (0,0). Each kind's lines must give a
			// different pixel array, so the set ends with all 9.
			paint(b).getRGB(cell, 0, b.length, b.getxx(0), b.getyy(0), b.length, b.length);
			pictures.add(java.util.Arrays.toString(cell));
		}
		assertEquals(9, pictures.size());
	}

	@Test
	public void quarterTurnMovesEveryOpenSideClockwise() throws Exception {
		DuongOngCanVas b = board(0, answer(0));
		DuongOngCanVas.Ong o = new DuongOngCanVas.Ong();
		for (int kind = 0; kind <= 8; kind++) {
			o.kind = kind;
			b.xoay(o);
			for (int s = 0; s < 4; s++) {
				// A side s that was open must be open as (s+3)%4 after the turn. For example, side
				// 0 (left) becomes 3 (top).
				assertEquals(b.Map.Direction[kind][s] >= 0, b.Map.Direction[o.kind][(s + 3) % 4] >= 0);
			}
			b.xoay(o);
			b.xoay(o);
			b.xoay(o);
			// Four quarter turns bring every kind back to itself.
			assertEquals(kind, o.kind);
		}
	}

	@Test
	public void cursorStaysInsideTheGrid() throws Exception {
		// Level 12's grid is 6 columns by 5 rows: eight moves right and down stop the cursor at
		// (5,4), one short of lx and ly.
		DuongOngCanVas b = board(12, answer(12));
		b.keyPressed(UP);
		b.keyPressed(LEFT);
		assertEquals(0, b.curx);
		assertEquals(0, b.cury);
		for (int i = 0; i < 8; i++) {
			b.keyPressed(RIGHT);
			b.keyPressed(DOWN);
		}
		assertEquals(5, b.curx);
		assertEquals(4, b.cury);
	}

	@Test
	public void clockRunsTheWaterAtTheLevelsLimit() throws Exception {
		DuongOngCanVas b = board(0, answer(0));
		// driven by hand instead of the board's own timer
		b.tm.cancel();
		// run counts only while the board is shown, which show() has ensured.
		b.tt.run();
		assertEquals(1, b.counttime);
		assertSame(b, midlet.display.getCurrent());
		// One more tick reaches the limit, so run calls chay, and the answer board's water runs to
		// the win screen.
		b.counttime = b.limit - 1;
		b.tt.run();
		waitFor(winvideo.class, waitFor(WaterRide.class, b));
	}
}
