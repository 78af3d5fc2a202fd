// Stand-in for the Facebook Audience Network banner size that the app names.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize c = new AdSize();
}
