/*
 * Downloads one bitmap on a background thread and hands it to the owning MainActivity3D as its
 * background bitmap, with a progress dialog shown meanwhile. onPreExecute builds and shows the
 * dialog on the UI thread, doInBackground fetches and decodes the stream, and onPostExecute stores
 * the result and dismisses that same dialog. The dialog lives in a field on the owner, so the task
 * must run through its normal execute path to have one to dismiss.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

class BackgroundLoadTask extends AsyncTask<String, Void, Bitmap> {
    final MainActivity3D owner;

    BackgroundLoadTask(MainActivity3D owner)
    {
        this.owner = owner;
    }

    protected Bitmap loadBitmap(String... urls)
    {
        Bitmap bitmap = null;
        // Only urls[0] is read; any failure, including an empty argument list or a bad URL in this
        // resource line, is caught and leaves the result null.
        try(InputStream stream = new URL(urls[0]).openStream())
        {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return bitmap;
    }

    protected void onBitmapLoaded(Bitmap bitmap)
    {
        // A null result from a failed download is stored as is, so the owner must cope with a null
        // background.
        owner.backgroundBitmap = bitmap;
        owner.backgroundProgress.dismiss();
    }

    @Override
    protected Bitmap doInBackground(String... urls)
    {
        return loadBitmap(urls);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap)
    {
        onBitmapLoaded(bitmap);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        owner.backgroundProgress = new ProgressDialog(owner);
        owner.backgroundProgress.setMessage("Loading...");
        owner.backgroundProgress.setIndeterminate(false);
        owner.backgroundProgress.show();
    }
}
