// Stand-in for the ad SDK's ad listener: the ad stand-ins never call it, so every event is a no-op by default.
package adevents;

public abstract class ActionCallback {
    public void onAdClosed() {}

    public void onAdOpened() {}

    public void onAdLeftApplication() {}

    public void onAdFailedToLoad(int code) {}
}
