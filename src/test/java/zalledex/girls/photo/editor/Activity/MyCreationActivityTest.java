/*
 * Tests MyCreationActivity, which lists the files in the AppConstants.appName folder of external
 * storage, keeps image files over 1 KB in reverse listing order in the static imagePaths, shows
 * them in a grid, previews a tapped image in a dialog, and returns to StartActivity on back. setUp
 * creates the folder and empties it before each test, and the helpers write files of a chosen size
 * or real PNGs.
 */
package zalledex.girls.photo.editor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import da.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    File dir;

    @Before
    public void setUp() {
        dir = new File(Environment.getExternalStorageDirectory(), AppConstants.appName);
        dir.mkdirs();
        // Files from earlier tests would otherwise appear in the grid and break the counts.
        for (File f : dir.listFiles()) f.delete();
    }

    private File write(String name, int size) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Zero-filled bytes of exactly the given size, enough to test the size and extension
            // filters.
            out.write(new byte[size]);
        }
        return f;
    }

    // A real PNG of the given size, padded past 1 KB (decoders stop at its end).
    private void image(String name, int width, int height) throws Exception {
        File f = new File(dir, name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, 1), "png", f);
        // Appends 2000 bytes so the file passes the 1 KB filter while still decoding as the PNG
        // written above.
        try (FileOutputStream out = new FileOutputStream(f, true)) {
            out.write(new byte[2000]);
        }
    }

    @Test
    public void listsImagesOver1KbInReverseListOrder() throws Exception {
        // 1025 bytes passes and tiny.jpg at 1024 is left out, so the limit is strictly more than
        // 1024. notes.txt is excluded by its extension.
        List<String> valid = Arrays.asList(write("a.jpg", 1025).getPath(), write("b.png", 2000).getPath(), write("c.jpeg", 2000).getPath());
        write("tiny.jpg", 1024);
        write("notes.txt", 2000);
        List<String> expected = new ArrayList<>();
        File[] listed = dir.listFiles();
        // The expected order is the reverse of dir.listFiles, since that listing is not sorted by
        // name.
        for (int i = listed.length - 1; i >= 0; i--) {
            if (valid.contains(listed[i].getPath())) expected.add(listed[i].getPath());
        }
        MyCreationActivity m = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(expected, MyCreationActivity.imagePaths);
        // The grid found by that numeric id has one cell per kept file.
        assertEquals(3, ((GridView) m.findViewById(2131231105)).getAdapter().getCount());
    }

    @Test
    public void tapShowsThatImageFullScreen() throws Exception {
        image("wide.png", 31, 17);
        image("tall.png", 13, 29);
        MyCreationActivity m = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        GridView grid = m.findViewById(2131231105);
        // Which file sits at position 1 depends on listing order, so the expected width is picked
        // from imagePaths.get(1).
        grid.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView preview = dialog.findViewById(R.id.preview_image);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(MyCreationActivity.imagePaths.get(1).endsWith("wide.png") ? 31 : 13, shown.getWidth());
    }

    @Test
    public void backButtonAndSystemBackReturnToStart() {
        MyCreationActivity m = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Clicking the view with that id starts StartActivity and finishes this screen.
        m.findViewById(2131230725).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());

        m = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // System back also opens StartActivity, with exactly the new-task and clear-task flags,
        // and finishes.
        m.onBackPressed();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(m.isFinishing());
    }
}
