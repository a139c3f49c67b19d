/*
 * Keeps the EffectActivity it was built with and defines no methods of its own.
 */
package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.EffectActivity;
import widget.EffectPanel;

public class ActivityHolderListener implements EffectPanel.Listener {
    public final EffectActivity activity;

    public ActivityHolderListener(EffectActivity activity) {
        this.activity = activity;
    }
}
