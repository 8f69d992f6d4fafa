/*
 * Lets the user cycle through four background images, save the choice, open the app's store
 * listing and ask to set a live wallpaper. right() steps backgroundIndex through 0 to 3 and swaps
 * the background drawable to match. apply() stores the index plus one under "set_bg" in the shared
 * "cube2settings" preferences, where PinCalculator maps "1" to "4" back to bg1 to bg4. onCreate
 * adds and loads a banner ad and prepares an interstitial, which is loaded when the back key
 * closes the screen.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FFZpSelecttype extends Activity {

    LinearLayout backgroundLayout;
    FrameLayout foregroundLayout;
    AdView bannerAd;
    int counter = 0;
    protected boolean enabled = true;
    protected int delay = 1000;

    InterstitialAd interstitial = null;
    int backPresses = 0;

    String savedBackground = "bg31";

    String clockName = "clock31";
    /**
     * Index of the background on screen, from 0 to 3; it starts at 3 to match the bg4 drawable set
     * in onCreate.
     */
    int backgroundIndex = 3;

    private View.OnClickListener clickListener = new CamPrefsClickListener(this);


    public void apply(View view) {

        SharedPreferences sharedPref = getSharedPreferences(
                "cube2settings", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stored one-based as a string; for example, index 1 (bg2) is saved as "2".
        editor.putString("set_bg", ""+(backgroundIndex + 1));
        editor.commit();
        // After saving, the screen moves on to SecondActivitvies without finishing itself.
        Intent i = new Intent().setClass(this, SecondActivitvies.class);
        startActivity(i);
    }

    public void left(View view) {

        try{
            // Tries the store app's market URI first. If no activity can handle it, startActivity
            // throws and the catch opens the web listing for the same package instead.
            String url="market://details?id="+getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
        catch (Exception e)
        {
            String url="https://play.google.com/store/apps/details?id="+getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }




    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature is requested before setContentView, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ffzpselect);
        backgroundLayout = (LinearLayout)findViewById(R.id.yearbg);
        foregroundLayout = (FrameLayout)findViewById(R.id.yearfg);
        findViewById(R.id.imageview1).setOnClickListener(clickListener);

        bannerAd = new AdView(this);
        // Set the adUnitId (string) of AdView
        bannerAd.setAdUnitId(getResources().getString(
                R.string.ad_unit_idb));
        // The banner size is an enum so we can do:
        bannerAd.setAdSize(AdSize.BANNER);
        // Set the adListener
        bannerAd.setAdListener(new BannerAdListener(this));
        // Add the AdView to the root layout.
        LinearLayout linear_layout = (LinearLayout) findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner is appended to the root group and loads right away, unlike the interstitial,
        // which waits for the back key.
        linear_layout.addView(bannerAd, params);
        // Start loading the ad.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAd.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        interstitial.setAdListener(new InterstitialAdListener(this));

        SharedPreferences sharedPreferences = getSharedPreferences(
                "cube2settings", MODE_PRIVATE);
        savedBackground = sharedPreferences.getString("set_bg", "4");

        // Opening on bg4 keeps the shown image in step with backgroundIndex starting at 3.
        backgroundLayout.setBackgroundResource(R.drawable.bg4);



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
            // Closes the screen after starting the interstitial load and resets backPresses.
            // Returning false leaves the key for default handling.
            finish();
            backPresses = 0;
        }
        return false;

    }

    public void right(View view) {

        // Steps forward and wraps after the last image: 3 goes to 0 (bg1), then to 1 (bg2), 2
        // (bg3) and 3 (bg4) again.
        if(backgroundIndex < 3 ){

            backgroundIndex = backgroundIndex + 1;

            if(backgroundIndex == 0){
                backgroundLayout.setBackgroundResource(R.drawable.bg1);


            } else if(backgroundIndex == 1){
                backgroundLayout.setBackgroundResource(R.drawable.bg2);
            }else if(backgroundIndex == 2){
                backgroundLayout.setBackgroundResource(R.drawable.bg3);
            } else if(backgroundIndex == 3){
                backgroundLayout.setBackgroundResource(R.drawable.bg4);
            }

        }
        else{
            backgroundIndex = 0;
            backgroundLayout.setBackgroundResource(R.drawable.bg1);

        }

    }

    public void setwall(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The title includes the app name from resources; the Yes choice is handled by
        // LiveWallpaperClickListener and the No choice by NoOpDialogListener.
        alertDialogBuilder.setTitle("Do you want set " + getString(R.string.app_name) +" as live wallpaper");

        alertDialogBuilder.setPositiveButton("Yes", new LiveWallpaperClickListener(this));

        alertDialogBuilder.setNegativeButton("No", new NoOpDialogListener(this));

        alertDialogBuilder.show();

    }

}
