/*
 * Robolectric tests for the funny-photo editor. `open` grants storage, picks and crops a 300 × 500
 * photo from the launcher, and waits for the editor. `addPart` opens the parts picker from the
 * items button, picks an entry by page, fragment type and position, and returns the last sticker
 * view found on the photo. Tests add parts, move them through the tone sliders, drag and delete
 * them, paint and undo strokes, save, and step back with Back. `SplashActivity.interstitial` is
 * static and is set to null before some taps.
 */
package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ralvotia.fragments.Moustaches;
import com.ralvotia.fragments.Mouths;
import com.ralvotia.funny_photo.CanvasView;
import com.ralvotia.funny_photo.FunnyMainActivity;
import com.ralvotia.funny_photo.sticker.FunnyStickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Funny Face from the home screen: face parts, their tones, paint, save and Back. */
@RunWith(RobolectricTestRunner.class)
public class FunnyFaceTest {

    static FunnyMainActivity open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LauncherActivity home = App.start();
        // The crop flow starts from the launcher's funny-photo button with a 300 × 500 PNG from
        // the cache folder.
        App.pickAndCrop(home, R.id.funny_photo, App.photo(RuntimeEnvironment.getApplication().getCacheDir(), "p.png", 300, 500));
        FunnyMainActivity editor = App.next(home, FunnyMainActivity.class);
        // The wait and draw let the editor load the cropped photo and lay out before any test
        // reads its views.
        App.idle(300);
        App.draw(editor);
        return editor;
    }

    private static FunnyStickerImageView addPart(FunnyMainActivity editor, int page, Class<? extends androidx.fragment.app.Fragment> type, int position) {
        editor.findViewById(R.id.items).performClick();
        App.idle(0);
        App.pickSticker(editor, Stickers_Activty.class, page, type, position);
        App.draw(editor);
        ViewGroup photo = editor.findViewById(R.id.mid_relative);
        FunnyStickerImageView part = null;
        // The loop keeps the last matching child, so after two parts the later one in child order
        // is returned.
        for (int i = 0; i < photo.getChildCount(); i++) {
            if (photo.getChildAt(i) instanceof FunnyStickerImageView) {
                part = (FunnyStickerImageView) photo.getChildAt(i);
            }
        }
        // This fails the test when no sticker view was added to the photo.
        assertNotNull(part);
        return part;
    }

    @Test
    public void mouthsAndMoustachesEachAddTheirOwnPart() throws Exception {
        FunnyMainActivity editor = open();
        SplashActivity.interstitial = null; // no ad object: the parts button still opens the picker
        FunnyStickerImageView moustache = addPart(editor, 6, Moustaches.class, 1);
        // Page 6, position 1 must give the bitmap decoded from `moustache_ids[1]`; `backup` holds
        // the unedited part.
        assertTrue(moustache.backup.sameAs(BitmapFactory.decodeResource(editor.getResources(), Resource_Class.moustache_ids[1])));
        FunnyStickerImageView mouth = addPart(editor, 7, Mouths.class, 2);
        assertTrue(mouth.backup.sameAs(BitmapFactory.decodeResource(editor.getResources(), Resource_Class.mouth_ids[2])));
    }

    @Test
    public void aPartIsTonedMovedAndDeleted() throws Exception {
        FunnyMainActivity editor = open();
        FunnyStickerImageView part = addPart(editor, 0, com.ralvotia.fragments.Beards.class, 0);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_relative1).getVisibility());
        // Each row holds a panel button, its slider and a progress value to set.
        int[][] tones = {{R.id.bright, R.id.seekBar_brightness, 90}, {R.id.contrast, R.id.seekBar_contrast, 15},
                {R.id.saturation, R.id.seekBar_saturation, 0}, {R.id.hue, R.id.seekBar_Hue, 200},
                {R.id.color, R.id.sb_red, 10}, {R.id.opacity, R.id.seekbar_opacity_radius, 60}};
        // Each tone opens its panel, moves its slider, and must leave `currentBitmap` different
        // from `backup`. Back then closes the panel before the next tone.
        for (int[] tone : tones) {
            editor.findViewById(tone[0]).performClick();
            App.idle(300);
            ((SeekBar) editor.findViewById(tone[1])).setProgress(tone[2]);
            // The check holds even for saturation at progress 0, so 0 still changes the part.
            assertFalse(part.currentBitmap.sameAs(part.backup));
            editor.onBackPressed();
            App.idle(300);
        }
        // Later tones do not reset brightness: it is still 90 after all six panels.
        assertEquals(90, part.brightness);

        App.drag(part, 10, 10, 50, 0);
        // A 50 px drag to the right becomes a 50 px x translation, within 1 px.
        assertEquals(50f, part.getTranslationX(), 1);

        App.tap(part, 2, 2);
        // A tap at (2, 2) on the part removes it from the photo and brings back the main bar.
        assertNull(part.getParent());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bgs).getVisibility());
    }

    @Test
    public void deletingOnePartLeavesTheOpenToneOnAnother() throws Exception {
        FunnyMainActivity editor = open();
        FunnyStickerImageView beard = addPart(editor, 0, com.ralvotia.fragments.Beards.class, 0);
        FunnyStickerImageView eyes = addPart(editor, 3, com.ralvotia.fragments.Eyes.class, 0);
        editor.findViewById(R.id.bright).performClick();
        App.idle(300);
        // The brightness panel was opened with eyes as the last part; deleting eyes must not close
        // it.
        App.tap(eyes, 2, 2);
        assertNull(eyes.getParent());
        ((SeekBar) editor.findViewById(R.id.seekBar_brightness)).setProgress(90);
        // The slider still applies to the remaining beard, so its bitmap changes.
        assertNotNull(beard.currentBitmap);
        assertFalse(beard.currentBitmap.sameAs(beard.backup));
    }

    @Test
    public void aPaintStrokeIsKeptAndAnotherUndone() throws Exception {
        FunnyMainActivity editor = open();
        View photo = editor.findViewById(R.id.mid_relative);
        // A picture of the bare photo, for pixel comparison after painting.
        Bitmap bare = App.drawView(photo);
        editor.findViewById(R.id.paint).performClick();
        App.idle(300);
        App.draw(editor);
        ViewGroup layer = editor.findViewById(R.id.paint_layout);
        CanvasView canvas = (CanvasView) layer.getChildAt(0);
        // The first stroke runs along y = 20 from x = 20 to 120; the undo then removes it.
        App.drag(canvas, 20, 20, 100, 0);
        editor.findViewById(R.id.paint_undo).performClick();
        App.drag(canvas, 20, 250, 100, 0);
        editor.findViewById(R.id.paint_ok).performClick();
        App.idle(300);
        App.draw(editor);
        Bitmap painted = App.drawView(photo);
        // Around the kept stroke at y = 250, more than 10 pixels differ from the bare photo. The
        // undone stroke's band at y = 20 must match it exactly.
        assertTrue("the kept stroke", App.differing(bare, painted, 30, 246, 110, 254) > 10);
        assertEquals("the undone stroke", 0, App.differing(bare, painted, 30, 16, 110, 24));
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        FunnyMainActivity editor = open();
        addPart(editor, 8, com.ralvotia.fragments.Noses.class, 0);
        PhotoEditTest.saveFails(editor, R.id.save);
        Bitmap shown = App.drawView(editor.findViewById(R.id.mid_relative));
        // A save is attempted first through `saveFails`; the PNG from the second save must be as
        // wide as the photo view.
        Bitmap png = BitmapFactory.decodeFile(PhotoEditTest.save(editor, R.id.save).getPath());
        assertEquals(shown.getWidth(), png.getWidth());
    }

    @Test
    public void backStepsFromAPanelToTheBarsAndThenLeaves() throws Exception {
        FunnyMainActivity editor = open();
        addPart(editor, 3, com.ralvotia.fragments.Eyes.class, 0);
        editor.findViewById(R.id.bright).performClick();
        App.idle(300);
        editor.onBackPressed();
        App.idle(300);
        // The first Back hides the brightness slider and shows the part's tone bar again.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.seekbarBrightnessLinear).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_relative1).getVisibility());
        editor.onBackPressed();
        App.idle(300);
        // The second Back returns to the main bar without leaving; only the third Back finishes
        // the editor.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bgs).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
