/*
 * Draws the characters it spans with a given shader, such as a gradient, in place of a flat
 * colour, by putting that shader on the text paint each time the text is drawn.
 */
package app.textedit;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class ShaderSpan extends CharacterStyle implements UpdateAppearance {

    public Shader shader;

    public ShaderSpan(Shader shader) {
        this.shader = shader;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShader(this.shader);
    }
}
