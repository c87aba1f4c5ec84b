/*
 * Each tick while the canvas is shown, steps xL and yL, wrapping after 10, and requests a full
 * repaint.
 */
import java.util.TimerTask;

class SunnetCanvasTask extends TimerTask {

	private final SunnetCanvas canvas;

	SunnetCanvasTask(SunnetCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		Runtime.getRuntime().gc();
		if (canvas.isShown()) {
			if(canvas.xL<10) canvas.xL++; else canvas.xL=0;
			if(canvas.yL<10) canvas.yL++; else canvas.yL=0;

			canvas.repaint(0, 0, canvas.getWidth(), canvas.getHeight());
		}
	}
}
