/*
 * Updates a lock screen activity's battery text and status image on each battery broadcast it
 * receives. The percentage goes to the text view first, then the status picks either the charging
 * animation, started later through a posted AnimationStarter, or one of the level images. It
 * writes straight into the activity's view fields, so the activity must look those views up before
 * registering it.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.widget.Toast;

class BatteryReceiver extends BroadcastReceiver {
	final SecondActivitvies activity;

	BatteryReceiver(SecondActivitvies secondActivity) {
		this.activity = secondActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Level becomes a percentage by integer division, e.g. level 45 of scale 50 gives 4500 /
		// 50 = 90; with both extras missing it is 1 * 100 / 1 = 100.
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 1) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
		activity.batteryLevelText.setText(String.valueOf(level) + "%");
		try {

			if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING) {

				activity.statusImage.setBackgroundResource(R.drawable.progress_animation02);
				// The animation is read back from the view with id status after its background is
				// set, and its start is queued on the view rather than called here.
				activity.chargeAnimation = (AnimationDrawable) activity.findViewById(R.id.status).getBackground();
				activity.statusImage.post(new AnimationStarter(this));

			} else {
				// Bands are up to 20, 21-40, 41-60, 61-80 and 81-100, so 55 shows b3; the full and
				// not-charging checks below are reached only for a level above 100.
				if (level <= 20)
					activity.statusImage.setBackgroundResource(R.drawable.b1);

				else if (level > 20 && level <= 40)
					activity.statusImage.setBackgroundResource(R.drawable.b2);

				else if (level > 40 && level <= 60)
					activity.statusImage.setBackgroundResource(R.drawable.b3);

				else if (level > 60 && level <= 80)
					activity.statusImage.setBackgroundResource(R.drawable.b4);
				else if (level > 80 && level <= 100)
					activity.statusImage.setBackgroundResource(R.drawable.b5);
				else if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL) {
					Toast.makeText(activity.getApplicationContext(), "Battery Full Disconnect Charger", 5000).show();
				} else if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
					activity.statusImage.setBackgroundResource(R.drawable.b6);
				} else
					activity.statusImage.setBackgroundResource(R.drawable.b5);

			}
		} catch (Exception e) {
			// Any failure while setting the image is shown as a toast of the exception text
			// instead of being thrown.
			Toast.makeText(activity.getApplicationContext(), "" + e.toString(), 5000).show();
		}
	}

}
