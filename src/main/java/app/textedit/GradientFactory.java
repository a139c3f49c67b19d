package app.textedit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

public class GradientFactory {

    public Random random = new Random();
    public Point size;

    // 3 to 15 fully saturated colors with random hues
    public int[] randomColors() {
        // nextInt(13) returns 0 to 12.
        int[] colors = new int[3 + this.random.nextInt(13)];
        for (int i = 0; i < colors.length; i++) {
            float[] hsv = new float[3];
            // nextInt(361) returns hues from 0 to 360; both ends give the same red.
            hsv[0] = this.random.nextInt(361);
            hsv[1] = 1.0F;
            hsv[2] = 1.0F;
            colors[i] = Color.HSVToColor(255, hsv);
        }
        return colors;
    }

    public GradientFactory(Context context, Point size) {
        this.size = size;
    }

    public LinearGradient linearGradient() {
        // Null positions spread the colors evenly along the diagonal from the top-left corner to
        // (size.x, size.y).
        return new LinearGradient(0.0F, 0.0F, this.size.x, this.size.y, randomColors(), null, randomTileMode());
    }

    public RadialGradient radialGradient() {
        // nextInt requires a positive bound, so size.x and size.y must both be above 0 or this
        // throws. The radius runs from 1 to size.x, as RadialGradient takes no radius of 0.
        return new RadialGradient(this.random.nextInt(this.size.x), this.random.nextInt(this.size.y), this.random.nextInt(this.size.x) + 1, randomColors(), null, randomTileMode());
    }

    public Shader.TileMode randomTileMode() {
        int i = this.random.nextInt(3);
        if (i == 0)
            return Shader.TileMode.CLAMP;
        if (i == 1)
            return Shader.TileMode.MIRROR;
        return Shader.TileMode.REPEAT;
    }

    public SweepGradient sweepGradient() {
        // Sweep gradients take no tile mode. The colors go once around the random center point.
        return new SweepGradient(this.random.nextInt(this.size.x), this.random.nextInt(this.size.y), randomColors(), null);
    }
}
