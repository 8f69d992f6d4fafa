package dortadex.fingerprint.scanner.lockscreen;

import android.app.AlertDialog;
import android.view.View;

// Sets the exit state to 11, finishes the activity and dismisses the dialog.
class ConfirmExitListener implements View.OnClickListener {
    private final MainActivity3D activity;
    private final AlertDialog dialog;

    ConfirmExitListener(MainActivity3D activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // exitState is set before finish, so it reads 11 during teardown.
        activity.exitState = 11;
        activity.finish();
        dialog.dismiss();
    }
}
