/*
 * Applies a 3 × 3 convolution kernel to a bitmap. Each output pixel is the weighted sum of its
 * neighbourhood for each colour channel, divided by factor, shifted by offset and clamped to
 * 0–255, with alpha taken from the centre pixel. A ConvolutionMatrix carries the weights, factor
 * and offset; fillAll sets all nine weights to one value, and convolve reads them to build a new
 * bitmap.
 */
package com.ralvotia.utilities;

import android.graphics.Bitmap;
import android.graphics.Color;

class ConvolutionMatrix {
    private static final int SIZE = 3;
    double factor;
    public double[][] Matrix;
    double offset;

    ConvolutionMatrix(int i) {
        // With these defaults the sum is not divided and 1 is added to every channel.
        this.factor = 1.0d;
        this.offset = 1.0d;
        // Builds an i × i matrix. fillAll and convolve both index SIZE × SIZE, so i must be at
        // least SIZE.
        this.Matrix = new double[i][i];
    }

    void fillAll(double value) {
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                this.Matrix[i][j] = value;
            }
        }
    }

    static Bitmap convolve(Bitmap bitmap, ConvolutionMatrix matrix) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        int[][] pixels = new int[SIZE][SIZE];
        // Stops two short of each edge and writes at (column + 1, row + 1), so the outermost ring
        // of pixels in the result is never written.
        for (int row = 0; row < height - 2; row++) {
            for (int column = 0; column < width - 2; column++) {
                for (int x = 0; x < SIZE; x++) {
                    for (int y = 0; y < SIZE; y++) {
                        // The first index is the horizontal offset, so Matrix[x][y] weights the
                        // pixel at column + x, row + y.
                        pixels[x][y] = bitmap.getPixel(column + x, row + y);
                    }
                }
                int alpha = Color.alpha(pixels[1][1]);
                int sumRed = 0;
                int sumGreen = 0;
                int sumBlue = 0;
                // the running sums are truncated to int after every step
                for (int x = 0; x < SIZE; x++) {
                    for (int y = 0; y < SIZE; y++) {
                        sumRed = (int) (sumRed + Color.red(pixels[x][y]) * matrix.Matrix[x][y]);
                        sumGreen = (int) (sumGreen + Color.green(pixels[x][y]) * matrix.Matrix[x][y]);
                        sumBlue = (int) (sumBlue + Color.blue(pixels[x][y]) * matrix.Matrix[x][y]);
                    }
                }
                // Worked example: all weights 1, factor 9 and offset 1 over a flat channel value
                // of 90 give 810 / 9 + 1 = 91.
                int r = (int) (sumRed / matrix.factor + matrix.offset);
                int g = (int) (sumGreen / matrix.factor + matrix.offset);
                int b = (int) (sumBlue / matrix.factor + matrix.offset);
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
                result.setPixel(column + 1, row + 1, Color.argb(alpha, r, g, b));
            }
        }
        return result;
    }
}
