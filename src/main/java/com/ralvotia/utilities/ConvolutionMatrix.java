package com.ralvotia.utilities;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.lang.reflect.Array;

/**
 * Holds a square kernel plus a divisor (factor) and an offset that are applied after summing.
 */
class ConvolutionMatrix {
    private static final int SIZE = 3;
    double factor;
    public double[][] Matrix;
    double offset;

    ConvolutionMatrix(int i) {
        this.factor = 1.0d;
        // The default offset of 1 adds one to every channel. Example: a red sum of 100 with factor
        // 1 gives 101.
        this.offset = 1.0d;
        int[] iArr = new int[2];
        iArr[1] = i;
        iArr[0] = i;
        // Builds an i × i matrix. fillAll and convolve both index 3 × 3, so i must be at least 3.
        this.Matrix = (double[][]) Array.newInstance(Double.TYPE, iArr);
    }

    void fillAll(double value) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                this.Matrix[i][j] = value;
            }
        }
    }

    /**
     * Applies the 3 × 3 kernel to every pixel that has a full neighbourhood. The one-pixel border
     * of the result is never written and stays as created.
     */
    static Bitmap convolve(Bitmap bitmap, ConvolutionMatrix matrix) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bitmapdata = Bitmap.createBitmap(width, height, bitmap.getConfig());
        int[] iArr = new int[2];
        iArr[0] = 3;
        iArr[1] = 3;
        int[][] pixels = (int[][]) Array.newInstance(Integer.TYPE, iArr);
        // Bitmaps narrower or shorter than 3 px skip the loop entirely and return an unwritten
        // bitmap.
        for (int convolutionx = 0; convolutionx < height - 2; convolutionx++) {
            for (int convolutiony = 0; convolutiony < width - 2; convolutiony++) {
                for (int x = 0; x < 3; x++) {
                    for (int y = 0; y < 3; y++) {
                        // x steps across columns and y steps down rows, so Matrix[x][y] is
                        // column-major relative to the image.
                        pixels[x][y] = bitmap.getPixel(convolutiony + x, convolutionx + y);
                    }
                }
                // Alpha is copied from the centre pixel and is not convolved.
                int pixel1 = Color.alpha(pixels[1][1]);
                int pixel2 = 0;
                int pixel3 = 0;
                int pixel4 = 0;
                // the running sums are truncated to int after every step
                for (int x = 0; x < 3; x++) {
                    for (int y = 0; y < 3; y++) {
                        pixel2 = (int) (pixel2 + Color.red(pixels[x][y]) * matrix.Matrix[x][y]);
                        pixel3 = (int) (pixel3 + Color.green(pixels[x][y]) * matrix.Matrix[x][y]);
                        pixel4 = (int) (pixel4 + Color.blue(pixels[x][y]) * matrix.Matrix[x][y]);
                    }
                }
                int r = (int) ((((double) pixel2) / matrix.factor) + matrix.offset);
                int g = (int) ((((double) pixel3) / matrix.factor) + matrix.offset);
                int b = (int) ((((double) pixel4) / matrix.factor) + matrix.offset);
                if (r < 0) {
                    r = 0;
                } else if (r > 255) {
                    r = 255;
                }
                if (g < 0) {
                    g = 0;
                } else if (g > 255) {
                    g = 255;
                }
                if (b < 0) {
                    b = 0;
                } else if (b > 255) {
                    b = 255;
                }
                bitmapdata.setPixel(convolutiony + 1, convolutionx + 1, Color.argb(pixel1, r, g, b));
            }
        }
        return bitmapdata;
    }
}
