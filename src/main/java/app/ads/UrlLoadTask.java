package app.ads;

import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import adsdk.AdClient;
import adsdk.Flag;
import adsdk.Flags;
import adsdk.LoadResult;
import adutil.SdkLog;

/**
 * Waits for the owner's load result in the background, then loads the owner's URL into its WebView
 * on the UI thread.
 */
public final class UrlLoadTask extends AsyncTask {
    public final AdHost owner;

    @Override
    public final Object doInBackground(Object[] args) {
        Void[] voidArgs = (Void[]) args;

        try {
            AdHost adHost = this.owner;
            Future future = AdHost.getFuture(this.owner);
            Flag durationKeyHolder = Flags.loadTimeoutMillis;
            Object durationOption = AdClient.instance.flagStore.get(durationKeyHolder);
            // Waits at most the flag's timeout in milliseconds; on timeout or failure setResult is
            // skipped and the URL is still returned below.
            AdHost.setResult(adHost, (LoadResult) future.get(((Long) durationOption).longValue(), TimeUnit.MILLISECONDS));
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            SdkLog.logError("", e);
        }

        return this.owner.loadUrlString();
    }

    @Override
    public final void onPostExecute(Object result) {
        String urlString = (String) result;
        // Nothing loads when the WebView is gone or no URL was built.
        if (AdHost.getWebView(this.owner) != null && urlString != null) {
            AdHost.getWebView(this.owner).loadUrl(urlString);
        }
    }

    public UrlLoadTask(AdHost owner, HostLink hostLink) {
        super();
        this.owner = owner;
    }
}
