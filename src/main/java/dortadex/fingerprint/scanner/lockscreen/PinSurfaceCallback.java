/*
 * Drives a PinCalculator preview from surface events: on every size or format change it configures
 * the preview for the new width and height, then starts it. Creation and destruction do nothing
 * here.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.view.SurfaceHolder;

class PinSurfaceCallback implements SurfaceHolder.Callback {
    final PinCalculator calculator;

    PinSurfaceCallback(PinCalculator calculator)
    {
        this.calculator = calculator;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height)
    {
        calculator.setupPreview(width, height);
        calculator.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
    }
}
