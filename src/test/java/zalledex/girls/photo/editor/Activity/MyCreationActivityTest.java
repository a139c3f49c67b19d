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
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationActivityTest {
    File dir;

    @Before
    public void setUp() {
        dir = new File(Environment.getExternalStorageDirectory(), AppConstants.appName);
        dir.mkdirs();
        for (File f : dir.listFiles()) f.delete();
    }

    private File write(String name, int size) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    // A noisy PNG (well over 1 KB) whose top-left pixel is the given colour.
    private File image(String name, int colour) throws Exception {
        int[] px = new Random(colour).ints(64 * 64).map(c -> c | 0xff000000).toArray();
        px[0] = colour;
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(px, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void listsImagesOver1KbInReverseListOrder() throws Exception {
        List<String> valid = Arrays.asList(write("a.jpg", 1025).getPath(), write("b.png", 2000).getPath(), write("c.jpeg", 2000).getPath());
        write("tiny.jpg", 1024);
        write("notes.txt", 2000);
        List<String> expected = new ArrayList<>();
        File[] listed = dir.listFiles();
        for (int i = listed.length - 1; i >= 0; i--) {
            if (valid.contains(listed[i].getPath())) expected.add(listed[i].getPath());
        }
        MyCreationActivity m = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(expected, MyCreationActivity.imagePaths);
        assertEquals(3, ((GridView) m.findViewById(2131231105)).getAdapter().getCount());
    }

    @Test
    public void tapShowsThatImageFullScreen() throws Exception {
        image("red.png", 0xffff0000);
        image("blue.png", 0xff0000ff);
        MyCreationActivity m = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        GridView grid = m.findViewById(2131231105);
        grid.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView preview = dialog.findViewById(R.id.preview_image);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        int expected = MyCreationActivity.imagePaths.get(1).endsWith("red.png") ? 0xffff0000 : 0xff0000ff;
        assertEquals(expected, shown.getPixel(0, 0));
    }

    @Test
    public void backButtonAndSystemBackReturnToStart() {
        MyCreationActivity m = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        m.findViewById(2131230725).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());

        m = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        m.onBackPressed();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(m.isFinishing());
    }
}
