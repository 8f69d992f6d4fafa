/*
 * Surface callback for Calculator that ignores creation and destruction; each surfaceChanged call
 * passes the new width and height to setupPreview, and only then calls startPreview.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.view.SurfaceHolder;

// Restarts the preview whenever the surface size changes.
class SurfaceCallback implements SurfaceHolder.Callback {
    private final Calculator owner;

    SurfaceCallback(Calculator owner) {
        this.owner = owner;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The platform delivers surfaceChanged at least once after surfaceCreated, so this path
        // also performs the first preview start.
        owner.setupPreview(width, height);
        owner.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
