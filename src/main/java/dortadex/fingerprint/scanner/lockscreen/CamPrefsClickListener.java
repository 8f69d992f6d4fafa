/*
 * Preference writer used as a click listener; it holds the FFZpSelecttype only to open that
 * activity's private preferences, and clicks from any view other than imageview1 cause no write.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

// Stores camera "1" in the "cam" preferences when the first image view is clicked.
class CamPrefsClickListener implements View.OnClickListener {
    private final FFZpSelecttype activity;

    CamPrefsClickListener(FFZpSelecttype activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview1:
                SharedPreferences.Editor editor = activity.getSharedPreferences("cam", Context.MODE_PRIVATE).edit();
                // The "is" flag is reset to false in the same edit as the camera choice, so both
                // values land in a single commit.
                editor.putBoolean("is", false);
                editor.putString("cam", "1");
                editor.commit();
                break;
        }
    }
}
