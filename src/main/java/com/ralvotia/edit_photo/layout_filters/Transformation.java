package com.ralvotia.edit_photo.layout_filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.widget.SeekBar;

import com.ralvotia.edit_photo.asynctask.OnPerformedListener;

/**
 * An adjustment driven by a seek bar: setupSeekBar gives the bar its range, and every move hands
 * perform(bmSource), a new bitmap, to the listener. The source is never changed, so moves don't
 * compound and the caller can go back to it.
 */
public abstract class Transformation {
    protected Bitmap bmSource;
    protected Bitmap bmResult;
    protected SeekBar alternateSeekBar;
    protected int minValue;
    protected int maxValue;
    protected OnPerformedListener onPerformedListener;
    /** The bar's position, and where it starts: the neutral value, where nothing changes. */
    protected int value;

    protected Transformation() {
    }

    /** A bar of 0 to max for source, starting at start, its neutral value. */
    protected Transformation(Bitmap source, SeekBar seekBar, OnPerformedListener listener, int max, int start) {
        bmSource = source;
        alternateSeekBar = seekBar;
        onPerformedListener = listener;
        maxValue = max;
        value = start;
    }

    public abstract Bitmap perform(Bitmap bm);

    public void setupSeekBar() {
        int start = value;
        alternateSeekBar.setMax(maxValue);
        alternateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                value = progress;
                bmResult = perform(bmSource);
                if (onPerformedListener != null) {
                    onPerformedListener.onPerformed(bmResult);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        alternateSeekBar.setProgress(start);
    }

    /** A new bitmap of bm drawn through the filter. */
    static Bitmap filtered(Bitmap bm, ColorFilter filter) {
        Bitmap result = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        new Canvas(result).drawBitmap(bm, 0, 0, paint);
        return result;
    }
}
