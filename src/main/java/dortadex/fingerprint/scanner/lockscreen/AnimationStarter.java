package dortadex.fingerprint.scanner.lockscreen;

class AnimationStarter implements Runnable {

	final BatteryReceiver batteryReceiver;

	AnimationStarter(BatteryReceiver reciver) {
		this.batteryReceiver = reciver;
	}

	@Override
	public void run() {
		batteryReceiver.activity.chargeAnimation.start();
	}
}
