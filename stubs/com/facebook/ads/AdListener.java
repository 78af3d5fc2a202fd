// Stand-in for the Facebook Audience Network ad listener.
package com.facebook.ads;

public interface AdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);
}
