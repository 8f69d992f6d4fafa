/*
 * Cancel handler for the MainActivity3D exit dialog: clearing exitState to 0 keeps the activity
 * running, unlike the confirm handlers, which set 11 and call finish.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.AlertDialog;
import android.view.View;

// Resets the exit state and dismisses the dialog.
class CancelExitListener implements View.OnClickListener {
    private final MainActivity3D activity;
    private final AlertDialog dialog;

    CancelExitListener(MainActivity3D activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.exitState = 0;
        dialog.dismiss();
    }
}
