// Stand-in for the ad SDK's typed setting key: a name and the value used when nothing overrides it.
package adsdk;

public class Flag<T> {
    public final String key;
    public final T defaultValue;

    public Flag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
