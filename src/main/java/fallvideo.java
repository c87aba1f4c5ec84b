/*
 * Shows an animated screen with three soft-key labels and waits for one of three keys, each
 * leading to another screen. The constructor cuts an image into four sprite frames, picks labels
 * by the language setting and starts a timer that advances t and repaints every 200 ms. Each
 * handled key cancels that timer and clears isPlay before switching, so repaints and further keys
 * stop.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class fallvideo  extends Canvas
{
	XepOngNuoc midlet;
Image water;
Sprite Swa;
Timer tm;
String[] menu = new String[10]; 
 boolean isPlay = false;

	public fallvideo(XepOngNuoc game) 
	{
		Runtime.getRuntime().gc();
		midlet =  game;
		
		try {
                water = Image.createImage("/znuocdo.png");
        } catch(IOException ex) {
                ex.printStackTrace();
        }
		
		// Each frame is a quarter of the image width, giving frames 0 to 3.
		Swa = new Sprite(water,water.getWidth()/4,water.getHeight());
		

		if (midlet.langgue==0)
		{
			menu[0]="Menu";
			menu[1]="Key";
			menu[2]="level";
		}
		else
		{
			menu[0]="Menu";
			menu[1]="Đ.án";
			menu[2]="Độ khó";
		}
		runTime tt = new runTime(this);
		
		tm = new Timer();
	        
		tm.scheduleAtFixedRate(tt, 0, 200);
		setFullScreenMode(true);
		isPlay =  true;
		
	}

	int t =0;
	protected void paint(Graphics g)
	{
		setFullScreenMode(true);
		g.setColor(255,255,255);
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(0,0,0);
		
		// t%3+1 cycles frames 1, 2 and 3 as t grows, and frame 0 is then drawn fixed at a second
		// spot.
		Swa.setFrame((t%3 +1));
		Swa.setVisible(true);
		Swa.setPosition(getWidth()/2-25,getHeight()/2-25);
				
		Swa.paint(g);
		Swa.setFrame(0);
		Swa.setVisible(true);
		Swa.setPosition(getWidth()/2-83,getHeight()/2-65);
				
		Swa.paint(g);
		
		g.drawString(menu[0],getWidth(),getHeight(),Graphics.BASELINE | Graphics.RIGHT);
		g.drawString(menu[1],getWidth()/2,getHeight(),Graphics.BASELINE | Graphics.HCENTER);
		// Shows the first level of the current group of five, so level 7 gives 7/5*5+1 = 6.
		g.drawString(menu[2]+" "+(midlet.level/5*5+1),0,getHeight(),Graphics.BASELINE | Graphics.LEFT);
		
	}


	protected void keyPressed(int keyCode) 
	{
		
			if (!isPlay) return;
	
		int instantkeyCode = KeyCodeAdapter.getInstance(). adoptKeyCode(keyCode);
	System.out.println(instantkeyCode);
		switch (instantkeyCode)
		{
		case 225:
			tm.cancel();
			isPlay =  false;
			// This key sets score to -1 before opening DuongOngCanVas, while the other two keys
			// set it to 0.
			midlet.score=-1;
			
			DuongOngCanVas answer= new DuongOngCanVas(midlet);
			midlet.display.setCurrent(answer);
			break;
		case -201:
			tm.cancel();
			isPlay =  false;
			midlet.score=0;
			// Rounds level down to its group of five, so 7 becomes 5, before a new DuongOngCanVas
			// starts.
			midlet.level=midlet.level/5*5;
			DuongOngCanVas tien= new DuongOngCanVas(midlet);
			midlet.display.setCurrent(tien);
			break;
		case -202:
			//menu
			tm.cancel();
			midlet.score=0;
			isPlay =  false;
			SunnetCanvas Sun= new SunnetCanvas(midlet);
			// Menu also resets level to 0, unlike the other two keys.
			midlet.level=0;
			midlet.display.setCurrent(Sun);
			break;

		
		}
	}

static class runTime extends TimerTask 
{
		private final fallvideo owner;
			
	runTime(fallvideo owner) {	
	 		this.owner = owner;
	}
		
	public void run() 
	{	 		
	 		Runtime.getRuntime().gc();
	 		owner.t++;
	 	  owner.repaint();
	}
		
	}
	 	
}
