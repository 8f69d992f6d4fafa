// Stand-in for Google Mobile Ads' AdRequest (an ad service, not served here): a request with
// nothing in it, made by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The code a load ends with when no ad could be had. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
