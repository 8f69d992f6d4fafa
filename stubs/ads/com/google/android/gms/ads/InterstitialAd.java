// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not served here): a full-screen
// ad that takes its unit and listener. No ad server exists, so a load never yields an ad: it is
// never loaded and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Does nothing, whereas the library shows a loaded ad full screen.
     */
    public void show() {
    }
}
