// Stand-in for the ad SDK's typed setting key, holding the value used when nothing overrides it.
package adsdk;

public class Flag<T> {
    public final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
