/*
 * Turns a SeekBar into a live colour adjustment of a bitmap. Each progress change stores one
 * setting, chosen by Type, and re-renders bmSource through a Paint colour filter. The output goes
 * into bmResult and to the listener. Every render starts from bmSource, so successive moves
 * replace each other rather than stack. The sticker constructor seeds the settings from a
 * FunnyStickerImageView, and setupSeekBar must be called to attach the listener.
 */
package com.ralvotia.funny_photo.seekbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.SeekBar;

import com.ralvotia.edit_photo.asynctask.OnPerformedListener;
import com.ralvotia.edit_photo.layout_filters.ColorFilterGenerator;
import com.ralvotia.edit_photo.layout_filters.Transformation;
import com.ralvotia.funny_photo.sticker.FunnyStickerImageView;

public class SeekbarAll extends Transformation {
    /**
     * Static, so every instance reads and overwrites one shared set of channel gains. 128 is
     * neutral because perform divides each gain by 128.
     */
    public static int blue = 128;
    public static int green = 128;
    public static int red = 128;
    /**
     * Defaults the bitmap constructor keeps: brightness adds 50 to each channel, saturation 10
     * leaves colours unchanged, and opacity 255 is opaque.
     */
    private int brightness = 50;
    private float contrast = 0.0f;
    private int hue;
    private int opacity = 255;
    private float saturation = 10.0f;
    private Type type;

    public enum Type {
        BRIGHTNESS,
        SATURATION,
        RED,
        GREEN,
        BLUE,
        OPACITY,
        CONTRAST,
        HUE
    }

    public SeekbarAll(FunnyStickerImageView stickerImageView, SeekBar seekBar, int maxValue, Type type, OnPerformedListener onPerformedListener) {
        this.onPerformedListener = onPerformedListener;
        this.maxValue = maxValue;
        this.minValue = 0;
        this.type = type;
        // OPACITY works from the sticker's current bitmap when it has one, so fading keeps earlier
        // edits. Every other type starts from backup.
        this.bmSource = (type != Type.OPACITY || stickerImageView.currentBitmap == null) ? stickerImageView.backup : stickerImageView.currentBitmap;
        this.alternateSeekBar = seekBar;
        this.brightness = stickerImageView.brightness;
        this.contrast = stickerImageView.contrast;
        this.saturation = stickerImageView.saturation;
        this.hue = stickerImageView.hue;
        // Writing these statics changes the gains every instance uses.
        red = stickerImageView.red;
        blue = stickerImageView.blue;
        green = stickerImageView.green;
        this.opacity = stickerImageView.opacity;
    }

    /**
     * Sets no adjustment values, so the field defaults and the current static gains apply.
     */
    public SeekbarAll(Bitmap bm, SeekBar seekBar, int maxValue, Type type, OnPerformedListener onPerformedListener) {
        this.maxValue = maxValue;
        this.minValue = 0;
        this.onPerformedListener = onPerformedListener;
        this.type = type;
        this.alternateSeekBar = seekBar;
        this.bmSource = bm;
    }

    /**
     * Builds one colour matrix in which each RGB channel is multiplied by its gain over 128 times
     * colorScale and shifted by translate, with alpha unchanged. With red 192 and no contrast, red
     * is scaled by 1.5.
     */
    public Bitmap perform(Bitmap bm) {
        float colorScale = 1.0f;
        float translate = 0.0f;
        if (this.type == Type.BRIGHTNESS) {
            translate = (float) this.brightness;
        } else if (this.type == Type.CONTRAST) {
            colorScale = this.contrast + 1.0f;
            // Contrast pivots around mid-grey. Contrast 1 gives colorScale 2 and translate -127.5,
            // so 127.5 stays put and 100 becomes 72.5.
            translate = (0.5f * (-colorScale) + 0.5f) * 255.0f;
        }
        ColorMatrix cm = new ColorMatrix(new float[]{(((float) red) * colorScale) / 128.0f, 0.0f, 0.0f, 0.0f, translate, 0.0f, (((float) green) * colorScale) / 128.0f, 0.0f, 0.0f, translate, 0.0f, 0.0f, (((float) blue) * colorScale) / 128.0f, 0.0f, translate, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        Paint paint = new Paint();
        paint.setAlpha(this.opacity);
        if (this.type == Type.SATURATION) {
            // setSaturation resets the matrix first, so for SATURATION the channel gains are
            // dropped. 10 maps to 1.0, which means unchanged, and 0 maps to grey.
            cm.setSaturation(this.saturation / 10.0f);
        }
        if (this.type == Type.HUE) {
            // HUE uses only the generator's filter, so the matrix is ignored; opacity still
            // applies through the paint alpha.
            paint.setColorFilter(ColorFilterGenerator.adjustHue(this.hue));
        } else {
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
        }
        // Draws into a new bitmap of the same size and config, leaving bm unwritten.
        Bitmap retBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
        new Canvas(retBitmap).drawBitmap(bm, 0.0f, 0.0f, paint);
        return retBitmap;
    }

    /**
     * Sets the range, attaches the listener, then sets the starting position. setProgress fires
     * onProgressChanged only when the value differs from the bar's current one, so an initial
     * render happens only in that case.
     */
    public void setupSeekBar() {
        this.alternateSeekBar.setMax(this.maxValue);
        this.alternateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (SeekbarAll.this.type) {
                    case BRIGHTNESS:
                        // Brightness is centred on the bar: with maxValue 100, progress 75 adds 25
                        // to each channel and progress 25 subtracts 25.
                        SeekbarAll.this.brightness = progress - (SeekbarAll.this.maxValue / 2);
                        break;
                    case SATURATION:
                        SeekbarAll.this.saturation = (float) progress;
                        break;
                    case RED:
                        SeekbarAll.red = progress;
                        break;
                    case GREEN:
                        SeekbarAll.green = progress;
                        break;
                    case BLUE:
                        SeekbarAll.blue = progress;
                        break;
                    case OPACITY:
                        SeekbarAll.this.opacity = progress;
                        break;
                    case CONTRAST:
                        // Progress counts tenths, so progress 10 gives contrast 1.0, which doubles
                        // contrast in perform.
                        SeekbarAll.this.contrast = progress / 10.0f;
                        break;
                    case HUE:
                        SeekbarAll.this.hue = progress;
                        break;
                }
                // Re-renders synchronously from bmSource on each change; the listener may be null.
                SeekbarAll.this.bmResult = SeekbarAll.this.perform(SeekbarAll.this.bmSource);
                if (SeekbarAll.this.onPerformedListener != null) {
                    SeekbarAll.this.onPerformedListener.onPerformed(SeekbarAll.this.bmResult);
                }
            }
        });
        switch (this.type) {
            case BRIGHTNESS:
                this.alternateSeekBar.setProgress(this.brightness);
                return;
            case SATURATION:
                this.alternateSeekBar.setProgress((int) this.saturation);
                return;
            case CONTRAST:
                this.alternateSeekBar.setProgress((int) this.contrast);
                return;
            case HUE:
                this.alternateSeekBar.setProgress(this.hue);
                return;
            case RED:
                this.alternateSeekBar.setProgress(red);
                return;
            case GREEN:
                this.alternateSeekBar.setProgress(green);
                return;
            case BLUE:
                this.alternateSeekBar.setProgress(blue);
                return;
            case OPACITY:
                this.alternateSeekBar.setProgress(this.opacity);
                return;
            default:
                return;
        }
    }
}
