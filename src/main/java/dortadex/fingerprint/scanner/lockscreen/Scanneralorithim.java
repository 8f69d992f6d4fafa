package dortadex.fingerprint.scanner.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.Random;

/**
 * Draws a full-screen fingerprint scanner on a SurfaceView and finishes its activity after enough
 * scan passes while a finger stays on the print. init loads the background chosen in shared
 * preferences, the print frames and result images, starts MyService and a call listener, and
 * registers this view as its own surface callback. Surface creation starts a DrawThread that calls
 * onDraw, which first runs update to advance the print frame, scan line and pass count, then
 * paints them. Touches reach onTouchAction through that thread, so the touch path and the draw
 * thread write the same state fields.
 */
public class Scanneralorithim extends SurfaceView implements SensorEventListener, SurfaceHolder.Callback {

	/** Handle to the application context, used to e.g. fetch Drawables. */
	public Context context = null;

	Bitmap bg;
	Bitmap[] frames;
	int screenW, screenH;
	int gap = 40;
	/** Delay of the draw thread between two frames, in milliseconds **/
	int frameDelay = 10;
	/**
	 * tick marks that the next scan-line step starts a new pass; running is true while a scan is
	 * in progress.
	 */
	boolean tick = false, running = false;
	Bitmap fail;
	boolean moveUp;
	Bitmap res;
	boolean moveDown = true;
	/**
	 * Index into frames, stepped 0 to 4 and back every third update.
	 */
	int printFrame;
	/**
	 * Passes of the scan line in the current scan; success begins once it exceeds scansToUnlock.
	 */
	int count;
	int scanTime;
	Bitmap success;
	ScanLine scanLine;
	/**
	 * Read from the count preference at start, then redrawn from 1 to 3 by getrand after each
	 * failed scan.
	 */
	int scansToUnlock;
	int drawnFrames = 0;
	/**
	 * Updates since the target was passed; nonzero means unlocked, which stops touches from
	 * failing the scan, and above 30 the activity finishes.
	 */
	int successFrames;
	Bitmap scanImage;
	/**
	 * Set when the finger leaves too early, so the fail image is drawn until a new scan starts.
	 */
	boolean failed;
	/** 1 while waiting for a touch, 2 while the finger is on the print **/
	int state = 1;

	/** The thread that drives the animation **/
	public DrawThread drawThread = null;

	public Activity activity = null;
	public Paint paint = null;
	Random rand = new Random();
	/** Listens for an answered call while the view is on screen **/
	CallStateListener phoneStateListener;

	public Scanneralorithim(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public Scanneralorithim(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Scanneralorithim(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * Returns a new bitmap stretched to exactly newWidth by newHeight, ignoring aspect ratio, with
	 * filtering on; e.g. 540x960 to 1080x1920 scales both axes by 2.
	 */
	Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {

		int width = bm.getWidth();
		int height = bm.getHeight();
		// calculate the scale
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// create matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map

		matrix.postScale(scaleWidth, scaleHeight);

		matrix.postRotate(0);

		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}

	void init() {

		// The context must be an Activity; this cast sits outside the try block, so a failure here
		// is thrown from the constructor.
		activity = (Activity) context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		paint = new Paint();
		screenW = wm.getDefaultDisplay().getWidth();
		screenH = wm.getDefaultDisplay().getHeight();
		
			try {
				// Any failure from here on is caught and ignored, leaving the bitmaps, scanLine or
				// the listener unset.
				SharedPreferences settings = activity.getSharedPreferences("cube2settings", Context.MODE_WORLD_READABLE);

				// set_bg values 1 to 3 pick bg1 to bg3; anything else, including the default 4,
				// gives bg4.
				String bgNSelected = settings.getString("set_bg", "4");

				bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg4);
				if (bgNSelected.equals("1")) {
					bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
				} else if (bgNSelected.equals("2")) {
					bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
				} else if (bgNSelected.equals("3")) {
					bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg3);
				} else {
					bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg4);
				}

				bg = scaleBitmap(bg, screenW, screenH);
				// Five slots with f3 repeated in the last three, so every printFrame value 0 to 4
				// hits a loaded bitmap.
				frames = new Bitmap[5];
				frames[0] = BitmapFactory.decodeResource(getResources(), R.drawable.f1);
				frames[1] = BitmapFactory.decodeResource(getResources(), R.drawable.f2);
				frames[2] = BitmapFactory.decodeResource(getResources(), R.drawable.f3);
				frames[3] = BitmapFactory.decodeResource(getResources(), R.drawable.f3);
				frames[4] = BitmapFactory.decodeResource(getResources(), R.drawable.f3);
				scanImage = BitmapFactory.decodeResource(getResources(), R.drawable.scan);

				success = BitmapFactory.decodeResource(getResources(), R.drawable.y);
				fail = BitmapFactory.decodeResource(getResources(), R.drawable.n);
				res = BitmapFactory.decodeResource(getResources(), R.drawable.n);

				successFrames = 0;
				failed = false;
				scansToUnlock = settings.getInt("count", 1);

				// Must run after scanImage is loaded, because the scan line is positioned from its
				// width.
				startServiceAndListen();

			} catch (Exception excep) {

			}
		
		// Registering itself as callback ties the draw thread's start and stop to this view's
		// surface.
		getHolder().addCallback(this);
		setFocusable(true);
	}

	/**
	 * 
	 * Check whether the x and y are on the target or not
	 **/
	public boolean isInside(int x, int y, int left, int top, int width, int height) {
		// Bounds are exclusive on every edge, so a touch exactly on the left or top edge counts as
		// outside.
		if (x > left && x < left + width && y > top && y < top + height)
			return true;
		return false;
	}

	boolean onTouchAction(MotionEvent event) {
		int eventAction = event.getAction();

		switch (eventAction) {
		case MotionEvent.ACTION_DOWN:// pressed

			int x1 = (int) (event.getX());
			int y1 = (int) (event.getY());
			// Target is the first print frame's rectangle, centred horizontally at one twentieth
			// of the screen height. A press there starts a scan only from state 1: the scan line
			// is lifted 50 pixels above the print, the timer restarts and any fail mark is
			// cleared.
			if (isInside(x1, y1, screenW / 2 - (frames[0].getWidth()) / 2, screenH / 20, frames[0].getWidth(), frames[0].getHeight())) {
				if (state == 1) {
					scanLine.y = (screenH / 20) - 50;
					tick = true;
					running = true;
					scanTime = 0;
					state = 2;
					failed = false;
				}

			}

			break;

		case MotionEvent.ACTION_UP:// pressed then removed

			x1 = (int) (event.getX());
			y1 = (int) (event.getY());

			// Lifting the finger on the print before success aborts the scan: state, count and
			// running reset, the fail image is armed and a new target of 1 to 3 passes is drawn;
			// lifting it off the print does nothing here.
			if (successFrames == 0 && isInside(x1, y1, screenW / 2 - (frames[0].getWidth()) / 2, screenH / 20, frames[0].getWidth(), frames[0].getHeight())){
				state = 1;
				count = 0;
				running = false;
				failed = true;
				scansToUnlock = getrand();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			x1 = (int) (event.getX());
			y1 = (int) (event.getY());

			// Sliding off the print before success fails the scan the same way as an early lift.
			if (!isInside(x1, y1, screenW / 2 - (frames[0].getWidth()) / 2, screenH / 20, frames[0].getWidth(), frames[0].getHeight()) && successFrames == 0) {
				state = 1;
				count = 0;
				running = false;
				failed = true;
				scansToUnlock = getrand();
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			break;

		}
		return true;
	}

	public void startServiceAndListen() {
		// The call listener lets the lock screen finish when a call goes off hook;
		// onDetachedFromWindow stops it again.
		activity.startService(new Intent(activity, MyService.class));
		phoneStateListener = new CallStateListener(this);
		TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		scanLine = new ScanLine();
		// The scan line starts centred on scanImage's width at the print's top; onTouchAction
		// resets its y on each new scan.
		scanLine.set(screenW / 2 - scanImage.getWidth() / 2, screenH / 20, 0f, 5f, false);
	}

	/**
	 * Update the game
	 */
	void update() {
		System.out.println("locknoIs  ******** = " + scansToUnlock);
		// drawnFrames counts every call, so the frame pacing below follows the draw rate, not
		// elapsed time.
		drawnFrames++;
		{

			if (running) {
				if (successFrames == 0) {
					scanTime++;

					// Every third call the print frame advances 0, 1, 2, 3, 4 and wraps to 0.
					if (drawnFrames % 3 == 0) {
						if (printFrame < 4) {

							printFrame += 1;

						} else
							printFrame = 0;
					}

					// the scan line runs down and up over the print; each turn counts one pass
					if (moveDown) {

						// Lower turn point is screenH/10 plus 0.7 of a frame height: for screenH
						// 1920 and a 300-pixel frame, 192 + 150 + 60 = 402. The first step after
						// each turn raises count, so each leg down or up is one pass.
						if (scanLine.y < (screenH / 10) + (frames[0].getHeight() / 2) + frames[0].getHeight() / 5) {

							if (tick) {
								count++;
								tick = false;
							}
							scanLine.y += 5;
						} else {
							tick = true;
							moveDown = false;
							moveUp = true;
						}
					}

					if (moveUp) {

						// Upper turn point is 50 pixels above the print top, the same y a new scan
						// starts from, so the line shuttles in 5-pixel steps between the two
						// bounds.
						if (scanLine.y > (screenH / 20) - 50) {
							if (tick) {
								count++;
								tick = false;
							}
							scanLine.y -= 5;
						} else {
							tick = true;
							moveUp = false;
							moveDown = true;
						}
					}

				}

				// With scansToUnlock 1, the first leg makes count 1 and the second makes it 2,
				// which starts success; on the 31st success update the activity finishes.
				if (count > scansToUnlock) {
					successFrames++;

					if (successFrames > 30)
						activity.finish();
				}
			}
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// A new thread is built on each surface creation because a finished Thread can't be
		// started again.
		drawThread = new DrawThread(this);
		drawThread.running = true;
		drawThread.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		boolean retry = true;
		while (retry) {
			// Clearing running and then joining means no frame is drawn into the destroyed surface
			// once this returns.
			drawThread.running = false;
			drawThread.awaitFinish();
			retry = false;
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		super.onDetachedFromWindow();
	}

	public int getrand() {
		// Returns 1, 2 or 3 with equal chance.
		return 1 + rand.nextInt(3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are routed through the draw thread, which passes down, move and up on to
		// onTouchAction; the event is always reported as consumed.
		drawThread.handleTouch(event);
		return true;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {

	}

	@Override
	public void onSensorChanged(SensorEvent arg0) {

	}

	@Override
	public void onDraw(Canvas canvas) {
		// update runs before painting, on the draw thread, so this frame already shows its state
		// changes.
		update();
		if (bg != null)
			canvas.drawBitmap(bg, 0, 0, paint);

		{

			// The first print frame is always drawn as the base, with the animated frame layered
			// over it while scanning.
			canvas.drawBitmap(frames[0], screenW / 2 - frames[0].getWidth() / 2, screenH / 20, paint);

			if (running) {
				canvas.drawBitmap(frames[printFrame], screenW / 2 - frames[0].getWidth() / 2, screenH / 20, paint);

				if (successFrames == 0) {

					canvas.drawBitmap(scanImage, scanLine.x, scanLine.y, paint);

				}

				if (successFrames > 0) {
					// Result images are centred horizontally and placed one frame height plus 10
					// pixels below the screen's middle.
					canvas.drawBitmap(success, screenW / 2 - success.getWidth() / 2, screenH / 2 + frames[0].getHeight() + 10, paint);

				}

			}

			else {

				// While no scan runs, every frame clears count, successFrames and scanTime, so
				// each new scan starts from zero.
				count = 0;
				successFrames = 0;
				scanTime = 0;
				if (failed) {
					canvas.drawBitmap(fail, screenW / 2 - fail.getWidth() / 2, screenH / 2 + frames[0].getHeight() + 10, paint);
				}
			}
		}

	}

}
