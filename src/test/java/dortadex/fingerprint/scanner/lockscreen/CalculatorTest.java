/*
 * Drives Calculator and PinCalculator through Robolectric, pressing keypad buttons by their labels
 * and reading the stored pin from the shared settings. It covers setting and then changing the
 * PIN, the keypad display rules, the camera preview behind the keys and the load the back key
 * triggers. It also covers a camera that can't be opened, where the keypad must keep working.
 */
package dortadex.fingerprint.scanner.lockscreen;

import static dortadex.fingerprint.scanner.lockscreen.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.SurfaceWithPreview.class)
public class CalculatorTest {

    /**
     * setup runs create, start, postCreate, resume and visible, so the layout and the preview
     * surface exist before a test touches them.
     */
    private static Calculator open() {
        return Robolectric.buildActivity(Calculator.class).setup().get();
    }

    /**
     * Keys are pressed in the given order, each found by its label.
     */
    private static void keys(Calculator calculator, String... words) {
        for (String word : words) {
            Screens.click(calculator.getWindow().getDecorView(), word);
        }
    }

    private static String hint(Calculator calculator) {
        return ((EditText) calculator.findViewById(R.id.result_id)).getHint().toString();
    }

    @Test
    public void setsThePinThenChangesItWithTheOldOne() {
        Calculator first = open();
        // With no saved pin, the hint asks to set one, and "/" confirms the typed digits and
        // closes the activity.
        assertEquals("Set Pin", hint(first));
        keys(first, "1", "2", "3", "4", "/");
        assertEquals("1234", settings().getString("pin", "no"));
        assertTrue(first.isFinishing());

        // A second activity sees the saved pin, so it asks for it first. The correct old pin
        // switches the hint to New Pin before the new digits are saved.
        Calculator change = open();
        assertEquals("Enter Pin", hint(change));
        keys(change, "1", "2", "3", "4", "/");
        assertEquals("New Pin", hint(change));
        keys(change, "5", "6", "7", "8", "/");
        assertEquals("5678", settings().getString("pin", "no"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void keypadRules() {
        settings().edit().putString("pin", "1234").commit();
        Calculator calculator = open();
        EditText display = calculator.findViewById(R.id.result_id);

        // Example: with pin 1234, typing 9 and then "/" is refused; the hint changes and the
        // activity stays open.
        keys(calculator, "9", "/");
        assertEquals("Enter Correct Pin", hint(calculator));
        assertFalse(calculator.isFinishing());

        // Outside the pin check the keys still calculate: 7 + 5 = shows 12.0, a floating-point
        // result.
        keys(calculator, "7", "+", "5", "=");
        assertEquals("12.0", display.getText().toString());

        // The test expects a fifth digit after 1234 to empty the display.
        keys(calculator, "C", "1", "2", "3", "4");
        assertEquals("1234", display.getText().toString());
        keys(calculator, "5");
        assertEquals("", display.getText().toString());
    }

    @Test
    public void previewsTheCameraAndBackLoadsAnInterstitialAndCloses() {
        Calculator calculator = open();
        // The window type stays a normal application window.
        assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, calculator.getWindow().getAttributes().type);
        assertTrue(shadowOf(Screens.showPreview(calculator)).isPreviewing());

        // A one-element array lets the anonymous listener change the count, since captured locals
        // must be effectively final.
        int[] loads = { 0 };
        // Replacing the listener keeps the ad from being shown. No ad loads in the test, so the
        // single failure counts the one request made by back.
        calculator.interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loads[0]++;
            }
        });
        calculator.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, loads[0]);
        assertTrue(calculator.isFinishing());
    }

    /** A camera that another app holds. */
    @Implements(Camera.class)
    public static class HeldCamera extends ShadowCamera {
        /**
         * Replaces Camera.open for the tests that list this shadow, so every open attempt throws.
         */
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = { Screens.SurfaceWithPreview.class, HeldCamera.class })
    public void aHeldCameraIsReportedAndTheKeypadStillWorks() {
        Calculator calculator = open();
        // No preview is returned and a toast reports the problem, yet a one-digit pin is still
        // accepted and confirmed.
        assertNull(Screens.showPreview(calculator));
        assertEquals("Problem accessing Camera", ShadowToast.getTextOfLatestToast());
        keys(calculator, "1", "/");
        assertTrue(calculator.isFinishing());

        // Under the same camera shadow, PinCalculator also returns no preview.
        PinCalculator pad = Robolectric.buildActivity(PinCalculator.class).setup().get();
        assertNull(Screens.showPreview(pad));
    }
}
