/*
 * Downloads an image from a URL string off the UI thread and hands the decoded bitmap to the
 * MainActivity3D that started the task. onPreExecute creates and shows a progress dialog stored on
 * the activity. onPostExecute then stores the bitmap on the activity and dismisses whatever dialog
 * that field holds at that point, so replacing the field mid-download would leave the first dialog
 * showing.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;

class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    ImageLoadTask(MainActivity3D activity) {
        this.activity = activity;
    }

    final MainActivity3D activity;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.imageLoadProgressDialog = new ProgressDialog(activity);
        activity.imageLoadProgressDialog.setMessage("Loading...");
        activity.imageLoadProgressDialog.setIndeterminate(false);
        activity.imageLoadProgressDialog.show();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Bitmap doInBackground(String... strings) {
        // execute must be given at least one string; only the first is read.
        final String url = strings[0];
        Bitmap bitmapLoaded = null;
        // Any failure, such as a malformed URL or a network error, is caught and printed, and null
        // is returned. decodeStream also yields null for data it cannot decode.
        try (final InputStream inputStream = new java.net.URL(url).openStream()) {
            bitmapLoaded = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapLoaded;
    }

    /**
     * Code that is run just after the image has been loaded
     *
     * @param bitmapLoaded the just loaded image
     */
    protected void onBitmapLoaded(Bitmap bitmapLoaded) {
        // bitmapLoaded may be null after a failed download, and it overwrites any earlier image.
        activity.loadedImage = bitmapLoaded;
        activity.imageLoadProgressDialog.dismiss();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPostExecute(Bitmap result) {
        onBitmapLoaded(result);
    }
}
