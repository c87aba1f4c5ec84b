/*
 * Draws the main menu: a black screen with a red-to-white gradient frame, two yellow markers that
 * move along its edges, a five-row scrolling window over seven labels, and a note giving the
 * remaining play count. A repeating timer task advances the marker counters xL and yL and
 * repaints. Key presses go through KeyCodeAdapter to the up, down and fire handlers. Fire opens
 * another screen, toggles the language, shows an About form or the buy form, or exits; any screen
 * that replaces the menu first cancels the timer and clears isMenu. The buy form sends OK and
 * Cancel back to commandAction, which returns to this canvas.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public class SunnetCanvas extends Canvas implements CommandListener{

	private XepOngNuoc midlet;
	private Timer timer1;
	private TimerTask timerTask;
	private Command cmOk;
	private Command cmCancel;
	/**
	 * While true, paint draws the menu; fireKey clears it when it hands the display to another
	 * canvas, and nothing in this class sets it back.
	 */
	public boolean isMenu = true;
	/**
	 * Index of the highlighted label; upKey and downKey keep it between minMenu and minMenu+4, so
	 * it is always one of the five drawn rows.
	 */
	int curMenu = 0;
	int langId;
	int minMenu = 0;
	/**
	 * Marker animation counters that SunnetCanvasTask steps through 0 to 10 before wrapping to 0;
	 * xL moves the horizontal markers and yL the vertical ones.
	 */
	int xL=0,yL=0;
	/**
	 * Points at menuEnglish or menuViet and is reassigned from langId on every drawMenu call, so
	 * it is null until the first paint.
	 */
	public String[] menu; 
	/**
	 * The label positions match the cases of fireKey: index 2 switches language, 5 opens About and
	 * 6 exits.
	 */
	public String[] menuViet = {
			"Bắt đầu",
			"Điểm cao",
			"English",
			"Hướng dẫn",
			"Đi đến level xx",
			"Giới thiệu",
			"Thoát"
			};
	public String[] menuEnglish = {
			"Start",
			"High Score",
			"Tiếng Việt",
			"Help",
			"Goto level xx",
			"About",
			"Exit"
			};
	public String[] listGameViet={"1. Audition",
		"2. Pikachu",
		"3. Kim Cương",
		"4. Contra",
		"5. Fifa",
		"6. Mario",
		"7. Pacman",
		"8. Dò mìn",
		"9. Cờ vua",
		"10. Cờ tướng",
		"12. Harry",
		"13. Xếp hình",
		"14. Xếp bài",
		"15. Sudoku",
		"16. Đào vàng",
		"17. Line 98",
		"18. Không chiến",
		"19. Gấu trúc",
		"20. Nông trại",
		"21. Trồng hoa",
		"22. Nuôi thú",
		"23. Giải cứu",
		"24. Ninja",
		"25. Tẩu thoát",
		"26. Doremon",
		"27. Gunbound",
		"28. Hugo",
		"29. Boom",
		"30. RobinHood",
		"31. Khi con",
		"32. Alibaba",
		"33. Cướp biển",
		"34. Xây thành",
		"35. Tank",
		"36. Bắn trái cây",
		"37. Titanic",
		"38. Cờ vây",
		"39. Cá ngựa",
		"40. Phòng thủ",
		"41. Cưa bom",
		"42. Xếp thuốc",
		"43. Boxing",
		"44. Bi sắt",
		"45. UFO",
		"46. Hứng trứng",
		"47. Seven Seas",
		"48. Tom And Jerry",
		"49. Sắc màu",
		"50. Pacman"};
	public String[] listGameEnglish={"Audition","Pikachu" , "KimCuong","Contra" , "Fifa" , "Mario","Pacman", "Domin" , "Covua" , "Cotuong" , "Harry" ,
		"Xephinh" , "Xepbai" , "Sudoku" ,"Daovang" ,"Line9","Khongchien" , "Gautruc" , "Nongtrai" ,"Tronghoa" , "Nuoithu" , "Giaicuu" , "Ninja" , 
		"Tauthoat" , "Doremon" , "Gunbound" ,"Hugo" , "Boom" , "Robinhood" ,"Khicon" , "Alibaba" , "Cuopbien" ,"Xaythanh" , "Tank" , "bantraicay" , "Titanic" ,
		"Covay" , "Cangua" ,"phongthu" ,"cuabom", "Xepthuoc" ,"Boxing" , "Bisat" , "UFO" ,"SaveEgg" , "7Seas" ,"TomJerry","Sacmau" ,"Pacman"};
	public String[] listThemeViet={"1. Cute",
			"2. Love",
			"e. Sexy",
			"4. Sport",
			"5. Film",
			"6. Thiên Nhiên",
			"7. Tết Ngày lễ",
			"8. Người đẹp",
			"9. Phim hoạt hình",
			"10. Vũ khí",	
			"11. Bigbang",
			"12. YouAreHandSome",			
			"13. BOF",
			"14. Logo",
			"15. Kinh dị",
			"16. Game",
			"17. Cỏ 4 lá",
			"18. MU",
			"19. Chelsea",
			"20. Barca",
			"21. Baby",
			"22. Bikini",
			"23. Super Junior",
			"24. Doremon",
			"25. Pink"
			};
	public String[] listThemeEnglish={"Cute",
		"Love",
		"Sexy",
		"Sport",
		"Film",
		"Nature",
		"TET",
		"Woman",
		"Cartoon",
		"Weapon",		
		"Bigbang",
		"YouAreHandSome",
		"BOF",
		"Logo",
		"Kinhdi",
		"Game",
		"Co4la",
		"MU",
		"Chelsea",
		"Barca",
		"Baby",
		"Bikini",
		"suju",
		"Doremon",
		"Pink"
		};
	public String[] listRingViet={
			"1. Nhạc chế 5",
			"2. Nhạc chế 1",
			"3. Nhạc chế 2 ",
			"4. Nhạc chế 3",			
			"5. Nhạc chế 4",
			"6. Top 1",	
			"7. Top 2",	
			"8. Top 3",	
			"9. Top 4",	
			"10. Top 5",
			"11. Quảng cáo 1",
			"12. Quảng cáo 2",	
			"13. Quảng cáo 3",	
			"14. Quảng cáo 4",	
			"15. Quảng cáo 5"			
			};
	public String[] listRingEnglish={ 
		"nhacdoc5",	
		"nhacdoc1",
		"nhacdoc2",
		"nhacdoc3",				
		"Nhacdoc4",
		"top1",
		"top2",
		"top3",
		"top4",
		"top5",
		"quangcao1",
		"quangcao2",
		"quangcao3",
		"quangcao4",
		"quangcao5",
		};
	/**
	 * Only its height is used, to size the frame and the row spacing; the labels themselves are
	 * drawn in fontTextMenu.
	 */
	Font fontMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_MEDIUM);
	Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	
	/** Creates a new instance of SunnetCanvas */
	public SunnetCanvas(XepOngNuoc midlet) {
		this.midlet = midlet;
		// The value 1 selects Vietnamese text in paintNote and askPlayTimes, and 0 selects the
		// English labels in drawMenu.
		langId= midlet.langgue;
		setFullScreenMode(true);
		Runtime.getRuntime().gc();
		timer1 = new Timer();
		timerTask = new SunnetCanvasTask(this);
		// The first tick runs at once and then every 100 ms until fireKey cancels the timer.
		timer1.schedule(timerTask, 0, 100);
		// Both commands go on the buy form in askPlayTimes, and commandAction tests for cmOk by
		// reference.
		cmOk = new Command("OK", Command.OK, 0);
		cmCancel = new Command("Cancel", Command.CANCEL, 1);
	}

	protected void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (isMenu) {
			// The first row starts half of five font heights above the vertical centre, so the
			// five visible labels sit centred.
			drawMenu(g, getWidth() / 2, (getHeight() - (5 * fontMenu.getHeight())) / 2);
			paintNote(g);
		} else {
			g.setColor(255, 255, 255);
		} 
	}
	private void paintNote(Graphics g){
		String note;
		if(langId==1) note = "Bạn có "+midlet.getPlayTimes()+" lượt chơi";
		else
			note="You have "+midlet.getPlayTimes()+" play times";
		g.setColor(0xffff00);
		g.setFont(fontTextMenu);
		
		g.drawString(note, getWidth() / 2, getHeight() - fontTextMenu.getHeight()-5, Graphics.TOP |Graphics.HCENTER);
	}
/**
 * Public, static and reassigned by drawMenu before each group of boxes; gradientBox compares its
 * orientation argument against the current value.
 */
public	static int VERTICAL = 1; 
public static int HORIZONTAL = 0; 
	/**
	 * The frame's top and bottom bars sit at (H-7f)/2 and (H+7f)/2, where f is the fontMenu
	 * height, and its sides at W/8 and 7W/8. Each half of each bar fades from red at the outer end
	 * to white at the middle.
	 */
	public void drawMenu(Graphics g, int x, int y) {
		// With VERTICAL at 1, the orientation argument 0 does not match, so gradientBox steps
		// across the width and each box becomes a horizontal bar 2 pixels tall.
		VERTICAL = 1; 
		HORIZONTAL = 0; 
		int color1 =makeColorAsInt(0,255, 0, 0);
	    int color2 =makeColorAsInt(0,255, 255, 255);
	    int colorL=makeColorAsInt(0,255, 255, 0);
		gradientBox(g, color1, color2, getWidth()/8, (getHeight()-(7*fontMenu.getHeight()))/2, 3*getWidth()/8+1, 2,0);
		gradientBox(g, color2, color1, 4*getWidth()/8, (getHeight()-(7*fontMenu.getHeight()))/2, 3*getWidth()/8+1, 2,0);

		gradientBox(g, color1, color2, getWidth()/8, (getHeight()+ (7*fontMenu.getHeight()))/2, 3*getWidth()/8+1, 2,0);
		gradientBox(g, color2, color1, 4*getWidth()/8, (getHeight()+ (7*fontMenu.getHeight()))/2, 3*getWidth()/8+2, 2,0);

		// The top marker slides right from W/8 by W/16 per step of xL, and the bottom marker
		// mirrors it leftward from 7W/8; for W=240 and xL=10 the top marker is at 30+150=180.
		gradientBox(g, colorL, color2, getWidth()/8+xL*getWidth()/16, (getHeight()-(7*fontMenu.getHeight()))/2, 8, 2,0);
		gradientBox(g, colorL, color2, getWidth()*7/8-xL*getWidth()/16-8, (getHeight()+(7*fontMenu.getHeight()))/2, 8, 2,0);

		// Now orientation 0 equals VERTICAL, so gradientBox steps down the height and the boxes
		// become vertical bars 2 pixels wide.
		VERTICAL = 0; 
		HORIZONTAL = 1; 
		gradientBox(g, color1, color2, getWidth()/8, (getHeight()-(7*fontMenu.getHeight()))/2, 2, 7*fontMenu.getHeight()/2+1,0);
		gradientBox(g, color2, color1, getWidth()/8, getHeight()/2, 2, 7*fontMenu.getHeight()/2+1,0);

		gradientBox(g, color1, color2,  getWidth()*7/8, (getHeight()-(7*fontMenu.getHeight()))/2, 2, 7*fontMenu.getHeight()/2+1,0);
		gradientBox(g, color2, color1,  getWidth()*7/8,  getHeight()/2, 2, 7*fontMenu.getHeight()/2+1,0);
		gradientBox(g, color2, color1,  getWidth()*7/8,  getHeight()/2, 2, 7*fontMenu.getHeight()/2+1,0);
		// As yL grows the left marker rises and the right one falls; at yL 0 the left marker's
		// 6-pixel box ends on the bottom bar and the right one starts at the top bar.
		gradientBox(g, colorL, color2, getWidth()/8, (getHeight()-12+(7-yL)*fontMenu.getHeight())/2, 2, 6,0);
		gradientBox(g, colorL, color2,  getWidth()*7/8, (getHeight()+(yL-7)*fontMenu.getHeight())/2, 2, 6,0);

		if(langId==0)menu=menuEnglish;else menu=menuViet;
		g.setFont(fontTextMenu);
		// Only rows minMenu to minMenu+4 are drawn, so menu must hold at least minMenu+5 labels.
		for (int i = minMenu; i < minMenu + 5; i++) {
			if (curMenu == i) {
				g.setColor(0xff0000);
			} else
				g.setColor(0xffffff);
			// Anchor 0 counts as TOP|LEFT, so subtracting half the string width centres the label
			// on x; rows are f*57/56 apart, which is 16 for f=16 with integer division.
			g.drawString(menu[i], x - fontTextMenu.stringWidth(menu[i]) / 2,
					y + (i - minMenu) * (fontMenu.getHeight() *57/ 56), 0);
		}
		
		 
	}
	
	/**
	 * Fills the box one line at a time, blending from color1 on the first line to color2 on the
	 * last: horizontal lines when orientation equals VERTICAL, vertical lines otherwise. The
	 * weight is max*(max-1-i)/(max-1), so for max=3 it gives 3, 1 and 0. max must be at least 2
	 * because the weight divides by max-1.
	 */
	public static void gradientBox(Graphics g, int color1, int color2, int left, int top, int width, int height, int orientation) 
	{ 
	    int max = orientation == VERTICAL ? height : width;
	  
	    for(int i = 0; i < max; i++) 
	    { 
	        int color = midColor(color1, color2, max * (max - 1 - i) / (max - 1), max);
	        g.setColor(color);
	        if(orientation == VERTICAL) 
	        {
	            g.drawLine(left,top + i,left + width - 1,top + i);
	        }
	        else
	        {
	            g.drawLine(left + i,top,left + i,top + height - 1);
	        }
	    } 
	     
	}
	
 
	
	/**
	 * Blends each RGB channel as (color1*prop + color2*(max-prop))/max; for example, red 0xFF0000
	 * and white with prop 2 of max 4 give 0xFF7F7F. The alpha byte is dropped.
	 */
	static int midColor(int color1, int color2, int prop, int max){
	  
	    int	red = ((((color1 >> 16) & 0xff) * prop
	            + ((color2 >> 16) & 0xff) * (max - prop)) / max);
	    int	green = ((((color1 >> 8) & 0xff) * prop
	            + ((color2 >> 8) & 0xff) * (max - prop)) / max);
	    int	blue = ((((color1 >> 0) & 0xff) * prop
	             + ((color2 >> 0) & 0xff) * (max - prop)) / max);
	    int color = (red << 16) | (green << 8) | blue;

	    return color;
	} 
	/**
	 * Packs the channels in ARGB order; each value must stay within 0 to 255 or it spills into the
	 * neighbouring byte.
	 */
	private int makeColorAsInt( int alpha, int red,int green, int blue ) {
	    return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}
	/**
	 * The switch looks only at the code KeyCodeAdapter returns. Each handled case repaints at once
	 * rather than waiting for the next timer tick, and any other code is ignored.
	 */
	protected void keyPressed(int keyCode) {
		
		
		System.out.println(keyCode);
		int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
		System.out.println(instantkeyCode);
		System.out.println(-201);
		// key codes as returned by KeyCodeAdapter
		switch (instantkeyCode) {
		// 222 and 221 move the highlight down and up, while 224 and 223 only repaint.
		case 222:
			downKey();
			repaint();
			return;
		case 221:
			upKey();
			repaint();
			return;
		case 224:
			repaint();
			return;
		case 223:
			repaint();
			return;
		// 225 and -203 both activate the highlighted label; -202 and -201 reach the empty soft-key
		// handlers.
		case 225:
		      fireKey();
			repaint();
			return;
		case -203:
			fireKey();
			repaint();
			return;
		case -202:
			menuRightKey();
			repaint();
			return;
		case -201:
			menuLeftKey();
			repaint();
			return;
		}
	}

	/**
	 * Moves the highlight up and scrolls the window when the highlight is on its first row; from
	 * label 0 it wraps to the last label with the window on the last five, so with seven labels
	 * curMenu becomes 6 and minMenu 2. It relies on drawMenu having set menu.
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
	 * When the highlight is on the fifth visible row it scrolls the window down one; from the last
	 * label it wraps to label 0 with the window back at the top.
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

	/**
	 * Acts on curMenu only while the menu is showing; the cases follow the label order.
	 */
	public void fireKey() {
		if (isMenu) {
			switch (curMenu) {
			case 0:
				{
					// With no plays left, the buy form shows instead; the menu's timer runs on.
					if(midlet.getPlayTimes()<=0){
						askPlayTimes();
						break;
					}
					// The timer is cancelled and one play is taken before the game canvas is
					// built; a cancelled Timer cannot be scheduled again, so this instance's
					// animation stays stopped.
					isMenu = false;
					timer1.cancel();
					midlet.minusPlayTimes();
					DuongOngCanVas Tien = new DuongOngCanVas(midlet);
					// A non-negative first cell in midlet.waterline marks stored data: gan copies
					// it into the new canvas, its time is restored from midlet.currenttime, and
					// the cell is set to -1 so the data is applied only once.
					if(midlet.waterline[0][0]>=0){
						Tien.gan(midlet.waterline,Tien.Map.Map);
					 Tien.counttime=midlet.currenttime;
					 midlet.waterline[0][0]=-1;}
					midlet.display.setCurrent(Tien);
					break;
				}
			case 1:
				{
					isMenu = false;
					timer1.cancel();
					showhiscore Show = new showhiscore(midlet);
					midlet.display.setCurrent(Show);
					break;
				}
			// Stores the choice back in midlet.langgue, and keyPressed repaints straight after, so
			// the new labels show at once.
			case 2:
				if (langId == 1) {
					langId = 0;
					menu = menuEnglish;
				} else {
					langId = 1;
					menu = menuViet;
				}
				midlet.langgue = langId;
				break;
			case 3:
				{
					isMenu = false;
					timer1.cancel();
					
					showHelp help= new showHelp(midlet);
					midlet.display.setCurrent(help);
					break;
				}
				
			case 4:
				{isMenu = false;
				timer1.cancel();
				ChooseLevel Chon = new ChooseLevel(midlet);
				midlet.display.setCurrent(Chon);
				
				break;}
				
			case 5:
				// The About form is shown without cancelling the timer or clearing isMenu, and its
				// OK returns to this canvas, so the menu picks up animating again.
				Form fmAbout = new Form(menu[5]);			
				StringItem siAbout = new StringItem("","GAME STUDIO\n"
						+ "Thế giới ngầm (Ống nước)\n"						
						+ "Version: 1.0\n"						
						+ "Website: http://games.example\n"
						+ "Support: +00.0.0.000.0000\n"
						+ "Email: support@games.example");
				siAbout.setLayout(Item.LAYOUT_CENTER);
				// This local command is separate from the cmOk field, so the anonymous listener
				// below handles it instead of commandAction.
				Command cmOk = new Command("OK", Command.OK, 0);
				fmAbout.append(siAbout);
				fmAbout.addCommand(cmOk);
				fmAbout.setCommandListener(new CommandListener(){
					public void commandAction(final Command c, final Displayable d)
					{
						Display display = Display.getDisplay(midlet);
						display.setCurrent(SunnetCanvas.this);
					}
				});			
				Display.getDisplay(midlet).setCurrent(fmAbout);		
				return;
			case 6:
				isMenu = false;
				timer1.cancel();
				midlet.exitMIDlet();
			
				return;
			}
		}

	}

	public void menuLeftKey() {

	}

	public void menuRightKey() {
		
	}
	
	
	/**
	 * The form's text is Vietnamese when langId is 1 and English otherwise; it carries the shared
	 * cmOk and cmCancel, with this canvas as listener.
	 */
	private void askPlayTimes(){
		Form fmAsk;
		StringItem siAsk;		
		if(langId==1)
		{
			fmAsk = new Form("Mua thêm lượt");
			siAsk = new StringItem(null, "Bạn đã hết số lượt chơi. Để chơi tiếp hãy mua thêm lượt. Giá: 15000VND.");
		}
		else{
			fmAsk = new Form("Buy play times");
			siAsk = new StringItem(null, "You run out of play times. Do you want to buy more play times. Price: 15000VND.");
		}
		fmAsk.append(siAsk);
		fmAsk.addCommand(cmOk);
		fmAsk.addCommand(cmCancel);
		fmAsk.setCommandListener(this);
		midlet.display.setCurrent(fmAsk);
	}
	/**
	 * Runs each time the canvas is shown again, for example after the About or buy form, and
	 * restores full-screen mode.
	 */
	public void showNotify() {
		setFullScreenMode(true);
	}

  /**
   * OK tries to send a purchase SMS through SendMessage and logs any exception instead of passing
   * it on; any other command skips the send. In both cases the display returns to this canvas.
   */
  public void commandAction(Command c, Displayable d) {
    if(c==cmOk){
    	try {
    		SendMessage sender = new SendMessage(midlet);
			sender.sendSms("6711", "GM ONGNUOC");
		} catch (Exception e) {
			System.out.println("Error when sending sms");
		}
    }
    midlet.display.setCurrent(this);
    
  }
}
