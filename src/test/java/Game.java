import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Starts the real MIDlet in MicroEmulator, headless, once for each test class (each runs in a
 * JVM of its own), and drives it as a player would.
 */
public abstract class Game {
	// MicroEmulator's default device's key codes
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static XepOngNuoc midlet;
	static SunnetFlash flash;
	static SunnetCanvas firstMenu;

	@BeforeClass
	public static void start() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "XepOngNuoc" });
		midlet = (XepOngNuoc) MIDletBridge.getCurrentMIDlet();
		flash = (SunnetFlash) after(null);
		// the splash's timer, run now rather than waited for
		flash.tt.run();
		firstMenu = (SunnetCanvas) after(flash);
	}

	/**
	 * Waits for the display to show something other than old (setCurrent is handled by
	 * MicroEmulator's event thread), and returns it.
	 */
	static Displayable after(Displayable old) throws InterruptedException {
		for (int i = 0; i < 2000; i++) {
			Displayable d = midlet.display.getCurrent();
			if (d != null && d != old) {
				return d;
			}
			Thread.sleep(10);
		}
		fail("the display still shows " + old);
		return null;
	}

	static <T extends Displayable> T show(T d) throws InterruptedException {
		Displayable old = midlet.display.getCurrent();
		midlet.display.setCurrent(d);
		after(old);
		return d;
	}

	static SunnetCanvas menu() throws InterruptedException {
		return show(new SunnetCanvas(midlet));
	}

	/**
	 * A new menu, painted, with the cursor moved down to the given row.
	 */
	static SunnetCanvas menuRow(int row) throws Exception {
		SunnetCanvas menu = menu();
		paint(menu);
		for (int i = 0; i < row; i++) {
			menu.keyPressed(DOWN);
		}
		return menu;
	}

	/**
	 * The canvas painted once, as the phone does when it shows it.
	 */
	static Image paint(Canvas c) {
		Image img = Image.createImage(c.getWidth(), c.getHeight());
		try {
			Method paint = Canvas.class.getDeclaredMethod("paint", javax.microedition.lcdui.Graphics.class);
			paint.setAccessible(true);
			paint.invoke(c, img.getGraphics());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return img;
	}

	/**
	 * Chooses the screen's command of the given type, as the phone's soft key does.
	 */
	static void command(Displayable d, int type) throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		for (Object c : (Vector<?>) commands.invoke(d)) {
			if (((Command) c).getCommandType() == type) {
				((CommandListener) listener.invoke(d)).commandAction((Command) c, d);
				return;
			}
		}
		fail("no such command");
	}

	/**
	 * Waits for the SMS orders that SendMessage sends on threads of their own.
	 */
	static void smsDone() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().equals("SendMessage")) {
					t.join(20000);
				}
			}
		}
	}

	/**
	 * The first int of a record store's record 1, big-endian.
	 */
	static int stored(String name) throws Exception {
		RecordStore rs = RecordStore.openRecordStore(name, false);
		byte[] rec = rs.getRecord(1);
		rs.closeRecordStore();
		return new DataInputStream(new ByteArrayInputStream(rec)).readInt();
	}

	/**
	 * Level's answer: its pieces as makeMap gives them.
	 */
	static int[][] answer(int level) {
		int[][] yard = new int[10][10];
		new makeMap().nextLevel(level, yard, new int[8]);
		return yard;
	}

	static DuongOngCanVas board(int level, int[][] kinds) throws InterruptedException {
		midlet.level = level;
		DuongOngCanVas b = show(new DuongOngCanVas(midlet));
		for (int x = 0; x < b.Map.lx; x++) {
			for (int y = 0; y < b.Map.ly; y++) {
				b.Map.Map[x][y].kind = kinds[x][y];
			}
		}
		return b;
	}
}
