/*
 * Robolectric tests for the more-apps grids: MainActivity shows the splash list and BackActivity
 * the exit list, both fetched from a local AppsServer that answers from the bodies map. setUp
 * starts the server on a free port, points JsonRequester at it, and collects AsyncTask work in
 * asyncTasks instead of running it. It also empties the static lists both activities fill, resets
 * the URLs, and takes the PreferenceStore that caches each JSON with its fetch time. Helpers build
 * JSON, make past timestamps, swap the active network, and poll the main looper until a condition
 * holds; MenuScreensTest reuses network.
 */
package zalledex.girls.photo.editor.Splash_Exit.Splesh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import data.PreferenceStore;
import da.AppConstants;
import network.JsonRequester;
import server.AppsServer;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * One hour in milliseconds; the cache tests place fetch times just under, at or over six
     * hours.
     */
    static final long HOUR = 3600000;
    /**
     * Maps request paths to the bodies the server returns. Tests fill it before building an
     * activity.
     */
    final Map<String, String> bodies = new HashMap<>();
    /**
     * AsyncTask work is appended here and never run, so its size counts the tasks queued.
     */
    final List<Runnable> asyncTasks = new ArrayList<>();
    AppsServer server;
    PreferenceStore store;

    @Before
    public void setUp() throws Exception {
        server = new AppsServer(0, bodies, Paths.get("stubs/images"));
        JsonRequester.baseUrl = server.baseUrl();
        ShadowPausedAsyncTask.overrideExecutor(asyncTasks::add);
        // These lists are static and would keep items from earlier tests, so each test starts with
        // them empty.
        for (List<String> l : List.of(MainActivity.names, MainActivity.links, MainActivity.imageUrls,
                BackActivity.appNames, BackActivity.appLinks, BackActivity.imageUrls)) {
            l.clear();
        }
        AppConstants.developerUrl = "https://dev.example/";
        AppConstants.blogUrl = "https://blog.example/";
        store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String apps(String... names) {
        String items = "";
        for (String n : names) {
            items += ",{'application_name':'" + n + "','application_link':'https://apps.example/" + n + "','icon':'" + n.toLowerCase() + ".png'}";
        }
        return "{'ac_link':'https://ac.example/','privacy_link':'https://privacy.example/','data':[" + items.substring(1) + "]}";
    }

    /**
     * Gives the moment millis before now in the dd-MM-yyyy HH:mm:ss form used for the stored fetch
     * times. For example, ago(6 * HOUR) is exactly six hours ago.
     */
    static String ago(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - millis));
    }

    /**
     * Returns the previous network info so a caller can restore it later; passing null makes the
     * device look offline.
     */
    static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }

    /**
     * Polls up to 250 times, 20 ms apart, about 5 s, idling the main looper each time so work
     * handed back to it runs. It returns quietly on timeout, leaving the caller's asserts to fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static RecyclerView grid(Activity a, int id) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        // The adapter is set only once list data arrives, so its presence marks the grid as
        // filled.
        await(() -> rv.getAdapter() != null);
        return rv;
    }

    static String cell(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.app_name)).getText().toString();
    }

    /**
     * Counts on a copy of the server's request list, taken when called.
     */
    int hits(String path) {
        return Collections.frequency(new ArrayList<>(server.requests), path);
    }

    @Test
    public void mainActivityFetchesSplashJsonAndFillsGridWhoseCellsOpenTheirLinks() throws Exception {
        bodies.put("splash_44/1434", apps("Frames", "Makeup"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = grid(a, R.id.rv);
        assertEquals(2, rv.getChildCount());
        assertEquals("Makeup", cell(rv, 1));
        ImageView icon = rv.getChildAt(0).findViewById(R.id.app_icon);
        // Icons load asynchronously; hits confirms the server was asked for the icon file.
        await(() -> icon.getDrawable() != null);
        assertTrue(hits("images/frames.png") > 0);
        assertNotNull(icon.getDrawable());
        // A successful fetch overwrites the static URLs with ac_link and privacy_link from the
        // JSON.
        assertEquals("https://ac.example/", AppConstants.developerUrl);
        assertEquals("https://privacy.example/", AppConstants.blogUrl);
        rv.getChildAt(0).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://apps.example/Frames", view.getAction() + " " + view.getDataString());

        a.findViewById(2131231086).performClick();
        assertEquals(Secondstart_activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void apiRequestFiresOnceAndOnlyWhenOnline() {
        // With no network, building MainActivity queues no task and stores "0" under gm.
        NetworkInfo online = network(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, asyncTasks.size());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("zalledex.girls.photo.editor", 0);
        assertEquals("0", prefs.getString("gm", ""));
        network(online);
        // Two online builds queue just one task, and gm becomes "1".
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, asyncTasks.size());
        assertEquals("1", prefs.getString("gm", ""));
    }

    @Test
    public void cachedJsonIsUsedUpToSixHoursOldOrWhenOfflineElseRefetched() throws Exception {
        bodies.put("splash_44/1434", apps("Fresh"));
        store.putString("splash1_json", apps("Cached"));
        // Cached JSON one minute short of six hours old is shown as is.
        store.putString("time_of_get_app_splash", ago(6 * HOUR - 60000));
        assertEquals("Cached", cell(grid(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.rv), 0));
        // One minute past six hours the cache is stale. Offline, it is still shown and the server
        // gets no request.
        store.putString("time_of_get_app_splash", ago(6 * HOUR + 60000));
        NetworkInfo online = network(null);
        assertEquals("Cached", cell(grid(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.rv), 0));
        assertEquals(0, hits("splash_44/1434"));
        network(online);
        // Back online, the stale cache is replaced by the fresh body with exactly one request.
        assertEquals("Fresh", cell(grid(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.rv), 0));
        assertEquals(1, hits("splash_44/1434"));
    }

    @Test
    public void serverErrorStoresNothingAndEmptyDataIsFetchedOnlyOnce() throws Exception {
        // With no body registered for the path, the fetch fails, leaving splash1_json empty and
        // the grid without an adapter.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> hits("splash_44/1434") == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", store.getString("splash1_json"));
        assertNull(((RecyclerView) a.findViewById(R.id.rv)).getAdapter());

        // An empty data array is stored. The sleep gives any extra request time to arrive, so
        // exactly two hits means it was fetched once and not again.
        bodies.put("splash_44/1434", "{\"data\":[]}");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !store.getString("splash1_json").isEmpty());
        Thread.sleep(300);
        assertEquals(2, hits("splash_44/1434"));
    }

    @Test
    public void backActivityRefetchesStaleExitJsonIntoGridAndBackOpensExitScreen() throws Exception {
        bodies.put("exit_44/1434", apps("Hair", "Stickers", "Frames", "Collage"));
        store.putString("exit_json", apps("Old"));
        // Exactly six hours old already counts as stale for the exit list, so the four-app body
        // replaces the old one.
        store.putString("time_of_get_app_EXIT", ago(6 * HOUR));
        BackActivity a = Robolectric.buildActivity(BackActivity.class).setup().get();
        RecyclerView rv = grid(a, R.id.back_rec);
        assertEquals(4, rv.getChildCount());
        assertEquals("Collage", cell(rv, 3));
        // Back from BackActivity opens Exit_Activity.
        a.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
