package com.ralvotia.edit_photo.layout_filters;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import com.ralvotia.edit_photo.asynctask.OnPerformedListener;

/** Brightness, -100 to +100 added to each colour channel; the bar starts at 100, the picture as it is. */
public class BrightnessTransformation extends Transformation {

    public BrightnessTransformation(Bitmap source, SeekBar seekBar, OnPerformedListener listener) {
        super(source, seekBar, listener, 200, 100);
    }

    @Override
    public Bitmap perform(Bitmap bm) {
        return filtered(bm, new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, value - 100, 0, 1, 0, 0, value - 100, 0, 0, 1, 0, value - 100, 0, 0, 0, 1, 0})));
    }
}
