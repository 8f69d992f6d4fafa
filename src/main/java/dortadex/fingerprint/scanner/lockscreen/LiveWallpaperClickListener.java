/*
 * The preference write happens before any launch attempt and is committed even when launching
 * fails, because the catch only wraps the intent code. The outer catch swallows any exception from
 * the launch, so a missing wallpaper component gives no feedback to the user.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

// Stores the chosen background (backgroundIndex + 1), then launches the shakeWallpaper
// live wallpaper (API 16+) or the live wallpaper chooser (older), ignoring any failure.
class LiveWallpaperClickListener implements DialogInterface.OnClickListener {
    private final FFZpSelecttype activity;

    LiveWallpaperClickListener(FFZpSelecttype activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences prefs = activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Concatenating with "" turns the sum into a string, so backgroundIndex 0 is saved as "1"
        // and index 2 as "3".
        editor.putString("set_bg", (activity.backgroundIndex + 1) + "");

        editor.commit();
        try {
            Intent intent;
            // JELLY_BEAN is API 16, the level at which ACTION_CHANGE_LIVE_WALLPAPER and
            // EXTRA_LIVE_WALLPAPER_COMPONENT became available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                intent = new Intent();
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // The component is built from the package of FFZpSelecttype and the canonical
                // class name of shakeWallpaper, which must match that service's manifest
                // declaration.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(
                        FFZpSelecttype.class.getPackage().getName(),
                        shakeWallpaper.class.getCanonicalName()));
                // Started with request code 0, so any result is delivered to the activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 0);
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            } else {
                try {
                    intent = new Intent();
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    activity.startActivity(intent);
                    // The toast appears only if startActivity returned without throwing
                    // ActivityNotFoundException.
                    Toast.makeText(activity.getApplicationContext(), "Set Live Wallpaper", Toast.LENGTH_SHORT).show();
                } catch (ActivityNotFoundException e2) {
                }
            }
        } catch (Exception e) {
        }
    }
}
