/**
 * Turns the device's key codes into the ones the canvases' switches use: up 221, down 222,
 * left 223, right 224, fire 225, left soft key -201, right soft key -202 and digit keys 200+digit.
 * The device codes are MicroEmulator's default device's; any other code comes back unchanged.
 */
public class KeyCodeAdapter {

	private static KeyCodeAdapter instance;

	public static KeyCodeAdapter getInstance() {
		if (instance == null) {
			instance = new KeyCodeAdapter();
		}
		return instance;
	}

	public int adoptKeyCode(int keyCode) {
		switch (keyCode) {
		case -1:
			return 221;
		case -2:
			return 222;
		case -3:
			return 223;
		case -4:
			return 224;
		case -5:
			return 225;
		case -6:
			return -201;
		case -7:
			return -202;
		}
		// '0'..'9' become 200..209
		if (keyCode >= '0' && keyCode <= '9') {
			return 200 + keyCode - '0';
		}
		return keyCode;
	}
}
