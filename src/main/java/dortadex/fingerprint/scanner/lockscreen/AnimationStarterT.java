package dortadex.fingerprint.scanner.lockscreen;

class AnimationStarterT implements Runnable {

	final BatteryReceiverT batteryReceiver;

	AnimationStarterT(BatteryReceiverT reciver) {
		this.batteryReceiver = reciver;
	}

	@Override
	public void run() {
		batteryReceiver.activity.chargeAnimation.start();
	}
}
