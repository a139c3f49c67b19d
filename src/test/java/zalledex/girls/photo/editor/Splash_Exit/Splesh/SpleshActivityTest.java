/*
 * Checks the splash screen under Robolectric. Right after setup, the content's first child must be
 * a TextView showing the app name. After five seconds of main-looper time, nothing has been
 * started and the splash is not finishing. One more second starts MainActivity and finishes the
 * splash.
 */
package zalledex.girls.photo.editor.Splash_Exit.Splesh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class SpleshActivityTest {
    @Test
    public void launcherShowsSplashThenStartsMainActivityAfterSixSecondsAndFinishes() {
        SpleshActivity a = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        // The cast on the next line throws ClassCastException if the content's first child is not
        // a TextView, so the layout must keep the label as the root view.
        View shown = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(a.getString(R.string.app_name), ((TextView) shown).getText().toString());
        // Advancing the clock in two steps pins the delay between 5 and 6 seconds: a 6 s delay
        // fires only after the second idle, and anything shorter than 5 s would fail the null
        // check.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
