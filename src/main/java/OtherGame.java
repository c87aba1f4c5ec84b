/*
 * Shows a scrollable list of supplied text rows, optionally framed by the same animated gradient
 * bars as Help, and turns a confirmed choice into a text message. The constructor stores the
 * destination, prefix and both arrays, creates a SendMessage, and starts a 100 ms timer that steps
 * xL and yL and repaints while shown. Keys move the selection, send the selected entry, or cancel
 * the timer and return to gameCanvas.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class OtherGame extends Canvas{
    
    private Timer timer1;
    private TimerTask timerTask;
    
    public boolean isMenu = true;

    int curMenu = 0;
    /**
     * Starts at 1, so menuViet is shown unless langId is changed; fireKey always sends from
     * menuEnglish, so the two arrays must match index by index and each hold at least five
     * entries.
     */
    int langId = 1;
    int minMenu = 0;
    int xL = 0;
    int yL = 0;
    
    public String[] menu;
    
    public String[] menuViet;
    public String[] menuEnglish;
    
    Font fontMenu = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
    Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
    
    /**
     * shortCode prefixes every message and decides whether the frame is drawn; shortNumber is the
     * destination.
     */
    String shortCode;
    String shortNumber;
    
    SunnetCanvas gameCanvas;
    XepOngNuoc midlet;
    
    public OtherGame(String shortCode, String shortNumber, String[] menuViet,
            String[] menuEnglish, SunnetCanvas gameCanvas, XepOngNuoc midlet){
        this.shortCode = shortCode;
        this.shortNumber = shortNumber;
        
        this.menuViet = menuViet;
        this.menuEnglish = menuEnglish;
        
        this.gameCanvas = gameCanvas;
        this.midlet = midlet;
        sendMessage = new SendMessage(midlet);
        
        setFullScreenMode(true);
        
        timer1 = new Timer();
        timerTask = new TimerTask()
        {
            public void run() {
                if(isShown()){
                    if(xL < 10) xL++;
                    else xL = 0;
                    if(yL < 10) yL++;
                    else yL = 0;
                    repaint(0,0,getWidth(),getHeight());
                }
            }
        };
        timer1.schedule( timerTask,0, 100 );
    }
    
    protected void paint(Graphics g){
		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());
        if (isMenu)
            drawMenu(g,  getWidth() / 2, (getHeight()-fontMenu.getHeight()*5)/2);
        else{
           g.setColor(255, 255, 255);
            g.drawString("Game here", getWidth() / 29, getHeight() / 2, 0);
        }
    }
    public static int VERTICAL = 1;
    public static int HORIZONTAL = 0;
    public void drawMenu(Graphics g, int x, int y){
        VERTICAL = 1;
        HORIZONTAL = 0;
        int color1 = makeColorAsInt(0, 255, 0, 0);
        int color2 = makeColorAsInt(0, 255, 255, 255);
        int colorL = makeColorAsInt(0, 255, 255, 0);
        System.out.println(shortCode);
        // Codes starting with MM get only the text rows, no frame or highlights; shortCode must
        // not be null here.
        if(! shortCode.startsWith("MM")){
            gradientBox(g, color1, color2, getWidth() / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 1, 2, 0);
            gradientBox(g, color2, color1, getWidth() * 4 / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 1, 2, 0);
            gradientBox(g, color1, color2, getWidth() / 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 1, 2, 0);
            gradientBox(g, color2, color1, getWidth() * 4 / 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 2, 2, 0);
            gradientBox(g, colorL, color2, getWidth() / 8 + xL * getWidth() / 16, (getHeight() - 7 * fontMenu.getHeight()) / 2, 8, 2, 0);
            gradientBox(g, colorL, color2, getWidth() * 7 / 8 - xL * getWidth() / 16 - 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, 8, 2, 0);
            // With orientation 0 now equal to VERTICAL, the following calls fill row by row and
            // draw the side edges.
            VERTICAL = 0;
            HORIZONTAL = 1;
            gradientBox(g, color1, color2, getWidth() / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
            gradientBox(g, color2, color1, getWidth() / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
            gradientBox(g, color1, color2, getWidth() * 7 / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
            gradientBox(g, color2, color1, getWidth() * 7 / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
            gradientBox(g, color2, color1, getWidth() * 7 / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
            gradientBox(g, colorL, color2, getWidth() / 8, (getHeight() - 12 + (7 - yL) * fontMenu.getHeight()) / 2, 2, 6, 0);
            gradientBox(g, colorL, color2, getWidth() * 7 / 8, (getHeight() + (yL - 7) * fontMenu.getHeight()) / 2, 2, 6, 0);
        }
        if (langId == 0)
            menu = menuEnglish;
        else menu = menuViet;
        g.setFont(fontTextMenu);
        for (int i = minMenu; i < minMenu + 5; i++) {
            if (curMenu == i)
                g.setColor(255, 0, 0);
            else g.setColor(255, 255, 255);
            g.drawString(menu[i], x - fontTextMenu.stringWidth(menu[i]) / 2, y + (i - minMenu) * (fontMenu.getHeight() * 57 / 56), 0);
        }
    }
    /**
     * Same gradient as Help: prop runs from max down to 0, so the first line gets color1 and the
     * last color2; for max = 2 the two lines get prop 2 and 0.
     */
    public static void gradientBox(Graphics g, int color1, int color2, int left, int top, int width, int height, int orientation) { // 0: horizontal, 1: vertical
        int max = orientation == VERTICAL ? height : width;
        for (int i = 0; i < max; i++) {
            int color = midColor(color1, color2, max * (max - 1 - i) / (max - 1), max);
            g.setColor(color);
            if (orientation == VERTICAL)
                g.drawLine(left, top + i, left + width - 1, top + i);
            else
                g.drawLine(left + i, top, left + i, top + height - 1);
        }
    }
    /**
     * Per-channel weighted average; prop 1 of max 2 between red and white gives (255, 127, 127).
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
        // Several adopted codes share an action: 202 and 221 move up, 208 and 222 down, 205, 225
        // and -203 send, -201 and -202 go back. No case repaints; the timer's next tick shows the
        // change.
        switch (instantkeyCode) {
            case 202: 
                upKey();
                break;
            case 205: 
                fireKey();
                break;
            case 208: 
                downKey();
                break;
            case 221: 
                upKey();
                break;
            case 222: 
                downKey();
                break;
            case 225: 
                fireKey();
                break;

            case -203: 
                fireKey();
                break;
            case -201:
                menuLeftKey();
                break;

            case -202:
                menuRightKey();  
                break;
        }
    }
    /**
     * At the top the selection wraps to the last entry with the last five rows visible; otherwise
     * the window follows the selection upward.
     */
    public void upKey(){

        if (curMenu > 0){
            if (minMenu == curMenu)
                minMenu--;
            curMenu--;
        }
        else{
            curMenu = menu.length - 1;
            minMenu = menu.length - 5;
        }
    }

    /**
     * Scrolls the window once the selection passes its fifth visible row, and resets both indices
     * to 0 after the last entry.
     */
    public void downKey(){
        if (curMenu < menu.length-1){
            if (curMenu == minMenu + 4)
                minMenu++;
            curMenu++;
        }
        else{
            curMenu = 0;
            minMenu = 0;
        }
    }
    /**
     * The text is shortCode, a space and the English entry, whatever language is on screen; prefix
     * P and entry E give "P E", sent to shortNumber. Sending runs on its own thread, so this
     * returns at once.
     */
    public void fireKey(){
    	if (isMenu){
            sendSMS(shortNumber, shortCode + " " + menuEnglish[curMenu]);
        }
    }
    public void menuLeftKey(){
        backKey();
    }
   
    public void menuRightKey(){
        backKey();
    }
    /**
     * Stops the timer so the hidden canvas no longer repaints, then shows the canvas given at
     * construction.
     */
    public void backKey(){
        timer1.cancel();
        Display.getDisplay(midlet).setCurrent(gameCanvas);
    }
    
    private SendMessage sendMessage;
	
	/**
	 * The first parameter is the destination number, not the prefix field of the same name;
	 * fireKey passes shortNumber here.
	 */
	public void sendSMS(String shortCode, String fullContent){
		sendMessage.sendSms(shortCode, fullContent);
	}
}
