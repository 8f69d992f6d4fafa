/*
 * Combines a four-digit calculator with a PIN setup flow and a live camera preview. Digit buttons
 * build up to four characters in input through appendDigit. Plus, minus and multiply store the
 * first operand through commitOperand, and equals runs compute on the shared currentValue and
 * firstOperand fields. The divide button instead reads the display as a PIN and writes it to the
 * "pin" key of the "cube2settings" preferences, which PinCalculator later reads. The surface
 * callback opens the camera when the preview surface exists, sizes and starts the preview on each
 * surface change, and releases the camera when the surface goes away.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Calculator extends Activity {

    EditText display;
    public String input = "";
    /**
     * 'q' marks that no operator is pending; while it is set, compute leaves currentValue
     * unchanged.
     */
    Character operator = 'q';
    double currentValue, firstOperand;
    /**
     * Mirrors the stored PIN. "no" is the default and means none is saved, while "New Pin" marks
     * that the old PIN was just confirmed and the next entry replaces it.
     */
    String pin = "no";

    private SurfaceView preview = null;
    private SurfaceHolder previewHolder = null;
    private Camera camera = null;
    private boolean inPreview = false;
    private boolean cameraConfigured = false;

    InterstitialAd interstitial = null;
    int count = 0;

    /**
     *This function will adjust the height and width to best preview size.
     */
    private Camera.Size getBestPreviewSize(int width, int height,
                                           Camera.Parameters parameters) {
        // Keeps the largest-area supported size that fits within both bounds. For example, for a
        // 1080x1920 surface offering 1280x720, 960x540 and 640x480, 1280x720 is too wide and
        // 960x540 beats 640x480 (518400 vs 307200 pixels). Null is returned when nothing fits.
        Camera.Size result = null;

        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {

            if (size.width <= width && size.height <= height) {

                if (result == null) {
                    result = size;
                } else {
                    int resultArea = result.width * result.height;
                    int newArea = size.width * size.height;

                    if (newArea > resultArea) {
                        result = size;
                    }
                } // End of else

            }

        }

        return (result);
    }

    /**
     * Returns to the idle state: empty entry, no operator, both operands zero and a blank display.
     */
    private void reset() {
        input = "";
        operator = 'q';
        currentValue = 0;
        firstOperand = 0;
        display.setText("");
    }

    private void appendDigit(int digit) {
        try {
            input += Integer.toString(digit);
            // A fifth digit clears everything instead of being shown, so entries hold at most four
            // digits; for example, "1234" followed by 5 gives "12345" and the display empties.
            if (input.length() > 4) {
                reset();
            }

            else {
                // With at most four digits the parse cannot overflow; the catch below ignores any
                // failure.
                currentValue = Integer.valueOf(input);

                display.setText(input);
            }
        }

        catch (Exception e) {

        }
    }

    /**
     * Opens the camera and drives the preview as the surface changes.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {


        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {

            try {
                // If opening fails, the toast is shown and camera stays null, which makes
                // setupPreview and startPreview do nothing.
                camera = Camera.open();
            } catch (RuntimeException exception) {
                Toast.makeText(Calculator.this, "Problem accessing Camera",
                        Toast.LENGTH_LONG).show();
                return;
            }

            Camera.Parameters parameters = camera.getParameters();
            // Flash mode is the only setting changed at open time; it takes effect once the
            // parameters are applied below.
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);

            camera.setParameters(parameters);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder iSurfaceHolder) {
            if (camera != null) {

                // The preview is stopped only if startPreview actually ran. The camera is then
                // released and cleared so a later surfaceCreated can open it again.
                if (inPreview) {
                    camera.stopPreview();
                }

                camera.release();
                camera = null;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder iSurfaceHolder, int iFormat,
                                   int iWidth, int iHeight) {

            // Order matters: startPreview runs only once setupPreview has chosen a preview size
            // and set cameraConfigured.
            setupPreview(iWidth, iHeight);

            startPreview();
        }
    };

    final void setupPreview(int width, int height) {

        // Skips all work if the camera failed to open or the surface is not yet available.
        if (camera != null && previewHolder.getSurface() != null) {

            try {
                camera.setPreviewDisplay(previewHolder);
            } catch (Throwable t) {
                Log.e("PreviewDemo-surfaceCallback", "Exception in setPreviewDisplay()", t);
            }

            // The preview size is chosen only on the first successful pass, and later surface
            // changes reattach the display but keep that size. If no supported size fits,
            // cameraConfigured stays false and the next surface change tries again.
            if (!cameraConfigured) {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = getBestPreviewSize(width, height, parameters);

                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                    camera.setParameters(parameters);
                    cameraConfigured = true;
                }

            }

        }
    }

    private void commitOperand() {
        // Clears the entry so the next digits start the second operand; the display still shows
        // the first operand until a digit is pressed.
        input = "";
        firstOperand = currentValue;
    }

    private void compute() {
        // Example: pressing 1, 2, plus, 5, equals leaves firstOperand 12 and currentValue 5, so
        // currentValue becomes 17.0. The display shows "17.0" because the result is a double.
        if (operator == '+') {
            currentValue = firstOperand + currentValue;
        } // End of the if block

        else if (operator == '-') {
            currentValue = firstOperand - currentValue;
        } // End of the else if block

        else if (operator == '/') {
            currentValue = firstOperand / currentValue;
        } else if (operator == '*') {
            currentValue = firstOperand * currentValue;
        }

        // With no operator set, this just redisplays currentValue; for example, typing "12" and
        // then equals shows "12.0".
        display.setText("" + currentValue);
    }

    final void startPreview() {
        // Guarded so that a camera that failed to open or was never sized is not started.
        if (cameraConfigured && camera != null) {
            camera.startPreview();
            inPreview = true;
        }
    }



    public void btn0Clicked(View view) {
        appendDigit(0);
    }

    public void btn1Clicked(View view) {
        appendDigit(1);
    }

    public void btn2Clicked(View view) {
        appendDigit(2);
    }

    public void btn3Clicked(View view) {
        appendDigit(3);
    }

    public void btn4Clicked(View view) {
        appendDigit(4);
    }

    public void btn5Clicked(View view) {
        appendDigit(5);
    }

    public void btn6Clicked(View view) {
        appendDigit(6);
    }

    public void btn7Clicked(View view) {
        appendDigit(7);
    }

    public void btn8Clicked(View view) {
        appendDigit(8);
    }

    public void btn9Clicked(View view) {
        appendDigit(9);
    }

    public void btnclearClicked(View view) {
        reset();
    }

    public void btndivideClicked(View view) {
        // The divide key doubles as the PIN submit key. The PIN is whatever text the display
        // holds, including a computed result such as "17.0".
        String etext = display.getText().toString();

        // Second step of a PIN change: the entered text becomes the new stored PIN.
        if (pin.equals("New Pin")) {

            SharedPreferences sharedPref = getSharedPreferences("cube2settings", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref
                    .edit();
            editor.putString("pin", etext);
            editor.commit();
            reset();
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
            finish();
        }

        // First run with no stored PIN: the entered text is saved as the PIN and the screen
        // closes.
        if (pin.equals("no")) {
            SharedPreferences sharedPref = getSharedPreferences("cube2settings", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref
                    .edit();
            editor.putString("pin", etext);
            editor.commit();
            reset();
            finish();
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
        } else {
            // A matching entry switches to change mode, so the next divide press is handled by the
            // "New Pin" branch above. A mismatch clears the entry and asks again.
            if (pin.equals(etext)) {
                reset();
                display.setHint("New Pin");
                pin = "New Pin";
            } else {
                reset();
                display.setHint("Enter Correct Pin");
            }

        }

    }

    public void btnequalClicked(View view) {
        try {

            // Exceptions from compute are swallowed, leaving the display as it was.
            compute();
        }

        catch (Exception e) {

        }

    }

    public void btnminusClicked(View view) {
        // Each operator key first moves the current value into firstOperand. Pressing two
        // operators in a row therefore keeps the last operator with the same first operand.
        commitOperand();
        operator = '-';
    }

    public void btnmultiClicked(View view) {
        commitOperand();
        operator = '*';
    }

    public void btnplusClicked(View view) {
        commitOperand();
        operator = '+';

    }

    @Override
    public void onAttachedToWindow() {
        // from Android 4.0 on, the type can't change once the window is added
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            this.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_KEYGUARD);
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calicultor);

        // These lookups must follow setContentView. The callback is registered here so the camera
        // opens only once the preview surface is created.
        display = (EditText) findViewById(R.id.result_id);
        preview = (SurfaceView) findViewById(R.id.preview);
        previewHolder = preview.getHolder();
        previewHolder.addCallback(surfaceCallback);

        SharedPreferences sharedPreferences = getSharedPreferences("cube2settings", MODE_PRIVATE);

        // The default "no" means no PIN is saved yet, which selects the "Set Pin" hint and the
        // save-first path in btndivideClicked.
        pin = sharedPreferences.getString("pin", "no");

        if (pin.equals("no")) {
            display.setHint("Set Pin");
        } else {

            display.setHint("Enter Pin");

        }

        //Ad part code
        interstitial = new InterstitialAd(this);
        // The interstitial is only configured here; it is loaded later, when the screen is left by
        // the back key or after a PIN is saved.
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        interstitial.setAdListener(new CalculatorAdListener(this));


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key is only logged; it is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.i("Home Button", "Clicked");

        }
        // Back starts loading the interstitial and closes this screen. Returning false leaves
        // every key to default handling as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
            finish();

        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
