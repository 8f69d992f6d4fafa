/*
 * Wires the settings screen's click and seek listeners, then starts four link fetch tasks and four
 * image load tasks. The bitmap fields are read each time onBackPressed builds the exit dialog, so
 * a promotion gets its picture only if its field is non-null at that moment. Store pages open
 * through openPackage, which falls back from the store app to the web page.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

// The settings screen: lock on and off, scans to unlock, the ways to the background chooser and
// to the PIN, and the exit dialog with the promoted apps fetched from the links server.
public class MainActivity3D extends Activity {

    int exitState = 0;
    int lockScreenState = 0;
    TextView lockToggleLabel;
    TextView scanCountLabel;

    String transparentPackage, fileManagerPackage, pdfScannerPackage, photoFramePackage;
    String alternatePackage = "com.example.myfingerprintlock";

    /**
     * These stay null until assigned; showPromotion treats null as not loaded yet and leaves the
     * button's own look.
     */
    Bitmap loadedImage, secondLoadedImage, overlayBitmap, backgroundBitmap;
    ProgressDialog imageLoadProgressDialog, secondImageLoadProgressDialog, overlayProgress, backgroundProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main3d);

        lockToggleLabel = (TextView) findViewById(R.id.lockToggle);
        lockToggleLabel.setOnClickListener(new LockScreenToggleListener(this));
        scanCountLabel = (TextView) findViewById(R.id.scanCount);
        scanCountLabel.setOnClickListener(new IdleClickListener(this));
        findViewById(R.id.title).setOnClickListener(new PlaceholderClickListener(this));
        ((SeekBar) findViewById(R.id.scanSeek)).setOnSeekBarChangeListener(new ScanCountSeekListener(this));

        // All eight tasks start on every onCreate, so a recreated activity fetches again.
        new Link1FetchTask(this).execute();
        new Link2FetchTask(this).execute();
        new Link3FetchTask(this).execute();
        new Link4FetchTask(this).execute();
        new ImageLoadTask(this).execute("http://links.example/image1.png");
        new SecondImageLoadTask(this).execute("http://links.example/image2.png");
        new OverlayLoadTask(this).execute("http://links.example/image3.png");
        new BackgroundLoadTask(this).execute("http://links.example/image4.png");
    }

    public void background(View view) {
        startActivity(new Intent().setClass(this, FFZpSelecttype.class));
    }

    public void setPin(View view) {
        startActivity(new Intent().setClass(this, Calculator.class));
    }

    void openPackage(String packageName) {
        try {
            // The market: scheme needs an installed store app; when none handles it, startActivity
            // throws and the catch opens the same package on the Play web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super, so the activity stays open. Each press inflates a fresh view
        // and a fresh dialog, and every listener receives that dialog.
        View view = getLayoutInflater().inflate(R.layout.exitdialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Do you want to exit?").setView(view).create();
        view.findViewById(R.id.moreApps).setOnClickListener(new SilentClickListener(this));
        showPromotion(view, R.id.promo1, loadedImage, new TransparentThemeListener(this, dialog));
        showPromotion(view, R.id.promo2, secondLoadedImage, new ComputerThemeListener(this, dialog));
        showPromotion(view, R.id.promo3, overlayBitmap, new PdfScannerListener(this, dialog));
        showPromotion(view, R.id.promo4, backgroundBitmap, new PhotoFrameListener(this, dialog));
        view.findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this, dialog));
        view.findViewById(R.id.yes).setOnClickListener(new ConfirmExitListener(this, dialog));
        view.findViewById(R.id.no).setOnClickListener(new CancelExitListener(this, dialog));
        // Set before show, so it is in place when the dialog first appears.
        dialog.setOnShowListener(new DividerHidingListener(this, dialog));
        dialog.show();
    }

    /**
     * Example: with a null image, the button keeps its layout background and text, but the
     * listener is still attached. So the promotion stays clickable without its picture.
     */
    private void showPromotion(View dialogView, int id, Bitmap image, View.OnClickListener listener) {
        Button button = (Button) dialogView.findViewById(id);
        if (image != null) {
            button.setBackground(new BitmapDrawable(getResources(), image));
            // The text is cleared so it doesn't draw over the picture.
            button.setText("");
        }
        button.setOnClickListener(listener);
    }
}
