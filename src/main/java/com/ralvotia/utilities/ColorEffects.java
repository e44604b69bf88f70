package com.ralvotia.utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The colour effects of Photo Edit, the collage and the scrap book, numbered 0 to 22. Each gives a
 * new bitmap of the source's size and leaves the source as it is, so it can run off the UI thread
 * on a picture that is on screen. Effect 1 is the picture as it is ("none").
 */
public class ColorEffects {

    public static Bitmap coloreffects(int effect, Bitmap src) {
        if (effect == 21 || effect == 22) {
            ConvolutionMatrix kernel = new ConvolutionMatrix(3);
            if (effect == 21) {
                // Emboss: light from the top left, on mid-grey
                kernel.Matrix = new double[][]{{-2, -1, 0}, {-1, 1, 1}, {0, 1, 2}};
                kernel.offset = 96;
            } else {
                // Sharpen
                kernel.Matrix = new double[][]{{0, -2, 0}, {-2, 11, -2}, {0, -2, 0}};
                kernel.factor = 3;
                kernel.offset = 0;
            }
            return ConvolutionMatrix.convolve(src.copy(Bitmap.Config.ARGB_8888, false), kernel);
        }
        ColorMatrix matrix = new ColorMatrix();
        switch (effect) {
            case 0: // grey
                matrix.setSaturation(0);
                break;
            case 2: // sepia
                matrix.setSaturation(0);
                matrix.postConcat(scale(1.2f, 1.0f, 0.75f, 0));
                break;
            case 3: // negative
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case 4: // vivid
                matrix.setSaturation(2);
                break;
            case 5: // faded
                matrix.setSaturation(0.3f);
                break;
            case 6: // warm
                matrix.set(scale(1.2f, 1.05f, 0.8f, 0));
                break;
            case 7: // cool
                matrix.set(scale(0.8f, 1.0f, 1.25f, 0));
                break;
            case 8: // bright
                matrix.set(scale(1, 1, 1, 60));
                break;
            case 9: // dark
                matrix.set(scale(1, 1, 1, -60));
                break;
            case 10: // strong contrast
                matrix.set(scale(1.6f, 1.6f, 1.6f, -77));
                break;
            case 11: // soft contrast
                matrix.set(scale(0.6f, 0.6f, 0.6f, 51));
                break;
            case 12: // red tint
                matrix.set(scale(1.4f, 0.8f, 0.8f, 0));
                break;
            case 13: // green tint
                matrix.set(scale(0.8f, 1.4f, 0.8f, 0));
                break;
            case 14: // blue tint
                matrix.set(scale(0.8f, 0.8f, 1.4f, 0));
                break;
            case 15: // colours swapped round: red from blue, green from red, blue from green
                matrix.set(new float[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0});
                break;
            case 16: // colours swapped round the other way
                matrix.set(new float[]{0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
                break;
            case 17: // black and white, hard
                matrix.setSaturation(0);
                matrix.postConcat(scale(4, 4, 4, -384));
                break;
            case 18: // vintage: faded sepia, a little dark
                matrix.setSaturation(0.2f);
                matrix.postConcat(scale(1.1f, 0.95f, 0.7f, -10));
                break;
            case 19: // purple tint
                matrix.set(scale(1.2f, 0.7f, 1.3f, 0));
                break;
            case 20: // golden
                matrix.setSaturation(0.5f);
                matrix.postConcat(scale(1.3f, 1.1f, 0.5f, 20));
                break;
            default: // 1: none
                break;
        }
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(src, 0, 0, paint);
        return result;
    }

    /** Scales red, green and blue and adds shift to each. */
    private static ColorMatrix scale(float red, float green, float blue, float shift) {
        return new ColorMatrix(new float[]{red, 0, 0, 0, shift, 0, green, 0, 0, shift, 0, 0, blue, 0, shift, 0, 0, 0, 1, 0});
    }
}
