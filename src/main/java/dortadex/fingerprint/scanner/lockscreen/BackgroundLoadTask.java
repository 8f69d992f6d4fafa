package dortadex.fingerprint.scanner.lockscreen;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

class BackgroundLoadTask extends AsyncTask {
    final MainActivity3D owner;

    BackgroundLoadTask(MainActivity3D mainactivity3d)
    {
        owner = mainactivity3d;
    }

    protected Bitmap loadBitmap(String... as)
    {
        String s = as[0];
        Bitmap bitmap = null;
        try(InputStream stream = new URL(s).openStream())
        {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return bitmap;
        }
        return bitmap;
    }

    protected void onBitmapLoaded(Bitmap bitmap)
    {
        owner.backgroundBitmap = bitmap;
        owner.backgroundProgress.dismiss();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadBitmap((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onBitmapLoaded((Bitmap)obj);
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
