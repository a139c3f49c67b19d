/*
 * Builds its own buttons in the constructor, one for each EFFECTS entry. A tap only records that
 * button's effect name in a field, which the GL renderer polls on every frame.
 */
package widget;

import android.content.Context;
import android.media.effect.EffectFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Row of buttons, one per android.media.effect effect; a tap makes that effect the chosen one.
 */
public class EffectPanel extends LinearLayout implements View.OnClickListener {
    /**
     * EFFECTS and NAMES are parallel arrays: index i labels button i and supplies its tag, so both
     * must keep the same length and order. Index 0 is null, which means no effect.
     */
    public static final String[] EFFECTS = {null, EffectFactory.EFFECT_SEPIA, EffectFactory.EFFECT_GRAYSCALE,
            EffectFactory.EFFECT_NEGATIVE, EffectFactory.EFFECT_LOMOISH, EffectFactory.EFFECT_DOCUMENTARY,
            EffectFactory.EFFECT_CROSSPROCESS, EffectFactory.EFFECT_POSTERIZE, EffectFactory.EFFECT_VIGNETTE};
    public static final String[] NAMES = {"None", "Sepia", "Gray", "Negative", "Lomo", "Documentary", "Cross", "Posterize", "Vignette"};
    // Read by the renderer on each frame; null shows the photo as it is.
    public volatile String effect;
    public Listener listener;

    public interface Listener {
    }

    public EffectPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < EFFECTS.length; i++) {
            Button button = new Button(context);
            button.setText(NAMES[i]);
            button.setTag(EFFECTS[i]);
            button.setOnClickListener(this);
            addView(button);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The tag set in the constructor comes back here; because the field is volatile, the GL
        // thread sees the new value on its next frame.
        effect = (String) view.getTag();
    }
}
