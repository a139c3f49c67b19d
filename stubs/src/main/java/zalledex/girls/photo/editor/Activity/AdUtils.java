// Stand-in for the ad helper the screens call on back and on navigation: no ad is shown.
package zalledex.girls.photo.editor.Activity;

public final class AdUtils {
    private AdUtils() {
    }

    public static void showAd() {
    }
}
