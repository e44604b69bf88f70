package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Runs the app as its host does: from SplashActivity on, following each screen it starts. */
public final class App {
    private App() {
    }

    /** Launches SplashActivity and lets it open the home screen. */
    public static LauncherActivity start() {
        forgetFileProviderRoots();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ralvotia", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(1600);
        return next(splash, LauncherActivity.class);
    }

    /**
     * FileProvider keeps the folders of its paths in a static cache, while each test gets new
     * folders: a test that shares files drops what an earlier test left there.
     */
    public static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that from has started, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return screen;
    }

    /** Moves the main looper's clock on, running what falls due (animations, posted work). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for background work (AsyncTasks, threads) until the condition holds, running the main looper. */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(10);
        }
    }

    /** A finger's tap, down and up, at (x, y) of the view. */
    public static void tap(View view, float x, float y) {
        touch(view, android.view.MotionEvent.ACTION_DOWN, x, y);
        touch(view, android.view.MotionEvent.ACTION_UP, x, y);
    }

    /** A tap on the middle of target, given to the window's root view as a finger's is; the click it posts runs. */
    public static void tapMiddle(View root, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        tap(root, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        idle(0);
    }

    public static boolean touch(View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    /** A drag by (dx, dy) from (x, y) of the view, in steps. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, android.view.MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) {
            touch(view, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        }
        touch(view, android.view.MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** A photo file of w × h in four coloured quarters, made under dir. */
    public static File photo(File dir, String name, int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.Paint paint = new android.graphics.Paint();
        int[] colours = {android.graphics.Color.RED, android.graphics.Color.GREEN, android.graphics.Color.BLUE, android.graphics.Color.YELLOW};
        for (int q = 0; q < 4; q++) {
            paint.setColor(colours[q]);
            canvas.drawRect(q % 2 * w / 2f, q / 2 * h / 2f, (q % 2 + 1) * w / 2f, (q / 2 + 1) * h / 2f, paint);
        }
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps a home button for a picked photo: the system picker answers with the photo, the crop
     * screen frames it as it opens and Done hands it back; the editor then starts.
     */
    public static void pickAndCrop(LauncherActivity home, int button, File photo) {
        home.findViewById(button).performClick();
        idle(0);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        idle(0);
        IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(com.ralvotia.cropimage.CropImage.class.getName(), crop.intent.getComponent().getClassName());
        com.ralvotia.cropimage.CropImage cropScreen = Robolectric.buildActivity(com.ralvotia.cropimage.CropImage.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.crop_done).performClick();
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        idle(0);
    }

    /**
     * Opens the sticker picker that the editor has started for request 333, shows the given page
     * and taps a sticker on it; the picker's result goes back to the editor.
     */
    public static <P extends Activity> P pickSticker(Activity editor, Class<P> picker, int page,
                                                     Class<? extends androidx.fragment.app.Fragment> pageType, int position) {
        IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(333, open.requestCode);
        assertEquals(picker.getName(), open.intent.getComponent().getClassName());
        P screen = Robolectric.buildActivity(picker, open.intent).setup().get();
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        idle(0);
        draw(screen);
        androidx.recyclerview.widget.RecyclerView grid = null;
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == pageType) {
                grid = (androidx.recyclerview.widget.RecyclerView) fragment.getView();
            }
        }
        assertNotNull(pageType.getSimpleName() + " page", grid);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imtabs).performClick();
        idle(400);
        shadowOf(editor).receiveResult(open.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(0);
        return screen;
    }

    /** Draws one view at its laid-out size. */
    public static Bitmap drawView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** How many pixels of a and b differ inside the rectangle. */
    public static int differing(Bitmap a, Bitmap b, int left, int top, int right, int bottom) {
        int count = 0;
        for (int y = top; y < bottom; y += 2) {
            for (int x = left; x < right; x += 2) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Lays the screen out at the display's size and draws it. */
    public static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
