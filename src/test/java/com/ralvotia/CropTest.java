package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.ralvotia.cropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crop frame: a corner resizes it, held at the asked ratio or free, a drag moves it inside the photo. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {

    private static CropImage crop(int aspectX, int aspectY) throws Exception {
        Uri photo = Uri.fromFile(App.photo(RuntimeEnvironment.getApplication().getCacheDir(), "c.png", 200, 200));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class).setData(photo)
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY).putExtra("scale", true);
        CropImage screen = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        App.draw(screen);
        return screen;
    }

    /** The photo (200 × 200) is fitted to the view's width: one photo pixel is this many view pixels. */
    private static float scale(View view) {
        return Math.min(view.getWidth(), view.getHeight()) / 200f;
    }

    private static Bitmap done(CropImage screen) {
        screen.findViewById(R.id.crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return CropImage.cropped_mIage;
    }

    @Test
    public void aHeldRatioStaysThroughAResize() throws Exception {
        CropImage screen = crop(3, 5);
        View view = screen.findViewById(R.id.crop_view);
        float s = scale(view);
        float top = (view.getHeight() - 200 * s) / 2;
        // The frame starts 96 × 160 in the middle: its bottom-right corner is at (148, 180).
        App.drag(view, 148 * s, top + 180 * s, -30 * s, 0);
        Bitmap cropped = done(screen);
        assertEquals(3 / 5f, cropped.getWidth() / (float) cropped.getHeight(), 0.02);
        assertTrue(cropped.getWidth() < 96);
    }

    @Test
    public void aFreeFrameResizesEachWayAndADragStaysOnThePhoto() throws Exception {
        CropImage screen = crop(0, 0);
        View view = screen.findViewById(R.id.crop_view);
        float s = scale(view);
        float top = (view.getHeight() - 200 * s) / 2;
        // The frame starts 160 × 160 at (20, 20); its top-left corner goes to (60, 30).
        App.drag(view, 20 * s, top + 20 * s, 40 * s, 10 * s);
        App.drag(view, 100 * s, top + 100 * s, 500 * s, 500 * s);
        Bitmap cropped = done(screen);
        assertEquals(120, cropped.getWidth(), 1);
        assertEquals(150, cropped.getHeight(), 1);
        // Pushed into the bottom-right corner: the yellow quarter fills its bottom right.
        assertEquals(Color.YELLOW, cropped.getPixel(cropped.getWidth() - 1, cropped.getHeight() - 1));
        assertEquals(Color.BLUE, cropped.getPixel(0, cropped.getHeight() - 1));
    }
}
