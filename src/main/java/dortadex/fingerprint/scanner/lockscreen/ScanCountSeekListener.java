package dortadex.fingerprint.scanner.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

// Persists the chosen number of required unlock scans (1 when the seekbar is at 0).
class ScanCountSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity3D activity;
    /**
     * Holds the latest value from onProgressChanged so onStopTrackingTouch can store it when the
     * drag ends.
     */
    private int progress = 0;

    ScanCountSeekListener(MainActivity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is", false);
        // A value of 0 is saved as 1, so the stored count is at least 1. The field itself changes
        // too.
        if (progress == 0)
            progress = 1;
        // The label is set after the 0-to-1 clamp, so it shows the stored count.
        activity.scanCountLabel.setText(progress + " Times Scans to UnLock Mobile");
        editor.putInt("count", progress);
        editor.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called for every change, from the user or from code, and only the latest value is kept.
        this.progress = progress;
    }
}
