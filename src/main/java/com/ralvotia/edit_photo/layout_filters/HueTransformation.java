package com.ralvotia.edit_photo.layout_filters;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.ralvotia.edit_photo.asynctask.OnPerformedListener;

/** Hue, turned 0 to 360 degrees; the bar starts at 0, the picture as it is. */
public class HueTransformation extends Transformation {

    public HueTransformation(Bitmap source, SeekBar seekBar, OnPerformedListener listener) {
        super(source, seekBar, listener, 360, 0);
    }

    @Override
    public Bitmap perform(Bitmap bm) {
        return filtered(bm, ColorFilterGenerator.adjustHue(value));
    }
}
