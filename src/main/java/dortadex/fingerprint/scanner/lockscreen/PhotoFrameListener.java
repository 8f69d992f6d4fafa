package dortadex.fingerprint.scanner.lockscreen;

import android.app.AlertDialog;
import android.view.View;

// Opens the fetched package (or the alternate one when it is this app itself),
// falling back to a fixed package, then dismisses the dialog.
class PhotoFrameListener implements View.OnClickListener {
    private final MainActivity3D activity;
    private final AlertDialog dialog;

    PhotoFrameListener(MainActivity3D activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        try {
            // A name of 6 characters or fewer falls back to the fixed package. If the field is
            // null, length() throws and the catch skips opening.
            if (activity.photoFramePackage.length() > 6) {
                // The app's own package is replaced by alternatePackage.
                if (activity.photoFramePackage.equals(activity.getPackageName()))
                    activity.openPackage(activity.alternatePackage);
                else
                    activity.openPackage(activity.photoFramePackage);

            } else {
                activity.openPackage("net.example.photoinphoto.camera.photoframes");
            }

        } catch (Exception ae) {
        }
        // Outside the try, so the dialog is dismissed even after a failure.
        dialog.dismiss();
    }
}
