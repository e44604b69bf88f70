package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.ralvotia.pipe_editor.PhotoPipeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PIP Photo from the home screen: the blurred photo with the sharp one in its middle, saved. */
@RunWith(RobolectricTestRunner.class)
public class PipTest {

    @Test
    public void theSavedPictureHasABlurredEdgeAndTheSharpPhotoInTheMiddle() throws Exception {
        LauncherActivity home = App.start();
        App.pickAndCrop(home, R.id.pip_maker, App.photo(RuntimeEnvironment.getApplication().getCacheDir(), "p.png", 300, 500));
        Bitmap photo = LauncherActivity.finalBitmap;
        PhotoPipeActivity pip = App.next(home, PhotoPipeActivity.class);
        Bitmap png = BitmapFactory.decodeFile(PhotoEditTest.save(pip, R.id.pip_save).getPath());
        int w = png.getWidth();
        int h = png.getHeight();
        assertEquals(photo.getWidth(), w);

        // The photo's quarters meet in its middle: sharp in the small copy, blended at the edge.
        assertEquals(photo.getPixel(w / 4, h / 4), png.getPixel(w / 2 - w / 10, h / 2 - h / 10));
        assertEquals(photo.getPixel(3 * w / 4, 3 * h / 4), png.getPixel(w / 2 + w / 10, h / 2 + h / 10));
        int edge = png.getPixel(w / 2, 2);
        assertNotEquals(Color.RED, edge);
        assertNotEquals(Color.GREEN, edge);
        assertTrue("red and green blend where the blurred quarters meet", Color.red(edge) > 40 && Color.green(edge) > 40);
    }
}
