/*
 * Background fetch of a remote text file whose lines are stored in
 * MainActivity3D.pdfScannerPackage, the field PdfScannerListener tests and opens. The worker
 * thread writes the shared field directly, and nothing is passed to onPostExecute.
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

// Reads link3.txt line by line into the activity's pdfScannerPackage field.
class Link3FetchTask extends AsyncTask<String, String, String> {
    private final MainActivity3D activity;

    Link3FetchTask(MainActivity3D activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            URL url = new URL("http://links.example/link3.txt");
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            try {
                // The loop condition assigns before it compares, so pdfScannerPackage takes each
                // line in turn and only the latest one survives.
                while ((activity.pdfScannerPackage = in.readLine()) != null) {
                    Toast.makeText(activity.getApplicationContext(), "msg msg: " + activity.pdfScannerPackage, Toast.LENGTH_LONG).show();
                }
            } finally {
                // Runs on both normal and failing paths; a failure to open the connection skips
                // this block and leaves the field untouched.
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
