/*
 * Stores a best time, picks the menu entry that UP wraps to from the first row, and checks the
 * MIDlet has ended and the time reads back from the store.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

/**
 * Exit saves the best times and ends the MIDlet.
 */
public class ExitTest extends Game {

	@Test
	public void exitSavesTheBestTimesAndEndsTheMidlet() throws Exception {
		highscore.hiScores[3] = 42;
		SunnetCanvas menu = menu();
		paint(menu);
		menu.keyPressed(UP);
		menu.keyPressed(FIRE);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		highscore.hiScores[3] = -1;
		midlet.Highscore.readHiScores();
		assertEquals(42, highscore.hiScores[3]);
	}
}
