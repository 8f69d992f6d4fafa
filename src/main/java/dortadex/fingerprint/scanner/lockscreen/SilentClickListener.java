/*
 * Setting it on a view makes that view take taps, and onClick alters neither the view nor
 * MainActivity3D.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.view.View;

// Click listener that does nothing.
class SilentClickListener implements View.OnClickListener {
    private final MainActivity3D activity;

    SilentClickListener(MainActivity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
