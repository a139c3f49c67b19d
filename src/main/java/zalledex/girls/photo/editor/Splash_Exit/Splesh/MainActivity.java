/*
 * Shows a three-column grid of promoted apps built from cached splash JSON, and opens the next
 * menu when the start area is tapped. onCreate sets up the views and an interstitial and asks for
 * storage and network permissions. On first run, while the "gm" preference is "0", it fires an
 * ApiRequestTask and then sets "gm" to "1". It then calls decideNextScreen. If the stored splash
 * time is under six hours old, or the device is offline, that method reuses the cached
 * "splash1_json" through parseSplashJson. Otherwise it starts SplashRequestTask on a new thread.
 * parseSplashJson fills the static lists and hands an ItemAdapter to the UI thread through
 * MainAdapterSetter.
 */
package zalledex.girls.photo.editor.Splash_Exit.Splesh;

import ads.AdManager;
import ads.AdRequest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.girls.photo.editor.Activity.AdUtils;
import zalledex.girls.photo.editor.R;

import base.BaseActivity;

import adapter.ItemAdapter;

import da.AppConstants;
import da.MainAdapterSetter;
import da.MainAdListener;
import da.SplashRequestTask;

import data.ApiRequestTask;
import data.PreferenceStore;

import network.JsonRequester;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    
    public RecyclerView recyclerView;
    public RelativeLayout startLayout;
    public AdManager interstitialAd;

    /**
     * Static editor that onCreate assigns when it flips "gm" to "1".
     */
    public static SharedPreferences.Editor editor;
    public static ArrayList<String> titles = new ArrayList<>();
    /**
     * imageUrls, names and links are parallel lists, so index i in each comes from the same entry
     * of the JSON "data" array. Being static, they are shared by every instance.
     */
    public static ArrayList<String> imageUrls = new ArrayList<>();
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> links = new ArrayList<>();
    /**
     * Holds "" before the first run, "0" until the first API request has been fired, then "1".
     */
    public String gmState;
    public SharedPreferences prefs;
    public PreferenceStore preferenceStore;
    /**
     * onCreate's first-run check only passes while this is 0.
     */
    public int launchCount = 0;
    public long elapsedMillis = 0;
    /**
     * Set by decideNextScreen from elapsedMillis with integer division, so partial hours are
     * dropped.
     */
    public int hoursSinceSplash;
    /**
     * When true, an empty "data" array in parseSplashJson does not trigger another fetch.
     */
    public boolean skipFetch = false;

    // Loads a new interstitial ad request
    public static void loadInterstitial(MainActivity activity) {
        AdManager ad = activity.interstitialAd;
        AdRequest request = new AdRequest.AdRequestBuilder().build();
        // Sends the params of an empty default request to the delegate, so interstitialAd must
        // already exist; onCreate only calls this after building the AdManager.
        ad.delegate.loadAd(request.params);
    }

    public static PreferenceStore getPreferenceStore(MainActivity activity) {
        return activity.preferenceStore;
    }

    public static boolean setSkipFetch(MainActivity activity, boolean skipFetch) {
        activity.skipFetch = skipFetch;
        // Returns the value it stored, so a caller can set the flag and use it in one expression.
        return skipFetch;
    }

    public static void reloadSplash(MainActivity activity) {
        // Runs the cached-or-fetch decision again for this activity.
        activity.decideNextScreen();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back press does not finish this activity. It shows an ad and
        // opens BackActivity instead.
        AdUtils.showAd();
        startActivity(new Intent(this, BackActivity.class));
    }

    // Set up the content view and menu items, and load ads
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menulayout);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        // This id must match the one checked in onClick, or the tap never navigates.
        this.startLayout = findViewById(R.id.rl_start);
        this.startLayout.setOnClickListener(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv);
        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.interstitialAd = new AdManager(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        this.interstitialAd.setAdListener(new MainAdListener(this));
        loadInterstitial(this);
        // On API 23 and above, if any one of the five permissions is not granted, all five are
        // requested together with request code 10.
        if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.ACCESS_WIFI_STATE") != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE"}, 10);
        }
        titles.clear();
        this.preferenceStore = PreferenceStore.getInstance(this);
        String apiUrl = getResources().getString(R.string.API_SPLASH_URL);
        // Preferences file named after the package, private to the app.
        this.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        this.gmState = this.prefs.getString("gm", "");
        // First run: no "gm" stored and launchCount still 0. It writes "0" with commit(), which
        // saves before returning, and re-reads so gmState becomes "0".
        if (this.launchCount == 0 && this.gmState.equals("")) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            this.gmState = this.prefs.getString("gm", "");
        }
        // The request runs only when online and gm is "0". If execute throws, the catch skips the
        // write of "1", so gm stays "0" and the next launch tries again.
        if (isNetworkAvailable()) {
            try {
                if (this.gmState.equals("0")) {
                    new ApiRequestTask(getApplicationContext()).execute(new String[]{apiUrl});
                    editor = this.prefs.edit();
                    editor.putString("gm", "1");
                    editor.commit();
                }
            } catch (Exception e) {
            }
        }
        // Runs whether or not the network is up or the first-run request fired.
        decideNextScreen();
    }

    /**
     * Decide what to do based on time elapsed since last launch
     */
    public final void decideNextScreen() {
        Calendar calendar = Calendar.getInstance();
        // Now and the saved time go through the same pattern, so both are at whole-second
        // precision before they are subtracted.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String nowStr = format.format(calendar.getTime());
        String savedStr = preferenceStore.getString("time_of_get_app_splash");
        try {
            Date nowDate = format.parse(nowStr);
            Date savedDate = format.parse(savedStr);
            // Example: 21,599,000 ms / 3,600,000 gives 5 hours, so the cache is used. 21,600,000
            // ms gives 6, so a fetch is started when online.
            elapsedMillis = nowDate.getTime() - savedDate.getTime();
            hoursSinceSplash = (int) (elapsedMillis / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            // If the saved string is absent or cannot be parsed, hours falls back to 0. That
            // chooses the cached path, and parseSplashJson still fetches when nothing is cached.
            hoursSinceSplash = 0;
        }



            // Offline always reads the cache. A negative hour count, from a saved time later than
            // now, goes to the fetch when online.
            if ((hoursSinceSplash >= 0 && hoursSinceSplash < 6)||!isNetworkAvailable()) {

                parseSplashJson();

            } else {
                fetchSplashData();
            }

    }




    // Fetch splash data on a background thread
    public final void fetchSplashData() {
        // Each call starts a new thread that runs SplashRequestTask with this activity.
        new Thread(new SplashRequestTask(this)).start();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which gives false
        // here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }



    // Parse splash JSON from storage
    public final void parseSplashJson() {

        // The cached response under "splash1_json" is the only input to this method.
        String jsonStr = preferenceStore.getString("splash1_json");

        if (!TextUtils.isEmpty(jsonStr)) {

            try {
                JSONObject jobj = new JSONObject(jsonStr);


                // optString gives "" for a missing key, so the isEmpty test decides. A non-empty
                // "ac_link" replaces the static developerUrl that the rate button in
                // Secondstart_activity opens.
                if (jobj.optString("ac_link") != null && !TextUtils.isEmpty(jobj.optString("ac_link"))) {
                    AppConstants.developerUrl = jobj.optString("ac_link");
                }

                if (jobj.optString("privacy_link") != null && !TextUtils.isEmpty(jobj.optString("privacy_link"))) {
                    // A non-empty "privacy_link" replaces blogUrl, the page WebActivity loads.
                    AppConstants.blogUrl = jobj.optString("privacy_link");
                }
                // Throws JSONException when "data" is missing or not an array. The catch below
                // then leaves the lists unchanged and starts no fetch.
                JSONArray jarray = jobj.getJSONArray("data");

                // The lists are only cleared and refilled for a non-empty array, so an empty array
                // keeps the previous entries.
                if (jarray.length() != 0) {

                    imageUrls.clear();
                    names.clear();
                    links.clear();

                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        // Pulling items from the array
                        String photoName = object.getString("application_name");
                        // getString throws when a field is missing. A throw partway through the
                        // loop leaves the lists partly filled, and no adapter is set.
                        String photoLink = object.getString("application_link");
                        String imgName = object.getString("icon");

                        System.out.println("photo_name -" + photoName);
                        System.out.println("photo_link -" + photoLink);
                        System.out.println("photo_icon -" + imgName);

                        Log.e(" data ", "photo_name -" + photoName);
                        Log.e(" data ", "photo_link -" + photoLink);
                        Log.e(" data ", "photo_icon -" + imgName);

                        // Only the icon file name comes from the JSON; the icon is fetched from the
                        // images/ folder of the "more apps" server (JsonRequester.baseUrl).
                        imageUrls.add(JsonRequester.baseUrl + "images/" + imgName);
                        names.add(photoName);
                        links.add(photoLink);
                    }

                    // The lists are passed in the order links, imageUrls, names.
                    ItemAdapter adapter = new ItemAdapter(this, links, imageUrls, names);

                    // The adapter is installed through runOnUiThread, so the RecyclerView is only
                    // touched on the main thread, whichever thread ran this parse.
                    runOnUiThread(new MainAdapterSetter(this, adapter));

                } else {
                    if (!skipFetch) {
                        // List is empty (no splash data) → fetch again on a new thread
                        fetchSplashData();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {
            // When nothing is cached, the fetch starts even if skipFetch is true.
            fetchSplashData();
        }

    }


    // Save current time to the preference store
    public void saveSplashTime() {
        Calendar calendar = Calendar.getInstance();
        String timeStr = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime());
        // Writes in the same pattern decideNextScreen parses, which restarts the six-hour cache
        // window.
        preferenceStore.putString("time_of_get_app_splash", timeStr);
    }

    // Click listener to proceed to next screen
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_start) {
            // Opens the menu screen without finishing this one, so back navigation can return
            // here.
            startActivity(new Intent(MainActivity.this, Secondstart_activity.class));
        }
    }
}
