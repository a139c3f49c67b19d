/*
 * Text span that copies its radius, offset and color into the paint's shadow layer each time the
 * covered characters are drawn. Changes to the public fields show on the next redraw.
 */
package app.textedit;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Draws the characters it covers with the given shadow layer. It changes drawing only.
 */
public class ShadowSpan extends CharacterStyle implements UpdateAppearance {

    public float radius;
    public float dx;
    public float dy;
    public int color;

    public ShadowSpan(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // A radius of 0 clears the shadow rather than drawing one.
        paint.setShadowLayer(radius, dx, dy, color);
    }
}
