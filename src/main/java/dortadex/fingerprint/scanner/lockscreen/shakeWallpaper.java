/*
 * Wallpaper service that creates a WallpaperEngine for each engine request and holds the
 * background bitmap and the frame counter.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

// Live wallpaper service that cycles through 13 frames (0 to 12).
public class shakeWallpaper extends WallpaperService implements FrameCallback {

    Bitmap background;
    int frameIndex = 1;

    @Override
    public void prepareFrames() {
    }

    @Override
    public void advanceFrame() {
        // Incrementing before the check keeps the index within 0..12: from 12 it becomes 13 and
        // wraps to 0, and the starting value 1 first advances to 2.
        frameIndex++;

        if (frameIndex == 13)
            frameIndex = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        // Passing this binds each new engine to the service, which gives it access to the
        // service's resources and fields.
        return new WallpaperEngine(this );
    }
}
