/*
 * Runnable that starts the charge animation of the activity held by the given battery receiver,
 * whenever it is run.
 */
package dortadex.fingerprint.scanner.lockscreen;

class AnimationStarterT implements Runnable {

	final BatteryReceiverT batteryReceiver;

	AnimationStarterT(BatteryReceiverT receiver) {
		this.batteryReceiver = receiver;
	}

	@Override
	public void run() {
		batteryReceiver.activity.chargeAnimation.start();
	}
}
