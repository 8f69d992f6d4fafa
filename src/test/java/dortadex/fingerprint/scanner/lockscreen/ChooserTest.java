/*
 * Checks the background chooser FFZpSelecttype and the live wallpaper it leads to. The tests click
 * buttons by label and compare backgrounds by the drawable resource they were created from. They
 * also check the settings and cam preferences and the intents the chooser starts. The last test
 * runs shakeWallpaper's engine by hand: onCreate loads the saved background, onSurfaceChanged
 * scales, and visibility starts and stops the frame loop on the main looper.
 */
package dortadex.fingerprint.scanner.lockscreen;

import static dortadex.fingerprint.scanner.lockscreen.Screens.click;
import static dortadex.fingerprint.scanner.lockscreen.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static FFZpSelecttype open() {
        return Robolectric.buildActivity(FFZpSelecttype.class).setup().get();
    }

    private static int shownBackground(FFZpSelecttype chooser) {
        // getCreatedFromResId gives the resource the background came from, so the tests compare
        // resource ids, not pixels.
        return shadowOf(chooser.findViewById(R.id.yearbg).getBackground()).getCreatedFromResId();
    }

    @Test
    public void cyclesBackgroundsAndAppliesTheShownOne() {
        FFZpSelecttype chooser = open();
        ViewGroup root = chooser.findViewById(R.id.rootViewGroup);
        // The banner AdView is expected as the last child of the root group.
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
        assertEquals(R.drawable.bg4, shownBackground(chooser));

        // Apply before any Next stores the default "4" and starts the lock screen.
        click(root, "Apply");
        assertEquals("4", settings().getString("set_bg", null));
        assertEquals(SecondActivitvies.class.getName(), Screens.nextStarted());

        // Next walks bg1, bg2, bg3 and bg4, then wraps to bg1; Apply then stores "1".
        for (int expected : new int[] { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg1 }) {
            click(root, "Next");
            assertEquals(expected, shownBackground(chooser));
        }
        click(root, "Apply");
        assertEquals("1", settings().getString("set_bg", null));
    }

    @Test
    public void rateOpensThisAppsStorePageAndCameraChoiceIsStored() {
        FFZpSelecttype chooser = open();
        click(chooser.findViewById(R.id.rootViewGroup), "Rate");
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // imageview1 writes "1" to a separate cam preferences file.
        chooser.findViewById(R.id.imageview1).performClick();
        assertEquals("1", app.getSharedPreferences("cam", Context.MODE_PRIVATE).getString("cam", null));
    }

    @Test
    public void backCloses() {
        FFZpSelecttype chooser = open();
        chooser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void liveWallpaperYesStoresBackgroundAndAsksForThePicker() {
        FFZpSelecttype chooser = open();
        click(chooser.findViewById(R.id.rootViewGroup), "Next");
        click(chooser.findViewById(R.id.rootViewGroup), "Wallpaper");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // This is the positive button of the latest dialog. Idling the looper lets posted work run
        // before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", settings().getString("set_bg", null));
        // The picker is started for a result, with this app's wallpaper component in the
        // live-wallpaper extra.
        Intent picker = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(app, shakeWallpaper.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void wallpaperEngineDrawsTheChosenBackgroundAndCyclesFrames() throws InterruptedException {
        // Set before the service is built, so the engine's onCreate reads "2"; the pixel check
        // then confirms that bg2 was decoded.
        settings().edit().putString("set_bg", "2").commit();
        shakeWallpaper wallpaper = Robolectric.buildService(shakeWallpaper.class).create().get();
        WallpaperEngine engine = (WallpaperEngine) wallpaper.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertEquals(Color.rgb(0x1B, 0x5E, 0x20), wallpaper.background.getPixel(0, 0));

        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 320, 470);
        // Waits until the scaling task has set the last frame.
        Screens.settle(() -> engine.frame12 != null);
        assertNotNull(engine.frame12);
        // Both the background and the frames end up at the 320 by 470 surface size.
        assertEquals(320, wallpaper.background.getWidth());
        assertEquals(470, engine.frame0.getHeight());

        // Becoming visible draws at once; the index is expected to be 2 right after.
        engine.onVisibilityChanged(true);
        assertEquals(2, wallpaper.frameIndex);
        // One second at 100 ms per frame lets about ten more draws run, so the index must move
        // past 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int shown = wallpaper.frameIndex;
        assertTrue(shown > 2);
        // Once hidden, the pending draw is removed, so another second leaves the index unchanged.
        engine.onVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, wallpaper.frameIndex);
    }
}
