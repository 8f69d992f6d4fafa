/*
 * Downloads a remote text file off the main thread and writes its lines into
 * MainActivity3D.fileManagerPackage, which ComputerThemeListener reads. That listener only uses a
 * value longer than 6 characters; anything shorter makes it fall back to its fixed package.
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

// Reads link2.txt line by line into the activity's fileManagerPackage field.
class Link2FetchTask extends AsyncTask<String, String, String> {
    private final MainActivity3D activity;

    Link2FetchTask(MainActivity3D activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            URL url = new URL("http://links.example/link2.txt");
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            try {
                // Each line read overwrites fileManagerPackage before the null check ends the
                // loop, so earlier lines are not kept.
                while ((activity.fileManagerPackage = in.readLine()) != null) {
                    Toast.makeText(activity.getApplicationContext(), "msg msg: " + activity.photoFramePackage, Toast.LENGTH_LONG).show();
                }
            } finally {
                // Closing happens in finally so the stream is released even when readLine throws;
                // the outer catches then swallow the error.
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
