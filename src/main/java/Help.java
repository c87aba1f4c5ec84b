/*
 * Shows a full-screen scrolling list of text rows inside a gradient frame whose highlight segments
 * animate, and switches to other screens on key presses. A timer ticks every 100 ms, stepping xL
 * and yL through 0 to 10 and repainting while the canvas is shown; drawMenu reads those counters.
 * Key codes are mapped by KeyCodeAdapter, then move the selection, toggle isMenu, or change the
 * display. Both exits cancel the timer first.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Help extends Canvas
{
	private  XepOngNuoc midlet;
	private Timer timer1;
    private TimerTask timerTask;

    /**
     * When false, paint leaves only the black background and fireKey does nothing; menuLeftKey
     * flips it.
     */
    public boolean isMenu = true;

    /**
     * curMenu indexes menu; minMenu is the first of the five visible rows, kept so that minMenu <=
     * curMenu <= minMenu + 4.
     */
    int curMenu = 0;
    int langId = 0;
    int minMenu = 0;

    int xL = 0;
    int yL = 0;

    /**
     * Assigned in drawMenu on every paint, so upKey and downKey rely on a paint having run first.
     * Both source arrays need at least five entries, since five rows are read from minMenu.
     */
    public String[] menu;
    public String[] menuViet = {"Hiện một khung nước chhung nước chhung nước chhung nước chảy theo đường đi đã xếp",
    							"buồn quá", "", "", "", "", "", "", "", "", "", "", "",
    							"", "", "", "", "", "", "", "", "", "", "", "",
    							"", "", "", "", ""};
    public String[] 	menuEnglish = { "như hâm ấy", " káhdfkhasfkjhdskjfnkjdsbfkjdbsfkjbdskjbfkdsj","",
    									"", "", "", "", "", "", "", "", "", "", "",
    									"", "", "", "", "", "", "", "", "", "", "", "",
    									"", "", "", ""};

    Font fontMenu = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
    Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);

	public Help(final XepOngNuoc midlet){
		this.midlet= midlet;
        setFullScreenMode(true);
        // Read once here, so the list language stays fixed while the back label in paint rereads
        // midlet.langgue each time.
        langId = midlet.langgue;

        timer1 = new Timer();
        timerTask = new TimerTask()
        {
		 public void run() {

             // Runs on the timer thread and requests a collection on every tick; the counters only
             // advance while this canvas is visible.
             Runtime.getRuntime().gc();
             if (isShown()) {
                 if (xL < 10) xL++;
                 else xL = 0;
                 if (yL < 10) yL++;
                 else yL = 0;
                 repaint(0, 0, getWidth(), getHeight());

             }
		 }
		};
		timer1.schedule( timerTask,0, 100 );
        isMenu = true;
	}
    protected void paint(Graphics g){
		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());

        if (isMenu){

            drawMenu(g,  getWidth() / 2,(getHeight()-fontMenu.getHeight()*5)/2);
            if(midlet.langgue == 0)
             g.drawString("back",getWidth(), getHeight(),Graphics.RIGHT|Graphics.BASELINE);
            else g.drawString("quay ra",getWidth(), getHeight(),Graphics.RIGHT|Graphics.BASELINE);
          } else {
            g.setColor(255, 255, 255);
        }

    }


    public static int VERTICAL = 1;

    public static int HORIZONTAL = 0;

    public void drawMenu(Graphics g, int x, int y) {
        
        // gradientBox is always called with orientation 0, so these statics pick its mode: with
        // VERTICAL = 1 it fills column by column, drawing the top and bottom edges, red at the
        // corners and white mid-edge.
        VERTICAL = 1;
        HORIZONTAL = 0;
        int color1 = makeColorAsInt(0, 255, 0, 0);
        int color2 = makeColorAsInt(0, 255, 255, 255);
        int colorL = makeColorAsInt(0, 255, 255, 0);
        
        gradientBox(g, color1, color2, getWidth() / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 1, 2, 0);
        gradientBox(g, color2, color1, getWidth() * 4 / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 1, 2, 0);
        gradientBox(g, color1, color2, getWidth() / 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 1, 2, 0);
        gradientBox(g, color2, color1, getWidth() * 4 / 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 2, 2, 0);
        // The top highlight slides right by width/16 per tick: with width 176 it starts at 22 and
        // reaches 22 + 10*11 = 132 at xL = 10; the bottom one mirrors it from the right.
        gradientBox(g, colorL, color2, getWidth() / 8 + xL * getWidth() / 16, (getHeight() - 7 * fontMenu.getHeight()) / 2, 8, 2, 0);
        gradientBox(g, colorL, color2, getWidth() * 7 / 8 - xL * getWidth() / 16 - 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, 8, 2, 0);
        
        // Now orientation 0 equals VERTICAL, so the boxes fill row by row and form the side edges.
        VERTICAL = 0;
        HORIZONTAL = 1;
        
        gradientBox(g, color1, color2, getWidth() / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        gradientBox(g, color2, color1, getWidth() / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        gradientBox(g, color1, color2, getWidth() * 7 / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        gradientBox(g, color2, color1, getWidth() * 7 / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        gradientBox(g, color2, color1, getWidth() * 7 / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);

        gradientBox(g, colorL, color2, getWidth() / 8, (getHeight() - 12 + (7 - yL) * fontMenu.getHeight()) / 2, 2, 6, 0);
        gradientBox(g, colorL, color2, getWidth() * 7 / 8, (getHeight() + (yL - 7) * fontMenu.getHeight()) / 2, 2, 6, 0);
      
         if (langId == 0)
            menu=menuEnglish;
        else menu=menuViet;

        g.setFont(fontTextMenu);

        // Rows are centred on x and spaced fontHeight*57/56 apart; a 16-pixel font gives 912/56 =
        // 16. The selected row is red.
        for (int i = minMenu; i < minMenu + 5; i++) {

            if (curMenu == i)
                g.setColor(255, 0, 0);
            else g.setColor(255, 255, 255);

            g.drawString(menu[i], x - fontTextMenu.stringWidth(menu[i]) / 2, y + (i - minMenu) * (fontMenu.getHeight() * 57 / 56), 0);
        }


    }
    /**
     * Steps one line at a time along the width when orientation differs from VERTICAL, otherwise
     * along the height. prop falls from max at i = 0 to 0 at i = max - 1; for max = 8 and i = 3 it
     * is 8*4/7 = 4, the midpoint.
     */
    public static void gradientBox(Graphics g, int color1, int color2, int left, int top, int width, int height, int orientation) { // 0: horizontal, 1: vertical

        int max = orientation == VERTICAL ? height : width;
        for (int i = 0; i < max; i++) {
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
        * Each 8-bit channel becomes (c1*prop + c2*(max - prop)) / max and the top byte is dropped.
        * Red against white at prop 4 of 8 gives green and blue (0*4 + 255*4)/8 = 127.
        */
       static int midColor(int color1, int color2, int prop, int max) { // calculates the mid-color
        int red = ((((color1 >> 16) & 0xFF) * prop + ((color2 >> 16) & 0xFF) * (max - prop)) / max);
        int green = ((((color1 >> 8) & 0xFF) * prop + ((color2 >> 8) & 0xFF) * (max - prop)) / max);
        int blue = ((((color1 >> 0) & 0xFF) * prop + ((color2 >> 0) & 0xFF) * (max - prop)) / max);
        int color = (((red << 8) | green) << 8) | blue;
        return color;
    }
    private int makeColorAsInt(int a, int r, int g, int b) {
        return a << 24 | r << 16 | g << 8 | b;
    }

    
   protected void keyPressed(int keyCode) {

        System.out.println(keyCode);
        // codes below are the adapted key codes returned by KeyCodeAdapter
        int instantkeyCode = (KeyCodeAdapter.getInstance()).adoptKeyCode( keyCode );
    System.out.println(instantkeyCode);
    System.out.println(-201);
        switch (instantkeyCode) {

            case 221:
                upKey();
                repaint();
                break;
            case 222:
                downKey();
                repaint();
                break;
            case 223:
                repaint();
                break;
            case 224:
                repaint();
                break;

            case 225:
                fireKey();
                repaint();
                break;

            case -203:
                fireKey();
                repaint();
                break;

            case -201:
                menuLeftKey();
                repaint();
                break;

            case -202:
                menuRightKey();
                repaint();
                break;

        }
    }
    public void upKey() {

        if (curMenu > 0) {
            if (minMenu == curMenu)
                minMenu--;
            curMenu--;
        } else {
            curMenu = menu.length - 1;
            minMenu = menu.length - 5;
        }
    }

    /**
     * With minMenu 0 and curMenu 4 the next press makes minMenu 1 and curMenu 5, showing rows 1 to
     * 5; past the last entry both return to 0.
     */
    public void downKey() {

        if (curMenu < menu.length-1) {
            if (curMenu == minMenu + 4)

                minMenu++;

            curMenu++;
        } else {
            curMenu = 0;
            minMenu = 0;
        }
    }

    public void fireKey() 
    {
    	// The timer is cancelled before switching so it stops repainting a hidden canvas; a
    	// cancelled Timer cannot be rescheduled, so this instance no longer animates. The selected
    	// index becomes midlet.level.
    	if (isMenu)
        {
            isMenu = false;
            timer1.cancel();
            midlet.level = curMenu;
          
            DuongOngCanVas Tien = new DuongOngCanVas(midlet);
            midlet.display.setCurrent(Tien);
        }
    }

    public void menuLeftKey() {

            isMenu = !isMenu;

    }

    public void  menuRightKey() 
    {   
        isMenu = false;
        timer1.cancel();
     SunnetCanvas canvas= new SunnetCanvas(midlet);
     midlet.display.setCurrent(canvas);
        
    }
}
