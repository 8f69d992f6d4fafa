/*
 * Starts the links server, resolves the launcher activity from the package manager's launch intent
 * and builds it through the full Robolectric lifecycle. It then lets queued work run before
 * drawing the window. The server is stopped in finally, so it shuts down even when a step throws.
 */
package dortadex.fingerprint.scanner.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import com.sun.net.httpserver.HttpServer;

import links.LinksServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The start: Robolectric is the Android host. Starts the app's launcher activity as the launcher
// intent does, with the links stand-in serving, and saves a picture of its screen to
// target/MainActivity3D.png. Run with: mvn test -Dtest=AppStart
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = LinksServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Class.forName plus asSubclass makes the launch component usable with buildActivity;
            // it throws if that component is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // About five seconds in total: each round runs queued main-looper work, then sleeps so
            // background tasks can finish and post their results.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View screen = activity.getWindow().getDecorView();
            // The size comes from the laid-out decor view, and ARGB_8888 keeps full colour and
            // alpha for the PNG.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/" + launcher.getSimpleName() + ".png")) {
                // The quality value is ignored for PNG, which is lossless.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            // A delay of 0 stops the server at once.
            server.stop(0);
        }
    }
}
