/*
 * Plain holder for one styled run of text: its content and range, font path, style flags, colour
 * channels, shader name, size and shadow settings.
 */
package app.textedit;

public class TextStyle {

    public String content;
    public String fontPath;
    public boolean bold = false;
    public boolean italic = false;
    public boolean underline = false;
    public boolean strikethrough = false;
    public int start;
    public int end;
    public int color;
    public int shadowColor;
    public String shaderName;
    public int blue;
    public int alpha;
    public int red;
    public int green;
    public int textSize = 0;
    public float shadowRadius =0.0F;
    public float shadowDx =0.0F;
    public float shadowDy =0.0F;
    /**
     * Flags start false and numbers start at 0.
     */
    public boolean hasShadow = false;


    public TextStyle() {
    }
}
