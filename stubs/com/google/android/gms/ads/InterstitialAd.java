// Stand-in for the Google Mobile Ads full-screen ad: it never loads one, so there is none to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads nothing, unlike Google Mobile Ads, which requests an ad.
     */
    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Whether an ad is loading. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad. */
    public void c() {
    }
}
