/*
 * Points JsonRequester at a local AppsServer, then builds the splash and advances the main looper
 * 6 s so its delayed start happens at once. It then builds whatever screen the splash started from
 * the recorded intent. It polls until the grid has rows and then until every row's icon is loaded,
 * and prints the screen, each app name and its icon state. The server is stopped in finally
 * whatever happens.
 */
package zalledex.girls.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import network.JsonRequester;
import server.AppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.SpleshActivity;

/**
 * The README's start command, not a test of the suite: starts the stubs/ "more apps" server on the
 * port the app's settings name (8044, data file stubs/apps.txt), runs the launcher SpleshActivity
 * in Robolectric and prints which screen shows after the 6 s splash and what it shows, with the icons
 * loaded from the server's images folder (stubs/images).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppsServer server = new AppsServer(8044, AppsServer.readDataFile("stubs/apps.txt"), Paths.get("stubs/images"));
        // The static base URL sends the app's requests to the local server, so it must be set
        // before any activity is built.
        JsonRequester.baseUrl = server.baseUrl();
        try {
            SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
            System.out.println("Start: " + splash.getClass().getSimpleName() + " shows the splash");
            // This advances the looper's clock by 6 s, running the splash's delayed work without
            // waiting in real time.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The next screen is built from the recorded intent's class name, so the run follows
            // whichever screen the splash chose.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            RecyclerView grid = screen.findViewById(R.id.rv);
            // Waits up to 250 rounds of 20 ms, about 5 s, for rows. Replies come from background
            // work and reach the views only when the main looper is idled.
            for (int i = 0; i < 250 && grid.getChildCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A second wait of the same length for icons. iconsShown is true for an empty grid, so
            // with no rows this loop ends at once.
            for (int i = 0; i < 250 && !iconsShown(grid); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("After 6 s: " + screen.getClass().getSimpleName()
                    + (splash.isFinishing() ? " (the splash has finished)" : ""));
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.app_name);
                ImageView icon = grid.getChildAt(i).findViewById(R.id.app_icon);
                System.out.println("  more apps grid: " + name.getText()
                        + (icon.getDrawable() != null ? " (icon loaded from the server)" : " (no icon)"));
            }
        } finally {
            // Stopping in finally frees port 8044 even when the run throws.
            server.stop();
        }
    }

    /**
     * Returns true only if every attached row's app_icon has a drawable; with no rows it returns
     * true.
     */
    static boolean iconsShown(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.app_icon)).getDrawable() == null) return false;
        }
        return true;
    }
}
