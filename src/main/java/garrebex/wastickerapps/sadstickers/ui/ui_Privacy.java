/*
 * Shows this package's privacy policy page in a WebView. On every resume it also rebuilds a Google
 * and a Facebook banner and prepares a Google and a Facebook interstitial. The ad ids come from
 * the static StickerPackInfo fields that ui_Launch sets. Back, by key or by button, opens ui_Home
 * with clear-top flags, shows a toast, calls showAds one second later and finishes. Its ad loading
 * and showing match ui_MoreApp, with the Facebook banner that ui_Home also uses added.
 */
package garrebex.wastickerapps.sadstickers.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.EnumSet;

import garrebex.wastickerapps.sadstickers.R;
import garrebex.wastickerapps.sadstickers.model.StickerPackInfo;

public class ui_Privacy extends Activity implements AdListener, InterstitialAdListener {

    WebView webView;
    ImageView backButton;
    AdView adView;
    LinearLayout adLayout;
    private com.facebook.ads.AdView fbBannerAd;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * Builds the same Google banner and interstitials as ui_MoreApp, then adds a Facebook banner
     * with KEY_PLAY_STORE_LINK_DEFAULT to banner_container.
     */
    private void loadAds() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(StickerPackInfo.KEY_PACK_NAME_DEFAULT);
        AdRequest adRequest = new AdRequest.Builder().a();
        adLayout.addView(adView);
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(StickerPackInfo.KEY_PUBLISHER_DEFAULT);
        if (!interstitialAd.b() && !interstitialAd.a()) {
            interstitialAd.loadAd(new AdRequest.Builder().a());
        }

        if (fbInterstitialAd != null) {
            fbInterstitialAd.a();
            fbInterstitialAd = null;
        }
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, StickerPackInfo.KEY_APP_STORE_LINK_DEFAULT);
        fbInterstitialAd.setAdListener(this);

        fbInterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

        fbBannerAd = new com.facebook.ads.AdView(this, StickerPackInfo.KEY_PLAY_STORE_LINK_DEFAULT, com.facebook.ads.AdSize.c);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(fbBannerAd);
        fbBannerAd.setAdListener(this);
        fbBannerAd.a();
    }

    /**
     * The Facebook interstitial goes first when its b() is true; otherwise the Google one is shown
     * when its a() is true; otherwise nothing is shown.
     */
    private void showAds() {
        if (fbInterstitialAd != null && fbInterstitialAd.b()) {
            fbInterstitialAd.c();
        } else {
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.c();
            }
        }
    }

    /**
     * Every listener callback is empty except e.
     */
    @Override
    public void a(com.facebook.ads.Ad ads) {

    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
    }

    @Override
    public void b(com.facebook.ads.Ad ad) {
    }

    @Override
    public void c(com.facebook.ads.Ad ad) {
    }

    @Override
    public void d(com.facebook.ads.Ad ad) {

    }

    @Override
    public void e(com.facebook.ads.Ad ad) {
        // Calls a() and clears the field, so a later showAds goes to the Google interstitial.
        fbInterstitialAd.a();
        fbInterstitialAd = null;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ui_Home.class);
        // Unlike ui_MoreApp, the clear-top flags are set, so an existing ui_Home is reused and any
        // activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Toast.makeText(getApplicationContext(), "Showing Ads...", Toast.LENGTH_SHORT).show();
        // Runs about a second after finish() below, using the interstitials this activity still
        // holds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAds();
            }
        }, 1000);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_ui);
        adLayout = findViewById(R.id.last);
        adLayout.setOrientation(LinearLayout.VERTICAL);
        backButton = findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView =  findViewById(R.id.webView);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // The package name is passed as the a parameter, so the page can match this app.
        webView.loadUrl("http://apps.example/advert/privacypolicy_view.php?a=" + getPackageName());
    }

    @Override
    public void onDestroy() {
        // Releases only the two banners; the interstitials are handled in e and in loadAds.
        if (fbBannerAd != null) {
            fbBannerAd.b();
            fbBannerAd = null;
        }
        if (adView != null) {
            adView.c();
            adView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the previous resume's banners and releases the old ad views before loadAds adds
        // new ones.
        adLayout.removeAllViews();
        if (adView != null) {
            adView.c();
            adView = null;
        }
        if (fbBannerAd != null) {
            ((LinearLayout) findViewById(R.id.banner_container)).removeView(fbBannerAd);
            fbBannerAd.b();
            fbBannerAd = null;
        }
        loadAds();
    }
}
