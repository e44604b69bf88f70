/*
 * Scales each colour channel about 128 by the bar value over 100.
 */
package com.ralvotia.edit_photo.layout_filters;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import com.ralvotia.edit_photo.asynctask.OnPerformedListener;

/** Contrast, scaled 0 to 2 times about mid-grey; the bar starts at 100, the picture as it is. */
public class ContrastTransformation extends Transformation {

    public ContrastTransformation(Bitmap source, SeekBar seekBar, OnPerformedListener listener) {
        super(source, seekBar, listener, 200, 100);
    }

    @Override
    public Bitmap perform(Bitmap bm) {
        float scale = value / 100f;
        // The shift keeps 128 fixed: at 200, scale 2 and shift -128 send 128 to 128 and 192 to
        // 256, clamped to 255; at 0 every channel becomes 128.
        float shift = 128 * (1 - scale);
        return filtered(bm, new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift, 0, scale, 0, 0, shift, 0, 0, scale, 0, shift, 0, 0, 0, 1, 0})));
    }
}
