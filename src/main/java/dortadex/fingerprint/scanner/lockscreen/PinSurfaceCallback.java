package dortadex.fingerprint.scanner.lockscreen;

import android.view.SurfaceHolder;

class PinSurfaceCallback implements android.view.SurfaceHolder.Callback {
    final PinCalculator calculator;

    PinSurfaceCallback(PinCalculator calculator)
    {
        this.calculator = calculator;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
        calculator.setupPreview(j, k);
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
