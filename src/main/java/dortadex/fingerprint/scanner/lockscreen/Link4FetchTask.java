/*
 * Background fetch of a remote text file whose lines are written into
 * MainActivity3D.photoFramePackage, the value PhotoFrameListener checks before opening a package.
 * No result is returned; the shared field is the only output.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

// Reads link4.txt line by line into the activity's photoFramePackage field.
class Link4FetchTask extends AsyncTask<String, String, String> {
    private final MainActivity3D activity;

    Link4FetchTask(MainActivity3D activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            URL url = new URL("http://links.example/link4.txt");
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            try {
                // Every line read replaces photoFramePackage, because the assignment sits inside
                // the condition that also tests for the end of the stream.
                while ((activity.photoFramePackage = in.readLine()) != null) {
                    Toast.makeText(activity.getApplicationContext(), "msg msg: " + activity.photoFramePackage, Toast.LENGTH_LONG).show();
                }
            } finally {
                // Always closes the reader, including when the loop throws, before any Exception
                // reaches the empty catches and is dropped.
                in.close();
            }
        } catch (MalformedURLException error) {
        } catch (IOException ex) {
        } catch (Exception e) {
        }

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
