// Stand-in for the Google Mobile Ads banner sizes that the app names.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize e = new AdSize();
    public static final AdSize g = new AdSize();
}
