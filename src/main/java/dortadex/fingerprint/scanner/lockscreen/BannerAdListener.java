/*
 * Keeps a reference to an FFZpSelecttype activity but overrides no AdListener callback, so every
 * ad event gets the base class's empty handling.
 */
package dortadex.fingerprint.scanner.lockscreen;

import com.google.android.gms.ads.AdListener;

// The banner's listener: the banner shows itself, so nothing more is done on its events.
class BannerAdListener extends AdListener {
    private final FFZpSelecttype activity;

    BannerAdListener(FFZpSelecttype activity) {
        this.activity = activity;
    }
}
