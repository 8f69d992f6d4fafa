package dortadex.fingerprint.scanner.lockscreen;

import android.app.AlertDialog;
import android.view.View;

// Opens the fetched package (or the alternate one when it is this app itself),
// falling back to a fixed package, then dismisses the dialog.
class TransparentThemeListener implements View.OnClickListener {
    private final MainActivity3D activity;
    private final AlertDialog dialog;

    TransparentThemeListener(MainActivity3D activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        try {
            // Names of 6 characters or fewer, such as a blank fetched line, use the fixed package.
            // A null field makes length() throw, the catch swallows it, and nothing opens.
            if (activity.transparentPackage.length() > 6) {
                // A fetched name equal to this app's package is swapped for alternatePackage.
                if (activity.transparentPackage.equals(activity.getPackageName()))
                    activity.openPackage(activity.alternatePackage);
                else
                    activity.openPackage(activity.transparentPackage);

            } else {
                activity.openPackage("com.example.Transparent");
            }

        } catch (Exception e) {
        }
        // The dialog closes whether or not opening succeeded.
        dialog.dismiss();
    }
}
