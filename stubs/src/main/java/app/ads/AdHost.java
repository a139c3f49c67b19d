// Stand-in for the ad SDK's WebView ad host: its WebView, the future load result, and the URL it loads.
package app.ads;

import android.webkit.WebView;

import java.util.concurrent.Future;

import adsdk.LoadResult;

public class AdHost {
    public final WebView webView;
    public final Future<LoadResult> future;
    public final String url;
    public LoadResult result;

    public AdHost(WebView webView, Future<LoadResult> future, String url) {
        this.webView = webView;
        this.future = future;
        this.url = url;
    }

    public static Future getFuture(AdHost host) {
        return host.future;
    }

    public static void setResult(AdHost host, LoadResult result) {
        host.result = result;
    }

    public static WebView getWebView(AdHost host) {
        return host.webView;
    }

    public String loadUrlString() {
        return url;
    }
}
