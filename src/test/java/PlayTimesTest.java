/*
 * Plays are checked both through the midlet's counters and in rs_ong_nuoc's first int. Each test
 * drives Start from a fresh menu. Without plays, Start shows a Form whose OK sends an order on a
 * thread of its own, so smsDone waits for it before the count is checked.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Start, with plays and without, and the fail screen's fire (the answer board).
 */
public class PlayTimesTest extends Game {

	@Test
	public void startWithPlaysTakesOneKeptInTheStoreAndOpensTheBoard() throws Exception {
		midlet.addPlayTimes(1);
		int plays = midlet.getPlayTimes();
		SunnetCanvas menu = menu();
		menu.keyPressed(FIRE);
		assertTrue(after(menu) instanceof DuongOngCanVas);
		assertEquals(plays - 1, midlet.getPlayTimes());
		// One play is taken both in memory and in the stored record.
		assertEquals(plays - 1, stored("rs_ong_nuoc"));
	}

	@Test
	public void startWithNoPlaysAsksToBuyAndTheUnpaidOrderLeavesTheCount() throws Exception {
		// Takes plays one at a time until none are left.
		while (midlet.getPlayTimes() > 0) {
			midlet.minusPlayTimes();
		}
		SunnetCanvas menu = menu();
		menu.keyPressed(FIRE);
		Form ask = (Form) after(menu);
		command(ask, Command.OK);
		assertSame(menu, after(ask));
		smsDone();
		assertEquals(0, midlet.getPlayTimes());
		assertEquals(0, stored("rs_ong_nuoc"));
		// still asking; Cancel returns too
		menu.keyPressed(FIRE);
		ask = (Form) after(menu);
		command(ask, Command.CANCEL);
		assertSame(menu, after(ask));
		assertTrue(menu.isMenu);
	}

	@Test
	public void fireOnTheFailScreenShowsTheAnswerBoard() throws Exception {
		midlet.score = 0;
		midlet.level = 3;
		fallvideo fall = show(new fallvideo(midlet));
		fall.keyPressed(FIRE);
		DuongOngCanVas b = (DuongOngCanVas) after(fall);
		// A score of -1 marks the answer board, whose pieces are makeMap's yard with no turns.
		assertEquals(-1, midlet.score);
		int[][] yard = answer(3);
		for (int x = 0; x < b.Map.lx; x++) {
			for (int y = 0; y < b.Map.ly; y++) {
				assertEquals(yard[x][y], b.Map.Map[x][y].kind);
			}
		}
	}
}
