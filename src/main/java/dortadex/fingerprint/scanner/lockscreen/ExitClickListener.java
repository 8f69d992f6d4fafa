package dortadex.fingerprint.scanner.lockscreen;

import android.app.AlertDialog;
import android.view.View;

// Sets the exit state to 11, finishes the activity and dismisses the dialog.
class ExitClickListener implements View.OnClickListener {
    private final MainActivity3D activity;
    private final AlertDialog dialog;

    ExitClickListener(MainActivity3D activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // exitState already reads 11 when finish starts tearing the activity down.
        activity.exitState = 11;
        activity.finish();
        dialog.dismiss();
    }
}
