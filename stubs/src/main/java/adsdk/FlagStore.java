// Stand-in for the ad SDK's settings store: with no server settings here, every flag reads its default value.
package adsdk;

public class FlagStore {
    public <T> T get(Flag<T> flag) {
        return flag.defaultValue;
    }
}
