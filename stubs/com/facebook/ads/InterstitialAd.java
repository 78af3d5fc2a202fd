// Stand-in for the Facebook Audience Network full-screen ad: it never loads one, so there is none
// to show.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Drops the listener, which the library's ad calls back.
     */
    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd(EnumSet<CacheFlag> flags) {
    }

    /** Releases the ad. */
    public void a() {
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad. */
    public void c() {
    }
}
