import javax.microedition.rms.RecordStore;

/**
 * Best time in seconds of each level, kept in a record store of its own. A negative time means
 * the level has no time yet.
 */
public class highscore {
	private static final String rs_name = "rs_diem_cao";
	static int[] hiScores = new int[30];

	public int size() {
		return hiScores.length;
	}

	/**
	 * Leaves every level at no time when the store has no record yet.
	 */
	public void readHiScores() {
		for (int i = 0; i < hiScores.length; i++) {
			hiScores[i] = -1;
		}
		try {
			RecordStore rs = RecordStore.openRecordStore(rs_name, true);
			if (rs.getNumRecords() > 0) {
				byte[] recData = rs.getRecord(1);
				// big-endian ints, as written by writeHiScores
				for (int i = 0; i < hiScores.length; i++) {
					hiScores[i] = 0;
					for (int j = 0; j < 4; j++) {
						hiScores[i] += (recData[i * 4 + j] & 0xFF) << (24 - j * 8);
					}
				}
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Record store error when loading high scores");
		}
	}

	public void writeHiScores() {
		byte[] recData = new byte[hiScores.length * 4];
		for (int i = 0; i < hiScores.length; i++) {
			for (int j = 0; j < 4; j++) {
				recData[i * 4 + j] = (byte) (hiScores[i] >> 24 - j * 8);
			}
		}
		try {
			RecordStore rs = RecordStore.openRecordStore(rs_name, true);
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, recData, 0, recData.length);
			} else {
				rs.addRecord(recData, 0, recData.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Record store error when saving high scores");
		}
	}

	/**
	 * Keeps the lower time; true when time is a new best for the level, the first finish included.
	 */
	public boolean updateHiScores(int time, int level) {
		if (hiScores[level] < 0 || time < hiScores[level]) {
			hiScores[level] = time;
			return true;
		}
		return false;
	}
}
