/*
 * Animates water moving through the pipe grid, one cell per 200 ms tick, then shows a win or fall
 * screen. Each tick, runTime moves to the next cell, finds the exit side in Direction from the
 * pipe kind and entry side, and steps the next coordinates that way, with side 0 as x-1, 1 as y+1,
 * 2 as x+1 and 3 as y-1. It also picks the line piece that paint draws for the current cell.
 * Leaving the grid ends the ride.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class WaterRide extends Canvas {
	XepOngNuoc midlet;
	DuongOngCanVas tiencanvas;
	DuongOngCanVas.Bando.resource Resource;
	DuongOngCanVas.Bando map;
	Timer tm = new Timer();
	runTime tt;
	int priod, currentx, currenty, nextx, nexty, direction, nextdir;
	/**
	 * Sline frame for each line value 0 to 5 that runTime sets.
	 */
	int[] SFline = { 12, 10, 9, 11, 7, 8 };
	// exit direction for each pipe kind and entry direction, -1 if blocked
	static int[][] Direction = {
			{ 1, 0, -1, -1 }, { -1, 2, 1, -1 }, { -1, -1, 3, 2 },
			{ 3, -1, -1, 0 }, { -1, 3, -1, 1 }, { 2, -1, 0, -1 },
			{ 2, 3, 0, 1 }, { 1, 0, 3, 2 }, { 3, 2, 1, 0 }, { 2, 3, 0, 1 },
			{ 2, 3, 0, 1 }
	};
	/**
	 * Any value of 100 or more means no piece yet, so paint skips the current cell until the first
	 * tick sets a real line.
	 */
	int line = 1000;
	Sprite Schen2;
	/**
	 * Only the first paint clears the screen to white; later paints draw on top.
	 */
	int firstrun = 1;

	public WaterRide(XepOngNuoc midlet, DuongOngCanVas canvas,
			DuongOngCanVas.Bando map) {
		Runtime.getRuntime().gc();
		setFullScreenMode(true);
		this.midlet = midlet;
		this.map = map;
		tiencanvas = canvas;
		nextx = map.startx;
		nexty = map.starty;
		// next direction = inverse direction of starting road
		nextdir = (map.direction + 2) % 4;
		Resource = tiencanvas.Resource;
		Schen2 = Resource.Schen2;
		tt = new runTime(this);
		priod = 200;
		tm.scheduleAtFixedRate(tt, 0, priod);

	}

	protected void paint(Graphics g) {
		setFullScreenMode(true);
		if (firstrun == 1) {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0, 0, 0);
			firstrun = 0;
		}
		int length = tiencanvas.length;
		g.drawImage(Resource.Istart, tiencanvas.getxx(0) + length / 2,
				tiencanvas.getyy(0) - Resource.Istart.getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		Schen2.setTransform(Sprite.TRANS_ROT180);
		int fxx = tiencanvas.getxx(map.finishx);
		int fyy = tiencanvas.getyy(map.finishy);
		// A finish column at or beyond lx lies right of the grid, so frame 6 is mirrored, rotated
		// and shifted left by half its width; otherwise it is shifted up by half its height.
		if (map.finishx >= map.lx) {
			Resource.Sline.setTransform(Sprite.TRANS_MIRROR_ROT270);
			tiencanvas.veSp(g, Resource.Sline, 6, fxx
					- Resource.Sline.getWidth() / 2, fyy);
			Resource.Sline.setTransform(Sprite.TRANS_NONE);

		} else {
			tiencanvas.veSp(g, Resource.Sline, 6, fxx, fyy
					- Resource.Sline.getHeight() / 2);

		}
		int xx = tiencanvas.getxx(currentx);
		int yy = tiencanvas.getyy(currenty);
		if (line < 100) {
			tiencanvas.veSp(g, Resource.Sline, SFline[line], xx, yy);
			// Each non-negative entry in row line of map.Direction adds a rotated Schen2 overlay
			// on one side: 0 left, 1 bottom, 2 right, 3 top.
			if (map.Direction[line][0] >= 0) {
				Schen2.setTransform(Sprite.TRANS_ROT270);
				tiencanvas.veSp(g, Schen2, 0, xx, yy + (length
						- Schen2.getHeight()) / 2 + 1);
			}
			if (map.Direction[line][1] >= 0) {
				Schen2.setTransform(Sprite.TRANS_ROT180);
				tiencanvas.veSp(g, Schen2, 0, xx
						+ (length - Schen2.getWidth()) / 2 + 1, yy + length
						- Schen2.getHeight());
			}
			if (map.Direction[line][2] >= 0) {
				Schen2.setTransform(Sprite.TRANS_ROT90);
				tiencanvas.veSp(g, Schen2, 0, xx + length - Schen2.getWidth(),
						yy + (length - Schen2.getHeight()) / 2 + 1);
			}
			if (map.Direction[line][3] >= 0) {
				Schen2.setTransform(Sprite.TRANS_NONE);
				tiencanvas.veSp(g, Schen2, 0, xx
						+ (length - Schen2.getWidth()) / 2 + 1, yy);
			}
		}
		// Resets the shared sprite so later draws start untransformed.
		Schen2.setTransform(Sprite.TRANS_NONE);

	}

	protected void keyPressed(int keyCode) {

	}

	static class runTime extends TimerTask {

		private final WaterRide ride;

		runTime(WaterRide ride) {
			this.ride = ride;
		}

		public void run() {

			Runtime.getRuntime().gc();
			ride.currentx = ride.nextx;
			ride.currenty = ride.nexty;
			if (!trong(ride.currentx, ride.currenty)) {
				ride.tm.cancel();
				// A win needs the exit to land exactly on the finish coordinates, which may lie
				// outside the grid, and a non-negative score.
				if ((ride.currentx == ride.map.finishx && ride.currenty == ride.map.finishy) && (ride.midlet.score>=0)) {
					
					boolean NewHighScore = ride.midlet.Highscore.updateHiScores(
							ride.tiencanvas.time(), ride.midlet.level);
					winvideo win = new winvideo(ride.midlet, NewHighScore);
					ride.midlet.display.setCurrent(win);

				} else {
					
					fallvideo fall = new fallvideo(ride.midlet);
					ride.midlet.display.setCurrent(fall);
				}
				return;
			}
			// The entry side is opposite the side the previous cell was left by.
			ride.direction = (ride.nextdir + 2) % 4;
			ride.nextdir = ride.Direction[ride.map.Map[ride.currentx][ride.currenty].kind][ride.direction];
			switch (ride.nextdir) {
			case 0:
				ride.nextx--;
				break;
			case 1:
				ride.nexty++;
				break;
			case 2:
				ride.nextx++;
				break;
			case 3:
				ride.nexty--;
				break;
			case -1:
				// Forces the next tick outside the grid and returns before line or repaint change.
				ride.nextx = -1;
				return;
			}
			switch (ride.direction + ride.nextdir) {
			case 1:
				ride.line = 0;
				break;
			case 2:
				ride.line = 5;
				break;
			case 3:
				if ((ride.direction * ride.nextdir) == 0)
					ride.line = 3;
				else
					ride.line = 1;
				break;
			case 4:
				ride.line = 4;
				break;
			case 5:
				ride.line = 2;
				break;
			}
			ride.repaint();

		}

		boolean trong(int xx, int yy) {
			if (xx >= 0 && xx < ride.map.lx && yy >= 0 && yy < ride.map.ly)
				return true;
			return false;
		}
	}

}
