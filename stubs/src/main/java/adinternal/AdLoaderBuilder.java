// Stand-in for the ad SDK's native ad loader builder: it takes the listeners, and no ad is ever loaded.
package adinternal;

import android.os.RemoteException;

public class AdLoaderBuilder {
    public void setContentAdListener(ContentAdListenerWrapper listener) throws RemoteException {
    }

    public void setNativeAdOptions(NativeAdOptionsWrapper options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
    }

    public Loader buildLoader() throws RemoteException {
        return new Loader();
    }

    public static class Loader {
    }
}
