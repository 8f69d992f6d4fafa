/*
 * Robolectric tests for the activity the launcher opens. They check that it loads its four
 * promotion packages and images from the local links server, that the lock toggle and scan-count
 * seek bar write to shared preferences, that its buttons start the right screens, and that back
 * shows an exit dialog whose promotions open market links. Every test goes through open(), which
 * may start LinksServer and then polls until all four progress dialogs close. stopServer runs
 * after each test so the next one can bind the same port. Screens supplies the clicks, the
 * preference reads and the started-intent checks.
 */
package dortadex.fingerprint.scanner.lockscreen;

import static dortadex.fingerprint.scanner.lockscreen.Screens.click;
import static dortadex.fingerprint.scanner.lockscreen.Screens.nextStarted;
import static dortadex.fingerprint.scanner.lockscreen.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import links.LinksServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3DTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by open(true) and left null otherwise; a second open(false) in the same test keeps
     * the earlier server.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // Stops with no delay so the port is free for the next test, which binds the same
            // http.proxyPort.
            server.stop(0);
        }
    }

    /** Opens the settings screen as the launcher does and waits for its loads to end. */
    private MainActivity3D open(boolean serving) throws Exception {
        if (serving) {
            server = LinksServer.start();
        }
        // Going through the launch intent also proves the manifest makes MainActivity3D the
        // launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity3D.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, which begins its background
        // loads.
        MainActivity3D settingsScreen = Robolectric.buildActivity(MainActivity3D.class, launch).setup().get();
        Screens.settle(() -> loadsEnded(settingsScreen));
        // settle gives up silently after 10 s, so this assert is what fails a test whose loads
        // hang.
        assertTrue(loadsEnded(settingsScreen));
        return settingsScreen;
    }

    private static boolean loadsEnded(MainActivity3D settingsScreen) {
        // Loads count as ended only when all four progress dialogs are hidden, whether each load
        // succeeded or failed.
        return !settingsScreen.imageLoadProgressDialog.isShowing() && !settingsScreen.secondImageLoadProgressDialog.isShowing()
                && !settingsScreen.overlayProgress.isShowing() && !settingsScreen.backgroundProgress.isShowing();
    }

    private AlertDialog exitDialog(MainActivity3D settingsScreen) {
        settingsScreen.onBackPressed();
        // getLatestDialog returns the most recently shown dialog, so each call hands back the
        // dialog this back press opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherOpensItAndItLoadsThePromotions() throws Exception {
        MainActivity3D settingsScreen = open(true);
        // These package names come from the files the server serves, so changing those files
        // changes these expectations.
        assertEquals("com.example.transparentscreen", settingsScreen.transparentPackage);
        assertEquals("com.example.computerthemefilemanager", settingsScreen.fileManagerPackage);
        assertEquals("com.example.pdfscannerpro", settingsScreen.pdfScannerPackage);
        assertEquals("com.example.photoinphotoframes", settingsScreen.photoFramePackage);
        assertNotNull(settingsScreen.loadedImage);
        assertNotNull(settingsScreen.secondLoadedImage);
        assertNotNull(settingsScreen.overlayBitmap);
        assertNotNull(settingsScreen.backgroundBitmap);
    }

    @Test
    public void toggleTurnsTheLockOffAndOn() throws Exception {
        MainActivity3D settingsScreen = open(false);
        // The button reads "Lock Screen Off" while the lock is on; clicking it stores "off" and
        // relabels it to offer turning back on.
        click(settingsScreen.getWindow().getDecorView(), "Lock Screen Off");
        assertEquals("off", settings().getString("set_background", null));
        assertEquals("Lock Screen ON", settingsScreen.lockToggleLabel.getText().toString());
        assertEquals("Lock Screen Stops", ShadowToast.getTextOfLatestToast());

        click(settingsScreen.getWindow().getDecorView(), "Lock Screen ON");
        assertEquals("on", settings().getString("set_background", null));
        assertEquals("Lock Screen Off", settingsScreen.lockToggleLabel.getText().toString());
        assertEquals("Lock Screen Activate", ShadowToast.getTextOfLatestToast());
        // Only turning the lock on starts SecondActivitvies, and nextStarted removes that intent
        // from the queue.
        assertEquals(SecondActivitvies.class.getName(), nextStarted());
    }

    @Test
    public void releasingTheSeekBarStoresTheScanCount() throws Exception {
        MainActivity3D settingsScreen = open(false);
        SeekBar seekBar = settingsScreen.findViewById(R.id.scanSeek);
        seekBar.setProgress(3);
        // setProgress alone does not fire onStopTrackingTouch, so the test calls the listener
        // itself as a lifted finger would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(3, settings().getInt("count", -1));
        assertEquals("3 Times Scans to UnLock Mobile", settingsScreen.scanCountLabel.getText().toString());

        seekBar.setProgress(0);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // A progress of 0 is stored as 1, so the count never drops below one.
        assertEquals(1, settings().getInt("count", -1));
    }

    @Test
    public void buttonsLeadToTheChooserAndThePin() throws Exception {
        MainActivity3D settingsScreen = open(false);
        click(settingsScreen.getWindow().getDecorView(), "Background");
        assertEquals(FFZpSelecttype.class.getName(), nextStarted());
        click(settingsScreen.getWindow().getDecorView(), "Set Pin");
        assertEquals(Calculator.class.getName(), nextStarted());
    }

    @Test
    public void backShowsTheExitDialogWithItsChoices() throws Exception {
        MainActivity3D settingsScreen = open(true);
        AlertDialog dialog = exitDialog(settingsScreen);
        assertTrue(dialog.isShowing());
        // With the server up, promo4 shows the loaded bitmap as its background rather than its
        // text.
        assertTrue(dialog.findViewById(R.id.promo4).getBackground() instanceof BitmapDrawable);

        click(dialog.getWindow().getDecorView(), "No");
        assertFalse(dialog.isShowing());
        // "No" only dismisses the dialog: exitState stays 0 and the activity keeps running.
        assertEquals(0, settingsScreen.exitState);
        assertFalse(settingsScreen.isFinishing());

        click(exitDialog(settingsScreen).getWindow().getDecorView(), "Yes");
        assertEquals(11, settingsScreen.exitState);
        assertTrue(settingsScreen.isFinishing());

        // This second screen is opened without starting a server, and "Exit" closes it the same
        // way "Yes" did.
        MainActivity3D again = open(false);
        click(exitDialog(again).getWindow().getDecorView(), "Exit");
        assertEquals(11, again.exitState);
        assertTrue(again.isFinishing());
    }

    /**
     * Each call presses back again, so every promotion is clicked in a freshly shown exit dialog.
     */
    private void promote(MainActivity3D settingsScreen, int button) {
        View promotion = exitDialog(settingsScreen).findViewById(button);
        promotion.performClick();
    }

    @Test
    public void promotionsOpenTheServedPackageOrTheRightStandIn() throws Exception {
        MainActivity3D settingsScreen = open(true);
        promote(settingsScreen, R.id.promo1);
        // The served package is not installed, so its market page is opened.
        assertEquals("market://details?id=com.example.transparentscreen", nextStarted());

        // Setting the package to this app's own, which is installed, makes the click open
        // alternatePackage instead.
        settingsScreen.fileManagerPackage = app.getPackageName();
        promote(settingsScreen, R.id.promo2);
        assertEquals("market://details?id=" + settingsScreen.alternatePackage, nextStarted());

        // An empty package makes the click fall back to the fixed scanner package.
        settingsScreen.pdfScannerPackage = "";
        promote(settingsScreen, R.id.promo3);
        assertEquals("market://details?id=com.example.mypdfscanner", nextStarted());
    }

    @Test
    public void withNoServerAPromotionOpensNothingAndCloses() throws Exception {
        MainActivity3D settingsScreen = open(false);
        // With no server, the photo frame package is never set and promo4 keeps its default label.
        assertNull(settingsScreen.photoFramePackage);
        AlertDialog dialog = exitDialog(settingsScreen);
        assertEquals("App 4", ((TextView) dialog.findViewById(R.id.promo4)).getText().toString());
        dialog.findViewById(R.id.promo4).performClick();
        // A promotion with no package starts nothing, but the click still dismisses the dialog.
        assertNull(nextStarted());
        assertFalse(dialog.isShowing());
    }
}
