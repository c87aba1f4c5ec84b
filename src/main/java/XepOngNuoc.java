/*
 * Runs the MIDlet lifecycle and holds state the screens share: level, score, language choice, a
 * waterline grid and high scores. startApp loads high scores, shows SunnetFlash and reads the play
 * count from a record store, and exitMIDlet writes high scores before ending. The play count is
 * one four-byte big-endian record, rewritten on each change.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class XepOngNuoc extends MIDlet {
    Display display;
    private RecordStore rs;
    private static final String rs_name = "rs_ong_nuoc";
    int level=0;
	int score=0;
	private int playTimes = 3;
	int[][] waterline = new int[10][10] ; 
	int currenttime=-1;
	/**
	 * Screens check this: 0 gives English text, any other value Vietnamese.
	 */
	int langgue=1;
	highscore Highscore= new highscore();

	public XepOngNuoc() {
    }
    
    public void startApp() {
    	waterline[0][0]=-1;
         
    	System.out.println("diem cao la : "+Highscore.size());
    	Highscore.readHiScores();
		
    	SunnetFlash sc = new SunnetFlash(this);
		display = Display.getDisplay(this);
		display.setCurrent(sc);

		loadPlayTimes();

    }

	public void pauseApp() {
	}

	public void exitMIDlet() {
		Highscore.writeHiScores();
        this.destroyApp(true);
        notifyDestroyed();
    }

	public void destroyApp(boolean unconditional) {
	}
	
	private void loadPlayTimes(){
		byte[] recData = new byte[4];
		// The bytes are added onto zero below, and the count stays 0 if opening the store throws.
		playTimes = 0;
		try {
			rs = RecordStore.openRecordStore(rs_name, true);
			if(rs != null){
				try{
					recData = rs.getRecord(1);
					// big-endian int, as written by savePlayTimes
					for(int i=0;i<4;i++){
						playTimes += (recData[i] & 0xFF) << (24 - i * 8);
					}
				} catch(Exception e) {
					System.out.println("New save");
					playTimes = 3;
					savePlayTimes();
				}
				if(rs != null){
					rs.closeRecordStore();
				}
				rs = null;
			}
		} catch(Exception e) {
			System.out.println("Record store error when loading");
		}
	}
	
	private void savePlayTimes(){
		byte[] recData = new byte[4];
		int tmp = playTimes;
		try{
			if(rs == null){
				rs = RecordStore.openRecordStore(rs_name, true);
			}
			if(rs != null){
				for(int i=0;i<4;i++){
					// The shift is 24 - i*8, so 3 is stored as bytes 0, 0, 0, 3.
					recData[i] = (byte)(tmp >> 24 - i * 8);
				}
				if(rs.getNumRecords() > 0){
					rs.setRecord(1,recData,0,4);
				} else {
					rs.addRecord(recData,0,4);
				}
				rs.closeRecordStore();
				rs = null;
			}
		} catch(Exception e) {
			System.out.println("Record store error when saving");
		}
	}
	
	public int getPlayTimes(){
		return playTimes;
	}
	
	public void addPlayTimes(int addedTimes){
		if(addedTimes > 0){
			playTimes += addedTimes;
			savePlayTimes();
		}
	}
	
	public void minusPlayTimes(){
		// The count never drops below zero, but it is still saved when already zero.
		if(playTimes > 0){
			playTimes--;
		} else {
			playTimes = 0;
		}
		savePlayTimes();
	}

	
}
