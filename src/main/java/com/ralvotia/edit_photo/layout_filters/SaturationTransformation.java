/*
 * Sets saturation to the bar value over 10 through a ColorMatrix and draws the source through it.
 */
package com.ralvotia.edit_photo.layout_filters;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import com.ralvotia.edit_photo.asynctask.OnPerformedListener;

/** Saturation, 0 (grey) to 2 times; the bar starts at 10, the picture as it is. */
public class SaturationTransformation extends Transformation {

    public SaturationTransformation(Bitmap source, SeekBar seekBar, OnPerformedListener listener) {
        super(source, seekBar, listener, 20, 10);
    }

    @Override
    public Bitmap perform(Bitmap bm) {
        ColorMatrix matrix = new ColorMatrix();
        // Bar 10 gives 1, the picture as it is; 0 gives grey; 20 doubles saturation, so each bar
        // step is a tenth.
        matrix.setSaturation(value / 10f);
        return filtered(bm, new ColorMatrixColorFilter(matrix));
    }
}
