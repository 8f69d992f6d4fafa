/*
 * Starts the activity's charge animation when run; it is posted to the status view, so it runs on
 * the UI thread.
 */
package dortadex.fingerprint.scanner.lockscreen;

class AnimationStarter implements Runnable {

	final BatteryReceiver batteryReceiver;

	AnimationStarter(BatteryReceiver receiver) {
		this.batteryReceiver = receiver;
	}

	@Override
	public void run() {
		batteryReceiver.activity.chargeAnimation.start();
	}
}
