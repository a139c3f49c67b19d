/*
 * Hands out the app's bundled typefaces: each static method builds a new Typeface from one file
 * under the assets font folder through the given Context's AssetManager. The methods share no
 * state and need no call order. This class keeps no reference to what it returns, so a caller that
 * wants to reuse a typeface must hold on to the result.
 */
package common;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the bundled fonts from assets/font/, one method per file, lettered in the files'
 * alphabetical order.
 */
public class FontLoader {

    /**
     * The letters follow the string order of the file names, not their numbers: f16 comes first
     * because "f1" sorts before "f2", and the single-digit names land among the others.
     */
    public static Typeface loadFontA(Context context) {
        // Asset paths are case-sensitive, so each .ttf or .TTF ending here must match the stored
        // file exactly; Typeface.createFromAsset throws a RuntimeException when the file is not
        // found.
        return Typeface.createFromAsset(context.getAssets(), "font/f16.ttf");
    }

    public static Typeface loadFontB(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f18.TTF");
    }

    public static Typeface loadFontC(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f19.TTF");
    }

    public static Typeface loadFontD(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f20.otf");
    }

    public static Typeface loadFontE(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f24.TTF");
    }

    public static Typeface loadFontF(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f26.TTF");
    }

    public static Typeface loadFontG(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f28.TTF");
    }

    public static Typeface loadFontH(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f29.TTF");
    }

    /**
     * By string order f3 sorts after f29 and before f30, which puts it at letter I.
     */
    public static Typeface loadFontI(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f3.TTF");
    }

    public static Typeface loadFontJ(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f30.ttf");
    }

    public static Typeface loadFontK(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f31.TTF");
    }

    public static Typeface loadFontL(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f32.ttf");
    }

    public static Typeface loadFontM(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f33.ttf");
    }

    public static Typeface loadFontN(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f34.TTF");
    }

    public static Typeface loadFontO(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f35.ttf");
    }

    public static Typeface loadFontP(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f36.TTF");
    }

    public static Typeface loadFontQ(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f37.ttf");
    }

    public static Typeface loadFontR(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f38.TTF");
    }

    public static Typeface loadFontS(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f39.TTF");
    }

    /**
     * In the same way f4 follows f39 and precedes f40, which gives it letter T.
     */
    public static Typeface loadFontT(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f4.TTF");
    }

    public static Typeface loadFontU(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f40.TTF");
    }

    public static Typeface loadFontV(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f41.ttf");
    }

    /**
     * f5 and f6 sort after every f4x name, so they close the list as W and X.
     */
    public static Typeface loadFontW(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f5.ttf");
    }

    public static Typeface loadFontX(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f6.ttf");
    }

}
