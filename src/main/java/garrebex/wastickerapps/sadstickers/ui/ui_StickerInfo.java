/*
 * Shows a sticker pack's tray icon beside a text label and hosts two banner ad views. onCreate
 * inflates the layout, opens the icon from the URI passed in the launching intent, and sizes it to
 * a reference drawable. onResume tears down any existing banners and rebuilds them through
 * loadBannerAds. onDestroy releases whatever banners remain. adContainer is assigned in onCreate
 * and is read in onResume, which Android always calls after onCreate.
 */
package garrebex.wastickerapps.sadstickers.ui;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import garrebex.wastickerapps.sadstickers.R;
import garrebex.wastickerapps.sadstickers.model.StickerPackInfo;
import garrebex.wastickerapps.sadstickers.sticker.BaseStickerActivity;

public class ui_StickerInfo extends BaseStickerActivity implements AdListener {


    private com.facebook.ads.AdView audienceAdView;

    private AdView adMobView;

    /**
     * Uses the Context overload on API 21 and later, and falls back to the Resources overload on
     * older devices.
     */
    private Drawable getDrawableCompat(int id){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getDrawable(id);
        }else{
            return getResources().getDrawable(id);
        }
    }
    /**
     * Vertical holder for the first banner; the second banner goes into the separate
     * banner_container view.
     */
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stickerinfo_ui);

        adContainer = findViewById(R.id.last);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        String tray_image = getIntent().getStringExtra("sticker_pack_tray_icon");
        TextView  trayImageTextView = findViewById(R.id.tray_icon);

        InputStream is  = null;
        try {
            is = getContentResolver().openInputStream(Uri.parse(tray_image));
            BitmapDrawable drawable = new BitmapDrawable(getResources(), is);
            // The tray icon takes the size of this reference drawable
            Drawable referenceIcon = getDrawableCompat(R.drawable.sticker_3rdparty_email);
            // setCompoundDrawables draws using the drawable's current bounds, so without this call
            // the icon would have zero size and not appear.
            drawable.setBounds(new Rect(0, 0, referenceIcon.getIntrinsicWidth(), referenceIcon.getIntrinsicHeight()));
            trayImageTextView.setCompoundDrawables(drawable, null,null,null );
            is.close();

        } catch (FileNotFoundException e) {
            Log.e("ui_StickerInfo", "could not find the uri for the tray image:"+tray_image);
        } catch (IOException e) {
            Log.e("ui_StickerInfo", "could not close the tray image:"+tray_image);
        }

    }

    /**
     * Adds one banner to adContainer and another to banner_container, with this activity as the
     * second banner's listener. It is only called from onResume, after the old views have been
     * removed.
     */
    private void loadBannerAds() {
        adMobView = new AdView(this);

        adMobView.setAdSize(AdSize.e);

        adMobView.setAdUnitId(StickerPackInfo.KEY_PACK_NAME_DEFAULT);

        AdRequest adRequest = new AdRequest.Builder().a();

        adContainer.addView(adMobView);
        adMobView.a(adRequest);

        // Audience Network Ads Initialization
        audienceAdView = new com.facebook.ads.AdView(this, StickerPackInfo.KEY_PLAY_STORE_LINK_DEFAULT, com.facebook.ads.AdSize.c);

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(audienceAdView);

        audienceAdView.setAdListener(this);
        audienceAdView.a();
    }

    @Override
    public void onDestroy() {
        // The null checks let teardown run whether or not banners were ever built, and clearing
        // the fields drops the references.
        if (audienceAdView != null) {
            audienceAdView.b();
            audienceAdView = null;
        }
        if (adMobView != null) {
            adMobView.c();
            adMobView = null;
        }
        Log.e("Banner", "Destroy");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing both containers and releasing the old banners first stops repeated resumes from
        // stacking duplicate banners on screen.
        adContainer.removeAllViews();
        if (adMobView != null) {
            adMobView.c();
            adMobView = null;
        }
        if (audienceAdView != null) {
            ((LinearLayout) findViewById(R.id.banner_container)).removeView(audienceAdView);
            audienceAdView.b();
            audienceAdView = null;
        }
        loadBannerAds();
    }

    /**
     * The listener callbacks are empty, so events from the second banner change nothing on screen.
     */
    @Override
    public void a(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void b(Ad ad) {

    }

    @Override
    public void c(Ad ad) {

    }
}
