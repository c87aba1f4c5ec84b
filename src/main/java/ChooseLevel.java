/*
 * Shows a scrolling five-row level list inside an animated gradient frame and hands the chosen
 * level to the midlet. A timer ticking every 100 ms advances xL and yL and repaints, and paint
 * draws the frame and rows from curMenu and minMenu, which the key handlers change. drawMenu
 * assigns menu, which upKey and downKey then read, and fireKey stops the timer and makes a
 * DuongOngCanVas current.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ChooseLevel extends Canvas{

	private XepOngNuoc midlet;

	private Timer timer1;
	private TimerTask timerTask;
	
	public boolean isMenu = true; 
	
	/**
	 * curMenu is the highlighted entry and minMenu the first of five visible rows, kept so that
	 * minMenu <= curMenu <= minMenu + 4.
	 */
	int curMenu = 0;
	int langId = 0;
	int minMenu = 0; 
	int xL = 0;
	int yL = 0;
	
	public String[] menu;
	/**
	 * Both tables hold 30 entries, which sets how many levels can be chosen; langId 0 selects
	 * menuEnglish and any other value menuViet.
	 */
	public String[] menuViet = {"", "", "", "",
		                         "", "", "", "", "", "",
		                         "", "", "", "",
		                         "", "", "", "",
		                         "", "", "", "", "", "", "", "", "", "", "", "",}; 
	public String[] menuEnglish = {"", "", "", "",
		                         "", "", "", "", "", "",
		                         "", "", "", "",
		                         "", "", "", "",
		                         "", "", "", "", "", "", "", "", "", "", "", "", };
	
	
	
	Font fontMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);	
	Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	   
	public ChooseLevel(XepOngNuoc midlet){
		this.midlet = midlet;
		setFullScreenMode(true);
	
		timer1 = new Timer();
		// Animates the moving highlight markers on the menu frame
		timerTask =  new TimerTask() {
			public void run() {
				Runtime.getRuntime().gc();
				// Only a shown canvas advances and repaints, so the markers pause while another
				// screen is current.
				if(isShown()) {
					if(xL<10){
						xL++;
					}else {
						xL = 0;
						}
					if(yL<10){
						yL++;
					}else {
						yL = 0;
					}	
					repaint(0, 0, getWidth(), getHeight());
				}
			}
		};
		// Runs at once and then every 100 ms, so one 11-step marker sweep takes about 1.1 s.
		timer1.schedule(timerTask, 0, 100);		
		
	}
	
	protected void paint(Graphics g) {
		
		g.setColor(0,0,0);
		g.fillRect(0, 0, getWidth(), getHeight());
		if(isMenu == true){
			drawMenu(g, getWidth()/2, (getHeight()-fontMenu.getHeight()*5)/2);
		}else{
			g.setColor(255,255,255);
		}
	}

	/**
	 * drawMenu reassigns these statics between its two groups of calls, which changes what
	 * gradientBox treats as its orientation.
	 */
	public static int VERTICAL = 1;
	public static int HORIZONTAL = 0;
	
	public void drawMenu(Graphics g,int x,int y){
		
        // With VERTICAL = 1 the orientation 0 passed below is not VERTICAL, so gradientBox steps
        // along the width, drawing the top and bottom bars as red-to-white and white-to-red
        // halves.
        VERTICAL = 1;
        HORIZONTAL = 0;
        int color1 = makeColorAsInt(0,255,0,0);
        int color2 = makeColorAsInt(0,255,255,255);
        int colorL = makeColorAsInt(0,255,255,0);
        
        gradientBox(g,color1,color2,getWidth()/8,(getHeight()-7*fontMenu.getHeight())/2,getWidth()*3/8+1,2,0);
        gradientBox(g,color2,color1,getWidth()*4/8,(getHeight()-7*fontMenu.getHeight())/2,getWidth()*3/8+1,2,0);
        gradientBox(g,color1,color2,getWidth()/8,(getHeight()+7*fontMenu.getHeight())/2,getWidth()*3/8+1,2,0);
        gradientBox(g,color2,color1,getWidth()*4/8,(getHeight()+7*fontMenu.getHeight())/2,(getWidth()*3/8)+2,2,0);
        // The top marker moves right by width/16 per step, reaching 3/4 of the width at xL = 10;
        // the bottom marker mirrors it from the right edge.
        gradientBox(g,colorL,color2,getWidth()/8+xL*getWidth()/16,(getHeight()-7*fontMenu.getHeight())/2,8,2,0);
        gradientBox(g,colorL,color2,getWidth()*7/8-xL*getWidth()/16-8,(getHeight()+7*fontMenu.getHeight())/2,8,2,0);
        
        // Now orientation 0 equals VERTICAL, so gradientBox steps along the height for the side
        // bars.
        VERTICAL = 0;
        HORIZONTAL = 1;
        gradientBox(g,color1,color2,getWidth()/8,(getHeight()-7*fontMenu.getHeight())/2,2,7*fontMenu.getHeight()/2+1,0);
        gradientBox(g,color2,color1,getWidth()/8,getHeight()/2,2,7*fontMenu.getHeight()/2+1,0);
        gradientBox(g,color1,color2,getWidth()*7/8,(getHeight()-7*fontMenu.getHeight())/2,2,7*fontMenu.getHeight()/2+1,0);
        gradientBox(g,color2,color1,getWidth()*7/8,getHeight()/2,2,7*fontMenu.getHeight()/2+1,0);
        gradientBox(g,color2,color1,getWidth()*7/8,getHeight()/2,2,7*fontMenu.getHeight()/2+1,0);
        // At yL = 0 the left marker sits 6 pixels above the bottom edge and climbs half a font
        // height per step, while the right marker starts at the top edge and descends.
        gradientBox(g,colorL,color2,getWidth()/8,(getHeight()-12+(7-yL)*fontMenu.getHeight())/2,2,6,0);
        gradientBox(g,colorL,color2,getWidth()*7/8,(getHeight()+(yL-7)*fontMenu.getHeight())/2,2,6,0);
        
		
		if (langId == 0) menu = menuEnglish; else menu = menuViet;  
		g.setFont(fontTextMenu);
		for (int i = minMenu; i < minMenu + 5; i++) {
			if (curMenu == i)
				g.setColor(255, 0, 0);
			else
				g.setColor(255, 255, 255);
			// Anchor 0 is top-left, so subtracting half the string width centres each row on x;
			// rows are spaced fontMenu height times 57/56, e.g. 56 gives 57 pixels.
			g.drawString("level : "+menu[i]+(i+1), (x - fontTextMenu.stringWidth("level : "+menu[i]+(i+1)) / 2), (y + (i - minMenu) * (fontMenu.getHeight()*57/56)), 0);			
		}
	}
	
	/**
	 * Steps across height when orientation equals VERTICAL, otherwise across width, one line per
	 * step fading from color1 to color2.
	 */
	public static void gradientBox(Graphics graphics, int color1, int color2, int left, int top, int width, int height, int orientation) {
        int max = orientation == VERTICAL ? height : width;
        for (int i = 0; i < max; i++) {
            // prop falls from max to 0; e.g. max = 8 gives 8, 6, 5, 4, 3, 2, 1, 0 for i = 0..7,
            // and max must be at least 2 because max - 1 divides.
            int color = midColor(color1, color2, max * (max - 1 - i) / (max - 1), max);
            graphics.setColor(color);
            if (orientation == VERTICAL) {
                graphics.drawLine(left, top + i, left + width - 1, top + i);
            } else {
                graphics.drawLine(left + i, top, left + i, top + height - 1);
            }
        }
    }

	/**
	 * Weights color1 by prop/max per channel, and alpha is dropped. Example: red 255 and 0 with
	 * prop = 5, max = 10 gives 127.
	 */
	static int midColor(int color1, int color2, int prop, int max) {
        int red = (((color1 >> 16) & 0xff) * prop + ((color2 >> 16) & 0xff) * (max - prop)) / max;
        int green = (((color1 >>  8) & 0xff) * prop + ((color2 >>  8) & 0xff) * (max - prop)) / max;
        int blue = (((color1 >>  0) & 0xff) * prop + ((color2 >>  0) & 0xff) * (max - prop)) / max;
        int color = (red << 16) | (green << 8) | blue;
        return color;
    }
	
    /**
     * midColor later drops the alpha byte packed here.
     */
    private int makeColorAsInt(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
    
	protected void keyPressed(int keyCode) {
		System.out.println(keyCode);
		int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
		System.out.println(instantkeyCode);		System.out.println(-201);
		
		// Key codes as mapped by KeyCodeAdapter
		switch (instantkeyCode) {
		// Codes are the KeyCodeAdapter values; -203 and 225 both select, 223 and 224 only repaint.
		case -203:
			fireKey();repaint(); break;
		case -202:
			menuRightKey();repaint(); break;
		case -201:
			menuLeftKey();repaint(); break;
		case 221:
			upKey();repaint(); break;
		case 222:
			downKey();repaint(); break;
		case 223:
			repaint(); break;
		case 224:
			repaint(); break;
		case 225:
			fireKey();repaint();
			break;
		default:			
			break;
		}
	}

	public void menuLeftKey() {
		
	}
	/**
	 * From entry 0 this wraps to the last entry with the last five shown, e.g. curMenu 29 and
	 * minMenu 25 for 30 entries.
	 */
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

	public void downKey() {
		if (curMenu < menu.length - 1) {
			// Moving down from the bottom visible row slides the window, e.g. curMenu 4, minMenu 0
			// becomes 5 and 1.
			if (curMenu == minMenu + 4)
				minMenu++;
			curMenu++;
		} else {
			curMenu = 0;
			minMenu = 0;
		}
	}
	public void menuRightKey() {
	}
	public void fireKey() {
		// The isMenu check lets this run once; afterwards paint draws only the black background.
		if (isMenu == true) {
			isMenu = false;	
			timer1.cancel();
			// The zero-based index becomes the level, and waterline[0][0] is set before the next
			// canvas is built from the midlet.
			midlet.level = curMenu;
			midlet.waterline[0][0] = -1;
			DuongOngCanVas Tien = new DuongOngCanVas(midlet);
			midlet.display.setCurrent(Tien);
		}
	}	
	
}
