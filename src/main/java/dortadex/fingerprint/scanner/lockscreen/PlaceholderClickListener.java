/*
 * Attaching it makes the view consume taps, while onClick leaves MainActivity3D and all other
 * state unchanged.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.view.View;

// Click listener that does nothing.
class PlaceholderClickListener implements View.OnClickListener {
    private final MainActivity3D activity;

    PlaceholderClickListener(MainActivity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
