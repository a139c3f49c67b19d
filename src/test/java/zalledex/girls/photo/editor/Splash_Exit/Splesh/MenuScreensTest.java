/*
 * Robolectric tests for the menu, web and exit screens. setUp fixes AppConstants.developerUrl and
 * blogUrl to known values, since the rate button and web screen use them and MainActivity can
 * overwrite them in other tests. Tests tap a view and check the next started intent through
 * target, which yields either a class name or a data Uri. Offline cases clear the active network
 * through MoreAppsTest.network(null). The nested Media provider gives MediaStore inserts somewhere
 * to go, so the share button can produce an image Uri.
 */
package zalledex.girls.photo.editor.Splash_Exit.Splesh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import da.AppConstants;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zalledex.girls.photo.editor.Activity.StartActivity;
import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @Before
    public void setUp() {
        AppConstants.developerUrl = "https://dev.example/";
        AppConstants.blogUrl = "https://blog.example/";
    }

    /**
     * Returns null when the tap started nothing, which the offline and ignored-back checks rely
     * on.
     */
    static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Explicit intents are compared by component class name and view intents by their data string,
     * so one assertion form covers both kinds.
     */
    static String target(Intent i) {
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    @Test
    public void menuOnlineButtonsOpenTheirScreensAndLinks() {
        Secondstart_activity a = Robolectric.buildActivity(Secondstart_activity.class).setup().get();
        // Online, the ad bar is invisible and the container found by that id holds no children.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ban_lin_layLatout).getVisibility());
        assertEquals(0, ((ViewGroup) a.findViewById(2131230970)).getChildCount());
        assertEquals(StartActivity.class.getName(), target(tap(a, R.id.start)));
        assertEquals(AppConstants.playStoreUrl, target(tap(a, R.id.more_apps)));
        assertEquals("https://dev.example/", target(tap(a, R.id.rate)));
        assertEquals(WebActivity.class.getName(), target(tap(a, R.id.btnWeb)));
        // Back on the menu starts MainActivity.
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), target(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void menuOfflineShowsAdBarAndToastsInsteadOfRateAndWeb() {
        // With no active network, the ad bar shows and the rate and web buttons must start
        // nothing, showing a toast instead.
        MoreAppsTest.network(null);
        Secondstart_activity a = Robolectric.buildActivity(Secondstart_activity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ban_lin_layLatout).getVisibility());
        assertNull(tap(a, R.id.rate));
        assertNull(tap(a, R.id.btnWeb));
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAsksForStoragePermissionThenSharesEveThroughChooser() {
        // Registers Media under the media authority so MediaStore insert calls reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The stream registered at the Uri that Media.insert returns captures the image bytes
        // written there. A non-empty result shows the image was written.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.parse("content://media/external/images/media/1"), jpeg);
        Secondstart_activity a = Robolectric.buildActivity(Secondstart_activity.class).setup().get();
        tap(a, R.id.share);
        // The first tap without READ_EXTERNAL_STORAGE only requests it, with code 100. The tap
        // after granting shares through a chooser.
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Intent chooser = tap(a, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is the Uri from Media.insert, and the share text must end with the
        // store link.
        assertEquals("content://media/external/images/media/1", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConstants.playStoreUrl));
        assertTrue(jpeg.size() > 0);
    }

    @Test
    public void webScreenLoadsBlogUrlKeepsWebLinksAndHandsOtherSchemesOn() {
        WebActivity a = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webviews);
        assertEquals("https://blog.example/", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning false for the web link keeps it in the WebView. A mailto link returns true and
        // is passed on as a started intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://blog.example/page"));
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:dev@example.com"));
        assertEquals("mailto:dev@example.com", target(shadowOf(a).getNextStartedActivity()));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, an unresolvable scheme starts nothing, yet the client still
        // reports the URL as handled.
        assertTrue(client.shouldOverrideUrlLoading(web, "nosuchscheme:page"));
        assertNull(shadowOf(a).getNextStartedActivity());
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://blog.example/");
        // A load error's description is shown as a toast.
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitScreenButtonsAndIgnoredBack() {
        Exit_Activity a = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_exit_ad).getVisibility());
        assertEquals("market://details?id=zalledex.girls.photo.editor", target(tap(a, R.id.btnRateUs)));
        assertEquals(MainActivity.class.getName(), target(tap(a, R.id.btnMoreApps)));
        a.onBackPressed();
        // Back is ignored on the exit screen; only the exit button finishes it.
        assertFalse(a.isFinishing());
        tap(a, R.id.btnExit);
        assertTrue(a.isFinishing());
        // Offline, a newly built exit screen hides its ad area.
        MoreAppsTest.network(null);
        Exit_Activity b = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        assertEquals(View.GONE, b.findViewById(R.id.linear_exit_ad).getVisibility());
    }

    /** Stands in for the media provider, which Robolectric lacks, so MediaStore.insertImage returns a Uri. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Appends "1" to the given Uri, so every insert yields the same item Uri the share test
         * registers its output stream at.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        /**
         * The other methods return null or fixed counts; the share path needs only insert.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }
}
