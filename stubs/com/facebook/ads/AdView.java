// Stand-in for the Facebook Audience Network banner view: an empty view that never loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        // It never shows an ad, so it takes no room in the layout.
        setVisibility(GONE);
    }

    /**
     * Drops the listener, which the library's banner calls back.
     */
    public void setAdListener(AdListener listener) {
    }

    /** Loads an ad. */
    public void a() {
    }

    /** Releases the banner. */
    public void b() {
    }
}
