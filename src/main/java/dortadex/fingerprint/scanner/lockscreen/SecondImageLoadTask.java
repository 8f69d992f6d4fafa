/*
 * Runs the same background download-and-decode flow as ImageLoadTask for a second image. It writes
 * only to secondImageLoadProgressDialog and secondLoadedImage on the activity, leaving the first
 * image's dialog and bitmap fields untouched. The dialog is shown before the download and
 * dismissed once the result arrives on the UI thread.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;

class SecondImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final MainActivity3D activity;

    SecondImageLoadTask(MainActivity3D activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.secondImageLoadProgressDialog = new ProgressDialog(activity);
        activity.secondImageLoadProgressDialog.setMessage("Loading...");
        activity.secondImageLoadProgressDialog.setIndeterminate(false);
        activity.secondImageLoadProgressDialog.show();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Bitmap doInBackground(String... strings) {
        // Only the first argument is used, and calling execute with no strings fails here.
        final String url = strings[0];
        Bitmap bitmapLoaded = null;
        // On any exception the stack trace is printed and null is returned. An undecodable stream
        // also gives null.
        try (final InputStream inputStream = new java.net.URL(url).openStream()) {
            bitmapLoaded = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapLoaded;
    }

    protected void onBitmapLoaded(Bitmap bitmapLoaded) {
        // Runs on the UI thread via onPostExecute, so secondLoadedImage may be set to null when
        // loading failed.
        activity.secondLoadedImage = bitmapLoaded;
        activity.secondImageLoadProgressDialog.dismiss();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPostExecute(Bitmap result) {
        onBitmapLoaded(result);
    }
}
