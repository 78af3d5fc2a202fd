// Stand-in for the Google Mobile Ads request and its builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
