/*
 * Holds the paints, gradient stop positions and color tables for drawing a shadow. The fill paint
 * is created with flag 4 (dither) and fill style, and the blur paint copies its settings at
 * construction. The clear paint is fully transparent. The base color starts as black.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {

    public static final float[] ambientPositions = new float[]{0.0F, 0.5F, 1.0F};
    public static final float[] spotPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public static final int[] ambientColors = new int[3];
    public static final int[] spotColors = new int[4];
    public final Path path = new Path();
    public final Paint fillPaint;
    public final Paint clearPaint;
    public final Paint colorPaint;
    public final Paint blurPaint;
    public int alphaStart;
    public int alphaMid;
    public int alphaEnd;

    public ShadowPaints() {
        this.clearPaint = new Paint();
        this.colorPaint = new Paint();
        this.fillPaint = new Paint(4);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.blurPaint = new Paint(this.fillPaint);
        this.setBaseColor(Color.BLACK);
        this.clearPaint.setColor(0);
    }

    /**
     * Derives three versions of the given color with alpha 68, 20 and 0, keeping its RGB. The
     * color paint takes the strongest of the three.
     */
    public final void setBaseColor(int color) {
        this.alphaStart = ColorUtils.setAlphaComponent(color, 68);
        this.alphaMid = ColorUtils.setAlphaComponent(color, 20);
        this.alphaEnd = ColorUtils.setAlphaComponent(color, 0);
        this.colorPaint.setColor(this.alphaStart);
    }
}
