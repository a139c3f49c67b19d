/*
 * Robolectric tests of the ad internals. They check that the ServiceLocator singleton's static
 * getters return its helpers, that AdRequestExtras.loadExtras copies a request's URL and adapter
 * bundle, and that UrlLoadTask waits on a host's future before loading the host's URL into the
 * WebView.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.AdRequestParcel;
import adsdk.Flags;
import adsdk.LoadResult;
import adsdk.PieNetworkHelper;
import adsdk.VersionInfo;

@RunWith(RobolectricTestRunner.class)
public class AdInternalsTest {

    @Test
    public void serviceLocatorBuildsHelpersForThisApiLevel() {
        ServiceLocator s = ServiceLocator.instance;
        // At Robolectric's configured API level the locator is expected to hold the Pie helper.
        // Each static getter must return the very object held by the instance.
        assertTrue(s.networkHelper instanceof PieNetworkHelper);
        assertSame(s.deviceInfo, ServiceLocator.getDeviceInfo());
        assertSame(s.settings, ServiceLocator.getSettings());
        assertSame(adutil.DefaultImageLoader.instance, ServiceLocator.getImageLoader());
        assertSame(s.taskRunner, ServiceLocator.getTaskRunner());
    }

    @Test
    public void loadExtrasCopiesAdapterKeys() {
        AdRequestParcel request = new AdRequestParcel();
        request.target.url = "https://example.test/page";
        VersionInfo version = new VersionInfo();
        version.sdkVersion = "7.1";
        AdRequestExtras none = new AdRequestExtras("r0");
        // With no network extras, only the URL is copied and extras stays empty.
        none.loadExtras(request, version);
        assertEquals(request.target.url, none.url);
        assertTrue(none.extras.isEmpty());

        Bundle adapter = new Bundle();
        // The adapter bundle is stored under the AdMobAdapter class name, and the placement is
        // read from the key given by the flag's default value.
        adapter.putString(Flags.placementKey.defaultValue, "top");
        adapter.putString("csa_width", "300");
        adapter.putString("csa_SDKVersion", "old");
        adapter.putString("other", "x");
        request.networkExtras = new Bundle();
        request.networkExtras.putBundle(AdMobAdapter.class.getName(), adapter);
        AdRequestExtras e = new AdRequestExtras("r1");
        e.loadExtras(request, version);
        assertEquals("top", e.placement);
        // The expected string shows csa_ keys stored without their prefix and the unprefixed key
        // dropped. SDKVersion comes from VersionInfo and replaces the bundle's value. The string
        // also fixes the key order.
        assertEquals("{SDKVersion=7.1, width=300}", e.extras.toString());
    }

    @Test
    public void urlLoadTaskWaitsAtMostTheTimeoutThenLoadsUrl() throws Exception {
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        // This future never completes, so the task has to give up on its own.
        AdHost pending = new AdHost(web, new CompletableFuture<>(), "https://example.test/ad");
        long start = System.nanoTime();
        // get(5 s) bounds the whole test, and the elapsed-time check requires the wait to end in
        // under 3 s.
        new UrlLoadTask(pending, new HostLink()).execute(new Void[0]).get(5, TimeUnit.SECONDS);
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(3));
        // Idling the main looper lets queued main-thread work run before the WebView is checked.
        // The URL is loaded even though no result arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.test/ad", shadowOf(web).getLastLoadedUrl());
        assertNull(pending.result);

        LoadResult result = new LoadResult();
        // An already completed future must be passed on at once, and its result stored on the
        // host.
        AdHost done = new AdHost(web, CompletableFuture.completedFuture(result), "https://example.test/ad2");
        new UrlLoadTask(done, new HostLink()).execute(new Void[0]).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(result, done.result);
        assertEquals("https://example.test/ad2", shadowOf(web).getLastLoadedUrl());
    }
}
