/*
 * Shows a three-column grid of other apps when the user backs out, built from a JSON list cached
 * in PreferenceStore. checkAndLoadExitData picks between that cache and a fetch on a new thread.
 * It uses the cache when the cache is under six hours old or there is no network. parseExitData
 * fills three static parallel lists of icon URLs, names and links, then attaches an ItemAdapter on
 * the UI thread. An empty cache always triggers a fetch, and an empty data array triggers one only
 * while retried is false. Back press opens Exit_Activity and shows the interstitial if it has
 * loaded.
 */
package zalledex.girls.photo.editor.Splash_Exit.Splesh;

import ads.AdRequest;
import ads.AdManager;

import zalledex.girls.photo.editor.R;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import da.BackAdapterSetter;
import da.BackAdListener;
import da.ExitRequestTask;

import data.PreferenceStore;

import network.JsonRequester;

import adapter.ItemAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends BaseActivity {
	public AdManager interstitialAd;
	public RecyclerView recyclerView;
	/**
	 * Set through setRetried. While it is true, an empty data array no longer starts another
	 * fetch.
	 */
	public boolean retried = false;
	/**
	 * Whole hours since the saved fetch time, truncated by integer division: 5 h 59 min gives 5.
	 */
	public int cacheAgeHours;
	/**
	 * Static, so these lists outlive the activity and are shared by every instance. Entry i of
	 * each list describes the same app.
	 */
	public static ArrayList<String> imageUrls = new ArrayList<String>();
	public static ArrayList<String> appNames = new ArrayList<String>();
	public static ArrayList<String> appLinks = new ArrayList<String>();

	public PreferenceStore prefs;

	@TargetApi(16)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		interstitialAd = new AdManager(this);
		interstitialAd.setAdUnitId(getString(R.string.interstital_full_screen));
		interstitialAd.setAdListener(new BackAdListener(this));
		requestInterstitialAd(this);
		// prefs must be assigned before checkAndLoadExitData runs, because that method reads it
		// immediately.
		prefs = PreferenceStore.getInstance(this);
		recyclerView = (RecyclerView) findViewById(R.id.back_rec);

     	GridLayoutManager layoutManag = new GridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManag);
		checkAndLoadExitData();
	}

	// Requests a new interstitial ad.
	public static void requestInterstitialAd(final BackActivity activity) {
			AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
			activity.interstitialAd.delegate.loadAd(adRequest.params);

	}

	public static PreferenceStore getPrefs(BackActivity activity) {
		return activity.prefs;
	}

	/**
	 * Returns the value it stored, so a caller can set and test the flag in one expression.
	 */
	public static boolean setRetried(BackActivity activity, boolean retried) {
		activity.retried = retried;
		return retried;
	}

	public static void reloadExitData(BackActivity activity) {
		activity.checkAndLoadExitData();
	}

	@Override
	@SuppressLint("WrongConstant")
	@TargetApi(21)
	public void onBackPressed() {
		// The activity is not finished, so it stays beneath Exit_Activity in the back stack.
		startActivity(new Intent(this, Exit_Activity.class));
		if (interstitialAd != null) {
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				// Show the ad if it's ready.
				interstitialAd.delegate.show();
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public final void fetchExitDataFromServer() {
		// ExitRequestTask runs on a new thread, which keeps its work off the main thread.
		Thread t = new Thread(new ExitRequestTask(this));
		t.start();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A connection still being set up also counts as available.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	// Uses the cached list if it is less than 6 hours old or there is no network.
	public final void checkAndLoadExitData() {

		// The current time is formatted and parsed back with the saved pattern, so both dates have
		// the same second precision.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String formattedDate = df.format(c.getTime());
		// Stored by saveExitTime in the same pattern. If the value is missing or cannot be parsed,
		// the parse throws and cacheAgeHours becomes 0, which counts as a fresh cache.
		String lastFetchTime = prefs.getString("time_of_get_app_EXIT");

		try {
			Date dnow = df.parse(formattedDate);
			Date lastFetch = df.parse(lastFetchTime);
			long dif = dnow.getTime() - lastFetch.getTime(); // in ms
			cacheAgeHours = (int) (dif / 3600000);
		} catch (Exception e) {
			e.printStackTrace();
			cacheAgeHours = 0;
		}

		// Examples: a time saved 6 h ago with network gives 6, so the list is fetched. With no
		// network the cache is always used. A negative age, meaning a saved time in the future,
		// also fetches when online.
		if ((cacheAgeHours >= 0 && cacheAgeHours < 6) || !isNetworkAvailable()) {

			parseExitData();
		} else {
			fetchExitDataFromServer();
		}
	}

	public void saveExitTime() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String formattedDate = df.format(c.getTime());

		// Written in the same pattern that checkAndLoadExitData parses.
		prefs.putString("time_of_get_app_EXIT", formattedDate);
	}

	public final void parseExitData() {
		String jsonText = prefs.getString("exit_json");

		if (!TextUtils.isEmpty(jsonText)) {
			try {
				JSONObject jo = new JSONObject(jsonText);
				JSONArray array = jo.getJSONArray("data");
				if (array.length() > 0) {

					// The lists are cleared only when the new data has at least one entry, so an
					// empty array keeps the previous entries.
					imageUrls.clear();
					appNames.clear();
					appLinks.clear();

					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);

						// getString throws JSONException when a key is missing. That ends the loop
						// with the lists partly filled and no adapter set.
						String photo_name = obj.getString("application_name");
						String photo_link = obj.getString("application_link");
						String photo_icon = obj.getString("icon");

						System.out.println("photo_name -" + photo_name);
						System.out.println("photo_link -" + photo_link);
						System.out.println("photo_icon -" + photo_icon);

						// The icon value is a file name in the images/ folder of the "more apps"
						// server (JsonRequester.baseUrl).
						imageUrls
								.add(JsonRequester.baseUrl + "images/"
										+ photo_icon);
						appNames.add(photo_name);
						appLinks.add(photo_link);

					}

					final ItemAdapter customAdapter = new ItemAdapter(this,
							appLinks, imageUrls, appNames);
					// runOnUiThread attaches the adapter on the main thread, whichever thread
					// called parseExitData.
					runOnUiThread(new BackAdapterSetter(this, customAdapter));
				} else {
					if (!retried)
						fetchExitDataFromServer();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			fetchExitDataFromServer();
		}
	}

}
