/*
 * Lists other apps from a developer account in a grid, fetched from a backend that takes the devAc
 * string as its category, and opens the store page of the tapped app. On each onResume it rebuilds
 * a Google banner and prepares a Google and a Facebook interstitial from the static
 * StickerPackInfo ids. Back, by key or by the back button, starts ui_Home, shows a toast,
 * schedules showAds for one second later and finishes. The Facebook interstitial lives in a field
 * that the listener method e clears after calling a() on it.
 */
package garrebex.wastickerapps.sadstickers.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garrebex.wastickerapps.sadstickers.R;
import garrebex.wastickerapps.sadstickers.model.CategoryAdapter;
import garrebex.wastickerapps.sadstickers.model.CategoryItem;
import garrebex.wastickerapps.sadstickers.model.StickerPackInfo;

/**
 * Registered as the listener of the Facebook interstitial; of its callbacks, only e has a body.
 */
public class ui_MoreApp extends Activity implements InterstitialAdListener {

    ImageView backButton;
    /**
     * packageName is compared with each listed app's vid_url to leave this app out. devAccount is
     * the category sent to the backend.
     */
    String packageName, devAccount;
    GridView categoryGrid;
    AdView adView;
    LinearLayout adLayout;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    private InterstitialAd interstitialAd;
    CategoryAdapter adapter;
    /**
     * The adapter and the click handler both use this list, and the click handler reads the tapped
     * entry by its position.
     */
    private ArrayList<CategoryItem> appList;

    /**
     * The banner uses KEY_PACK_NAME_DEFAULT, the Google interstitial KEY_PUBLISHER_DEFAULT and the
     * Facebook interstitial KEY_APP_STORE_LINK_DEFAULT. All three are read when onResume calls
     * this method.
     */
    private void loadAds() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(StickerPackInfo.KEY_PACK_NAME_DEFAULT);
        AdRequest adRequest = new AdRequest.Builder().a();
        adLayout.addView(adView);
        adView.loadAd(adRequest);

        // Each call makes a new Google interstitial, so the a() and b() checks before loadAd run
        // on a new object.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(StickerPackInfo.KEY_PUBLISHER_DEFAULT);
        if (!interstitialAd.b() && !interstitialAd.a()) {
            interstitialAd.loadAd(new AdRequest.Builder().a());
        }

        // Any earlier Facebook interstitial gets a() and is dropped before the new one replaces
        // it, so each resume keeps only one.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.a();
            fbInterstitialAd = null;
        }
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, StickerPackInfo.KEY_APP_STORE_LINK_DEFAULT);
        fbInterstitialAd.setAdListener(this);

        fbInterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * On a success status the grid is bound to the filtered list, which may be empty. On a failure
     * status it is bound to null. On a parse error no adapter is set.
     */
    private void loadApps(String category) {
        // Uses the moreapplink resource, not the link resource that ui_Launch uses. The category
        // is appended unencoded.
        String url = getString(R.string.moreapplink) + "api/video_subcategory.php?category=" + category;
        Log.e("Name Url", url);
        Log.w(getClass().getName(), url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String jString) {
                Log.e("Response", jString);

                try {
                    JSONObject jsonObject = new JSONObject(jString);
                    final String status = jsonObject.getString("success");
                    if (Objects.equals(status, "1")) {
                        appList = new ArrayList<>();
                        // On success the entries are under the video key; on failure the same key
                        // holds the message shown as a toast.
                        JSONArray jsonarray = jsonObject.getJSONArray("video");
                        for (int i = 0; i < jsonarray.length(); i++) {
                            CategoryItem item = new CategoryItem();
                            JSONObject object = jsonarray.getJSONObject(i);

                            final String txt_app_url = object.getString("vid_url");
                            final String app_name = object.getString("subcategory");
                            final String app_icon = object.getString("subcategory_icon");
                            // Only spaces are encoded, as %20; every other character is kept, so
                            // "a b.png" becomes "a%20b.png".
                            item.setImageId(app_icon.replace(" ", "%20"));

                            Log.e("appName", app_name);
                            Log.e("appUrl", txt_app_url);
                            Log.e("appIcon", app_icon);

                            item.setName(app_name);
                            item.setDescription(txt_app_url);
                            Log.e("pckName", packageName);
                            Log.e("txt_app_url", txt_app_url);
                            // The running app itself is left out of the list
                            if (!packageName.equalsIgnoreCase(txt_app_url)) {
                                appList.add(item);
                                Log.e("array_size", "" + appList.size());
                            }
                        }
                        // Called even when the loop filtered out every entry; the grid then gets
                        // an empty list.
                        showApps();
                    } else {
                        String msg = jsonObject.getString("video");
                        Toast.makeText(ui_MoreApp.this, msg, Toast.LENGTH_SHORT).show();
                        showEmptyApps();
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing key is only printed, and the rest of the list
                    // is not shown.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetworkResponse error = volleyError.networkResponse;
                if (error != null) {
                    Log.e("Status code", String.valueOf(error.statusCode));
                    Toast.makeText(getApplicationContext(), String.valueOf(error.statusCode), Toast.LENGTH_SHORT).show();
                }

            }
        });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Prefers fbInterstitialAd when its b() returns true, otherwise interstitialAd when its a() does.
     * If neither holds, nothing is shown.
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
     * The tapped entry's description holds its vid_url, which becomes the id in the market URI.
     */
    private void showApps() {
        adapter = new CategoryAdapter(appList, this);
        categoryGrid.setAdapter(adapter);
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                final Uri uri = Uri.parse("market://details?id=" + appList.get(position).getDescription());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        });
    }

    private void showEmptyApps() {
        adapter = new CategoryAdapter(null, this);
        categoryGrid.setAdapter(adapter);
    }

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
        // Calls a() and clears the field, so a later showAds skips to the Google interstitial and
        // the next loadAds builds a new one.
        fbInterstitialAd.a();
        fbInterstitialAd = null;
    }

    @Override
    public void onBackPressed() {
        // Started without flags, unlike ui_Privacy's back handling.
        startActivity(new Intent(this, ui_Home.class));
        Toast.makeText(getApplicationContext(), "Showing Ads...", Toast.LENGTH_SHORT).show();
        // This runs about a second after the finish() below and uses the ad objects this activity
        // still holds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAds();
            }
        }, 1000);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapp_ui);
        adLayout = findViewById(R.id.adv);
        adLayout.setOrientation(LinearLayout.VERTICAL);
        devAccount = getResources().getString(R.string.devAc);
        packageName = getPackageName();
        // From this point on, this thread may do any work, including disk and network access,
        // without a StrictMode violation.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll().build());
        backButton = findViewById(R.id.backbtn);
        categoryGrid = findViewById(R.id.list_category);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        categoryGrid.setVisibility(View.VISIBLE);
        // The list request is made once here; the ads are set up again on every resume.
        loadApps(devAccount);
    }

    @Override
    public void onDestroy() {
        // Only the banner is released here; the Facebook interstitial is handled in e and in
        // loadAds.
        if (adView != null) {
            adView.c();
            adView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the previous banner before loadAds adds a new one, so repeated resumes do not
        // stack banners.
        adLayout.removeAllViews();
        if (adView != null) {
            adView.c();
            adView = null;
        }
        loadAds();
    }
}
