/*
 * Shows a help form whose instructions and Back label follow the language setting. On Back it
 * builds a fresh SunnetCanvas and makes it the current display.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class showHelp extends Form implements CommandListener {
	XepOngNuoc midlet;
	private StringItem stringItem;
	private Command backCommand;

	public showHelp(XepOngNuoc game) {
		super("");
    	midlet = game;
        
		
        stringItem = new StringItem(null, "");
        // Only langgue 0 gets English, and every other value falls to the Vietnamese text.
        if (midlet.langgue==0) 
        	stringItem.setText("USING THE LEFT , RIGHT , UP, DOWN KEY TO MOVE SELECT BOX.\r\n"+
        			"YOUR MUST ROTATE THE WATERLINE TO CONECT THE START PIPE TO THE FINISH PIPE\r\n"+
        			"FAST AS MUCH AS YOU CAN ! GOOD LUCK !");
         else stringItem.setText("SỬ DỤNG CÁC NÚT SANG TRÁI, PHẢI, LÊN, XUỐNG ĐỂ DI CHUYỂN Ô LỰA CHỌN\r\n"+
        			"BẠN PHẢI XOAY CÁC ÔNG NƯỚC ĐỂ NỐI ỐNG BẮT DẦU TỚI ỐNG KẾT THÚC\r\n"+
        			"HÃY QUA BÀN NHANH NHẤT BẠN CÓ THỂ.\r\n");  
       
         append(stringItem);
 		if (midlet.langgue==0) backCommand = new Command("Back",Command.BACK, 1);
    	else backCommand = new Command("Quay Lại",Command.BACK, 1);
 		this.addCommand(backCommand);
         setCommandListener(this);
	}
	public void commandAction(Command c, Displayable d) {
	        if (c == backCommand) {
	    		try {
					// A new canvas is built on each Back, and if building or showing it throws,
					// the error is printed and the help form stays current.
					SunnetCanvas Sun = new SunnetCanvas(midlet);
					Runtime.getRuntime().gc();
		    		 midlet.display.setCurrent(Sun);
				} catch (Exception ex) {
					ex.printStackTrace();
				}        	
	        }
	}
}
