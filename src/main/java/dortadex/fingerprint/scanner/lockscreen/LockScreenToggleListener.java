/*
 * Lock screen toggle driven by the "set_background" string in cube2settings, where a missing value
 * counts as "on". Each click maps "on" to lockScreenState 0 and any other value to 1, then writes
 * the opposite value back. The stored setting therefore flips on every click. The same key decides
 * whether lockScreenReeiver launches SecondActivitvies on screen off and after boot.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

// Flips between enabling the lock screen (persisting "on" and starting SecondActivitvies)
// and disabling it (persisting "off"), updating the toggle label and showing a toast.
class LockScreenToggleListener implements View.OnClickListener {
    private final MainActivity3D activity;

    LockScreenToggleListener(MainActivity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);

        // Reading the stored value on every click keeps lockScreenState in step with the
        // preference, even if the field was changed elsewhere.
        if (prefs.getString("set_background", "on").equals("on")) {
            activity.lockScreenState = 0;
        } else {
            activity.lockScreenState = 1;
        }
        // Worked case: stored "on" gives state 0, so this branch saves "off" and leaves state 1.
        // The next click reads "off", takes the else branch, saves "on", starts SecondActivitvies
        // and sets state 0.
        if (activity.lockScreenState == 0) {
            activity.lockToggleLabel.setText("Lock Screen ON");
            activity.lockScreenState = 1;
            Toast.makeText(activity.getApplicationContext(), "Lock Screen Stops", Toast.LENGTH_SHORT).show();

            SharedPreferences sharedPreferences = activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("set_background", "off");
            editor.commit();
        } else {
            activity.lockToggleLabel.setText("Lock Screen Off");

            SharedPreferences sharedPreferences = activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("set_background", "on");
            editor.commit();
            // The activity is started only after the commit, so the lock screen starts with the
            // setting already saved as "on".
            Intent i = new Intent().setClass(activity, SecondActivitvies.class);
            activity.startActivity(i);
            activity.lockScreenState = 0;
            Toast.makeText(activity.getApplicationContext(), "Lock Screen Activate", Toast.LENGTH_SHORT).show();
        }
    }
}
