/*
 * WebViewClient for WebActivity that keeps http and https links inside the WebView and hands any
 * other scheme to the system; load errors appear as a short toast.
 */
package da;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.WebActivity;

public class WebLinkHandler extends WebViewClient {
    public final WebActivity activity;

    public WebLinkHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String url) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the page itself; the prefix check is
        // case-sensitive, so "HTTP:" takes the intent path instead.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // Non-web schemes are handed to other apps; when no app takes the scheme, nothing opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // True stops the WebView from loading the URL, even when no app accepted the intent.
        return true;
    }
}
