/*
 * Drives the photo editor reached from the home screen and holds the helpers that TextTest,
 * PipTest and ScrapBookTest reuse. open() picks and crops a 300×500 photo, waits until the editor
 * shows it and draws it. pixel() samples one point of the shown bitmap to tell an edited photo
 * from the original. saveFails and save both work in a "RalvoTia" folder under the activity's
 * files directory. saveFails blocks that folder with a plain file and must delete it again before
 * save can write there.
 */
package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.edior_stickers_package.Flowers;
import com.ralvotia.edit_photo.PhotoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** Photo Edit from the home screen: adjustments, effects, frames, stickers, the save and a recreated editor. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {

    /**
     * Shared entry point for editor tests in this package: the returned editor already has its
     * photo drawable and has been drawn once.
     */
    static PhotoEditActivity open() throws Exception {
        LauncherActivity home = App.start();
        App.pickAndCrop(home, R.id.edit_photo, App.photo(RuntimeEnvironment.getApplication().getCacheDir(), "p.png", 300, 500));
        PhotoEditActivity editor = App.next(home, PhotoEditActivity.class);
        // The photo reaches the view asynchronously, so the wait has to come before any pixel is
        // read.
        App.await(() -> ((ImageView) editor.findViewById(R.id.photo_view)).getDrawable() != null);
        App.draw(editor);
        return editor;
    }

    private static int pixel(PhotoEditActivity editor) {
        // Reads point (20,20) of the bitmap behind photo_view; the cast requires that the view
        // holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo_view)).getDrawable()).getBitmap().getPixel(20, 20);
    }

    @Test
    public void eachAdjustmentChangesThePhotoAndBackRestoresIt() throws Exception {
        PhotoEditActivity editor = open();
        int original = pixel(editor);
        // Each row holds the tool button, its seek bar and a progress value that must visibly
        // change the sampled pixel.
        int[][] tools = {{R.id.brightness, R.id.brightnessSeekBar, 170}, {R.id.contrast, R.id.contrastSeekBarRadius, 40},
                {R.id.saturation, R.id.saturationSeekBar, 0}, {R.id.hue, R.id.hueSeekBarRadius, 120}};
        for (int[] tool : tools) {
            editor.findViewById(tool[0]).performClick();
            App.idle(300);
            ((android.widget.SeekBar) editor.findViewById(tool[1])).setProgress(tool[2]);
            assertNotEquals(original, pixel(editor));
            // Back while a tool is open discards its change, so the sampled pixel returns to the
            // original.
            editor.onBackPressed();
            App.idle(300);
            assertEquals(original, pixel(editor));
        }
        editor.findViewById(R.id.brightness).performClick();
        App.idle(300);
        ((android.widget.SeekBar) editor.findViewById(R.id.brightnessSeekBar)).setProgress(30);
        int darker = pixel(editor);
        // Clicking the same tool button again commits the change, so the Back that follows no
        // longer undoes it.
        editor.findViewById(R.id.brightness).performClick();
        App.idle(300);
        editor.onBackPressed();
        assertEquals("the same button keeps the change", darker, pixel(editor));
    }

    @Test
    public void anEffectAndAFrameGoOnThePhotoAndTheFirstThumbnailDropsThem() throws Exception {
        PhotoEditActivity editor = open();
        int original = pixel(editor);
        editor.findViewById(R.id.colorEffects).performClick();
        App.idle(300);
        RecyclerView effects = editor.findViewById(R.id.colorEffectRecycler);
        App.draw(editor);
        // Effect position 2 applies off the main thread, hence the wait for the pixel to change.
        effects.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.viewReference).performClick();
        App.await(() -> pixel(editor) != original);
        App.draw(editor);
        // Position 0 is the no-effect thumbnail and restores the original pixel.
        effects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewReference).performClick();
        App.idle(300);
        assertEquals(original, pixel(editor));

        editor.findViewById(R.id.frames).performClick();
        App.idle(300);
        RecyclerView frames = editor.findViewById(R.id.framslist);
        App.draw(editor);
        frames.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.viewReference).performClick();
        Bitmap framed = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo_view)).getDrawable()).getBitmap();
        // Frame 3 draws over the corner at (1,1) but leaves the quarter point of the photo
        // untouched.
        assertNotEquals("the frame covers the edge", original, framed.getPixel(1, 1));
        assertEquals("the middle shows through", original, framed.getPixel(framed.getWidth() / 4, framed.getHeight() / 4));
        App.draw(editor);
        frames.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewReference).performClick();
        App.idle(300);
        assertEquals(original, pixel(editor));
    }

    @Test
    public void aStickerMovesDeletesAndIsSavedWithoutItsControls() throws Exception {
        PhotoEditActivity editor = open();
        View layer = editor.findViewById(R.id.sticker_view);
        // relative_save is the region that gets saved; stickers are drawn in sticker_view inside
        // it.
        View area = editor.findViewById(R.id.relative_save);
        Bitmap bare = App.drawView(area);
        SplashActivity.interstitial = null; // no ad object: the sticker button still opens the picker
        editor.findViewById(R.id.stickers).performClick();
        App.pickSticker(editor, Stickers_Activty2.class, 3, Flowers.class, 4);
        App.draw(editor);
        int w = layer.getWidth();
        int h = layer.getHeight();
        Bitmap withSticker = App.drawView(area);
        // More than 100 pixels in the middle third must differ once the sticker is placed.
        assertTrue(App.differing(bare, withSticker, w / 3, h / 3, 2 * w / 3, 2 * h / 3) > 100);

        // Drags from the layer's centre straight down by a quarter of its height.
        App.drag(layer, w / 2f, h / 2f, 0, h / 4f);
        Bitmap moved = App.drawView(area);
        // A 10×10 patch 30 to 40 px above the centre now matches the bare photo, so nothing of the
        // sticker is left there.
        assertEquals("the sticker left the middle", 0, App.differing(bare, moved, w / 2 - 5, h / 2 - 40, w / 2 + 5, h / 2 - 30));

        // The sticker layer must not consume a touch at (5,5), away from the sticker.
        assertFalse("a touch beside it is the photo's", App.touch(layer, android.view.MotionEvent.ACTION_DOWN, 5, 5));
        App.touch(area, android.view.MotionEvent.ACTION_DOWN, 5, 5);
        App.touch(area, android.view.MotionEvent.ACTION_UP, 5, 5);
        Bitmap deselected = App.drawView(area);
        // A touch on the photo removes the selection frame and controls, so the render changes.
        assertTrue("the photo's touch dropped the selection", App.differing(moved, deselected, 0, 0, w, h) > 0);

        // The failing save runs first, because it must remove its blocking file before the real
        // save can create the folder.
        saveFails(editor, R.id.backUpLayoutSave);
        File saved = save(editor);
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The saved PNG matches the deselected render pixel for pixel, so no selection controls
        // end up in the file.
        assertEquals(0, App.differing(deselected, png, 0, 0, w, h));
        assertTrue(App.differing(bare, png, 0, 0, w, h) > 100);
    }

    @Test
    public void theDeleteControlRemovesASticker() throws Exception {
        PhotoEditActivity editor = open();
        View layer = editor.findViewById(R.id.sticker_view);
        View area = editor.findViewById(R.id.relative_save);
        Bitmap bare = App.drawView(area);
        editor.findViewById(R.id.stickers).performClick();
        App.pickSticker(editor, Stickers_Activty2.class, 0, com.ralvotia.edior_stickers_package.Animals.class, 0);
        App.draw(editor);
        int w = layer.getWidth();
        int h = layer.getHeight();
        // Worked example: a 400×600 layer gives side 200, so the tap lands at (100,200), the
        // top-left corner of the centred square, where the delete control is expected.
        int side = Math.min(w, h) / 2;
        App.tap(layer, (w - side) / 2f, (h - side) / 2f);
        assertEquals(0, App.differing(bare, App.drawView(area), 0, 0, w, h));
    }

    @Test
    public void aRecreatedEditorKeepsThePhotoAndOneWithoutAPhotoCloses() throws Exception {
        PhotoEditActivity editor = open();
        // A second editor built from the same intent, then recreated, must still find the shared
        // photo.
        ActivityController<PhotoEditActivity> again = Robolectric.buildActivity(PhotoEditActivity.class, editor.getIntent()).setup();
        again.recreate(); // as on a rotation
        App.await(() -> ((ImageView) again.get().findViewById(R.id.photo_view)).getDrawable() != null);
        // Recreating must not recycle the shared static bitmap that later editors read.
        assertFalse(LauncherActivity.finalBitmap.isRecycled());

        LauncherActivity.finalBitmap = null; // as when the host restarts the editor in a new process
        // With no shared photo the editor has nothing to show and finishes during setup.
        ActivityController<PhotoEditActivity> none = Robolectric.buildActivity(PhotoEditActivity.class).setup();
        assertTrue(none.get().isFinishing());
        none.destroy();
    }

    /** A save that can't write, where a plain file stands in the folder's place, says so and keeps the editor open. */
    static void saveFails(android.app.Activity editor, int saveButton) throws IOException {
        // A plain file at the folder's path makes creating the folder fail.
        File blocker = new File(editor.getFilesDir(), "RalvoTia");
        // createNewFile returns false if something already exists there, so this also checks that
        // no folder was left by an earlier save.
        assertTrue(blocker.createNewFile());
        // Empties the started-intent queue so the later assertions see only what the save click
        // starts.
        while (shadowOf(editor).getNextStartedActivity() != null) {
            // screens opened before the save
        }
        editor.findViewById(saveButton).performClick();
        App.await(() -> "Can't save the picture".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        // Removes the blocker so a later save in the same test can create the folder.
        assertTrue(blocker.delete());
    }

    /**
     * Saves through the given button and returns the one file written; the folder must be empty or
     * missing beforehand, since the wait expects exactly one file.
     */
    static File save(android.app.Activity editor, int saveButton) {
        File folder = new File(editor.getFilesDir(), "RalvoTia");
        while (shadowOf(editor).getNextStartedActivity() != null) {
            // screens opened before the save
        }
        editor.findViewById(saveButton).performClick();
        // The file, the share screen and the editor finishing can arrive in any order, so all
        // three are awaited together.
        App.await(() -> folder.listFiles() != null && folder.listFiles().length == 1
                && shadowOf(editor).peekNextStartedActivity() != null && editor.isFinishing());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = folder.listFiles()[0];
        // The name is "collage_" followed by digits even when the save comes from the photo editor
        // or the scrap book.
        assertTrue(saved.getName().matches("collage_\\d+\\.png"));
        // The share screen receives the picture as a content URI, not a file path.
        assertEquals("content", share.getData().getScheme());
        return saved;
    }

    private static File save(PhotoEditActivity editor) {
        return save(editor, R.id.backUpLayoutSave);
    }
}
