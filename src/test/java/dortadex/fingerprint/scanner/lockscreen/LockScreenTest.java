/*
 * Exercises the lock flow: the service that reacts to screen off, the boot start, the operator and
 * battery status, and the scanning view that unlocks after enough passes. It also covers call and
 * menu unlocks and the PIN pad. The carrier name is set before each test so the status text has a
 * known value.
 */
package dortadex.fingerprint.scanner.lockscreen;

import static dortadex.fingerprint.scanner.lockscreen.Screens.click;
import static dortadex.fingerprint.scanner.lockscreen.Screens.nextStarted;
import static dortadex.fingerprint.scanner.lockscreen.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.SurfaceWithPreview.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void carrier() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName("Test Carrier");
    }

    private void broadcast(Intent intent) {
        // sendBroadcast only queues delivery; idling the main looper runs the receivers before the
        // caller checks anything.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void armedLockShowsOnScreenOffWhileOn() {
        // Starting StartLockScreen is expected to start MyService. Robolectric doesn't run started
        // services, so the test builds it from the captured intent and drives create and
        // startCommand itself.
        Robolectric.buildActivity(StartLockScreen.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        ServiceController<MyService> running = Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);

        // With the default setting, screen off starts the lock screen.
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(SecondActivitvies.class.getName(), nextStarted());

        // "off" in set_background disables the lock: the same broadcast starts nothing.
        settings().edit().putString("set_background", "off").commit();
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(nextStarted());

        // The setting is back to "on", but destroying the service unregisters its receiver, so
        // nothing starts.
        settings().edit().putString("set_background", "on").commit();
        running.destroy();
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(nextStarted());
    }

    @Test
    public void bootShowsTheLockScreen() {
        // Boot is handled without building MyService here.
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(SecondActivitvies.class.getName(), nextStarted());
    }

    /**
     * The level is read against the scale: level 45 with scale 100 shows as 45%.
     */
    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    /**
     * Sends a discharging update at the given level and returns the resource id of the status
     * icon.
     */
    private int statusIcon(Activity lock, int level) {
        broadcast(battery(level, BatteryManager.BATTERY_STATUS_DISCHARGING));
        return shadowOf(((ImageView) lock.findViewById(R.id.status)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void statusShowsOperatorBatteryAndCharging() {
        SecondActivitvies lock = Robolectric.buildActivity(SecondActivitvies.class).setup().get();
        assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, lock.getWindow().getAttributes().type);
        assertEquals("Test Carrier", ((TextView) lock.findViewById(R.id.network)).getText().toString());

        // 45 falls in the b3 band.
        assertEquals(R.drawable.b3, statusIcon(lock, 45));
        assertEquals("45%", ((TextView) lock.findViewById(R.id.batteryLevel)).getText().toString());

        broadcast(battery(45, BatteryManager.BATTERY_STATUS_CHARGING));
        // A charging status starts chargeAnimation.
        assertTrue(lock.chargeAnimation.isRunning());
    }

    @Test
    public void batteryIconFollowsTheLevelBands() {
        SecondActivitvies lock = Robolectric.buildActivity(SecondActivitvies.class).setup().get();
        // Band edges: 20 is still b1, 21 is b2, 80 is still b4 and 81 is b5.
        assertEquals(R.drawable.b1, statusIcon(lock, 20));
        assertEquals(R.drawable.b2, statusIcon(lock, 21));
        assertEquals(R.drawable.b4, statusIcon(lock, 80));
        assertEquals(R.drawable.b5, statusIcon(lock, 81));
    }

    private static Scanneralorithim scanner(Activity lock) {
        // The scanner is expected as the first child of the first child of the content frame.
        ViewGroup root = lock.findViewById(android.R.id.content);
        return (Scanneralorithim) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }

    private static void touch(Scanneralorithim view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to onTouchEvent, not through dispatch.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void holdingThePrintThroughMoreThanCountPassesUnlocks() {
        // With count 2 in settings, the test expects unlock only after more than two passes, so it
        // waits for view.count to reach 3.
        settings().edit().putInt("count", 2).commit();
        SecondActivitvies lock = Robolectric.buildActivity(SecondActivitvies.class).setup().get();
        Scanneralorithim view = scanner(lock);
        // No real surface exists, so the test calls surfaceCreated itself before drawing.
        view.surfaceCreated(view.getHolder());
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.screenW, view.screenH, Bitmap.Config.ARGB_8888));

        // Touches at the horizontal centre, 75 px below one twentieth of the height, where the
        // print is expected.
        touch(view, MotionEvent.ACTION_DOWN, view.screenW / 2f, view.screenH / 20f + 75);
        int frames = 0;
        // Each onDraw call is one frame; the 1000 cap makes a broken count fail the assertion
        // instead of looping forever.
        while (view.count <= 2 && frames < 1000) {
            view.onDraw(canvas);
            frames++;
        }
        assertEquals(3, view.count);
        assertFalse(lock.isFinishing());
        // Unlocking follows a delay: the activity is still open when the count is reached and
        // finishes within 31 more frames.
        for (int i = 0; i < 31; i++) {
            view.onDraw(canvas);
        }
        assertTrue(lock.isFinishing());
        view.surfaceDestroyed(view.getHolder());
    }

    @Test
    public void liftingOrSlidingOffEarlyShowsFailureAndPicksNewCount() {
        SecondActivitvies lock = Robolectric.buildActivity(SecondActivitvies.class).setup().get();
        Scanneralorithim view = scanner(lock);
        view.surfaceCreated(view.getHolder());
        Bitmap screen = Bitmap.createBitmap(view.screenW, view.screenH, Bitmap.Config.ARGB_8888);
        float x = view.screenW / 2f, y = view.screenH / 20f + 75;

        touch(view, MotionEvent.ACTION_DOWN, x, y);
        view.onDraw(new Canvas(screen));
        // Lifting after one frame fails the scan. The failure image is drawn below the print,
        // count stays 0, and a new scansToUnlock between 1 and 3 is picked.
        touch(view, MotionEvent.ACTION_UP, x, y);
        view.onDraw(new Canvas(screen));
        int failY = view.screenH / 2 + view.frames[0].getHeight() + 10 + view.fail.getHeight() / 2;
        assertEquals(Color.rgb(0xD5, 0, 0), screen.getPixel(view.screenW / 2, failY));
        assertTrue(view.scansToUnlock >= 1 && view.scansToUnlock <= 3);
        assertEquals(0, view.count);

        // A fresh touch restarts scanning; moving to a point far from the print stops it.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        assertTrue(view.running);
        touch(view, MotionEvent.ACTION_MOVE, 1, 1);
        assertFalse(view.running);
        view.surfaceDestroyed(view.getHolder());
    }

    @Test
    public void answeredCallUnlocksOnlyALockScreenStillShown() {
        // An already destroyed lock must not finish on a call; only the live one does.
        SecondActivitvies gone = Robolectric.buildActivity(SecondActivitvies.class).setup().destroy().get();
        SecondActivitvies lock = Robolectric.buildActivity(SecondActivitvies.class).setup().get();
        // Going off hook reaches the phone-state listener once the looper idles.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
        assertFalse(gone.isFinishing());
    }

    @Test
    public void keysAreKeptAndManualMenuUnlocks() {
        SecondActivitvies lock = Robolectric.buildActivity(SecondActivitvies.class).setup().get();
        // dispatchKeyEvent returns false for both back events, and the activity stays open.
        assertFalse(lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(lock.isFinishing());

        // Menu item id 4 unlocks.
        assertTrue(shadowOf(lock).clickMenuItem(4));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void pinButtonOpensPinPadThatUnlocksWithTheRightPin() {
        settings().edit().putString("pin", "1234").commit();
        SecondActivitvies lock = Robolectric.buildActivity(SecondActivitvies.class).setup().get();
        // The PIN button finishes the lock screen and starts PinCalculator; that same intent is
        // then used to build the pad.
        click(lock.getWindow().getDecorView(), "PIN");
        assertTrue(lock.isFinishing());
        Intent pin = shadowOf(app).getNextStartedActivity();
        assertEquals(PinCalculator.class.getName(), pin.getComponent().getClassName());

        PinCalculator pad = Robolectric.buildActivity(PinCalculator.class, pin).setup().get();
        EditText display = pad.findViewById(R.id.result_id);
        // A wrong digit followed by Unlock keeps the pad open and changes the hint.
        click(pad.getWindow().getDecorView(), "9");
        click(pad.getWindow().getDecorView(), "Unlock");
        assertEquals("Enter Correct Pin", display.getHint().toString());
        assertFalse(pad.isFinishing());

        for (String digit : new String[] { "1", "2", "3", "4" }) {
            click(pad.getWindow().getDecorView(), digit);
        }
        click(pad.getWindow().getDecorView(), "Unlock");
        assertTrue(pad.isFinishing());
    }

    @Test
    public void pinPadPreviewsTheCameraAndBackReturns() {
        PinCalculator pad = Robolectric.buildActivity(PinCalculator.class).setup().get();
        assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, pad.getWindow().getAttributes().type);
        assertTrue(shadowOf(Screens.showPreview(pad)).isPreviewing());

        // Back from the pad finishes it and returns to the lock screen.
        click(pad.getWindow().getDecorView(), "Back");
        assertTrue(pad.isFinishing());
        assertEquals(SecondActivitvies.class.getName(), nextStarted());
    }

    @Test
    public void secondLockScreenShowsBatteryAndItsPinButtonUnlocks() {
        // SecondActivitviesT shows the battery the same way: 90 gives b5, and charging starts its
        // animation.
        SecondActivitviesT lock = Robolectric.buildActivity(SecondActivitviesT.class).setup().get();
        assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, lock.getWindow().getAttributes().type);
        broadcast(battery(90, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals("90%", ((TextView) lock.findViewById(R.id.batteryLevel)).getText().toString());
        assertEquals(R.drawable.b5, shadowOf(((ImageView) lock.findViewById(R.id.status)).getBackground()).getCreatedFromResId());
        broadcast(battery(90, BatteryManager.BATTERY_STATUS_CHARGING));
        assertTrue(lock.chargeAnimation.isRunning());

        // Its PIN button finishes the activity without starting another one.
        click(lock.getWindow().getDecorView(), "PIN");
        assertTrue(lock.isFinishing());
        assertNull(nextStarted());
    }
}
