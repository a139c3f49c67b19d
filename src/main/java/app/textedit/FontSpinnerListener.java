/*
 * Changes the activity's edit text typeface when the user picks an entry in a font spinner. The
 * spinner position selects one font file from the app's assets, and that typeface is then set on
 * the activity's edit text. Choosing nothing leaves the text as it is.
 */
package app.textedit;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import zalledex.girls.photo.editor.TextDemo_New.Act_TextEffect;

/**
 * Holds only the activity, whose editText and asset manager it reads on each selection.
 */
public class FontSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final Act_TextEffect activity;

    public FontSpinnerListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override

    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        EditText editText = null;
        Typeface typeface = null;
        // Every branch assigns the same edit text and differs only in the asset path, which must
        // match the asset file name exactly, extension case included.
        if (index == 0) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f3.TTF");
        } else if (index == 1) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f4.TTF");
        } else if (index == 2) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f5.ttf");
        } else if (index == 3) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f6.ttf");
        } else if (index == 4) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f16.ttf");
        } else if (index == 5) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f18.TTF");
        } else if (index == 6) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f19.TTF");
        } else if (index == 7) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f20.otf");
        } else if (index == 8) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f24.TTF");
        } else if (index == 9) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f26.TTF");
        } else if (index == 10) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f28.TTF");
        } else if (index == 11) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f29.TTF");
        } else if (index == 12) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f30.ttf");
        } else if (index == 13) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f31.TTF");
        } else if (index == 14) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f32.ttf");
        } else if (index == 15) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f33.ttf");
        } else if (index == 16) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f34.TTF");
        } else if (index == 17) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f35.ttf");
        } else if (index == 18) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f36.TTF");
        } else if (index == 19) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f37.ttf");
        } else if (index == 20) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f38.TTF");
        } else if (index == 21) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f39.TTF");
        } else if (index == 22) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f40.TTF");
        } else if (index == 23) {
            editText = activity.editText;
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/f41.ttf");
        } else {
            // unknown position: leave the current typeface unchanged
            return;
        }
        // Reached only from one of the 24 branches, so editText and typeface are both set here.
        editText.setTypeface(typeface);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
