/*
 * Downloads a remote text file on a background thread and writes its lines into
 * MainActivity3D.transparentPackage. TransparentThemeListener reads that field when deciding which
 * package to open. The value goes straight into the shared field from the worker thread, and the
 * task returns nothing.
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

// Reads link1.txt line by line into the activity's transparentPackage field.
class Link1FetchTask extends AsyncTask<String, String, String> {
    private final MainActivity3D activity;

    Link1FetchTask(MainActivity3D activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            URL url = new URL("http://links.example/link1.txt");
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            try {
                // The assignment inside the loop condition stores each line before the null test,
                // so every line read replaces the one before it.
                while ((activity.transparentPackage = in.readLine()) != null) {
                    Toast.makeText(activity.getApplicationContext(), "msg msg: " + activity.transparentPackage, Toast.LENGTH_LONG).show();
                }
            } finally {
                // The finally block closes the stream whether reading ends normally or throws; any
                // Exception is then caught and dropped, leaving the field as last assigned.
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
