/*
 * Turns a seek bar into a colour picker. init paints the track with a gradient from black through
 * blue, green, cyan, red, magenta and yellow to white, and onProgressChanged converts the progress
 * value into the matching opaque colour. Every constructor registers the bar as its own change
 * listener, and it forwards colour, start and stop events to one OnColorSeekBarChangeListener,
 * doing nothing while none is set. init reruns on each size change so the gradient follows the
 * measured width, and it reads the thumb kept by the setThumb override.
 */
package com.ralvotia.utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ColorPickerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    /**
     * Kept by setThumb so init can read the thumb's width; it stays null until setThumb is called.
     */
    Drawable thumb;
    private OnColorSeekBarChangeListener mOnColorSeekbarChangeListener;

    public interface OnColorSeekBarChangeListener {
        void onColorChanged(SeekBar seekBar, int color, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Self-registration is what routes progress into colour callbacks; an outside call to
        // setOnSeekBarChangeListener replaces it and the colour listener stops hearing anything,
        // so clients use setOnColorSeekbarChangeListener instead.
        setOnSeekBarChangeListener(this);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public ColorPickerSeekBar(Context context) {
        super(context);
        setOnSeekBarChangeListener(this);
    }

    @Override
    public Drawable getThumb() {
        return this.thumb;
    }

    public void init() {
        // The gradient spans the measured width minus the thumb width, and CLAMP repeats the end
        // colours past that point; getThumb must already return a drawable here.
        Shader shader = new LinearGradient(0.0f, 0.0f, (float) (getMeasuredWidth() - getThumb().getIntrinsicWidth()), 0.0f, new int[]{Color.BLACK, Color.BLUE, Color.GREEN, Color.CYAN, Color.RED, Color.MAGENTA, Color.YELLOW, Color.WHITE}, null, Shader.TileMode.CLAMP);
        ShapeDrawable d = new ShapeDrawable(new RectShape());
        d.getPaint().setShader(shader);
        setProgressDrawable(d);
        // Seven bands of 256 steps, one per gradient segment, give progress 0 to 1791.
        setMax(1791);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (this.mOnColorSeekbarChangeListener == null) {
            return;
        }
        // Maps the progress in steps of 256 onto the colour gradient drawn in init()
        int red = 0;
        int green;
        int blue = i;
        // Worked example: i = 300 lands in the second band, giving green 44, blue 211 and red 0.
        if (i < 256) {
            green = 0;
        } else if (i < 512) {
            green = i % 256;
            blue = 255 - green;
        } else if (i < 768) {
            blue = i % 256;
            green = 255;
        } else if (i < 1024) {
            // Cyan to red: at i = 900, red is 132 and green and blue are both 123.
            red = i % 256;
            green = 255 - red;
            blue = green;
        } else if (i < 1280) {
            blue = i % 256;
            green = 0;
            red = 255;
        } else if (i < 1536) {
            green = i % 256;
            blue = 255 - green;
            red = 255;
        } else if (i >= 1792) {
            green = 0;
            blue = 0;
        } else {
            // Remaining band, 1536 to 1791, runs from yellow to white by raising blue.
            blue = i % 256;
            green = 255;
            red = 255;
        }
        this.mOnColorSeekbarChangeListener.onColorChanged(seekBar, Color.argb(255, red, green, blue), b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilding on every resize keeps the gradient length matched to the new width.
        init();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (this.mOnColorSeekbarChangeListener == null) {
            return;
        }
        this.mOnColorSeekbarChangeListener.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.mOnColorSeekbarChangeListener == null) {
            return;
        }
        this.mOnColorSeekbarChangeListener.onStopTrackingTouch(seekBar);
    }

    public void setOnColorSeekbarChangeListener(OnColorSeekBarChangeListener listener) {
        this.mOnColorSeekbarChangeListener = listener;
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.thumb = thumb;
    }
}
