/*
 * Shows a scrollable list of per-level best times, five rows at a time, inside an animated
 * gradient frame. A timer task started in the constructor steps the xL and yL counters every 100
 * ms and repaints, so the yellow markers drawn by drawMenu slide along the frame. paint calls
 * drawMenu, which picks a label array, fills each visible entry from highscore.hiScores and draws
 * it. upKey and downKey move the cursor and the five-row window over that array. The right key
 * cancels the timer and hands the display to a new SunnetCanvas.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class showhiscore extends Canvas {
    private XepOngNuoc midlet;
    private Timer timer1;
    private TimerTask timerTask;
    public boolean isMenu = true;
    /**
     * Index of the highlighted entry. minMenu is the first of the five visible rows, and upKey and
     * downKey keep minMenu <= curMenu <= minMenu + 4.
     */
    int curMenu = 0;
    /**
     * 0 makes drawMenu use menuEnglish; any other value selects menuViet.
     */
    int langId = 0;
    int minMenu = 0;

    public showhiscore(XepOngNuoc midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        timer1 = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                Runtime.getRuntime().gc();
                if (isShown()) {
                    // Both counters run from 0 to 10 and then wrap to 0, an 11-step cycle of 1.1
                    // seconds. They do not change while another screen is shown.
                    if (xL < 10) {
                        xL++;
                    } else {
                        xL = 0;
                    }
                    if (yL < 10) {
                        yL++;
                    } else {
                        yL = 0;
                    }
                    repaint(0, 0, getWidth(), getHeight());
                }
            }
        };
        timer1.schedule(timerTask, 0, 100);
        isMenu = true;
    }
    int xL = 0;
    int yL = 0;

    @Override
    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (isMenu) {
            // Leaves room for five font-height rows so the list sits roughly centred vertically.
            drawMenu(g, getWidth() / 2, (getHeight() - fontMenu.getHeight() * 5) / 2);
            if (midlet.langgue == 0) {
                g.drawString("back", getWidth(), getHeight(), Graphics.BASELINE | Graphics.RIGHT);
            } else {
                g.drawString("quay ra", getWidth(), getHeight(), Graphics.BASELINE | Graphics.RIGHT);
            }
        } else {
            g.setColor(255, 255, 255);

        }
    }
    /**
     * Null until the first paint, yet upKey and downKey read its length. drawMenu writes labels
     * into the chosen array in place as rows come into view.
     */
    public String[] menu;
    public String[] menuViet = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    public String[] menuEnglish = {"", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    Font fontMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public void drawMenu(Graphics g, int x, int y) {
        // gradientBox compares its orientation argument with the static VERTICAL, and every call
        // here passes 0. With VERTICAL set to 1, that 0 means vertical lines across the width,
        // which gives the 2-pixel-high top and bottom bars.
        VERTICAL = 1;
        HORIZONTAL = 0;
        int color1 = makeColorAsInt(0, 255, 0, 0);
        int color2 = makeColorAsInt(0, 255, 255, 255);
        int colorL = makeColorAsInt(0, 255, 255, 0);
        // Each bar is drawn as two halves, red fading to white and then white back to red, so the
        // white ends meet in the middle. The bars sit 3.5 font heights above and below the centre.
        gradientBox(g, color1, color2, getWidth() / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, (getWidth() * 3) / 8 + 1, 2, 0);
        gradientBox(g, color2, color1, getWidth() * 4 / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, (getWidth() * 3) / 8 + 1, 2, 0);
        gradientBox(g, color1, color2, getWidth() / 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, (getWidth() * 3) / 8 + 1, 2, 0);
        gradientBox(g, color2, color1, getWidth() * 4 / 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, (getWidth() * 3) / 8 + 2, 2, 0);
        // An 8-pixel yellow marker moves right by a sixteenth of the width per tick. xL 0 puts it
        // at W/8 and xL 10 at W/8 + 10W/16 = 3W/4. The bottom marker mirrors it, moving left from
        // 7W/8 - 8.
        gradientBox(g, colorL, color2, getWidth() / 8 + xL * getWidth() / 16, (getHeight() - 7 * fontMenu.getHeight()) / 2, 8, 2, 0);
        gradientBox(g, colorL, color2, getWidth() * 7 / 8 - xL * getWidth() / 16 - 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, 8, 2, 0);
        // Swapping the values makes the same 0 argument mean stacked horizontal lines down the
        // height. The following calls therefore draw the 2-pixel-wide side bars.
        VERTICAL = 0;
        HORIZONTAL = 1;
        gradientBox(g, color1, color2, getWidth() / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        gradientBox(g, color2, color1, getWidth() / 8, (getHeight()) / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        gradientBox(g, color1, color2, getWidth() * 7 / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        gradientBox(g, color2, color1, getWidth() * 7 / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        gradientBox(g, color2, color1, getWidth() * 7 / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        // Side markers driven by yL. The left one climbs from the bottom corner as yL grows,
        // reaching the middle at yL 7. The right one descends from the top.
        gradientBox(g, colorL, color2, getWidth() / 8, (getHeight() - 12 + (7 - yL) * fontMenu.getHeight()) / 2, 2, 6, 0);
        gradientBox(g, colorL, color2, getWidth() * 7 / 8, (getHeight() + (yL - 7) * fontMenu.getHeight()) / 2, 2, 6, 0);
        if (langId == 0) {
            menu = menuEnglish;
        } else {
            menu = menuViet;
        }
        g.setFont(fontTextMenu);
        // Only the five rows starting at minMenu are built and drawn. The highlighted row is red
        // and the others white.
        for (int i = minMenu; i < minMenu + 5; i++) {
            if (curMenu == i) {
                g.setColor(255, 0, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            String SHS;
            int HS = highscore.hiScores[i];
            // A non-negative score is a number of seconds shown as mm:ss. For example, 125 gives
            // 125/60 = 2 and 125%60 = 5, so " 02:05". A negative score shows " Lock".
            if (HS >= 0) {
                SHS = " " + (HS / 60 < 10 ? "0" : "") + HS / 60 + ":" + (HS % 60 < 10 ? "0" : "") + HS % 60;
            } else {
                SHS = " Lock";
            }

            // The prefix follows midlet.langgue while the array follows langId, so the two
            // settings act independently.
            if (midlet.langgue == 0) {
                menu[i] = "Level" + (i + 1) + ":" + SHS;
            } else {
                menu[i] = "Bàn" + (i + 1) + ":" + SHS;
            }
            // Each row is centred on x. Rows are spaced fontMenu height times 57/56 apart, which
            // in integer arithmetic equals the font height below 56; for example, 16*57/56 = 16.
            g.drawString(menu[i], x - fontTextMenu.stringWidth(menu[i]) / 2, y + (i - minMenu) * (fontMenu.getHeight() * 57 / 56), 0);
        }

    }
    /**
     * drawMenu reassigns these mutable statics, and because they are static the change is seen by
     * every caller of gradientBox.
     */
    public static int VERTICAL = 1, HORIZONTAL = 0;

    /**
     * @param g           the graphics context
     * @param color1      the color at the start of the gradient
     * @param color2      the color at the end of the gradient
     * @param left        the left edge of the area to paint
     * @param top         the top edge of the area to paint
     * @param width       the width to make the gradient
     * @param height      the height to make the gradient
     * @param orientation VERTICAL - draw horizontal lines stacked downwards, otherwise vertical lines left to right
     */
    public static void gradientBox(Graphics g, int color1, int color2, int left,
            int top, int width, int height, int orientation) {
        int max = (orientation == VERTICAL) ? height : width;

        for (int i = 0; i < max; i++) {
            // color1's weight falls from max at i = 0 to 0 at i = max - 1, so the first line is
            // pure color1 and the last pure color2. With max 2, as in the bars here, the two lines
            // are simply color1 then color2.
            int color = midColor(color1, color2, max * (max - 1 - i) / (max - 1), max);
            g.setColor(color);
            if (orientation == VERTICAL) {
                g.drawLine(left, top + i, left + width - 1, top + i);
            } else {
                g.drawLine(left + i, top, left + i, top + height - 1);
            }
        }
    }

    /**
     * @param color1  the first color
     * @param color2  the second color
     * @param prop    the proportion of color1 (out of max); 0 is all color2, max is all color1
     * @param max     the max for the proportion
     */
    static int midColor(int color1, int color2, int prop, int max) {
        // Each channel is a weighted average rounded down. For example, red and white with prop 1
        // of max 2 give red (255+255)/2 = 255, with green and blue each (0+255)/2 = 127. The alpha
        // byte is dropped.
        int red = (((color1 >> 16) & 0xFF) * prop + ((color2 >> 16) & 0xFF) * (max - prop)) / max;
        int green = (((color1 >> 8) & 0xFF) * prop + ((color2 >> 8) & 0xFF) * (max - prop)) / max;
        int blue = (((color1 >> 0) & 0xFF) * prop + ((color2 >> 0) & 0xFF) * (max - prop)) / max;
        int color = (red << 16) | (green << 8) | blue;

        return color;
    }

    /**
     * Packs four 0-255 channels into an ARGB int. drawMenu passes alpha 0, which midColor discards
     * anyway.
     */
    private int makeColorAsInt(int alpha, int red, int green, int blue) {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    protected void keyPressed(int keyCode) {
        System.out.println(keyCode);
        // KeyCodeAdapter maps device key codes to the constants the switch tests. The printouts
        // only go to the console.
        int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        System.out.println(instantkeyCode);
        System.out.println(-201);
        switch (instantkeyCode) {
            case 221: // up
                upKey();
                repaint();
                break;
            case 222: // down
                downKey();
                repaint();
                break;
            // 223 and 224 only repaint. 225 and -203 call fireKey, and -201 calls menuLeftKey;
            // both have empty bodies.
            case 223:
                repaint();

                break;
            case 224:
                repaint();

                break;
            case -201: // left
                menuLeftKey();
                repaint();
                break;
            case -202:
                menuRightKey(); //right
                repaint();
                break;
            case -203: // fire
                fireKey();
                repaint();
                break;
            case 225:
                fireKey();
                repaint();
                break;
        }
    }

    /**
     * When the cursor is on the window's top row, the window moves up with it. From row 0 the
     * cursor wraps to the last entry, for example 29 with the window at 25 for 30 entries.
     */
    public void upKey() {
        if (curMenu > 0) {
            if (minMenu == curMenu) {
                minMenu--;
            }
            curMenu--;
        } else {
            curMenu = menu.length - 1;
            minMenu = menu.length - 5;
        }
    }

    /**
     * When the cursor is on the fifth visible row, the window advances with it. At the last entry
     * both the cursor and the window reset to 0.
     */
    public void downKey() {
        if (curMenu < menu.length - 1) {
            if (curMenu == minMenu + 4) {
                minMenu++;
            }
            curMenu++;
        } else {
            curMenu = 0;
            minMenu = 0;
        }
    }

    public void fireKey() {
    }

    public void menuLeftKey() {
    }

    /**
     * A cancelled Timer cannot be rescheduled, so this screen's animation stops for good before
     * SunnetCanvas takes over.
     */
    public void menuRightKey() {
        isMenu = false;
        timer1.cancel();
        SunnetCanvas Sun = new SunnetCanvas(midlet);
        midlet.display.setCurrent(Sun);
    }
}
