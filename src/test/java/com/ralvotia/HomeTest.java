/*
 * Exercises the home screen under Robolectric. It covers the language toggle, the share, more-apps
 * and rate links, the picker-and-crop route into three single-photo editors, the gallery route
 * into the collage and scrap book, and the storage prompt in front of the saved-pictures screen.
 * Each test builds a fresh home screen with App.start and reads what it launched from the activity
 * shadow's queue of started intents. The picks reach the next screen through static state,
 * LauncherActivity.finalBitmap and the Constants images and paths, which the tests read directly.
 * Tests that open pickers grant the two storage permissions first.
 */
package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.ralvotia.creative_photos.ScrapBookActivity;
import com.ralvotia.custom_galry.GalleryActivity;
import com.ralvotia.edit_photo.PhotoEditActivity;
import com.ralvotia.funny_photo.FunnyMainActivity;
import com.ralvotia.marshmallow.MyMarshmallow;
import com.ralvotia.photo_grid_maker.CollageActivity;
import com.ralvotia.pipe_editor.PhotoPipeActivity;
import com.ralvotia.utilities.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Both storage permissions in one array, used both to grant them on the application shadow and
     * as the permissions argument of the faked request result.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Writes a w×h test picture into the app's cache directory, always under the same file name,
     * and returns its file.
     */
    private File photo(int w, int h) throws Exception {
        return App.photo(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png", w, h);
    }

    @Test
    public void languageToggleSwitchesLabelsAndKeepsTheAdMark() {
        LauncherActivity home = App.start();
        TextView more = home.findViewById(R.id.moreappss);
        Button funny = home.findViewById(R.id.funny_photo);
        // The starting label size, kept so the second toggle can be checked against it rather than
        // against a fixed number.
        float telugu = funny.getTextSize();
        // The first click switches to the English labels and the text_size dimension; the second
        // click must restore both the first labels and the size saved above.
        home.findViewById(R.id.change).performClick();
        assertEquals("FUNNY FACE", funny.getText().toString());
        // The "(Ad)" mark stays on the more-apps label in both languages.
        assertEquals("More Apps(Ad)", more.getText().toString());
        assertEquals(home.getResources().getDimension(R.dimen.text_size), funny.getTextSize(), 0.01);
        home.findViewById(R.id.change).performClick();
        assertEquals("ఫన్నీ పేస్", funny.getText().toString());
        assertEquals("మోర్ యాప్స్(Ad)", more.getText().toString());
        assertEquals(telugu, funny.getTextSize(), 0.01);
    }

    @Test
    public void shareMoreAppsAndRateOpenTheirIntentsAfterTheBounce() {
        LauncherActivity home = App.start();
        home.findViewById(R.id.shareapp).performClick();
        // Nothing starts at the click itself; the chooser only shows up after the idle step, so
        // the assertion order here matters.
        assertNull(shadowOf(home).getNextStartedActivity());
        App.idle(400);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text sits inside the chooser as its EXTRA_INTENT, built from the share prefix
        // followed by the app's store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.share_text_prefix) + home.getString(R.string.app_url), send.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.moreapps).performClick();
        App.idle(400);
        assertEquals(Uri.parse(home.getString(R.string.more_apps)), shadowOf(home).getNextStartedActivity().getData());
        home.findViewById(R.id.rateus).performClick();
        App.idle(400);
        // Rate opens the same app_url the share text carries.
        assertEquals(Uri.parse(home.getString(R.string.app_url)), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void aPickedPhotoGoesThroughTheCropToEachEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        LauncherActivity home = App.start();
        File photo = photo(300, 500);

        // A 300×500 photo is cropped to 240×400 here: scale 0.8 and still 3:5.
        App.pickAndCrop(home, R.id.funny_photo, photo);
        assertEquals(240, LauncherActivity.finalBitmap.getWidth());
        assertEquals(400, LauncherActivity.finalBitmap.getHeight());
        App.next(home, FunnyMainActivity.class);

        App.pickAndCrop(home, R.id.edit_photo, photo);
        assertEquals(240, LauncherActivity.finalBitmap.getWidth());
        App.next(home, PhotoEditActivity.class);

        App.pickAndCrop(home, R.id.pip_maker, photo(400, 400));
        Bitmap pip = LauncherActivity.finalBitmap;
        // Even a 400×400 square comes back at 3:5, so the crop fixes the frame's aspect rather
        // than keeping the photo's.
        assertEquals(3 / 5f, pip.getWidth() / (float) pip.getHeight(), 0.01);
        App.next(home, PhotoPipeActivity.class);
    }

    @Test
    public void theGalleryHandsPhotosToTheCollageAndTheScrapBook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        File pictures = new File(android.os.Environment.getExternalStorageDirectory(), "Pictures");
        for (int i = 0; i < 4; i++) {
            // Timestamps grow with i, so p3.png is the newest; the check on the first path below
            // expects the gallery to list the newest photo first.
            App.photo(pictures, "p" + i + ".png", 200, 300).setLastModified(1000000L * (i + 1));
        }
        LauncherActivity home = App.start();
        home.findViewById(R.id.photo_grid).performClick();
        GalleryActivity gallery = App.next(home, GalleryActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = gallery.findViewById(R.id.gallery_grid);
        App.draw(gallery);
        assertEquals(4, grid.getAdapter().getItemCount());
        gallery.findViewById(R.id.gallery_done).performClick();
        // Done with no selection must not start the collage.
        assertNull("nothing picked: the gallery stays", shadowOf(gallery).getNextStartedActivity());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        gallery.findViewById(R.id.gallery_done).performClick();
        Intent collage = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        // Two picked photos select the two-frame layout, with image2 set and image3 left empty.
        assertEquals(Constants.Frames.TWOFRAMES, collage.getSerializableExtra(Constants.KEY_FRAMES));
        assertEquals(0, collage.getIntExtra(Constants.KEY_IMAGE_POS, -1));
        assertNotNull(Constants.image2);
        assertNull(Constants.image3);
        assertEquals(new File(pictures, "p3.png").getPath(), Constants.paths.get(0).getUrl());

        home.findViewById(R.id.photocreative).performClick();
        gallery = App.next(home, GalleryActivity.class);
        grid = gallery.findViewById(R.id.gallery_grid);
        App.draw(gallery);
        for (int i = 0; i < 3; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        gallery.findViewById(R.id.gallery_done).performClick();
        Intent scrapBook = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ScrapBookActivity.class.getName(), scrapBook.getComponent().getClassName());
        // The scrap book receives the count of picked photos in the "tell" extra: three taps give
        // 3.
        assertEquals(3, scrapBook.getIntExtra("tell", 0));

        // A gallery opened from inside an editor, for one replacement photo, returns a result
        // instead of starting a new screen.
        Intent replace = new Intent(home, GalleryActivity.class).putExtra("isFromMain", true).putExtra("from", 1).putExtra("multiple", true);
        gallery = org.robolectric.Robolectric.buildActivity(GalleryActivity.class, replace).setup().get();
        grid = gallery.findViewById(R.id.gallery_grid);
        App.draw(gallery);
        // Cleared so the non-null check below can only pass if this pick set it.
        Constants.image2 = null;
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        gallery.findViewById(R.id.gallery_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertTrue(gallery.isFinishing());
        assertNotNull(Constants.image2);
    }

    @Test
    public void storageRefusedOpensNothingAndGrantedOpensAppGallery() {
        LauncherActivity home = App.start();
        home.findViewById(R.id.creation).performClick();
        App.idle(0);
        android.app.Fragment ask = home.getFragmentManager().findFragmentByTag("storage_permission");
        // Both entries denied; request code 1 is passed as the fragment's request.
        ask.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        App.idle(0);
        // The only started intent is the system permission request itself; the refusal opens no
        // screen after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.creation).performClick();
        App.idle(0);
        ask = home.getFragmentManager().findFragmentByTag("storage_permission");
        // Granted on the application before the callback, so any permission check made during the
        // callback sees the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ask.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        App.idle(0);
        App.next(home, AppGallery.class);
    }
}
