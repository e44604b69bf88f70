/*
 * Checks that every colour effect numbered 0 to 22 returns a new bitmap of the source's 12 by 8
 * size and leaves the source untouched. Only effect 1 may give the same pixels as the source.
 */
package com.ralvotia.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorEffectsTest {

    @Test
    public void everyEffectGivesANewBitmapOfTheSizeAndLeavesTheSource() {
        Bitmap source = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 12; x++) {
            for (int y = 0; y < 8; y++) {
                // The channels reach 220 for red and 210 for green, so no value leaves 0 to 255
                // and the pixels vary enough for an effect to show.
                source.setPixel(x, y, Color.rgb(20 * x, 30 * y, 120));
            }
        }
        // The snapshot is taken before any effect runs, so each pass can check that no effect
        // altered the source.
        Bitmap copy = source.copy(Bitmap.Config.ARGB_8888, false);
        for (int effect = 0; effect <= 22; effect++) {
            Bitmap result = ColorEffects.coloreffects(effect, source);
            assertNotSame(source, result);
            assertEquals(12, result.getWidth());
            assertEquals(8, result.getHeight());
            assertTrue("effect " + effect + " left the source", source.sameAs(copy));
            // Effect 1 must reproduce the source pixel for pixel, and every other effect must
            // change at least one pixel.
            assertEquals("effect " + effect, effect == 1, result.sameAs(source));
        }
    }
}
