/*
 * Span that hands its Typeface to TypefaceSpan, which applies it to the text it covers.
 */
package textedit;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

/**
 * Draws and measures the characters it covers in the given typeface.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    public CustomTypefaceSpan(Typeface typeface) {
        super(typeface);
    }
}
