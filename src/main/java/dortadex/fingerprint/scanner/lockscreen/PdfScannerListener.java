package dortadex.fingerprint.scanner.lockscreen;

import android.app.AlertDialog;
import android.view.View;

// Opens the fetched package (or the alternate one when it is this app itself),
// falling back to a fixed package, then dismisses the dialog.
class PdfScannerListener implements View.OnClickListener {
    private final MainActivity3D activity;
    private final AlertDialog dialog;

    PdfScannerListener(MainActivity3D activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        try {
            // A name of 6 characters or fewer uses the fixed package. A null field throws, the
            // exception is swallowed, and nothing is opened.
            if (activity.pdfScannerPackage.length() > 6) {
                // If the fetched name is this app's package, alternatePackage opens instead.
                if (activity.pdfScannerPackage.equals(activity.getPackageName()))
                    activity.openPackage(activity.alternatePackage);
                else
                    activity.openPackage(activity.pdfScannerPackage);

            } else {
                activity.openPackage("com.example.mypdfscanner");
            }

        } catch (Exception e) {
        }
        // Runs after the try, so the dialog always closes.
        dialog.dismiss();
    }
}
