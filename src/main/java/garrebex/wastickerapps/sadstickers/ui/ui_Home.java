/*
 * Runs the home screen, whose five clickable views open the sticker list, the more-apps list, the
 * privacy page, this app's store page or a share chooser. On each onResume it clears and rebuilds
 * two banners: a Google Mobile Ads AdView in lastLayout and a Facebook AdView in banner_container.
 * Both take their unit ids from the static StickerPackInfo fields that ui_Launch fills from saved
 * preferences. onDestroy releases whichever banners are still held. The sticker, more-apps and
 * privacy paths finish this screen; rate and share leave it open.
 */
package garrebex.wastickerapps.sadstickers.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import garrebex.wastickerapps.sadstickers.R;
import garrebex.wastickerapps.sadstickers.model.StickerPackInfo;
import garrebex.wastickerapps.sadstickers.sticker.Load_ui;

public class ui_Home extends Activity implements View.OnClickListener, AdListener {
    FrameLayout exploreLayout,moreLayout;
    ImageView privacyButton,rateButton,shareButton;
    AdView adView;
    LinearLayout lastLayout;
    /**
     * Kept as a field so onResume can take it out of banner_container and onDestroy can release
     * it.
     */
    private com.facebook.ads.AdView fbBannerAd;

    /**
     * The ids are read from the static fields at call time, so a resume after ui_Launch has stored
     * new ids uses them. The Google banner goes into lastLayout and the Facebook banner into
     * banner_container.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.e);
        adView.setAdUnitId(StickerPackInfo.KEY_PACK_NAME_DEFAULT);
        AdRequest adRequest = new AdRequest.Builder().a();
        // onResume cleared lastLayout just before this call, so this banner is its only child.
        lastLayout.addView(adView);
        adView.loadAd(adRequest);
        fbBannerAd = new com.facebook.ads.AdView(this, StickerPackInfo.KEY_PLAY_STORE_LINK_DEFAULT, com.facebook.ads.AdSize.c);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(fbBannerAd);
        // This activity is the listener, and its callbacks have empty bodies, so load results and
        // errors have no effect here.
        fbBannerAd.setAdListener(this);
        fbBannerAd.a();
    }

    /**
     * Must run after setContentView, or findViewById returns null. onClick tells the five views
     * apart by their ids.
     */
    private void initViews() {

        exploreLayout = findViewById(R.id.explore_sticker);
        exploreLayout.setOnClickListener(this);

        moreLayout =findViewById(R.id.more_sticker);
        moreLayout.setOnClickListener(this);

        privacyButton =  findViewById(R.id.privacy);
        privacyButton.setOnClickListener(this);

        rateButton =  findViewById(R.id.rate);
        rateButton.setOnClickListener(this);

        shareButton =  findViewById(R.id.share);
        shareButton.setOnClickListener(this);
    }

    /**
     * The AdListener callbacks below have no bodies.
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
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;

        switch (view.getId()) {
            case R.id.explore_sticker:
                intent=new Intent(this, Load_ui.class);
                // NEW_TASK with CLEAR_TOP removes any activities above an existing instance of the
                // target, and finish() then takes this screen off the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            case R.id.more_sticker:
                intent=new Intent(this, ui_MoreApp.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            case R.id.privacy:
                // This one is started without flags, but this screen still finishes; ui_Privacy's
                // back handling starts ui_Home again.
                intent=new Intent(this, ui_Privacy.class);
                startActivity(intent);
                finish();
                break;

            case R.id.rate:
                // Builds a market URI from this app's own package name, so the same code serves
                // any package it is built under.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                break;

            case R.id.share:
                // Any exception while building or starting the chooser is swallowed, and the
                // screen stays as it was.
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    // The text names the app from the app_name resource and ends with a store
                    // address built from this package's name.
                    String  shareBody = "Send Cool and Amazing "+getResources().getString(R.string.app_name)+" in whatsapp chat using this app. " +
                            "Download now from  - https://play.google.com/store/apps/details?id="+ getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share Application"));
                } catch (Exception ignored) {
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_ui);
        // Set here because onCreate runs before onResume, which clears lastLayout and then lets
        // loadBannerAd add to it.
        lastLayout=findViewById(R.id.last);
        lastLayout.setOrientation(LinearLayout.VERTICAL);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Each banner is released and nulled only if a resume created it.
        if (fbBannerAd != null) {
            fbBannerAd.b();
            fbBannerAd = null;
        }
        if (adView != null) {
            adView.c();
            adView = null;
        }
        Log.e("Banner","Destroy");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops the previous resume's banners and releases the old ad views before new ones are
        // made, so repeated resumes do not stack banners.
        lastLayout.removeAllViews();
        if (adView != null) {
            adView.c();
            adView = null;
        }
        if (fbBannerAd != null) {
            ((LinearLayout) findViewById(R.id.banner_container)).removeView(fbBannerAd);
            fbBannerAd.b();
            fbBannerAd = null;
        }
        loadBannerAd();
    }
}
