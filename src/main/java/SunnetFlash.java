/*
 * Paints a white caption centred on black and schedules a one-shot task on its own Timer. After
 * two seconds the task swaps the display to a new main menu built on the same midlet.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The splash shown first: the studio's name for about two seconds, then the main menu.
 */
public class SunnetFlash extends Canvas {

	private XepOngNuoc midlet;
	Timer tm;
	runTime tt;

	public SunnetFlash(XepOngNuoc midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		tt = new runTime(this);
		tm = new Timer();
		tm.schedule(tt, 2000);
	}

	protected void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		g.drawString("GAME STUDIO", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
	}

	static class runTime extends TimerTask {

		private final SunnetFlash owner;

		runTime(SunnetFlash owner) {
			this.owner = owner;
		}

		public void run() {
			// The task runs once and nothing else is scheduled on this Timer, so cancelling it
			// lets the timer's thread end.
			owner.tm.cancel();
			SunnetCanvas Sun = new SunnetCanvas(owner.midlet);
			owner.midlet.display.setCurrent(Sun);
		}
	}
}
