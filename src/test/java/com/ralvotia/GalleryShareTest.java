/*
 * Robolectric tests for App Gallery and the share screen. Before each test, storage is marked
 * mounted, permissions are granted, and the test's folder is set to `RalvoTia` on external
 * storage. `openAppGallery` opens the gallery from the launcher's creation button and waits until
 * it shows either a list or its empty view. One test opens the newest image into `ShareActivity`
 * through a `FileProvider` URI and deletes it through a dialog; the result then shrinks the list.
 * The last test checks the share panel, each share target, Back and Home.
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
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** App Gallery lists the saved images and opens the share screen, which shares and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class GalleryShareTest {
    private File folder;

    /**
     * Runs before each test, so every test starts with mounted storage, granted permissions and
     * the same folder path.
     */
    @Before
    public void storage() {
        App.forgetFileProviderRoots();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        folder = new File(Environment.getExternalStorageDirectory(), "RalvoTia");
    }

    private AppGallery openAppGallery() {
        LauncherActivity home = App.start();
        home.findViewById(R.id.creation).performClick();
        AppGallery gallery = App.next(home, AppGallery.class);
        RecyclerView list = gallery.findViewById(R.id.recyclerView);
        // The list may fill after the gallery starts. The wait ends on either outcome, so an empty
        // gallery does not hang.
        App.await(() -> list.getAdapter() != null || gallery.findViewById(R.id.no_images).getVisibility() == View.VISIBLE);
        App.draw(gallery);
        return gallery;
    }

    @Test
    public void noSavedImagesShowsTheEmptyState() {
        AppGallery gallery = openAppGallery();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.no_images).getVisibility());
        // The empty state also shows this exact toast text.
        assertEquals("No Saved images", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOpensTheNewestImageAndDeleteRemovesIt() throws Exception {
        File older = App.photo(folder, "collage_1.png", 60, 60);
        File newer = App.photo(folder, "collage_2.png", 60, 60);
        // Setting explicit times makes `newer` the most recent; the list is expected to put it
        // first.
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
        AppGallery gallery = openAppGallery();
        RecyclerView list = gallery.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        ImageView thumbnail = first.findViewById(R.id.theme_img);
        // The wait lasts until the first thumbnail's pixel (2, 2) reads red, meaning its bitmap
        // has loaded into the view.
        App.await(() -> thumbnail.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(2, 2) == android.graphics.Color.RED);
        SplashActivity.interstitial = null; // no ad object: the tap still opens the image
        // The tap is sent as a touch inside the first row, 10 px from its corner.
        App.tap(list, first.getLeft() + 10, first.getTop() + 10);
        App.idle(0);

        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(100, open.requestCode);
        Uri uri = open.intent.getData();
        // The share screen gets a content URI for the newer file, built with the authority in
        // `R.string.provider`.
        assertEquals(FileProvider.getUriForFile(gallery, gallery.getString(R.string.provider), newer), uri);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open.intent).setup().get();
        // Opened with the gallery's intent, the share screen shows its delete control.
        assertEquals(View.VISIBLE, share.findViewById(R.id.delete).getVisibility());
        assertNotNull(((ImageView) share.findViewById(R.id.savedimage)).getDrawable());

        android.app.Dialog ask = askToDelete(share);
        // Cancel closes the dialog and leaves the file on disk.
        App.tapMiddle(ask.getWindow().getDecorView(), ask.findViewById(R.id.cancel));
        assertFalse(ask.isShowing());
        assertTrue(newer.exists());
        ask = askToDelete(share);
        // Delete removes only the opened file, sets `RESULT_OK` and finishes the share screen.
        App.tapMiddle(ask.getWindow().getDecorView(), ask.findViewById(R.id.delete));
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertTrue(share.isFinishing());

        // Once the gallery gets an OK result, its list must drop to the one remaining image.
        shadowOf(gallery).receiveResult(open.intent, Activity.RESULT_OK, new Intent());
        App.await(() -> list.getAdapter().getItemCount() == 1);
    }

    /** The delete control opens the dialog, whose question shows above Cancel and Delete. */
    private static android.app.Dialog askToDelete(ShareActivity share) {
        share.findViewById(R.id.delete).performClick();
        App.idle(400);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // A height above 0 shows the question text was laid out in the dialog.
        assertTrue(ask.findViewById(R.id.textview_dialog).getHeight() > 0);
        return ask;
    }

    @Test
    public void sharePanelAndTargets() throws Exception {
        File saved = App.photo(folder, "collage_3.png", 60, 60);
        // The URI is built with the literal provider authority, and the intent has no other data.
        Intent intent = new Intent().setData(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.ralvotia.provider", saved));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Opened with this plain intent, the delete control stays invisible.
        assertEquals(View.INVISIBLE, share.findViewById(R.id.delete).getVisibility());

        share.findViewById(R.id.open_share).performClick();
        assertEquals(View.VISIBLE, share.findViewById(R.id.shareimageslayout).getVisibility());
        share.findViewById(R.id.close_share).performClick();
        App.idle(400);
        // Closing the panel needs a wait before it reads invisible.
        assertEquals(View.INVISIBLE, share.findViewById(R.id.shareimageslayout).getVisibility());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing a package with this name lets its share target send directly.
        shadowOf(share.getPackageManager()).installPackage(whatsapp);
        share.findViewById(R.id.whatsapp_share).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The send intent is aimed at that package and carries the same content URI as its stream.
        assertEquals(intent.getData(), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.facebook_share).performClick();
        // With the second target's package not installed, nothing starts and a toast explains why.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("Facebook is not currently installed on your phone", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.more_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The more button wraps the share in a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        SplashActivity.interstitial = null; // no ad object: Back still leaves
        share.onBackPressed();
        assertTrue(share.isFinishing());

        // The home button is still clicked after Back has finished the share screen.
        share.findViewById(R.id.home).performClick();
        App.idle(300);
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), home.getComponent().getClassName());
        // Home relaunches the launcher with `FLAG_ACTIVITY_CLEAR_TOP` set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
