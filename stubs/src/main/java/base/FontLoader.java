// Stand-in for the ad SDK's precondition helper (checkNotNull).
package base;

public final class FontLoader {
    private FontLoader() {
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
