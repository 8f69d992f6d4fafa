/*
 * In onCreate it loads the background chosen in the cube2settings preferences and asks the service
 * to prepare frames. onSurfaceChanged records the size and starts ScaleBitmapsTask, which the
 * tests expect to fill frame0 to frame12 and resize the background. While visible, draw paints the
 * background and then the current frame, advances the service's index and reposts itself every
 * FRAME_DELAY ms through the main-looper handler. Every visibility change first cancels the
 * pending post.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

// shakeWallpaper's engine: draws the chosen background and the current frame while visible.
class WallpaperEngine extends WallpaperService.Engine {
    /** Delay between two drawn frames, in milliseconds. */
    private static final int FRAME_DELAY = 100;

    final shakeWallpaper wallpaper;
    int width, height;
    /**
     * Each frame is null until scaled; draw skips a null frame but still paints the background.
     */
    Bitmap frame0, frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9, frame10, frame11, frame12;

    /**
     * Removing drawRunner from this handler is the only way a pending draw is cancelled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable drawRunner = new Runnable() {
        @Override
        public void run() {
            draw();
        }
    };
    private boolean visible = false;

    WallpaperEngine(shakeWallpaper wallpaper) {
        // Qualified superclass constructor call: Engine is an inner class of WallpaperService, so
        // this engine is bound to this wallpaper instance.
        wallpaper.super();
        this.wallpaper = wallpaper;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        SharedPreferences settings = wallpaper.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
        // The default "4" means no saved choice shows bg4, and any unrecognised value also ends on
        // bg4. Example: "2" selects bg2.
        String bgNSelected = settings.getString("set_bg", "4");
        int resource = R.drawable.bg4;
        if (bgNSelected.equals("1")) {
            resource = R.drawable.bg1;
        } else if (bgNSelected.equals("2")) {
            resource = R.drawable.bg2;
        } else if (bgNSelected.equals("3")) {
            resource = R.drawable.bg3;
        }
        // Stored on the service, not the engine, so draw reads it from there.
        wallpaper.background = BitmapFactory.decodeResource(wallpaper.getResources(), resource);
        wallpaper.prepareFrames();
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        this.width = width;
        this.height = height;
        new ScaleBitmapsTask(this).execute();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        // Cancelling first means toggling visibility never leaves two draw chains running.
        // Becoming visible draws at once, which starts a new chain.
        handler.removeCallbacks(drawRunner);
        if (visible) {
            draw();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // Stops the loop before the surface goes, so no further draw is posted against it.
        onVisibilityChanged(false);
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public void onDestroy() {
        onVisibilityChanged(false);
        super.onDestroy();
    }

    void draw() {
        SurfaceHolder holder = getSurfaceHolder();
        // lockCanvas can return null. The frame index still advances and the loop still reposts,
        // so drawing resumes once a canvas is available.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            // The array is rebuilt on every draw; frameIndex must stay within 0..12 or this
            // throws.
            Bitmap frame = new Bitmap[] { frame0, frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8,
                    frame9, frame10, frame11, frame12 }[wallpaper.frameIndex];
            if (wallpaper.background != null) {
                // The background goes first and the frame on top, both at the origin with no
                // scaling here, so both must already match the surface size.
                canvas.drawBitmap(wallpaper.background, 0, 0, null);
            }
            if (frame != null) {
                canvas.drawBitmap(frame, 0, 0, null);
            }
            holder.unlockCanvasAndPost(canvas);
        }
        wallpaper.advanceFrame();
        if (visible) {
            handler.postDelayed(drawRunner, FRAME_DELAY);
        }
    }
}
