/*
 * Stateless string and list helpers; none of them adds a separator, so callers must include
 * separators in the strings they pass.
 */
package util;

/**
 * String helpers the screens use to build asset paths, file names and log lines.
 */
public final class PathUtil {
    private PathUtil() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String prefix, String path) {
        return prefix + path;
    }

    public static String withPrefix(String prefix, String path) {
        return prefix + path;
    }

    public static String combine(String prefix, String path) {
        return prefix + path;
    }

    public static String join(String prefix, String path) {
        return prefix + path;
    }

    /**
     * The extension must carry its own dot: ("x", ".png") gives "x.png".
     */
    public static String buildFileName(String name, String extension) {
        return name + extension;
    }

    public static StringBuilder joinPaths(String parent, String child) {
        return new StringBuilder(parent).append(child);
    }

    /**
     * Appends to the caller's list in place.
     */
    public static void addBackground(int resourceId, int thumbId, java.util.ArrayList<model.BackgroundItem> list) {
        list.add(new model.BackgroundItem(resourceId, thumbId));
    }
}
