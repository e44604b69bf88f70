/*
 * Builds a colour filter that turns hue by mixing each output channel from all three inputs,
 * weighted by the cosine and sine of the angle.
 */
package com.ralvotia.edit_photo.layout_filters;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {

    /** Turns every colour's hue by the given degrees (0 to 360), keeping its luminance. */
    public static ColorFilter adjustHue(float degrees) {
        double angle = Math.toRadians(degrees);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Weights of red, green and blue in luminance; they sum to 1, and every row of the matrix
        // below also sums to 1, so greys come out unchanged.
        float lr = 0.213f;
        float lg = 0.715f;
        float lb = 0.072f;
        // At 0 degrees cos is 1 and sin 0, so the diagonal is 1 and the rest 0: the identity.
        return new ColorMatrixColorFilter(new float[]{
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
