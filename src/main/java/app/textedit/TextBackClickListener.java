/*
 * Sends a click on its view to the activity's back handling, so the button acts like the system
 * back key.
 */
package app.textedit;

import android.view.View;

import zalledex.girls.photo.editor.TextDemo_New.Act_TextEffect;

public class TextBackClickListener implements View.OnClickListener {

    public final Act_TextEffect activity;

    public TextBackClickListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
