/*
 * Full-screen WebView showing AppConstants.blogUrl, which MainActivity.parseSplashJson replaces
 * with the JSON "privacy_link" when that value is non-empty. JavaScript is on and may open
 * windows, and page navigation goes through WebLinkHandler.
 */
package zalledex.girls.photo.editor.Splash_Exit.Splesh;

import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;

import zalledex.girls.photo.editor.R;

import base.BaseActivity;

import da.AppConstants;
import da.WebLinkHandler;

public class WebActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        this.webView = (WebView) findViewById(R.id.webviews);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // WebLinkHandler is given this activity when it is set as the page client.
        this.webView.setWebViewClient(new WebLinkHandler(this));
        this.webView.loadUrl(AppConstants.blogUrl);
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen instead of stepping back through the WebView's history.
        finish();
    }
}
