/*
 * Broadcast receiver for the screen-off, screen-on and boot-completed actions. It records the
 * screen state in the static screenOn flag. On screen off and after boot, it launches
 * SecondActivitvies when "set_background" in cube2settings is "on", and a missing value counts as
 * "on". That key is the one LockScreenToggleListener flips.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

// Tracks the screen state and shows the lock screen on screen off and after boot.
public class lockScreenReeiver extends BroadcastReceiver {
    /**
     * Being static, the flag can be read by any code in the process; it starts as true and is set
     * again on each new process.
     */
    public static boolean screenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            screenOn = false;
            SharedPreferences prefs = context.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
            if (prefs.getString("set_background", "on").equals("on")) {
                Intent launch = new Intent(context, SecondActivitvies.class);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an
                // activity and cannot start one into an existing task.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            screenOn = true;
            SharedPreferences prefs = context.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
            if (prefs.getString("set_background", "on").equals("on")) {
                // The intent is built but never started.
                new Intent(context, SecondActivitvies.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            SharedPreferences prefs = context.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
            if (prefs.getString("set_background", "on").equals("on")) {
                Intent launch = new Intent(context, SecondActivitvies.class);
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }
}
