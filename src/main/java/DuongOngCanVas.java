import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The pipe board of midlet.level. The player turns the pieces while a clock counts to the level's
 * limit; then the water runs (WaterRide).
 */
public class DuongOngCanVas extends Canvas {

	XepOngNuoc midlet;
	Bando Map = new Bando();
	Bando.resource Resource = new Bando.resource();
	/**
	 * Size of a cell in pixels.
	 */
	int length = 22;
	/**
	 * Seconds gone on this board, and the level's limit.
	 */
	int counttime = 0, limit;
	/**
	 * The cell under the cursor.
	 */
	int curx = 0, cury = 0;
	Timer tm;
	runTime tt;
	/**
	 * The kind a piece becomes after a quarter turn clockwise: every open side s goes to (s+3)%4.
	 */
	int[] sauXoay = { 3, 0, 1, 2, 5, 4, 6, 8, 7 };

	public DuongOngCanVas(XepOngNuoc midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		int[][] yard = new int[10][10];
		int[] Important = new int[8];
		new makeMap().nextLevel(midlet.level, yard, Important);
		Map.startx = Important[0];
		Map.starty = Important[1];
		Map.direction = Important[2];
		Map.finishx = Important[3];
		Map.finishy = Important[4];
		Map.lx = Important[5];
		Map.ly = Important[6];
		limit = Important[7];
		Map.Map = new Ong[Map.lx][Map.ly];
		Random rd = new Random();
		for (int x = 0; x < Map.lx; x++) {
			for (int y = 0; y < Map.ly; y++) {
				Map.Map[x][y] = new Ong();
				Map.Map[x][y].kind = yard[x][y];
				// The yard is the level's answer, so its pieces are turned, except on the answer
				// board that fallvideo shows with score -1.
				if (midlet.score >= 0) {
					for (int i = rd.nextInt(4); i > 0; i--) {
						xoay(Map.Map[x][y]);
					}
				}
			}
		}
		tt = new runTime(this);
		tm = new Timer();
		tm.schedule(tt, 1000, 1000);
	}

	protected void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(Resource.Istart, getxx(0) + length / 2, getyy(0) - Resource.Istart.getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		veSp(g, Resource.Sline, 6, getxx(Map.finishx), getyy(Map.finishy));
		int h = length / 2;
		// The middle of sides 0 (left), 1 (bottom), 2 (right) and 3 (top) of a cell.
		int[] mx = { 0, h, length - 1, h }, my = { h, length - 1, h, 0 };
		for (int x = 0; x < Map.lx; x++) {
			for (int y = 0; y < Map.ly; y++) {
				int xx = getxx(x), yy = getyy(y);
				g.setColor(0x606060);
				g.drawRect(xx, yy, length - 1, length - 1);
				// A line from each side the water comes in by to the side it leaves by.
				g.setColor(0xffffff);
				int[] open = Map.Direction[Map.Map[x][y].kind];
				for (int s = 0; s < 4; s++) {
					if (open[s] >= 0) g.drawLine(xx + mx[s], yy + my[s], xx + mx[open[s]], yy + my[open[s]]);
				}
			}
		}
		g.setColor(0xff0000);
		g.drawRect(getxx(curx) + 1, getyy(cury) + 1, length - 3, length - 3);
		g.setColor(0xffffff);
		if (midlet.langgue == 0) {
			g.drawString("Level " + (midlet.level + 1), 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawString("Run", 0, getHeight(), Graphics.BASELINE | Graphics.LEFT);
		} else {
			g.drawString("Bàn " + (midlet.level + 1), 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawString("Chảy", 0, getHeight(), Graphics.BASELINE | Graphics.LEFT);
		}
		g.drawString(counttime + "/" + limit, getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
		g.drawString("Menu", getWidth(), getHeight(), Graphics.BASELINE | Graphics.RIGHT);
	}

	protected void keyPressed(int keyCode) {
		int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
		switch (instantkeyCode) {
		case 221:
			if (cury > 0) cury--;
			break;
		case 222:
			if (cury < Map.ly - 1) cury++;
			break;
		case 223:
			if (curx > 0) curx--;
			break;
		case 224:
			if (curx < Map.lx - 1) curx++;
			break;
		case 225:
			xoay(Map.Map[curx][cury]);
			break;
		case -201:
			chay();
			return;
		case -202:
			// Keeps the board for the next Start, which SunnetCanvas restores. The answer board
			// (score -1) is not kept, and score goes back to 0 as fallvideo's soft keys set it.
			tm.cancel();
			if (midlet.score < 0) {
				midlet.score = 0;
			} else {
				for (int x = 0; x < Map.lx; x++) {
					for (int y = 0; y < Map.ly; y++) {
						midlet.waterline[x][y] = Map.Map[x][y].kind;
					}
				}
				midlet.currenttime = counttime;
			}
			SunnetCanvas Sun = new SunnetCanvas(midlet);
			midlet.display.setCurrent(Sun);
			return;
		}
		repaint();
	}

	void xoay(Ong o) {
		o.kind = sauXoay[o.kind];
	}

	/**
	 * Stops the clock and lets the water run.
	 */
	void chay() {
		tm.cancel();
		WaterRide ride = new WaterRide(midlet, this, Map);
		midlet.display.setCurrent(ride);
	}

	void gan(int[][] from, Ong[][] to) {
		for (int x = 0; x < Map.lx; x++) {
			for (int y = 0; y < Map.ly; y++) {
				to[x][y].kind = from[x][y];
			}
		}
	}

	int time() {
		return counttime;
	}

	/**
	 * Left of column x and top of row y; column lx and row ly lie just past the grid, where the
	 * finish may sit.
	 */
	int getxx(int x) {
		return (getWidth() - (Map.lx + 1) * length) / 2 + x * length;
	}

	int getyy(int y) {
		return (getHeight() - (Map.ly + 2) * length) / 2 + (y + 1) * length;
	}

	void veSp(Graphics g, Sprite sp, int frame, int x, int y) {
		sp.setFrame(frame);
		sp.setPosition(x, y);
		sp.paint(g);
	}

	static class Ong {
		int kind;
	}

	static class Bando {
		int startx, starty, direction, finishx, finishy, lx, ly;
		/**
		 * WaterRide's table: Direction[kind][side the water comes in by] is the side it leaves
		 * by, -1 where it can't come in.
		 */
		int[][] Direction = WaterRide.Direction;
		Ong[][] Map;

		static class resource {
			/**
			 * Sline: 13 cell-sized frames (6 the finish pipe, 7..12 the water); Schen2: a pipe
			 * end cap; Istart: the start pipe.
			 */
			Sprite Sline, Schen2;
			Image Istart;

			resource() {
				try {
					Image line = Image.createImage("/zline.png");
					Sline = new Sprite(line, line.getWidth() / 13, line.getHeight());
					Schen2 = new Sprite(Image.createImage("/zchen.png"));
					Istart = Image.createImage("/zstart.png");
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	static class runTime extends TimerTask {

		private final DuongOngCanVas owner;

		runTime(DuongOngCanVas owner) {
			this.owner = owner;
		}

		/**
		 * One second on the clock, while the board is shown; at the limit the water runs.
		 */
		public void run() {
			if (owner.isShown()) {
				owner.counttime++;
				if (owner.counttime >= owner.limit) {
					owner.chay();
				}
				owner.repaint();
			}
		}
	}
}
