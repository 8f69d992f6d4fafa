/*
 * Show-time hook that reaches into the platform's own dialog layout by resource name and hides the
 * title divider line; it only changes the divider's color.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

// Makes the dialog title divider transparent once the dialog is shown.
class DividerHidingListener implements DialogInterface.OnShowListener {
    private final MainActivity3D activity;
    private final AlertDialog dialog;

    DividerHidingListener(MainActivity3D activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface arg0) {
        // getIdentifier resolves the id by name in the android package at run time and returns 0
        // when no such id exists.
        int dividerId = activity.getResources().getIdentifier("titleDivider", "id", "android");
        View divider = dialog.findViewById(dividerId);
        // The null check covers layouts without a divider, where findViewById finds nothing and
        // the dialog is left as is.
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
