/*
 * Resizes the live wallpaper's bitmaps on a background thread to the WallpaperEngine's width and
 * height. It replaces the service's background with a scaled copy and fills the engine's frame
 * fields from the bg4 drawable. Results are written straight into those shared fields, and nothing
 * is returned. Callers therefore need the engine's size set before execute and cannot treat the
 * frames as ready until doInBackground has finished.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

// Scales the wallpaper background and the engine's frame bitmaps to the engine's size.
class ScaleBitmapsTask extends AsyncTask<String, String, String> {
    /**
     * The engine supplies both the target size and the fields that receive the scaled bitmaps.
     */
    private final WallpaperEngine host;

    ScaleBitmapsTask(WallpaperEngine host) {
        this.host = host;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // A width or height of 0 or less makes createScaledBitmap throw
            // IllegalArgumentException; the catch then swallows it and the background keeps its
            // old bitmap. When the size already matches, createScaledBitmap may return the source
            // bitmap itself.
            host.wallpaper.background = Bitmap.createScaledBitmap(host.wallpaper.background, host.width, host.height, true);
            // Every frame is scaled to the same target (host.width x host.height) from the same resource.
            host.frame0 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            // frame1 refers to the same Bitmap object as frame0, so releasing or recycling one
            // affects the other.
            host.frame1 = host.frame0;
            // Each of the remaining fields decodes bg4 again at full size before scaling, instead
            // of reusing an earlier decode.
            host.frame2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            host.frame3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            host.frame4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            host.frame5 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            host.frame6 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            host.frame7 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            host.frame8 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            host.frame9 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            host.frame10 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            host.frame11 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
            host.frame12 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(host.wallpaper.getResources(), R.drawable.bg4), host.width, host.height, true);
        } catch (Exception e) {
            // A failure leaves the remaining frames unset.
        }
        // Null is returned and onPostExecute is empty, so completion shows only through the
        // updated fields.
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
    }

    @Override
    protected void onProgressUpdate(String... text) {
        Log.d("ANDRO_ASYNC", text[0]);
    }
}
