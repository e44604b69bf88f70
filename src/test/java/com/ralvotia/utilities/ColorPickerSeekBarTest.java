/*
 * Drives the colour picker's progress callback directly and checks the colour reported at the ends
 * and edges of its bands against fixed colours.
 */
package com.ralvotia.utilities;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerSeekBarTest {

    private int colorAt(ColorPickerSeekBar bar, int progress) {
        // A one-element array lets the anonymous listener write a result back, since it can only
        // capture effectively final locals.
        final int[] reported = {0};
        bar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
            @Override
            public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                reported[0] = color;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Calling the callback directly sets the colour without moving the bar itself.
        bar.onProgressChanged(bar, progress, true);
        return reported[0];
    }

    @Test
    public void progressRunsThroughTheGradientsColourBands() {
        ColorPickerSeekBar bar = new ColorPickerSeekBar(RuntimeEnvironment.getApplication());
        bar.init();
        // 1791 is 7 × 256 − 1, so progress covers seven bands of 256 steps.
        assertEquals(1791, bar.getMax());
        assertEquals(Color.BLACK, colorAt(bar, 0));
        assertEquals(Color.BLUE, colorAt(bar, 256));
        // Progress 300 is 44 steps past 256 in the blue-to-green band, giving green 44 and blue
        // 255 − 44 = 211.
        assertEquals(Color.rgb(0, 44, 211), colorAt(bar, 300));
        assertEquals(Color.GREEN, colorAt(bar, 511));
        assertEquals(Color.CYAN, colorAt(bar, 767));
        // Both sides of the 767/768 boundary are expected to be cyan.
        assertEquals(Color.CYAN, colorAt(bar, 768));
        assertEquals(Color.RED, colorAt(bar, 1279 - 255));
        assertEquals(Color.MAGENTA, colorAt(bar, 1279));
        assertEquals(Color.MAGENTA, colorAt(bar, 1280));
        assertEquals(Color.YELLOW, colorAt(bar, 1536));
        assertEquals(Color.WHITE, colorAt(bar, 1791));
    }
}
