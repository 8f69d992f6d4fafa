/*
 * Serves as the unlock screen for the PIN saved by Calculator, with the same four-digit calculator
 * and camera preview. The divide key and pin2 check the display text against the "pin" preference.
 * A matching entry, or no saved PIN at all, simply finishes the activity, while a mismatch clears
 * the entry and shows a warning hint. onCreate goes fullscreen, slides in with a custom animation
 * and picks the background from the "set_bg" value written by FFZpSelecttype. Leaving through
 * back() or the back key finishes this screen and opens SecondActivitvies.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class PinCalculator extends Activity {

    EditText display;
    RelativeLayout backgroundLayout;
    public String input = "";
    Character operator = 'q';
    double currentValue, firstOperand;
    /**
     * Loaded from preferences in onCreate; "no" stands for no PIN saved.
     */
    String pin = "no";

    private SurfaceView preview = null;
    private SurfaceHolder previewHolder = null;
    private Camera camera = null;
    private boolean inPreview = false;
    private boolean cameraConfigured = false;



    /**
     *This function will adjust the height and width to best preview size.
     */
    private Camera.Size getBestPreviewSize(int width, int height,
                                           Camera.Parameters parameters) {
        // Scans every supported size and keeps the one with the most pixels among those no wider
        // than width and no taller than height. For example, within 800x600, 640x480 beats
        // 320x240, while 1024x768 is skipped. Returns null if none qualify.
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
     * Clears the entry, the pending operator and both operands, along with the display.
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
            // The length check caps the PIN entry at four digits; typing a fifth wipes the whole
            // entry rather than truncating it.
            if (input.length() > 4) {
                reset();
            }

            else {
                // currentValue tracks the typed digits so the calculator keys can work on them.
                // For example, "0042" gives 42 while the display keeps the leading zeros.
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
                // If the camera is unavailable, the toast says so and camera stays null, so later
                // preview steps are skipped.
                camera = Camera.open();
            } catch (RuntimeException exception) {
                Toast.makeText(PinCalculator.this, "Problem accessing Camera",
                        Toast.LENGTH_LONG).show();
                return;
            }

            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);

            camera.setParameters(parameters);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder iSurfaceHolder) {
            if (camera != null) {

                // stopPreview is called only after a preview has started. The camera is then
                // released and nulled so it can be reopened when the surface returns.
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

            // Sizing must come first, because startPreview does nothing until cameraConfigured is
            // true.
            setupPreview(iWidth, iHeight);

            startPreview();
        }
    };

    final void setupPreview(int width, int height) {

        if (camera != null && previewHolder.getSurface() != null) {

            try {
                // A failure to attach the display is logged but does not stop the sizing below.
                camera.setPreviewDisplay(previewHolder);
            } catch (Throwable t) {
                Log.e("PreviewDemo-surfaceCallback", "Exception in setPreviewDisplay()", t);
            }

            // The size is picked once. If no supported size fits the surface, the flag stays false
            // and the preview is not started until a later surface change finds one.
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
        // The first operand is frozen here and the entry emptied, so further digits build the
        // second operand.
        input = "";
        firstOperand = currentValue;
    }

    private void compute() {
        // The pending operator combines firstOperand with the current value; for example, 7,
        // multiply, 6, equals yields 42.0. The 'q' default leaves currentValue as it is.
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

        // The result is shown as a double, so the display then holds text like "42.0", which is
        // what a following PIN check would compare.
        display.setText("" + currentValue);
    }

    final void startPreview() {
        if (cameraConfigured && camera != null) {
            camera.startPreview();
            inPreview = true;
        }
    }

    public void back(View view) {
        // Finishing before starting SecondActivitvies keeps this screen from being returned to.
        finish();
        Intent i = new Intent().setClass(this, SecondActivitvies.class);
        startActivity(i);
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
        // The displayed text, not input or currentValue, is what gets compared with the stored
        // PIN. Leading zeros therefore count: "0042" does not match "42".
        String etext = display.getText().toString();

        // Without a saved PIN there is nothing to check, and the screen closes at once.
        if (pin.equals("no")) {

            finish();
        }




        else {
            // A match closes the screen; a mismatch clears the entry and changes the hint.
            if (pin.equals(etext)) {

                finish();
            } else {
                reset();
                display.setHint("Enter Correct Pin");
            }

        }

    }

    public void btnequalClicked(View view) {
        try {

            // Errors from compute are ignored, so a bad calculation leaves the display unchanged.
            compute();
        }

        catch (Exception e) {

        }

    }

    public void btnminusClicked(View view) {
        // The operator keys share one pattern: store the current value as the first operand, then
        // record which operation equals should apply.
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
        // The window feature and flags are set before setContentView, since requestWindowFeature
        // must come before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pincalicultor);

        // Applies the slide-in transition when this activity is entered.
        overridePendingTransition(R.anim.trans_right_in,
                R.anim.trans_right_out);

        display = (EditText) findViewById(R.id.result_id);
        preview = (SurfaceView) findViewById(R.id.preview);
        previewHolder = preview.getHolder();
        // Registering the callback here ties the camera's open and release to the lifetime of the
        // preview surface.
        previewHolder.addCallback(surfaceCallback);

        backgroundLayout = (RelativeLayout) findViewById(R.id.rr);




        SharedPreferences sharedPreferences = getSharedPreferences("cube2settings", MODE_PRIVATE);

        // The hint is "Enter Pin" whichever branch below runs.
        pin = sharedPreferences.getString("pin", "no");

        if (pin.equals("no")) {
            display.setHint("Enter Pin");
        } else {

            display.setHint("Enter Pin");

        }

        // FFZpSelecttype.apply writes this value as "1" to "4". "1" to "3" select bg1 to bg3, and
        // any other value, including the default "4", falls through to bg4.
        String savedBackground = sharedPreferences.getString("set_bg","4");


        if(savedBackground.equals("1")) {

            backgroundLayout.setBackgroundResource(R.drawable.bg1);

        } else if(savedBackground.equals("2")) {

            backgroundLayout.setBackgroundResource(R.drawable.bg2);
        }else if(savedBackground.equals("3")) {

            backgroundLayout.setBackgroundResource(R.drawable.bg3);
        }
        else {

            backgroundLayout.setBackgroundResource(R.drawable.bg4);
        }



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key is only logged here.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.i("Home Button", "Clicked");

        }
        // Back finishes this screen and opens SecondActivitvies, the same as back(). Returning
        // false still passes every key on to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Intent i = new Intent().setClass(this, SecondActivitvies.class);
            startActivity(i);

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


    public void pin2(View view)
    {
        // Performs the same check as btndivideClicked, so either control can submit the PIN.
        String etext = display.getText().toString();

        if (pin.equals("no")) {

            finish();
        }




        else {
            if (pin.equals(etext)) {

                finish();
            } else {
                reset();
                display.setHint("Enter Correct Pin");
            }

        }



    }
}
