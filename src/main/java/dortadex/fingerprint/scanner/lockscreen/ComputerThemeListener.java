package dortadex.fingerprint.scanner.lockscreen;

import android.app.AlertDialog;
import android.view.View;

// Opens the fetched package (or the alternate one when it is this app itself),
// falling back to a fixed package, then dismisses the dialog.
class ComputerThemeListener implements View.OnClickListener {
    private final MainActivity3D activity;
    private final AlertDialog dialog;

    ComputerThemeListener(MainActivity3D activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // A name of 6 characters or fewer falls back to the fixed package. A null field throws
            // inside the try, and then only the dismiss runs.
            if (activity.fileManagerPackage.length() > 6) {
                // The app's own package name is replaced by alternatePackage.
                if (activity.fileManagerPackage.equals(activity.getPackageName()))
                    activity.openPackage(activity.alternatePackage);
                else
                    activity.openPackage(activity.fileManagerPackage);

            } else {
                activity.openPackage("com.example.mycomputerthemefilemanager");
            }

        } catch (Exception e) {
        }
        // Placed outside the try so the dialog is dismissed even after a failure.
        dialog.dismiss();
    }
}
