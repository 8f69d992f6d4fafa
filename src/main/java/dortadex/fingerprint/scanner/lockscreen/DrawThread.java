/*
 * Runs the render loop for a Scanneralorithim surface and relays its touches back to it. While
 * running is true, each pass locks the holder's canvas, lets the view update and draw, posts the
 * canvas, then sleeps frameDelay milliseconds. The view starts the thread when its surface is
 * created and, when the surface goes away, clears running and joins through awaitFinish.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Holds the thread which is responsible for drawing the object to be animated
 * on screen.
 * 
 */
public class DrawThread extends Thread {

	/** Holds the state of the thread **/
	public boolean running = false;
	/** Holds the reference to the view **/
	public Scanneralorithim view;

	/**
	 * Creates a new draw thread for the given view.
	 * 
	 * @param view
	 *            the view to draw on
	 */
	public DrawThread(Scanneralorithim view) {
		this.view = view;
	}

	public void awaitFinish() {
		try {
			// Blocks until run returns, which happens only after running is cleared; an interrupt
			// is printed and ends the wait early.
			join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	void forwardTouch(MotionEvent event) {
		// Only down, move and up reach the view; cancel and other actions stop here.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.onTouchAction(event);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			view.onTouchAction(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			view.onTouchAction(event);
		}
	}

	public boolean handleTouch(MotionEvent event) {

		forwardTouch(event);
		return true;

	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		Canvas c;
		while (running) {

			c = view.getHolder().lockCanvas();
			// lockCanvas returns null when no surface is available, so that pass skips drawing but
			// still sleeps.
			if (c != null) {
				view.onDraw(c);
			}
			if (c != null) {
				view.getHolder().unlockCanvasAndPost(c);
			}

			try {
				// Because onDraw also runs update, this delay sets the scan pace: at 10 ms the
				// scan line moves 5 pixels roughly every 10 ms plus draw time.
				sleep(view.frameDelay);
			} catch (Exception e) {
				System.out.println("exception " + e);
			}
		}
	}
}
