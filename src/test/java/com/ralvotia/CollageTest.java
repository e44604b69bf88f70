/*
 * Robolectric tests that drive the collage editor from the launcher. `openWith` grants storage
 * permissions and writes n + 1 PNGs into DCIM, each newer than the last. It then clicks the first
 * n grid entries in the gallery and returns the editor once it is drawn. Each test then changes
 * the editor through its own controls and checks what it shows. The editor and the tests share the
 * static `Constants` fields (`image1`, `image2`, `image3`, `img_effects2`, `bgFlag`), so many
 * checks compare bitmap identity, not pixels.
 */
package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.custom_galry.GalleryActivity;
import com.ralvotia.photo_grid_maker.CollageActivity;
import com.ralvotia.utilities.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Photo Collage from the home screen: layouts, effects, a replaced photo, a drag, a pinch and the save. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    /** The home screen's PHOTO COLLAGE with the n newest photos picked in the gallery. */
    static <T extends Activity> T openWith(int button, Class<T> editorType, int n) throws Exception {
        // Permissions are granted on the application shadow before the launcher starts, so the
        // gallery can read DCIM.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM");
        for (int i = 0; i < n + 1; i++) {
            // Photo i is 120 + 20·i wide and dated 1,000,000·(i+1) ms, so p0 (120 wide) is oldest.
            // One extra photo always stays unpicked, which lets the double-tap test pick a third
            // one.
            App.photo(pictures, "p" + i + ".png", 120 + 20 * i, 160).setLastModified(1000000L * (i + 1));
        }
        LauncherActivity home = App.start();
        home.findViewById(button).performClick();
        GalleryActivity gallery = App.next(home, GalleryActivity.class);
        // The grid must be laid out first, otherwise `findViewHolderForAdapterPosition` returns
        // null for every position.
        App.draw(gallery);
        RecyclerView grid = gallery.findViewById(R.id.gallery_grid);
        for (int i = 0; i < n; i++) {
            // Positions 0 to n-1 are clicked in order; the double-tap test relies on the last grid
            // position holding the oldest photo.
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        gallery.findViewById(R.id.gallery_done).performClick();
        T editor = App.next(gallery, editorType);
        // The wait and draw let the editor fill and lay out its frames before any test reads them.
        App.idle(300);
        App.draw(editor);
        return editor;
    }

    /**
     * Frames are found by resource name, so n = 3 looks up `image_division2_firstframe_3`. An
     * unknown name gives id 0 and the lookup returns null.
     */
    private static ImageView frame(Activity editor, int n) {
        return editor.findViewById(editor.getResources().getIdentifier("image_division2_firstframe_" + n, "id", editor.getPackageName()));
    }

    /**
     * This assumes the frame holds a `BitmapDrawable`; any other drawable throws
     * `ClassCastException`.
     */
    private static Bitmap shown(ImageView frame) {
        return ((BitmapDrawable) frame.getDrawable()).getBitmap();
    }

    /**
     * The click goes to the item's `iv` child, not to the item view itself; drawing first makes
     * the holder exist.
     */
    private static void tapItem(Activity editor, int list, int position) {
        App.draw(editor);
        ((RecyclerView) editor.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv).performClick();
    }

    @Test
    public void threePhotosFillAThreeFrameLayoutAndAnotherLayoutKeepsThem() throws Exception {
        CollageActivity editor = openWith(R.id.photo_grid, CollageActivity.class, 3);
        for (int n = 1; n <= 3; n++) {
            assertNotNull(frame(editor, n).getDrawable());
        }
        // `assertSame` checks that the frame shows the very bitmap object in `Constants.image1`,
        // not a copy.
        assertSame(Constants.image1, shown(frame(editor, 1)));
        Fragment before = editor.getFragmentManager().findFragmentById(R.id.fragment_layout);
        // With three photos the first fragment is built with the `triple1` layout argument.
        assertEquals(R.layout.triple1_fragment_layout, before.getArguments().getInt("layout"));

        editor.findViewById(R.id.overlay).performClick();
        App.idle(300);
        // Position 4 is zero-based, so the fifth entry is tapped, which maps to `triple5`.
        tapItem(editor, R.id.frames_recycle, 4);
        // The layout change is done once the fragment in `fragment_layout` is a different object
        // from `before`.
        App.await(() -> editor.getFragmentManager().findFragmentById(R.id.fragment_layout) != before);
        Fragment after = editor.getFragmentManager().findFragmentById(R.id.fragment_layout);
        assertEquals(R.layout.triple5_fragment_layout, after.getArguments().getInt("layout"));
        App.draw(editor);
        // After the new layout is drawn, the third frame still shows the same third photo object.
        assertSame(Constants.image3, shown(frame(editor, 3)));
    }

    @Test
    public void sixPhotosTakeTheThirteenthSixFrameLayout() throws Exception {
        CollageActivity editor = openWith(R.id.photo_grid, CollageActivity.class, 6);
        Fragment before = editor.getFragmentManager().findFragmentById(R.id.fragment_layout);
        editor.findViewById(R.id.overlay).performClick();
        App.idle(300);
        ((RecyclerView) editor.findViewById(R.id.frames_recycle)).scrollToPosition(12);
        tapItem(editor, R.id.frames_recycle, 12);
        App.await(() -> editor.getFragmentManager().findFragmentById(R.id.fragment_layout) != before);
        assertEquals(R.layout.sixth13_fragment_layout, editor.getFragmentManager().findFragmentById(R.id.fragment_layout).getArguments().getInt("layout"));
    }

    /** One event of a gesture with a finger at each (x, y) pair. */
    private static void fingers(View view, int action, float... xy) {
        // Values are read as x, y pairs; a trailing odd value is dropped by the integer division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the pair's index, so the second pair is pointer 1, matching the
            // pointer index used in `ACTION_POINTER_DOWN`.
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both `now`; the remaining arguments are meta and button
        // state, x and y precision 1, then device, edge flags, source and flags, all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void anEffectChangesTheTouchedFrameOnly() throws Exception {
        CollageActivity editor = openWith(R.id.photo_grid, CollageActivity.class, 2);
        Bitmap first = shown(frame(editor, 1));
        // A down and an up on frame 2 make it the touched frame that the effect then applies to.
        App.touch(frame(editor, 2), MotionEvent.ACTION_DOWN, 10, 10);
        App.touch(frame(editor, 2), MotionEvent.ACTION_UP, 10, 10);
        editor.findViewById(R.id.colorEffects).performClick();
        App.idle(300);
        tapItem(editor, R.id.color_effects_recycle, 2);
        // Only the touched frame's bitmap should become the effect bitmap object.
        App.await(() -> shown(frame(editor, 2)) == Constants.img_effects2);
        assertFalse(Constants.img_effects2.sameAs(Constants.image2));
        assertSame(first, shown(frame(editor, 1)));
    }

    @Test
    public void aDoubleTapReplacesThePhotoOfThatFrame() throws Exception {
        CollageActivity editor = openWith(R.id.photo_grid, CollageActivity.class, 2);
        ImageView frame = frame(editor, 2);
        long t = SystemClock.uptimeMillis();
        long[] times = {t, t + 50, t + 150, t + 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // `times[i - i % 2]` gives each tap its own down time: t for the first down and up, t
            // + 150 for the second. The second tap starts 100 ms after the first ends.
            MotionEvent event = MotionEvent.obtain(times[i - i % 2], times[i], actions[i], 20, 20, 0);
            frame.dispatchTouchEvent(event);
        }
        // The wait gives the double tap time to be recognised and the confirm dialog time to show.
        App.idle(400);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_yes).performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The editor asks the gallery for one photo with extra `from` = 1.
        assertEquals(1, pick.intent.getIntExtra("from", -1));
        // The started gallery is built by hand from the captured intent so the test can click in
        // it.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick.intent).setup().get();
        App.draw(gallery);
        ((RecyclerView) gallery.findViewById(R.id.gallery_grid)).findViewHolderForAdapterPosition(2).itemView.performClick();
        gallery.findViewById(R.id.gallery_done).performClick();
        // `Constants.image2` is read after the gallery's Done and before the editor gets the
        // result. The next assertions check that the frame ends up showing this same object.
        Bitmap replaced = Constants.image2;
        // The gallery's own result code and data are fed back to the editor.
        shadowOf(editor).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        App.idle(0);
        assertSame(replaced, shown(frame(editor, 2)));
        assertEquals("the oldest photo, not the one the frame had", 120, replaced.getWidth());
    }

    @Test
    public void aDragMovesThePhotoAndDoneSavesTheCollage() throws Exception {
        CollageActivity editor = openWith(R.id.photo_grid, CollageActivity.class, 1);
        ImageView frame = frame(editor, 1);
        float[] before = new float[9];
        // A snapshot of the nine matrix values, so the drag can be measured as a change in
        // translation.
        frame.getImageMatrix().getValues(before);
        App.drag(frame, 50, 50, 30, 20);
        float[] after = new float[9];
        frame.getImageMatrix().getValues(after);
        // Only the x translation is checked: the drag moves 30 px right and the result may be off
        // by 1 px.
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 1);

        // Two fingers spread about (80, 80): the photo's point there stays under them.
        Matrix inverse = new Matrix();
        // The inverse maps view point (80, 80) to the photo point beneath it.
        frame.getImageMatrix().invert(inverse);
        float[] point = {80, 80};
        inverse.mapPoints(point);
        fingers(frame, MotionEvent.ACTION_DOWN, 40, 40);
        // The second finger goes down as pointer index 1 while both fingers are listed, with their
        // midpoint at (80, 80).
        fingers(frame, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 40, 120, 120);
        // The spacing grows from 80 to 120 px on each axis, a scale of 1.5, while the midpoint
        // stays at (80, 80).
        fingers(frame, MotionEvent.ACTION_MOVE, 20, 20, 140, 140);
        // The saved photo point is mapped forward through the new matrix; it should land back near
        // (80, 80).
        frame.getImageMatrix().mapPoints(point);
        assertEquals(80, point[0], 1);
        assertEquals(80, point[1], 1);

        editor.findViewById(R.id.backgrounds).performClick();
        App.idle(300);
        tapItem(editor, R.id.bg_view1_recycle, 2);
        // Tapping background position 2 stores `bg_2`'s drawable id in `Constants.bgFlag`.
        assertEquals(R.drawable.bg_2, Constants.bgFlag);
        editor.onBackPressed();
        App.idle(300);

        PhotoEditTest.saveFails(editor, R.id.done);
        // The screen is captured just before the successful save, so the written PNG can be
        // compared pixel for pixel.
        Bitmap shown = App.drawView(editor.findViewById(R.id.main_layout));
        File saved = PhotoEditTest.save(editor, R.id.done);
        App.await(() -> Constants.bgFlag == 0); // the next collage starts without this background
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(shown.getWidth(), png.getWidth());
        // A count of 0 over the PNG's whole area means the file matches the screen exactly.
        assertEquals(0, App.differing(shown, png, 0, 0, png.getWidth(), png.getHeight()));
    }
}
