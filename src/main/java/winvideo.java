/*
 * Plays a short level-complete animation and waits for a key. The constructor loads a dog sprite
 * sheet and a water image, sets labels for the current language and starts a runTime task every
 * 200 ms. That task steps the frame counter t and repaints. paint draws the dog frame, the water
 * from frame 2 on and a blinking new-highscore notice. keyPressed cancels the timer and either
 * moves to the next level or, after the last level, exits or restarts from level 0.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class winvideo extends Canvas {

    Image dog, water;
    Sprite Sdog;
    XepOngNuoc midlet;
    Timer tm;
    boolean newHS;

    public winvideo(XepOngNuoc midlet, boolean newHS) {
        this.midlet = midlet;
        this.newHS = newHS;
        Runtime.getRuntime().gc();
        try {
            dog = Image.createImage("/zdog.png");
            water = Image.createImage("/znuocchay.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The sheet holds four frames side by side, each a quarter of the image width.
        Sdog = new Sprite(dog, dog.getWidth() / 4, dog.getHeight());
        if (this.midlet.langgue == 0) {
            menu[0] = "Next level";
            menu[1] = "New Highscore";
            menu[2] = "Exit";
            menu[3] = "Menu";
        } else {
            menu[0] = "Bàn tiếp theo";
            menu[1] = "Kỷ lục mới";
            menu[2] = "Thoát";
            menu[3] = "Menu";
        }
        runTime tt = new runTime(this);
        tm = new Timer();
        tm.scheduleAtFixedRate(tt, 0, 200);
        setFullScreenMode(true);
        // Keys are ignored until this is set. keyPressed clears it before leaving, so a second
        // press does nothing.
        isPlay = true;
    }
    int dem = 0;
    int t;

    protected void paint(Graphics g) {
        setFullScreenMode(true);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        Sdog.setFrame(t);

        Sdog.setVisible(true);
        Sdog.setPosition(getWidth() / 2 - 35, getHeight() / 2 - 25);
        Sdog.paint(g);
        if (t >= 2) {
            g.drawImage(water, getWidth() / 2 - 20, getHeight() / 2 - 65, 0);
        }        
        // Shown only on odd frames, so the notice blinks as t alternates between 2 and 3.
        if (t % 2 == 1 && newHS) {
            g.drawString(menu[1], getWidth() / 2, 20, Graphics.BASELINE | Graphics.HCENTER);
        }
        // Level 29 is treated as the last level: it shows win text, with the exit label centred
        // and the menu label at the right.
        if (midlet.level == 29) {
            if (midlet.langgue == 0) {
                g.drawString("you win", getWidth() / 2, getHeight() / 8 * 7, Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g.drawString("Bạn quả là xuất sắc", getWidth() / 2, getHeight() / 8 * 7, Graphics.BASELINE | Graphics.HCENTER);
            }
            g.drawString(menu[2], getWidth() / 2, getHeight(), Graphics.BASELINE | Graphics.HCENTER);
            g.drawString(menu[3], getWidth(), getHeight(), Graphics.BASELINE | Graphics.RIGHT);
            return;
        }

        g.drawString(menu[0], getWidth() / 2, getHeight(), Graphics.BASELINE | Graphics.HCENTER);



    }
    String[] menu = new String[10];

    protected void keyPressed(int keyCode) {
        if (!isPlay) {
            return;
        }
        int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        switch (instantkeyCode) {
            // On the last level this exits the MIDlet. Otherwise it advances midlet.level and
            // starts a new DuongOngCanVas.
            case 225:
                isPlay = false;
                tm.cancel();
                if (midlet.level == 29) {
                    midlet.exitMIDlet();
                    break;
                }
                midlet.level++;
                DuongOngCanVas Tien = new DuongOngCanVas(midlet);
                midlet.display.setCurrent(Tien);
                break;
            // Right works only from the last level, resetting the level to 0 and returning to
            // SunnetCanvas.
            case -202: //right
                if (midlet.level < 29) {
                    return;
                }
                isPlay = false;
                tm.cancel();
                midlet.level = 0;
                SunnetCanvas Sun = new SunnetCanvas(midlet);
                midlet.display.setCurrent(Sun);
                break;

        }
    }
    boolean isPlay = false;

    static class runTime extends TimerTask {

        private final winvideo owner;

        runTime(winvideo owner) {
            this.owner = owner;
        }

        public void run() {
            Runtime.getRuntime().gc();
            owner.dem++;
            if (owner.dem > 3) {
                // dem counts ticks from 1, so t is 1, 2, 3 on the first three ticks and then
                // alternates 2, 3 (dem 4 gives 2, dem 5 gives 3). Before the first tick t is 0.
                owner.t = 2 + (owner.dem % 2);
            } else {
                owner.t = owner.dem;
            }
            owner.repaint();
        }
    }
}
