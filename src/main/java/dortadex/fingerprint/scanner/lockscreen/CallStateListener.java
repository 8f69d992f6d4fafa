/*
 * Finishes the owning view's activity when the phone goes off hook, so the lock screen closes once
 * a call is answered or dialled; ringing and idle states are ignored.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
	final Scanneralorithim owner;

	CallStateListener(Scanneralorithim owner) {
		this.owner = owner;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);

		switch (state) {
		case TelephonyManager.CALL_STATE_OFFHOOK:

			System.out.println("call Activity off hook");

			owner.activity.finish();

			break;
		}

	}

}
