/*
 * Runs on a background thread and waits, up to the flag-configured number of milliseconds, for the
 * owner's pending load future. It stores that LoadResult in the owner and asks the owner for a URL
 * string. On the UI thread it loads that string into the owner's web view.
 */
package app.ads;

import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import adsdk.AdClient;
import adsdk.Flags;
import adsdk.LoadResult;
import adutil.SdkLog;

public final class UrlLoadTask extends AsyncTask {
    public final AdHost owner;

    @Override
    public final Object doInBackground(Object[] args) {
        try {
            Future future = AdHost.getFuture(this.owner);
            // future.get blocks this worker thread for at most the timeout, then stores the result
            // through AdHost's static accessor.
            AdHost.setResult(this.owner, (LoadResult) future.get(AdClient.instance.flagStore.get(Flags.loadTimeoutMillis), TimeUnit.MILLISECONDS));
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // An interruption, a failed future or a timeout is only logged, and loadUrlString
            // below still runs, now without a newly stored result.
            SdkLog.logError("", e);
        }

        return this.owner.loadUrlString();
    }

    @Override
    public final void onPostExecute(Object result) {
        String urlString = (String) result;
        // No load happens when the web view is gone or the owner returned no URL.
        if (AdHost.getWebView(this.owner) != null && urlString != null) {
            AdHost.getWebView(this.owner).loadUrl(urlString);
        }
    }

    public UrlLoadTask(AdHost owner, HostLink hostLink) {
        super();
        this.owner = owner;
    }
}
