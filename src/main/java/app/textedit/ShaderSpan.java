package app.textedit;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Paints the characters it covers with the given shader. It changes drawing only, not text
 * metrics.
 */
public class ShaderSpan extends CharacterStyle implements UpdateAppearance {

    public Shader shader;

    public ShaderSpan(Shader paramShader) {
        this.shader = paramShader;
    }

    @Override
    public void updateDrawState(TextPaint paramTextPaint) {
        paramTextPaint.setShader(this.shader);
    }
}
