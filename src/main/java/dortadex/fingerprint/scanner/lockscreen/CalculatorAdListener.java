/*
 * The activity is held so the callback can reach its interstitial field.
 */
package dortadex.fingerprint.scanner.lockscreen;

import com.google.android.gms.ads.AdListener;

// Shows Calculator's interstitial once it has loaded.
class CalculatorAdListener extends AdListener {
    private final Calculator activity;

    CalculatorAdListener(Calculator activity) {
        this.activity = activity;
    }

    /**
     * Only a successful load calls show; failure callbacks keep the base behaviour, so a failed
     * load shows nothing.
     */
    @Override
    public void onAdLoaded() {
        activity.interstitial.show();
    }
}
