/*
 * The activity is held so the callback can reach its interstitial field.
 */
package dortadex.fingerprint.scanner.lockscreen;

import com.google.android.gms.ads.AdListener;

// Shows FFZpSelecttype's interstitial once it has loaded.
class InterstitialAdListener extends AdListener {
    private final FFZpSelecttype activity;

    InterstitialAdListener(FFZpSelecttype activity) {
        this.activity = activity;
    }

    /**
     * Only a successful load reaches show; a failed load falls to the base class and displays
     * nothing.
     */
    @Override
    public void onAdLoaded() {
        activity.interstitial.show();
    }
}
