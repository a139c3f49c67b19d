// Stand-in for the ad SDK's settings store: with no server settings here, every flag reads its default value.
package adsdk;

public class FlagStore {
    public Object get(Flag flag) {
        return flag.defaultValue;
    }
}
