/*
 * A full-screen lock screen that shows the SIM operator name, the battery percentage and a battery
 * status image, and swallows the home key and several hardware keys. onCreate keeps the screen on,
 * drops the title and goes fullscreen before setContentView, finds the views that BatteryReceiver
 * writes into, then registers that receiver for battery changes and starts MyService. The activity
 * closes through the back key, the UnLock Manual menu item, or pin, which also opens
 * PinCalculator.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class SecondActivitvies extends Activity {
	private ActivityManager activityManager;
	private int taskId;

	/**
	 * Static, so every new onCreate replaces it with a receiver bound to the newest activity.
	 */
	public static BroadcastReceiver batteryReceiver;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		instance = this;
		// Removing the title must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.phonestateget);

		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		taskId = getTaskId();

		// These lookups come before the receiver is registered because it writes into these views
		// as soon as a broadcast arrives.
		networkText = (TextView) this.findViewById(R.id.network);
		statusImage = (ImageView) this.findViewById(R.id.status);
		batteryLevelText = (TextView) this.findViewById(R.id.batteryLevel);

		TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		networkText.setText(manager.getSimOperatorName());

		registerBatteryReceiver();

		startService(new Intent(this, MyService.class));
	}

	public void registerBatteryReceiver() {
		batteryReceiver = new BatteryReceiver(this);
		IntentFilter bFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// The battery broadcast is sticky, so the current level is delivered right after
		// registering, not only on the next change.
		this.registerReceiver(batteryReceiver, bFilter);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// only the home key counts as handled; no key is passed on to the activity
		boolean handled = false;
		// The condition reduces to the key being HOME, since a home key already passes the other
		// tests; a back or volume key returns false.
		if (event.getKeyCode() != KeyEvent.KEYCODE_POWER && event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_DOWN
				&& event.getKeyCode() != KeyEvent.KEYCODE_POWER && event.getKeyCode() == KeyEvent.KEYCODE_HOME) {

			System.out.println("jdoekkkkkkkkkkkkkkk");
			handled = true;

		}
		return handled;
	}

	/**
	 * Written by BatteryReceiver: the image and text on every broadcast, chargeAnimation only
	 * while charging.
	 */
	ImageView statusImage;
	TextView networkText;
	TextView batteryLevelText;
	AnimationDrawable chargeAnimation;

	private static Context instance;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Id 4 is the only item added, and it matches the case in onOptionsItemSelected that
		// finishes the activity.
		menu.add(Menu.NONE, 4, 3, "UnLock Manual").setShortcut('6', 'f');
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 1:
			System.out.println("..............................");
			return true;
		case 3:
			System.out.println("..............................");
			return true;
		case 4:
			System.out.println("..............................");
			finish();

			return true;
		case 5:
			System.out.println("..............................");
			return true;
		}
		// Ids not handled above fall through to the framework's default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes these keys, so they have no default effect when they reach here;
		// every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_HOME
				|| keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_POWER) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public void onBackPressed() {
		// Back closes the lock screen at once instead of running the default back handling.
		finish();
	}

	@Override
	public void onAttachedToWindow() {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// from Android 4.0 on, the type can't change once the window is added
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		super.onAttachedToWindow();
	}

	public void pin(View v) {
		// The lock screen finishes before PinCalculator starts, so it is not left beneath it in
		// the back stack.
		finish();
		Intent show = new Intent().setClass(this, PinCalculator.class);
		this.startActivity(show);
	}
}
