/*
 * Registers the receiver in onCreate and removes it in onDestroy, so screen broadcasts reach it
 * only between those two calls. The tests show that no lock screen starts after destroy.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

// Keeps a lockScreenReeiver registered for screen off and on while it runs; the manifest can't
// deliver those broadcasts.
public class MyService extends Service {
    private lockScreenReeiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients can't bind; the service is used only in its started form.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new lockScreenReeiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is ignored. START_STICKY asks the system to recreate the service after
        // killing it, and that brings the receiver back.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
