/*
 * Each test builds or moves to a screen through Game's helpers, presses keys directly, and uses
 * after to wait for what the MIDlet shows next. The tests read the screens' own fields (curMenu,
 * minMenu, xL, menu, isMenu) and pixels painted into an Image. midlet.level, score and langgue are
 * set at the start of a test because all tests in the class share one MIDlet.
 */
import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The menu, the win and fail screens, the menu's other entries and the other content and help
 * canvases, each driven through the started MIDlet's screens.
 */
public class ScreensTest extends Game {

	@Test
	public void menuWrapsAtBothEndsAnimatesAndShowsThePlaysLeft() throws Exception {
		// At row 6, the last of rows 0..6, the shown window starts at row 2. DOWN wraps to row 0
		// and moves the window back to the top, and UP wraps back again.
		SunnetCanvas menu = menuRow(6);
		assertEquals(2, menu.minMenu);
		menu.keyPressed(DOWN);
		assertEquals(0, menu.curMenu);
		assertEquals(0, menu.minMenu);
		menu.keyPressed(UP);
		assertEquals(6, menu.curMenu);
		assertEquals(2, menu.minMenu);
		int xL = menu.xL;
		// xL is moved by the menu's own animation. The loop waits up to 2000×10 ms for it to
		// change.
		for (int i = 0; i < 2000 && menu.xL == xL; i++) {
			Thread.sleep(10);
		}
		assertNotEquals(xL, menu.xL);
		// paintNote's yellow line at the bottom
		Image img = paint(menu);
		int[] rgb = new int[img.getWidth() * 30];
		// Reads the bottom 30 pixel rows and masks off alpha before matching pure yellow.
		img.getRGB(rgb, 0, img.getWidth(), 0, img.getHeight() - 30, img.getWidth(), 30);
		boolean yellow = false;
		for (int p : rgb) {
			yellow |= (p & 0xffffff) == 0xffff00;
		}
		assertTrue(yellow);
	}

	@Test
	public void winScreenFireOpensTheNextLevelAndOnTheLastTheSoftKeyTheMenu() throws Exception {
		midlet.level = 4;
		winvideo win = show(new winvideo(midlet, true));
		win.keyPressed(FIRE);
		// A limit of 70 marks level 5's board, since FIRE moved the level from 4 to 5.
		assertEquals(70, ((DuongOngCanVas) after(win)).limit);
		assertEquals(5, midlet.level);
		// Level 29 is the last of the 30, so the soft key goes to the menu and sets the level back
		// to 0.
		midlet.level = 29;
		win = show(new winvideo(midlet, false));
		win.keyPressed(RIGHT_SOFT);
		assertTrue(after(win) instanceof SunnetCanvas);
		assertEquals(0, midlet.level);
	}

	@Test
	public void failScreenSoftKeysReplayTheBlockOfFiveAndReturnToTheMenu() throws Exception {
		midlet.level = 7;
		midlet.score = -1;
		fallvideo fall = show(new fallvideo(midlet));
		fall.keyPressed(LEFT_SOFT);
		// Failing level 7 replays from level 5, the first of its block of five (5..9), and resets
		// score from -1 to 0.
		assertEquals(70, ((DuongOngCanVas) after(fall)).limit);
		assertEquals(5, midlet.level);
		assertEquals(0, midlet.score);
		fall = show(new fallvideo(midlet));
		fall.keyPressed(RIGHT_SOFT);
		assertTrue(after(fall) instanceof SunnetCanvas);
		assertEquals(0, midlet.level);
	}

	@Test
	public void highScoresShowTimesAndLockAndReturnToTheMenu() throws Exception {
		// Times are in seconds and shown as mm:ss: 65 shows 01:05 and 605 shows 10:05. A level at
		// -1 shows Lock.
		highscore.hiScores[0] = 65;
		highscore.hiScores[1] = 605;
		highscore.hiScores[29] = -1;
		SunnetCanvas menu = menuRow(1);
		menu.keyPressed(FIRE);
		showhiscore scores = (showhiscore) after(menu);
		paint(scores);
		assertTrue(scores.menu[0], scores.menu[0].endsWith(": 01:05"));
		assertTrue(scores.menu[1], scores.menu[1].endsWith(": 10:05"));
		scores.keyPressed(UP);
		paint(scores);
		assertTrue(scores.menu[29], scores.menu[29].endsWith(": Lock"));
		scores.keyPressed(RIGHT_SOFT);
		assertTrue(after(scores) instanceof SunnetCanvas);
	}

	@Test
	public void languageEntrySwitchesTheMenuAndTheScreensAfterIt() throws Exception {
		midlet.langgue = 1;
		SunnetCanvas menu = menuRow(2);
		assertEquals("Bắt đầu", menu.menu[0]);
		// The language entry switches langgue from 1 to 0 and relabels the menu at once. The Help
		// opened next is in English.
		menu.keyPressed(FIRE);
		assertEquals(0, midlet.langgue);
		assertEquals("Start", menu.menu[0]);
		menu.keyPressed(DOWN);
		menu.keyPressed(FIRE);
		showHelp help = (showHelp) after(menu);
		assertTrue(((StringItem) help.get(0)).getText().startsWith("USING"));
	}

	@Test
	public void helpShowsTheChosenLanguagesTextAndBackShowsTheMenu() throws Exception {
		midlet.langgue = 1;
		// Row 3 opens the help form.
		SunnetCanvas menu = menuRow(3);
		menu.keyPressed(FIRE);
		showHelp help = (showHelp) after(menu);
		assertTrue(((StringItem) help.get(0)).getText().startsWith("SỬ DỤNG"));
		command(help, Command.BACK);
		assertTrue(after(help) instanceof SunnetCanvas);
	}

	@Test
	public void goToLevelOpensTheBoardAtTheChosenRow() throws Exception {
		// Row 4 opens the level list, where three DOWNs pick level 3.
		SunnetCanvas menu = menuRow(4);
		menu.keyPressed(FIRE);
		ChooseLevel choose = (ChooseLevel) after(menu);
		paint(choose);
		for (int i = 0; i < 3; i++) {
			choose.keyPressed(DOWN);
		}
		choose.keyPressed(FIRE);
		assertTrue(after(choose) instanceof DuongOngCanVas);
		assertEquals(3, midlet.level);
	}

	@Test
	public void aboutShowsItsFormAndOkShowsTheSameMenu() throws Exception {
		SunnetCanvas menu = menuRow(5);
		menu.keyPressed(FIRE);
		javax.microedition.lcdui.Form about = (javax.microedition.lcdui.Form) after(menu);
		assertTrue(((StringItem) about.get(0)).getText().startsWith("GAME STUDIO"));
		// OK returns to the very menu instance, not a new one.
		command(about, Command.OK);
		assertSame(menu, after(about));
	}

	@Test
	public void otherContentOrdersTheEntryUnpaidAndASoftKeyShowsTheGivenCanvas() throws Exception {
		SunnetCanvas menu = menu();
		int plays = midlet.getPlayTimes();
		// Given a prefix and a short code, FIRE on the second row orders the entry by sending the
		// prefix plus its name to that code.
		OtherGame other = show(new OtherGame("GM", "6711", menu.listGameViet, menu.listGameEnglish, menu, midlet));
		paint(other);
		other.keyPressed(DOWN);
		other.keyPressed(FIRE);
		Field f = OtherGame.class.getDeclaredField("sendMessage");
		f.setAccessible(true);
		SendMessage sms = (SendMessage) f.get(other);
		assertEquals("6711", sms.shortCode);
		assertEquals("GM Pikachu", sms.fullSMS);
		smsDone();
		// The order is not paid, so once its thread ends the plays are unchanged.
		assertEquals(plays, midlet.getPlayTimes());
		other.keyPressed(RIGHT_SOFT);
		assertSame(menu, after(other));
	}

	@Test
	public void helpCanvasOpensTheRowsLevelHidesItsListAndReturnsToTheMenu() throws Exception {
		Help help = show(new Help(midlet));
		paint(help);
		help.keyPressed(DOWN);
		// DOWN then FIRE opens row 1's level.
		help.keyPressed(FIRE);
		assertTrue(after(help) instanceof DuongOngCanVas);
		assertEquals(1, midlet.level);
		help = show(new Help(midlet));
		// LEFT_SOFT hides the list and a second press shows it again.
		help.keyPressed(LEFT_SOFT);
		assertFalse(help.isMenu);
		help.keyPressed(LEFT_SOFT);
		assertTrue(help.isMenu);
		help.keyPressed(RIGHT_SOFT);
		assertTrue(after(help) instanceof SunnetCanvas);
	}
}
