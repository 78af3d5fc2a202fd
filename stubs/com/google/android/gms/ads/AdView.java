// Stand-in for the Google Mobile Ads banner view: an empty view that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
        // It never shows an ad, so it takes no room in the layout.
        setVisibility(GONE);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Skips the library's IllegalStateException for an unset size or unit id.
     */
    public void loadAd(AdRequest request) {
    }

    /** Loads an ad, as loadAd does. */
    public void a(AdRequest request) {
        loadAd(request);
    }

    /** Releases the banner. */
    public void c() {
    }
}
