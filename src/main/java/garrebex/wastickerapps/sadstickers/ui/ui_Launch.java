/*
 * Runs the splash screen. It asks a backend for the test-mode flag of this package, then for a set
 * of seven ad ids, saves them in the AdIds preferences and copies them into static StickerPackInfo
 * fields that the other screens read when they build ads. The two requests chain: the response of
 * checkTestMode decides which package fetchAdIds asks for. Both requests go to the same endpoint,
 * built from the link resource and a package name. A timer opens ui_Home after three seconds
 * whether or not the responses have arrived, and this activity then finishes.
 */
package garrebex.wastickerapps.sadstickers.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garrebex.wastickerapps.sadstickers.R;
import garrebex.wastickerapps.sadstickers.model.StickerPackInfo;

public class ui_Launch extends AppCompatActivity {
    /**
     * apiUrl is overwritten by each request. testMode holds the testmode value of the first body
     * entry.
     */
    String apiUrl, testMode;
    /**
     * The StickerPackInfo setters serve as slots for ad ids here, for example setPackName takes
     * the admobbanner value. loadAdDetails shows which preference key each slot goes to.
     */
    private ArrayList<StickerPackInfo> adConfigs;
    private ArrayList<StickerPackInfo> testConfigs;
    /**
     * This is the AdIds file. Both response handlers write to it, so it must be set before any
     * response is handled.
     */
    SharedPreferences prefs;

    /**
     * On success this fills adConfigs with one StickerPackInfo per body entry, saves the seven ids
     * of entry 0 under fixed preference keys, and refreshes the static fields through
     * loadAdDetails.
     */
    private void fetchAdIds(String pkgName) {
        // pkgName is appended unencoded as the value of parameter a.
        apiUrl = getString(R.string.link) + "api/video_subcategory.php?a=" + pkgName;
        Log.w(getClass().getName(), apiUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, apiUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String jString) {
                Log.e("Response", jString);
                try {
                    JSONObject jsonObject = new JSONObject(jString);
                    final String status = jsonObject.getString("success");
                    // Any other status shows the message stored under the video key as a toast. If
                    // that key is missing, the call throws and the catch below handles it.
                    if (Objects.equals(status, "1")) {
                        adConfigs = new ArrayList<>();
                        JSONArray jsonarray = jsonObject.getJSONArray("body");
                        for (int i = 0; i < jsonarray.length(); i++) {
                            StickerPackInfo item = new StickerPackInfo();
                            JSONObject object = jsonarray.getJSONObject(i);
                            // Every key is read with getString, so one missing key throws
                            // JSONException and stops the loop; entries already saved stay saved.
                            String appId = object.getString("admob_appid");
                            String amBanner = object.getString("admobbanner");
                            String amInt = object.getString("admobint");
                            String amReward = object.getString("admobrewarded");
                            String fBanner = object.getString("fbbanner");
                            String fInt = object.getString("fbint");
                            String fReward = object.getString("fbrewarded");

                            // Mapping: admob_appid to PackId, admobbanner to PackName, admobint to
                            // Publisher, admobrewarded to TrayIcon, fbbanner to PlayStoreLink,
                            // fbint to AppStoreLink, fbrewarded to PublisherEmail.
                            item.setPackId(appId);
                            item.setPackName(amBanner);
                            item.setPublisher(amInt);
                            item.setTrayIcon(amReward);
                            item.setPlayStoreLink(fBanner);
                            item.setAppStoreLink(fInt);
                            item.setPublisherEmail(fReward);
                            adConfigs.add(item);
                            // Only entry 0 reaches the preferences. This block runs once per entry
                            // but reads adConfigs.get(0) each time, so with three entries the same
                            // values are written three times, and entries 1 and 2 exist only in
                            // adConfigs.
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("appId", adConfigs.get(0).getPackId());
                            editor.putString("amBannerid",adConfigs.get(0).getPackName());
                            editor.putString("amIntid",adConfigs.get(0).getPublisher());
                            editor.putString("amRewardid",adConfigs.get(0).getTrayIcon());
                            editor.putString("fbBannerid",adConfigs.get(0).getPlayStoreLink());
                            editor.putString("fbIntid",adConfigs.get(0).getAppStoreLink());
                            editor.putString("fbRewardid",adConfigs.get(0).getPublisherEmail());
                            // commit writes synchronously, so the loadAdDetails call right after
                            // reads the new values.
                            editor.commit();
                            loadAdDetails();
                        }
                    } else {
                        String msg = jsonObject.getString("video");
                        Toast.makeText(ui_Launch.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // networkResponse is null when no HTTP reply came back, such as on a lost
                // connection. In that case nothing is shown.
                NetworkResponse error = volleyError.networkResponse;
                if (error != null) {
                    Log.e("Status code", String.valueOf(error.statusCode));
                    Toast.makeText(getApplicationContext(), String.valueOf(error.statusCode), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each call creates a new request queue.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Asks the same endpoint about this package and reads testmode from each body entry; the value
     * of entry 0 decides the package passed to fetchAdIds. With n body entries, fetchAdIds is
     * started n times, each time with the same choice.
     */
    private void checkTestMode(String pkgName) {
        apiUrl = getString(R.string.link) + "api/video_subcategory.php?a=" + pkgName;
        Log.w(getClass().getName(), apiUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, apiUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String jString) {
                Log.e("Response", jString);
                try {
                    JSONObject jsonObject = new JSONObject(jString);
                    final String status = jsonObject.getString("success");
                    if (Objects.equals(status, "1")) {
                        testConfigs = new ArrayList<>();
                        JSONArray jsonarray = jsonObject.getJSONArray("body");
                        for (int i = 0; i < jsonarray.length(); i++) {
                            StickerPackInfo item = new StickerPackInfo();
                            JSONObject object = jsonarray.getJSONObject(i);
                            String test = object.getString("testmode");
                            item.setPrivacyPolicy(test);
                            testConfigs.add(item);
                            testMode = testConfigs.get(0).getPrivacyPolicy();
                            // In test mode the ad ids of the testing package are used
                            if (testMode.equals("true")){
                                fetchAdIds("com.dummyapptesting");
                            }
                            else {
                                fetchAdIds(pkgName);
                            }
                        }
                    } else {
                        String msg = jsonObject.getString("video");
                        Toast.makeText(ui_Launch.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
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
     * Copies the seven saved ids into the public static StickerPackInfo fields, using an empty
     * string for any key not yet saved. It is called after each save and from the delayed task in
     * onResume. It reads prefs, so prefs must already be assigned.
     */
    public void loadAdDetails() {
        StickerPackInfo.KEY_PACK_ID_DEFAULT = prefs.getString("appId", "");
        StickerPackInfo.KEY_PACK_NAME_DEFAULT = prefs.getString("amBannerid", "");
        StickerPackInfo.KEY_PUBLISHER_DEFAULT = prefs.getString("amIntid", "");
        StickerPackInfo.KEY_TRAY_ICON_DEFAULT = prefs.getString("amRewardid", "");
        StickerPackInfo.KEY_PLAY_STORE_LINK_DEFAULT = prefs.getString("fbBannerid", "");
        StickerPackInfo.KEY_APP_STORE_LINK_DEFAULT = prefs.getString("fbIntid", "");
        StickerPackInfo.KEY_PUBLISHER_EMAIL_DEFAULT = prefs.getString("fbRewardid", "");

        Log.e("GetAdDetail.aId",StickerPackInfo.KEY_PACK_ID_DEFAULT);
        Log.e("GetAdDetail.aBanner",StickerPackInfo.KEY_PACK_NAME_DEFAULT);
        Log.e("GetAdDetail.aInt",StickerPackInfo.KEY_PUBLISHER_DEFAULT);
        Log.e("GetAdDetail.aReward",StickerPackInfo.KEY_TRAY_ICON_DEFAULT);
        Log.e("GetAdDetail.fBanner",StickerPackInfo.KEY_PLAY_STORE_LINK_DEFAULT);
        Log.e("GetAdDetail.fInt",StickerPackInfo.KEY_APP_STORE_LINK_DEFAULT);
        Log.e("GetAdDetail.fReward",StickerPackInfo.KEY_PUBLISHER_EMAIL_DEFAULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title removal and fullscreen flags come before setContentView, because window
        // features must be requested before content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.launch_ui);
        // prefs is assigned on the next line, after the request is queued. Volley hands the
        // response to the main thread on a later turn, after onCreate has returned, so prefs is
        // set by the time the handlers use it.
        checkTestMode(getPackageName());
        prefs = getSharedPreferences("AdIds", MODE_PRIVATE);
        // ui_Home opens after 3000 ms, and loadAdDetails is posted at 2000 ms from onResume. The
        // static ids are therefore set about a second before ui_Home reads them, and set again
        // when a response is saved. Until then, they are the ids from an earlier launch, or empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ui_Launch.this, ui_Home.class);
                // Together with the finish below, these flags leave ui_Home without this splash
                // screen beneath it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler task is not cancelled. If the activity finishes first, the task still runs,
        // and it touches only prefs and the static fields.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAdDetails();
            }
        }, 2000);
    }
}
