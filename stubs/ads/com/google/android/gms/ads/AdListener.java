// Stand-in for Google Mobile Ads' AdListener (an ad service, not served here): the callbacks
// that the ads stand-in makes. No ad server exists, so a load always ends in onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
