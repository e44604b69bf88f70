/*
 * Runs the collage editing screen: it hosts one collage fragment, chosen from a frame count and a
 * layout index taken from the intent extras, and a row of bottom panels (size and corner sliders,
 * colour picker, colour effects, backgrounds, overlays, frame layouts), of which at most one
 * slides in at a time, tracked by currentPage. Choices made in those panels arrive through
 * BgViewRecyclerAdapter callbacks. They either repaint the fragment's background, set the overlay
 * image, or compute a colour-effect bitmap into a Constants field and then tell the fragment
 * (listener) to redraw. Stickers and text are picked in separate activities, reached after an
 * optional interstitial ad, and their results are added to a sticker view. Done draws the main
 * layout into a bitmap, writes it as a PNG and opens ShareActivity with a URI for the file. Much
 * of the state lives in static fields of Constants, Editor and ZoomableRelativeLayout, which
 * onCreate resets on entry and close() resets on exit.
 */
package com.ralvotia.photo_grid_maker;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvotia.R;
import com.ralvotia.Resource_Class;
import com.ralvotia.ShareActivity;
import com.ralvotia.SplashActivity;
import com.ralvotia.Stickers_Activty2;
import com.ralvotia.TextActivity;
import com.ralvotia.edior_stickers_package.RecyclerTabAdapter;
import com.ralvotia.funny_photo.stickerFragment.StickerAdapater;
import com.ralvotia.new_sticker_view.DrawableSticker;
import com.ralvotia.new_sticker_view.TextSticker;
import com.ralvotia.photo_grid_maker.adapters.BgViewRecyclerAdapter;
import com.ralvotia.photo_grid_maker.classic.ClassicFragment;
import com.ralvotia.unified.NativeAdsUtils;
import com.ralvotia.utilities.ColorEffects;
import com.ralvotia.utilities.ColorPickerSeekBar;
import com.ralvotia.utilities.Constants;
import com.ralvotia.utilities.StickerDialog;
import com.ralvotia.utilities.sticker_view.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements many listener interfaces so that the adapters, sticker dialog, seek bars and
 * animations can call back into the activity directly; the gesture, seek bar and animation
 * callbacks declared on the class itself do nothing.
 */
public class CollageActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, BgViewRecyclerAdapter.OnBgItemClickedListener, BgViewRecyclerAdapter.OnFrameSelectedListener, BgViewRecyclerAdapter.OnOverlayItemClickedListener, BgViewRecyclerAdapter.OnColorEffectSelectedListener, BgViewRecyclerAdapter.OnColorBgSelectedListener, StickerAdapater.OnClickingViewListener {


    /**
     * FrameLayout is a RelativeLayout that holds every StickerView created by stickers(); the four
     * other layouts are the bottom panels that the toolbar buttons slide in and out.
     */
    private RelativeLayout FrameLayout, bg_view, overlay_view, frames_view, color_effects_view;
    /**
     * All but effect_image are toolbar icons, tinted with deafaltColor when their panel is closed;
     * effect_image shows the chosen overlay drawable over the collage.
     */
    private ImageView effect_image, color_effects, bg_color, bg_size, frames, backgrounds, overlay, stickers, text;

    /**
     * slideLeft is played when a panel becomes visible and slideRightOut when it is hidden; both
     * are loaded in onCreate before any button can use them.
     */
    private Animation slideLeft, slideRightOut;
    /**
     * Screen size in pixels from DisplayMetrics, used to size LayoutParams; for example a
     * 1080-pixel-wide screen gives a left margin of 1080 / 43 = 25 by integer division.
     */
    private int display_width, display_height;
    private RecyclerView pick_color_recycle;
    private RecyclerView color_effects_view_recycle;

    private LinearLayout paint_color_lay;
    private LinearLayout size_seekBar;
    /**
     * Static image slot (1 to 6) whose picture gets colour effects; onCreate resets it to 0, and
     * while it is 0 the colour-effects button only shows a toast and asynchronousTask only shows a
     * toast.
     */
    public static int clicked_frame_number;
    /**
     * Index into the 15-entry layout array for the current frame count, so it must stay in the
     * range 0 to 14; it starts from the KEY_IMAGE_POS extra (default 0) and onFrameSelected
     * replaces it.
     */
    private int image_position;
    /**
     * One-based effect id passed to ColorEffects.coloreffects; onColorEffectSelected stores
     * adapter position plus one, so the first preview (position 0) applies effect 1, matching the
     * 1-to-21 loop in previewColorEffects.
     */
    private int color_effect;
    /**
     * Which activity passActivity opens after the ad step: 2 opens the sticker picker and 3 opens
     * the text editor.
     */
    private int click;
    /**
     * Last position picked from a list; it indexes the sticker arrays in onClickingViewPreview and
     * presetColors in onColorBgSelected.
     */
    private int frame_position;
    /**
     * Source for the effect previews, decoded on a background thread in onCreate; preview is its
     * 80x80 scaled copy and color_effect_bitmaps receives the 21 bordered results.
     */
    private Bitmap colorEffectsPreviewBitmap;
    private ArrayList<Bitmap> color_effect_bitmaps = new ArrayList<Bitmap>();
    private Bitmap preview;
    private Activity activity;
    /**
     * The view captured by the Done button, so anything outside it is left out of the saved image.
     */
    private RelativeLayout main;
    /**
     * Ten category arrays of nine drawables each; onClickingViewPreview picks one by type 0 to 9
     * and indexes it with a position from 0 to 8, so a position above 8 would go past the end.
     */
    private Integer[] animalFlag = {
            R.drawable.animal_1, R.drawable.animal_2, R.drawable.animal_3,
            R.drawable.animal_4, R.drawable.animal_5, R.drawable.animal_6, R.drawable.animal_7, R.drawable.animal_8,
            R.drawable.animal_9
    };
    private Integer[] birdFlag = {
            R.drawable.bird_1, R.drawable.bird_2, R.drawable.bird_3,
            R.drawable.bird_4, R.drawable.bird_5, R.drawable.bird_6, R.drawable.bird_7, R.drawable.bird_8,
            R.drawable.bird_9
    };
    private Integer[] birthdayFlag = {
            R.drawable.birthday_1, R.drawable.birthday_2, R.drawable.birthday_3,
            R.drawable.birthday_4, R.drawable.birthday_5, R.drawable.birthday_6, R.drawable.birthday_7,
            R.drawable.birthday_8, R.drawable.birthday_9
    };
    private Integer[] flower_ids = {
            R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3,
            R.drawable.flower_4, R.drawable.flower_5, R.drawable.flower_6, R.drawable.flower_7, R.drawable.flower_8,
            R.drawable.flower_9
    };

    private Integer[] friend_ids = {
            R.drawable.friend_1, R.drawable.friend_2, R.drawable.friend_3,
            R.drawable.friend_4, R.drawable.friend_5, R.drawable.friend_6, R.drawable.friend_7, R.drawable.friend_8,
            R.drawable.friend_9
    };
    private Integer[] fruit_ids = {
            R.drawable.fruit_1, R.drawable.fruit_2, R.drawable.fruit_3,
            R.drawable.fruit_4, R.drawable.fruit_5, R.drawable.fruit_6, R.drawable.fruit_7, R.drawable.fruit_8,
            R.drawable.fruit_9
    };
    private Integer[] ghost_ids = {
            R.drawable.ghost_1, R.drawable.ghost_2, R.drawable.ghost_3,
            R.drawable.ghost_4, R.drawable.ghost_5, R.drawable.ghost_6, R.drawable.ghost_7, R.drawable.ghost_8,
            R.drawable.ghost_9
    };
    Integer[] loveFlag = {
            R.drawable.love_1, R.drawable.love_2, R.drawable.love_3,
            R.drawable.love_4, R.drawable.love_5, R.drawable.love_6, R.drawable.love_7, R.drawable.love_8,
            R.drawable.love_9
    };
    Integer[] smileyFlag = {
            R.drawable.smiley_1, R.drawable.smiley_2, R.drawable.smiley_3,
            R.drawable.smiley_4, R.drawable.smiley_5, R.drawable.smiley_6, R.drawable.smiley_7, R.drawable.smiley_8,
            R.drawable.smiley_9
    };
    Integer[] tatooFlag = {
            R.drawable.tatoo_1, R.drawable.tatoo_2, R.drawable.tatoo_3,
            R.drawable.tatoo_4, R.drawable.tatoo_5, R.drawable.tatoo_6, R.drawable.tatoo_7, R.drawable.tatoo_8,
            R.drawable.tatoo_9
    };

    /**
     * Thumbnail set for the frame-layout list; loadFragment swaps it to the set for the current
     * frame count, and because onCreate calls loadFragment before building the frames adapter,
     * that adapter gets the matching set.
     */
    private int frame_res[] = Resources.singleFrames;
    /**
     * Full overlay drawables with no "none" entry, so onOverlayItemClicked reads index item - 1;
     * item 3 from the list, for example, gives boarder_3.
     */
    private int[] overlay_images = new int[]{
            R.drawable.boarder_1,
            R.drawable.boarder_2,
            R.drawable.boarder_3,
            R.drawable.boarder_4,
            R.drawable.boarder_5,
            R.drawable.boarder_6,
            R.drawable.boarder_7,
            R.drawable.boarder_8,
            R.drawable.boarder_9,
            R.drawable.boarder_10,
            R.drawable.boarder_11,
            R.drawable.boarder_12,
            R.drawable.boarder_13,
            R.drawable.boarder_14,
            R.drawable.boarder_15,
            R.drawable.boarder_16,
            R.drawable.boarder_17,
            R.drawable.boarder_18,
            R.drawable.boarder_19,
            R.drawable.boarder_20
    };
    /**
     * Background thumbnails with no_image at index 0, so there is one more entry (19) than bgs
     * (18); both arrays skip the same numbers, which keeps thumbnail pos aligned with bgs[pos -
     * 1].
     */
    private int[] bg_array = new int[]{
            R.drawable.no_image,
            R.drawable.bg_icon1,
            R.drawable.bg_icon2,
            R.drawable.bg_icon3,
            R.drawable.bg_icon4,
            R.drawable.bg_icon5,
            R.drawable.bg_icon6,
            R.drawable.bg_icon7,
            R.drawable.bg_icon8,
            R.drawable.bg_icon9,
            R.drawable.bg_icon10,
            R.drawable.bg_icon11,
            R.drawable.bg_icon12,
            R.drawable.bg_icon14,
            R.drawable.bg_icon15,
            R.drawable.bg_icon16,
            R.drawable.bg_icon18,
            R.drawable.bg_icon19,
            R.drawable.bg_icon20
    };
    /**
     * Full-size backgrounds in the same order as bg_array minus its first entry; for example
     * thumbnail position 1 maps to bgs[0], bg_1.
     */
    private int[] bgs = new int[]{
            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
            R.drawable.bg_7,
            R.drawable.bg_8,
            R.drawable.bg_9,
            R.drawable.bg_10,
            R.drawable.bg_11,
            R.drawable.bg_12,
            R.drawable.bg_14,
            R.drawable.bg_15,
            R.drawable.bg_16,
            R.drawable.bg_18,
            R.drawable.bg_19,
            R.drawable.bg_20
    };
    /**
     * Overlay thumbnails shown in the list: 21 entries, where position 0 (no_image) clears the
     * overlay and positions 1 to 20 map onto overlay_images.
     */
    private int[] over_lay_icon = new int[]{
            R.drawable.no_image,
            R.drawable.overlay_icon1,
            R.drawable.overlay_icon2,
            R.drawable.overlay_icon3,
            R.drawable.overlay_icon4,
            R.drawable.overlay_icon5,
            R.drawable.overlay_icon6,
            R.drawable.overlay_icon7,
            R.drawable.overlay_icon8,
            R.drawable.overlay_icon9,
            R.drawable.overlay_icon10,
            R.drawable.overlay_icon11,
            R.drawable.overlay_icon12,
            R.drawable.overlay_icon13,
            R.drawable.overlay_icon14,
            R.drawable.overlay_icon15,
            R.drawable.overlay_icon16,
            R.drawable.overlay_icon17,
            R.drawable.overlay_icon18,
            R.drawable.overlay_icon19,
            R.drawable.overlay_icon20
    };

    /**
     * Computes the chosen colour effect for the active image slot off the UI thread, then marks
     * that slot in Editor and asks the fragment to redraw; the shared busy dialog is shown before
     * and dismissed after, whichever slot is active.
     */
    private void asynchronousTask() {
        new AsyncTask<String, Void, String>() {


            @Override
            protected String doInBackground(String... params) {
                // Slot N reads Constants.imageN and writes Constants.img_effectsN; for example
                // slot 3 with color_effect 5 stores coloreffects(5, image3) in img_effects3. A
                // value outside 0 to 6 computes nothing.
                switch (clicked_frame_number) {
                    case 0:
                        // A Toast must be created on the UI thread, so the slot-0 message is
                        // posted with runOnUiThread from inside doInBackground.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), "please select the gallery image to apply color effects", Toast.LENGTH_SHORT).show();

                            }
                        });

                        break;
                    case 1: {
                        Constants.img_effects1 = ColorEffects.coloreffects(color_effect, Constants.image1);
                        break;
                    }
                    case 2: {
                        Constants.img_effects2 = ColorEffects.coloreffects(color_effect, Constants.image2);
                        break;
                    }
                    case 3: {
                        Constants.img_effects3 = ColorEffects.coloreffects(color_effect, Constants.image3);
                        break;
                    }
                    case 4: {
                        Constants.img_effects4 = ColorEffects.coloreffects(color_effect, Constants.image4);
                        break;
                    }
                    case 5: {
                        Constants.img_effects5 = ColorEffects.coloreffects(color_effect, Constants.image5);
                        break;
                    }
                    case 6: {
                        Constants.img_effects6 = ColorEffects.coloreffects(color_effect, Constants.image6);
                        break;
                    }
                }



                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                // Runs on the UI thread after the bitmap is stored, so the fragment redraws with
                // the new effect; the Editor flag for slot N is ok_value(N-1), for example slot 3
                // sets ok_value2, and slot 1 sets the unnumbered ok_value.
                switch (clicked_frame_number) {
                    case 1:
                        Editor.ok_value = true;
                        listener.onColorEffectChanged(clicked_frame_number);
                        break;
                    case 2:
                        Editor.ok_value1 = true;
                        listener.onColorEffectChanged(clicked_frame_number);
                        break;
                    case 3:
                        Editor.ok_value2 = true;
                        listener.onColorEffectChanged(clicked_frame_number);
                        break;
                    case 4:
                        Editor.ok_value3 = true;
                        listener.onColorEffectChanged(clicked_frame_number);
                        break;
                    case 5:
                        Editor.ok_value4 = true;
                        listener.onColorEffectChanged(clicked_frame_number);
                        break;
                    case 6:
                        Editor.ok_value5 = true;
                        listener.onColorEffectChanged(clicked_frame_number);
                        break;
                }
                // Reached for every slot value, including 0 and out-of-range values, so the
                // non-cancelable dialog never stays on screen after this task.
                colorEffectsDialog.dismiss();
            }

            @Override
            protected void onPreExecute() {

                // The same dialog serves as the busy indicator for applying, loading and saving;
                // only its label changes, so each task sets the text itself.
                colorEffectsDialog.show();
                effect_apply.setText("Applying..");
            }

        }.execute();
    }

    /**
     * Shows the busy dialog labelled "Loading.." for about one second, then replaces the collage
     * fragment with the layout now in image_position; an interrupted sleep is printed and the
     * reload still happens.
     */
    private void asynchronousTask1() {
        new AsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... params) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // Fragment transactions run on the UI thread.
                loadFragment(true);
                colorEffectsDialog.dismiss();
            }

            @Override
            protected void onPreExecute() {

                colorEffectsDialog.show();
                effect_apply.setText("Loading..");
            }

        }.execute();
    }

    /**
     * Icons next to the size and corner seek bars; they get the default tint again each time the
     * size panel opens and when a finger leaves the matching seek bar.
     */
    ImageButton sizeButton, cornerButton;

    /**
     * Back closes the open panel and returns to homePage; the default branch covers homePage and
     * the onBackPressed enum value, so only a back press with no panel open calls close() and ends
     * the screen.
     */
    private void onBack() {
        switch (currentPage) {
            default:
                close();
                return;
            case sizePage:
                bg_size.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                size_seekBar.startAnimation(slideRightOut);
                size_seekBar.setVisibility(View.INVISIBLE);
                break;
            // overlayPage is the state set by the overlay button, which shows frames_view, so that
            // is the view hidden here; framesPage likewise hides overlay_view.
            case overlayPage:
                overlay.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                frames_view.startAnimation(slideRightOut);
                frames_view.setVisibility(View.INVISIBLE);
                break;
            case framesPage:
                frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                overlay_view.startAnimation(slideRightOut);
                overlay_view.setVisibility(View.INVISIBLE);
                break;
            // Opening the sticker picker leaves no panel on screen, so there is nothing to hide;
            // the page just returns to home below.
            case stickersPage:
                break;
            case colorPage:
                bg_color.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                paint_color_lay.startAnimation(slideRightOut);
                paint_color_lay.setVisibility(View.INVISIBLE);
                break;
            case colorEffectsPage:
                color_effects.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                color_effects_view.startAnimation(slideRightOut);
                color_effects_view.setVisibility(View.INVISIBLE);
                break;
            case bgPage:
                backgrounds.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                bg_view.startAnimation(slideRightOut);
                bg_view.setVisibility(View.INVISIBLE);
                break;
        }
        // After a panel has closed, the next back press falls into the default branch and finishes
        // the activity.
        currentPage = Page.homePage;
    }

    /**
     * Required by Animation.AnimationListener; the animations used here never have this activity
     * set as their listener.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {


    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * GestureDetector callbacks all return false, reporting every event as not consumed.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    /**
     * Puts the static state shared with other screens back to defaults (no overlay, selection
     * count 10, corner radius 15, colour white, no background image) before finishing, so the next
     * collage does not inherit this one's settings.
     */
    private void close() {

        Constants.clockId2 = 0;
        Constants.count_selection = 10;
        ZoomableRelativeLayout.radius = 15;
        Constants.present_color = Color.WHITE;
        Constants.bgFlag = 0;
        finish();
    }

    /**
     * Routed through onBack, so back presses close panels first and the screen ends only through
     * close().
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * The activity's own SeekBar callbacks stay empty; the size and corner seek bars get their own
     * anonymous listeners in onCreate.
     */
    @Override
    public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * The current collage fragment as a SuperFragment; its background view and refreshSize and
     * onColorEffectChanged methods are used throughout. It is null until loadFragment first runs
     * and is replaced on each reload.
     */
    private SuperFragment listener;
    /**
     * Title-less, non-cancelable dialog with a spinning image, built in onCreate; onPause
     * dismisses it if it is showing.
     */
    private Dialog colorEffectsDialog;
    /**
     * Absolute path written by saveBitmap, or null if the save failed; set on the background
     * thread and read in onPostExecute to choose whether to show the failure toast.
     */
    private String path;
    private TextView effect_apply;

    /**
     * Tracks which bottom panel is open; each panel button hides the panel of the current page
     * before showing its own, so at most one panel is visible.
     */
    private static enum Page {
        homePage, sizePage, overlayPage, framesPage, stickersPage, colorPage, colorEffectsPage, bgPage, onBackPressed
    }

    /**
     * Starts at homePage; pressing the button of a panel that is already open returns early, so
     * its slide-in animation is not replayed.
     */
    private Page currentPage = Page.homePage;
    /**
     * Frame count from the KEY_FRAMES extra; loadFragment switches on it to choose the layout
     * array, thumbnail set and tab number.
     */
    private Constants.Frames no_of_frames;

    /**
     * Gives all eight toolbar icons the default tint; onCreate ends with this call, after the same
     * tints were applied inline earlier.
     */
    private void createImageButtonColor() {
        bg_color.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        bg_size.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        overlay.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        stickers.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        color_effects.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        backgrounds.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        text.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Position 0 removes any background image by painting the stored colour and setting bgFlag to
     * 0; any other position paints bgs[pos - 1] and keeps that resource id in Constants.bgFlag.
     * For example pos 5 gives bg_5.
     */
    @Override
    public void onBgItemClicked(int pos, ImageView image) {

        if (pos == 0) {
            Constants.bgFlag = 0;
            listener.background.setBackgroundColor(Constants.present_color);
        } else {
            Constants.bgFlag = bgs[pos - 1];
            listener.background.setBackgroundResource(bgs[pos - 1]);
        }
        listener.background.invalidate();

    }

    /**
     * Only bg_color is registered with this handler. The LayoutParams are 100x100 when both sides
     * of the screen are at least 1000 pixels, and 70x70 otherwise.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bg_color) {
            LinearLayout.LayoutParams dim;
            if ((display_width >= 1000 && display_height >= 1000))
                dim = new LinearLayout.LayoutParams(100, 100);
            else
                dim = new LinearLayout.LayoutParams(70, 70);
            dim.leftMargin = display_width / 43;
            dim.gravity = Gravity.CENTER;
            switch (currentPage) {
                case homePage:
                    break;
                case sizePage:
                    bg_size.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                    size_seekBar.startAnimation(slideRightOut);
                    size_seekBar.setVisibility(View.INVISIBLE);
                    break;
                case overlayPage:
                    overlay.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                    frames_view.startAnimation(slideRightOut);
                    frames_view.setVisibility(View.INVISIBLE);
                    break;
                case framesPage:
                    frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                    overlay_view.startAnimation(slideRightOut);
                    overlay_view.setVisibility(View.INVISIBLE);
                    break;
                case stickersPage:
                    break;
                // The colour panel is already open, so the tap does nothing rather than playing
                // the slide-in again.
                case colorPage:
                    return;
                case colorEffectsPage:
                    color_effects.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                    color_effects_view.startAnimation(slideRightOut);
                    color_effects_view.setVisibility(View.INVISIBLE);
                    break;
                case bgPage:
                    backgrounds.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                    bg_view.startAnimation(slideRightOut);
                    bg_view.setVisibility(View.INVISIBLE);
                    break;
            }
            // Reached after any other open panel has been hidden, so the colour panel becomes the
            // only one on screen.
            currentPage = Page.colorPage;
            paint_color_lay.startAnimation(slideLeft);
            paint_color_lay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the sticker dialog: it closes the dialog, tints the stickers icon white and adds a
     * StickerView for the chosen drawable. A type outside 0 to 9 adds nothing.
     */
    @Override
    public void onClickingViewPreview(int type, int position) {
        newFragment.dismiss();
        currentPage = Page.homePage;
        frame_position = position;
        stickers.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
        switch (type) {
            case 0:

                stickers(animalFlag[frame_position]);
                break;
            case 1:

                stickers(birdFlag[frame_position]);
                break;
            case 2:

                stickers(birthdayFlag[frame_position]);
                break;
            case 3:

                stickers(flower_ids[frame_position]);
                break;
            case 4:

                stickers(friend_ids[frame_position]);
                break;
            case 5:

                stickers(fruit_ids[frame_position]);
                break;
            case 6:

                stickers(ghost_ids[frame_position]);
                break;

            case 7:

                stickers(loveFlag[frame_position]);
                break;
            case 8:

                stickers(smileyFlag[frame_position]);
                break;
            case 9:

                stickers(tatooFlag[frame_position]);
                break;


        }


    }

    /**
     * Stores the swatch position and applies it; positions line up with presetColors because the
     * swatch list is built from that array in order.
     */
    @Override
    public void onColorBgSelected(int pos, ImageView imageView) {

        frame_position = pos;
        setColors(frame_position);

    }

    /**
     * A plain colour replaces any background image, so bgFlag is set to 0 and present_color keeps
     * the colour for later; pos must be 0 to 19, the length of presetColors.
     */
    public void setColors(int pos) {
        Constants.bgFlag = 0;
        Constants.present_color = Color.parseColor(presetColors[pos]);
        listener.background.setBackgroundColor(Constants.present_color);
        listener.background.invalidate();
    }

    /**
     * Adapter positions start at 0 but effect ids start at 1, hence the +1 before the effect task
     * starts.
     */
    @Override
    public void onColorEffectSelected(int item, ImageView image) {
        color_effect = item + 1;
        asynchronousTask();
    }

    /**
     * Statics are reset before the extras are read and the first fragment is added, so the
     * fragment starts from default state; getExtras must not return null, because its result is
     * used directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage);
        // Created before any callback can run, because onClickingViewPreview dismisses it.
        newFragment = new StickerDialog();
        clicked_frame_number = 0;
        Editor.reset();
        Constants.restore();
        Bundle extras = getIntent().getExtras();
        image_position = extras.getInt(Constants.KEY_IMAGE_POS, 0);

        // A failed read is printed and no_of_frames stays at its previous value, which
        // loadFragment then switches on.
        try {
            no_of_frames = (Constants.Frames) extras.getSerializable(Constants.KEY_FRAMES);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Adds the first fragment and sets frame_res; this has to come before the frames adapter
        // is built further down, which reads frame_res.
        loadFragment(false);
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout1);
        size_seekBar = (LinearLayout) findViewById(R.id.size_seekbar);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        display_height = dm.heightPixels;
        display_width = dm.widthPixels;
        CardView done = (CardView) findViewById(R.id.done);
        mystickerView = (com.ralvotia.new_sticker_view.StickerView) findViewById(R.id.sticker_view);

        // Unlocked so that stickers added later can be moved and resized.
        mystickerView.setLocked(false);

        ColorPickerSeekBar colorPickerSeekBar = (ColorPickerSeekBar) findViewById(R.id.paint_color_button);
        paint_color_lay = (LinearLayout) findViewById(R.id.paint_color_lay);
        overlay_view = (RelativeLayout) findViewById(R.id.overlay_view);
        RecyclerView overlay_view_grid = (RecyclerView) findViewById(R.id.overlay_recycle);
        overlay_view_grid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This list uses the overlay thumbnails and lives in overlay_view, the panel that the
        // frames button shows.
        BgViewRecyclerAdapter adapter = new BgViewRecyclerAdapter(this, over_lay_icon, Constants.ItemType.OVERLAYS);
        overlay_view_grid.setAdapter(adapter);

        bg_view = (RelativeLayout) findViewById(R.id.bg_view1);
        RecyclerView bg_view_grid = (RecyclerView) findViewById(R.id.bg_view1_recycle);
        bg_view_grid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Background list; its clicks arrive in onBgItemClicked with the thumbnail position.
        bg_view_grid.setAdapter(new BgViewRecyclerAdapter(this, bg_array, Constants.ItemType.BACKGROUND));

        FrameLayout = (RelativeLayout) findViewById(R.id.framelayout);
        bg_color = (ImageView) findViewById(R.id.bg_color);
        bg_size = (ImageView) findViewById(R.id.bg_size);
        frames = (ImageView) findViewById(R.id.frames);
        overlay = (ImageView) findViewById(R.id.overlay);
        stickers = (ImageView) findViewById(R.id.stickers);
        sizeButton = (ImageButton) findViewById(R.id.size11);
        cornerButton = (ImageButton) findViewById(R.id.corner11);
        text = (ImageView) findViewById(R.id.text);
        color_effects = (ImageView) findViewById(R.id.colorEffects);
        backgrounds = (ImageView) findViewById(R.id.backgrounds);
        // Both animations are shared by every panel and started again on each show and hide.
        slideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_in);
        slideRightOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_out);
        color_effects_view = (RelativeLayout) findViewById(R.id.color_effects_view);
        color_effects_view_recycle = (RecyclerView) findViewById(R.id.color_effects_recycle);
        color_effects_view_recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        main = (RelativeLayout) findViewById(R.id.main_layout);

        sizeButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        cornerButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        // Paints the picked colour on the fragment background while the colour panel is visible;
        // it does not change Constants.present_color, so choosing the "none" background later goes
        // back to the stored colour.
        colorPickerSeekBar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }


            @Override
            public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {

                if (paint_color_lay.getVisibility() == View.VISIBLE) {
                    listener.background.setBackgroundColor(color);
                }


            }
        });
        // Removes itself on its first callback and does nothing else.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                main.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });
        // Any touch on the layout deselects the stickers; returning false lets the touch continue
        // to child views.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                disableall();

                return false;
            }
        });
        // One dialog, with a loading layout and no way to cancel it, built once and reused by
        // every background task.
        colorEffectsDialog = new Dialog(CollageActivity.this);
        colorEffectsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        colorEffectsDialog.setCancelable(false);
        colorEffectsDialog.setContentView(R.layout.avloading);
        effect_apply = (TextView) colorEffectsDialog.findViewById(R.id.apply);

        // Overlay target; if Constants.clockId2 holds a resource, it is put back into this view
        // near the end of onCreate.
        effect_image = (ImageView) findViewById(R.id.effect_image);
        Animation myRotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation);

        ImageView image = (ImageView) colorEffectsDialog.findViewById(R.id.avi);
        image.startAnimation(myRotation);


        // Invalidates and captures the main layout on the UI thread first, so that the bitmap
        // exists before the background task writes it.
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                main.invalidate();
                Constants.img_bitmap = captureScreen(main);
                new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        path = saveBitmap(Constants.img_bitmap);
                        // A failed write leaves the collage open; onPostExecute says so.
                        if (path == null) {
                            return null;
                        }
                        Intent shareintent = new Intent(getApplicationContext(), ShareActivity.class);

                        Uri fileUri = null;
                        // Above API 22 the file is exposed as a content URI through the
                        // FileProvider authority in R.string.provider; older versions use a plain
                        // file URI.
                        if (Build.VERSION.SDK_INT > 22) {
                            fileUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.provider), resultingFile);

                        } else {
                            fileUri = Uri.fromFile(resultingFile);
                        }

                        // Grants read and write access on the URI to every package the query
                        // returns for the share intent, so the share screen can open the file.
                        List<ResolveInfo> resInfoList = getPackageManager()
                                .queryIntentActivities(shareintent, PackageManager.MATCH_DEFAULT_ONLY);

                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        }

                        // Opens the share screen with the file URI as data, then close() resets
                        // the shared statics and finishes this screen.
                        shareintent.setData(fileUri);
                        startActivity(shareintent);

                        overridePendingTransition(R.anim.layout_left, R.anim.layout_right);
                        close();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String result) {

                        // Runs after doInBackground in every case, so the dialog is always hidden;
                        // the toast appears only when saveBitmap returned null.
                        colorEffectsDialog.dismiss();
                        if (path == null) {
                            Toast.makeText(CollageActivity.this, "Can't save the picture", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onPreExecute() {

                        colorEffectsDialog.show();
                        effect_apply.setText("Saving..");
                    }

                }.execute();


            }
        });


        // The colour button uses the activity's onClick, which handles this view id.
        bg_color.setOnClickListener(this);

        // Opens the size and corner seek bar panel; a second tap while it is open returns early.
        bg_size.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sizeButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                cornerButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                switch (currentPage) {
                    case homePage:
                        break;
                    case sizePage:
                        return;
                    case overlayPage:
                        overlay.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        frames_view.startAnimation(slideRightOut);
                        frames_view.setVisibility(View.INVISIBLE);
                        break;
                    case framesPage:
                        frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        overlay_view.startAnimation(slideRightOut);
                        overlay_view.setVisibility(View.INVISIBLE);
                        break;
                    case stickersPage:
                        break;
                    case colorPage:
                        bg_color.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        paint_color_lay.startAnimation(slideRightOut);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case colorEffectsPage:
                        color_effects.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        color_effects_view.startAnimation(slideRightOut);
                        color_effects_view.setVisibility(View.INVISIBLE);
                        break;
                    case bgPage:
                        backgrounds.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        bg_view.startAnimation(slideRightOut);
                        bg_view.setVisibility(View.INVISIBLE);
                        break;
                }
                currentPage = Page.sizePage;
                size_seekBar.startAnimation(slideLeft);
                size_seekBar.setVisibility(View.VISIBLE);

            }
        });
        // Frame-layout list shown by the overlay button; setPosition passes the current layout
        // index to the adapter, and picks arrive in onFrameSelected.
        frames_view = (RelativeLayout) findViewById(R.id.frames_view);
        RecyclerView frames_view_grid = (RecyclerView) findViewById(R.id.frames_recycle);
        frames_view_grid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each side is the screen size divided by 6.5; for a 1080-pixel width, (int) (1080 / 6.5F)
        // gives 166.
        LinearLayout.LayoutParams dim = new LinearLayout.LayoutParams((int) (display_width / 6.5F), (int) (display_height / 6.5F));
        dim.leftMargin = display_width / 43;
        dim.rightMargin = display_width / 43;
        dim.topMargin = 5;
        dim.bottomMargin = 2;
        BgViewRecyclerAdapter bgadapter = new BgViewRecyclerAdapter(this, frame_res, Constants.ItemType.FRAMES);
        bgadapter.setPosition(image_position);
        frames_view_grid.setAdapter(bgadapter);


        // Builds the 21 effect previews off the UI thread; the adapter is attached through
        // runOnUiThread because a RecyclerView may only be changed on the UI thread.
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                colorEffectsPreviewBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_effect);
                preview = Bitmap.createScaledBitmap(colorEffectsPreviewBitmap, 80, 80, true);
                previewColorEffects(preview);
                final BgViewRecyclerAdapter adapter = new BgViewRecyclerAdapter(CollageActivity.this, color_effect_bitmaps, Constants.ItemType.EFFECTS);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        color_effects_view_recycle.setAdapter(adapter);

                    }
                });
                return null;
            }
        }.execute();

        pick_color_recycle = (RecyclerView) findViewById(R.id.pick_color_recycle);
        pick_color_recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        // Builds one swatch bitmap for each of the 20 entries in presetColors; the loop bound of
        // 20 equals the array length, and the adapter is attached back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Bitmap> list1 = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    list1.add(Constants.createBitMap(Color.parseColor(presetColors[i])));


                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        BgViewRecyclerAdapter stickerColorAdapter = new BgViewRecyclerAdapter(CollageActivity.this, list1, Constants.ItemType.STICKER_COLOR);
                        pick_color_recycle.setAdapter(stickerColorAdapter);


                    }
                });
            }
        }).start();


        // Sets framesPage and shows overlay_view, the panel holding the overlay list; System.gc
        // only asks the runtime to collect.
        frames.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case homePage:
                        break;
                    case sizePage:
                        bg_size.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        size_seekBar.startAnimation(slideRightOut);
                        size_seekBar.setVisibility(View.INVISIBLE);
                        break;
                    case overlayPage:
                        overlay.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        frames_view.startAnimation(slideRightOut);
                        frames_view.setVisibility(View.INVISIBLE);
                        break;
                    case framesPage:
                        return;
                    case stickersPage:
                        break;
                    case colorPage:
                        bg_color.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        paint_color_lay.startAnimation(slideRightOut);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case colorEffectsPage:
                        color_effects.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        color_effects_view.startAnimation(slideRightOut);
                        color_effects_view.setVisibility(View.INVISIBLE);
                        break;
                    case bgPage:
                        backgrounds.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        bg_view.startAnimation(slideRightOut);
                        bg_view.setVisibility(View.INVISIBLE);
                        break;
                }
                currentPage = Page.framesPage;
                overlay_view.startAnimation(slideLeft);
                overlay_view.setVisibility(View.VISIBLE);
                System.gc();


            }
        });
        // Sets overlayPage and shows frames_view, the panel holding the frame-layout list.
        overlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case homePage:
                        break;
                    case sizePage:
                        bg_size.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        size_seekBar.startAnimation(slideRightOut);
                        size_seekBar.setVisibility(View.INVISIBLE);
                        break;
                    case overlayPage:
                        return;
                    case framesPage:
                        frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        overlay_view.startAnimation(slideRightOut);
                        overlay_view.setVisibility(View.INVISIBLE);
                        break;
                    case stickersPage:
                        break;
                    case colorPage:
                        bg_color.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        paint_color_lay.startAnimation(slideRightOut);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case colorEffectsPage:
                        color_effects.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        color_effects_view.startAnimation(slideRightOut);
                        color_effects_view.setVisibility(View.INVISIBLE);
                        break;
                    case bgPage:
                        backgrounds.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        bg_view.startAnimation(slideRightOut);
                        bg_view.setVisibility(View.INVISIBLE);
                        break;
                }
                currentPage = Page.overlayPage;
                frames_view.startAnimation(slideLeft);
                frames_view.setVisibility(View.VISIBLE);
            }
        });

        // Hides any open panel, deselects stickers and sets click to 2; displayInterstitial then
        // either shows an ad, whose close leads to passActivity, or calls passActivity at once,
        // which opens the sticker picker with request code 333.
        stickers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case homePage:
                        break;
                    case sizePage:
                        bg_size.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        size_seekBar.startAnimation(slideRightOut);
                        size_seekBar.setVisibility(View.INVISIBLE);
                        break;
                    case overlayPage:
                        frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        frames_view.startAnimation(slideRightOut);
                        frames_view.setVisibility(View.INVISIBLE);
                        break;
                    case framesPage:
                        overlay.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        overlay_view.startAnimation(slideRightOut);
                        overlay_view.setVisibility(View.INVISIBLE);
                        break;
                    case stickersPage:
                        break;
                    case colorPage:
                        bg_color.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        paint_color_lay.startAnimation(slideRightOut);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case colorEffectsPage:
                        color_effects.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        color_effects_view.startAnimation(slideRightOut);
                        color_effects_view.setVisibility(View.INVISIBLE);
                        break;
                    case bgPage:
                        backgrounds.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        bg_view.startAnimation(slideRightOut);
                        bg_view.setVisibility(View.INVISIBLE);
                        break;
                }
                currentPage = Page.stickersPage;
                System.out.println("111111111111111");
                disableall();
                click = 2;
                displayInterstitial();


            }
        });


        // Same flow as the sticker button, but click 3 makes passActivity open TextActivity with
        // request code 304; the page goes back to home because no panel stays open.
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case homePage:
                        break;
                    case sizePage:
                        bg_size.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        size_seekBar.startAnimation(slideRightOut);
                        size_seekBar.setVisibility(View.INVISIBLE);
                        break;
                    case overlayPage:
                        overlay.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        frames_view.startAnimation(slideRightOut);
                        frames_view.setVisibility(View.INVISIBLE);
                        break;
                    case framesPage:
                        frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        overlay_view.startAnimation(slideRightOut);
                        overlay_view.setVisibility(View.INVISIBLE);
                        break;
                    case stickersPage:
                        break;
                    case colorPage:
                        bg_color.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        paint_color_lay.startAnimation(slideRightOut);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case colorEffectsPage:
                        color_effects.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        color_effects_view.startAnimation(slideRightOut);
                        color_effects_view.setVisibility(View.INVISIBLE);
                        break;
                    case bgPage:
                        backgrounds.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        bg_view.startAnimation(slideRightOut);
                        bg_view.setVisibility(View.INVISIBLE);
                        break;
                }
                currentPage = Page.homePage;
                disableall();
                click = 3;
                displayInterstitial();


            }
        });
        // Makes sure the screen starts with no panel marked open.
        currentPage = Page.homePage;


        backgrounds.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        bg_size.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        bg_color.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        overlay.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        stickers.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        text.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        color_effects.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
        backgrounds.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case homePage:
                        break;
                    case sizePage:
                        bg_size.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        size_seekBar.startAnimation(slideRightOut);
                        size_seekBar.setVisibility(View.INVISIBLE);
                        break;
                    case overlayPage:
                        overlay.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        frames_view.startAnimation(slideRightOut);
                        frames_view.setVisibility(View.INVISIBLE);
                        break;
                    case framesPage:
                        frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        overlay_view.startAnimation(slideRightOut);
                        overlay_view.setVisibility(View.INVISIBLE);
                        break;
                    case stickersPage:
                        break;
                    case colorPage:
                        bg_color.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        paint_color_lay.startAnimation(slideRightOut);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case colorEffectsPage:
                        color_effects.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                        color_effects_view.startAnimation(slideRightOut);
                        color_effects_view.setVisibility(View.INVISIBLE);
                        break;
                    case bgPage:
                        return;
                }
                currentPage = Page.bgPage;
                bg_view.startAnimation(slideLeft);
                bg_view.setVisibility(View.VISIBLE);
            }
        });
        // Blocked with a toast while no image slot is active (clicked_frame_number 0), because the
        // effect task has no image to work on.
        color_effects.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (clicked_frame_number == 0)
                    Toast.makeText(getApplicationContext(), "please select the gallery image to apply coloreffects", Toast.LENGTH_SHORT).show();
                else {
                    switch (currentPage) {
                        case homePage:
                            break;
                        case sizePage:
                            bg_size.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                            size_seekBar.startAnimation(slideRightOut);
                            size_seekBar.setVisibility(View.INVISIBLE);
                            break;
                        case overlayPage:
                            overlay.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                            frames_view.startAnimation(slideRightOut);
                            frames_view.setVisibility(View.INVISIBLE);
                            break;
                        case framesPage:
                            frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                            overlay_view.startAnimation(slideRightOut);
                            overlay_view.setVisibility(View.INVISIBLE);
                            break;
                        case stickersPage:
                            break;
                        case colorPage:
                            bg_color.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                            paint_color_lay.startAnimation(slideRightOut);
                            paint_color_lay.setVisibility(View.INVISIBLE);
                            break;
                        case colorEffectsPage:
                            return;
                        case bgPage:
                            backgrounds.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
                            bg_view.startAnimation(slideRightOut);
                            bg_view.setVisibility(View.INVISIBLE);
                            break;
                    }
                    currentPage = Page.colorEffectsPage;
                    color_effects_view.startAnimation(slideLeft);
                    color_effects_view.setVisibility(View.VISIBLE);
                }

            }
        });


        // Size seek bar runs from 0 to 100; its progress is set to 10 here and then to the stored
        // value further down.
        SeekBar img_size_seek = (SeekBar) findViewById(R.id.seekBar_size);

        img_size_seek.setMax(100);
        img_size_seek.setProgress(10);
        Drawable progressDrawable = img_size_seek.getProgressDrawable();
        progressDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN); //change progress bar color
        Drawable thumbDrawable = img_size_seek.getThumb();
        thumbDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN); //change thumb color


        SeekBar corner_seekBar = (SeekBar) findViewById(R.id.seekBar_corner);


        Drawable progressDrawable1 = corner_seekBar.getProgressDrawable();
        progressDrawable1.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN); //change progress bar color
        Drawable thumbDrawable1 = corner_seekBar.getThumb();
        thumbDrawable1.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN); //change thumb color

        // Progress is set from the stored value before the listener is attached, so this setup
        // call does not change the radius.
        corner_seekBar.setMax(100);
        corner_seekBar.setProgress(Constants.corner_progress);
        corner_seekBar.setProgress(Constants.corner_progress);
        corner_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                cornerButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The progress goes straight into the corner radius; for example 40 gives a radius of
            // 40. close() puts the radius back to 15.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Constants.corner_progress = progress;
                ZoomableRelativeLayout.radius = Constants.corner_progress;
            }
        });
        // Set before the listener below is attached, so the initial value does not trigger
        // refreshSize.
        img_size_seek.setProgress(Constants.image_size_progress);

        img_size_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sizeButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // count_selection is half the progress, with a floor of 1; progress 37 gives 18, and
            // progress 0 to 3 gives 1. The fragment then resizes. close() resets it to 10.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Constants.image_size_progress = seekBar.getProgress();
                Constants.count_selection = (Constants.image_size_progress) / 2;
                if (Constants.count_selection <= 1)
                    Constants.count_selection = 1;

                listener.refreshSize();
            }
        });
        // A nonzero clockId2 is a stored overlay resource id, shown again so that the overlay
        // survives a new start of this screen.
        if (Constants.clockId2 != 0)
            effect_image.setImageResource(Constants.clockId2);


        // Empty listener; hiding a panel is done by the setVisibility call next to each
        // startAnimation, not when the animation ends.
        slideRightOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }
        });


        createImageButtonColor();
        // Starts loading a native ad into a static field for later use, once the screen is set up.
        NativeAdsUtils.shareNativeAd = NativeAdsUtils.getInstance().loadSingleNativeAd(getApplicationContext());

    }

    /**
     * Each frame count has 15 layouts indexed by image_position; loadFragment picks the array from
     * no_of_frames and puts the chosen id in the fragment arguments.
     */
    int singleLayouts[] = {

            R.layout.single1_fragment_layout,
            R.layout.single2_fragment_layout,
            R.layout.single3_fragment_layout,
            R.layout.single4_fragment_layout,
            R.layout.single5_fragment_layout,
            R.layout.single6_fragment_layout,
            R.layout.single7_fragment_layout,
            R.layout.single8_fragment_layout,
            R.layout.single9_fragment_layout,
            R.layout.single10_fragment_layout,
            R.layout.single11_fragment_layout,
            R.layout.single12_fragment_layout,
            R.layout.single13_fragment_layout,
            R.layout.single14_fragment_layout,
            R.layout.single15_fragment_layout

    };
    int twoLayouts[] = {

            R.layout.two1_fragment_layout,
            R.layout.two2_fragment_layout,
            R.layout.two3_fragment_layout,
            R.layout.two4_fragment_layout,
            R.layout.two5_fragment_layout,
            R.layout.two6_fragment_layout,
            R.layout.two7_fragment_layout,
            R.layout.two8_fragment_layout,
            R.layout.two9_fragment_layout,
            R.layout.two10_fragment_layout,
            R.layout.two11_fragment_layout,
            R.layout.two12_fragment_layout,
            R.layout.two13_fragment_layout,
            R.layout.two14_fragment_layout,
            R.layout.two15_fragment_layout

    };
    int tripleLayouts[] = {

            R.layout.triple1_fragment_layout,
            R.layout.triple2_fragment_layout,
            R.layout.triple3_fragment_layout,
            R.layout.triple4_fragment_layout,
            R.layout.triple5_fragment_layout,
            R.layout.triple6_fragment_layout,
            R.layout.triple7_fragment_layout,
            R.layout.triple8_fragment_layout,
            R.layout.triple9_fragment_layout,
            R.layout.triple10_fragment_layout,
            R.layout.triple11_fragment_layout,
            R.layout.triple12_fragment_layout,
            R.layout.triple13_fragment_layout,
            R.layout.triple14_fragment_layout,
            R.layout.triple15_fragment_layout

    };
    int fourLayouts[] = {

            R.layout.four1_fragment_layout,
            R.layout.four2_fragment_layout,
            R.layout.four3_fragment_layout,
            R.layout.four4_fragment_layout,
            R.layout.four5_fragment_layout,
            R.layout.four6_fragament_layout,
            R.layout.four7_fragment_layout,
            R.layout.four8_fragment_layout,
            R.layout.four9_fragment_layout,
            R.layout.four10_fragment_layout,
            R.layout.four11_fragment_layout,
            R.layout.four12_fragment_layout,
            R.layout.four13_fragment_layout,
            R.layout.four14_fragment_layout,
            R.layout.four15_fragment_layout

    };
    int fiveLayouts[] = {

            R.layout.five1_fragment_layout,
            R.layout.five2_fragment_layout,
            R.layout.five3_fragment_layout,
            R.layout.five4_fragment_layout,
            R.layout.five5_fragment_layout,
            R.layout.five6_fragment_layout,
            R.layout.five7_fragment_layout,
            R.layout.five8_fragment_layout,
            R.layout.five9_fragment_layout,
            R.layout.five10_fragment_layout,
            R.layout.five11_fragment_layout,
            R.layout.five12_fragment_layout,
            R.layout.five13_fragment_layout,
            R.layout.five14_fragment_layout,
            R.layout.five15_fragment_layout

    };
    int sixthLayouts[] = {
            R.layout.sixth1_fragment_layout,
            R.layout.sixth2_fragment_layout,
            R.layout.sixth3_fragment_layout,
            R.layout.sixth4_fragment_layout,
            R.layout.sixth5_fragment_layout,
            R.layout.sixth6_fragment_layout,
            R.layout.sixth7_fragment_layout,
            R.layout.sixth8_fragment_layout,
            R.layout.sixth9_fragment_layout,
            R.layout.sixth10_fragment_layout,
            R.layout.sixth11_fragment_layout,
            R.layout.sixth12_fragment_layout,
            R.layout.sixth13_fragment_layout,
            R.layout.sixth14_fragment_layout,
            R.layout.sixth15_fragment_layout
    };


    /**
     * Builds a ClassicFragment for the current frame count. It puts the layout for image_position
     * into Constants.LAYOUT, puts the frame count into Constants.KEY_TAB, and switches frame_res
     * to the matching thumbnail set. With add false it adds the first fragment; with add true it
     * replaces the current one. no_of_frames must be non-null because the switch reads it.
     */
    void loadFragment(boolean add) {
        FragmentManager fm = getFragmentManager();


        String tag1 = "2f1";
        // The intent extras Bundle carries KEY_IMAGE_POS and KEY_FRAMES; the layout id and tab
        // count are added to it and it becomes the fragment's arguments.
        Bundle args = getIntent().getExtras();
        ClassicFragment newFragment = new ClassicFragment();
        switch (no_of_frames) {

            case SINGLEFRAMES:
                frame_res = Resources.singleFrames;
                args.putInt(Constants.LAYOUT, singleLayouts[image_position]);
                args.putInt(Constants.KEY_TAB, 1);
                // The tag is the frame count, an "f", and the one-based layout number; for example
                // SINGLEFRAMES at position 2 gives "1f3". If no case matches, the tag stays "2f1".
                tag1 = "1f" + (image_position + 1);
                break;
            case TWOFRAMES:
                frame_res = Resources.twoFrames;
                args.putInt(Constants.LAYOUT, twoLayouts[image_position]);
                tag1 = "2f" + (image_position + 1);
                args.putInt(Constants.KEY_TAB, 2);
                break;

            case THREEFRAMES:
                frame_res = Resources.threeFrames;
                args.putInt(Constants.LAYOUT, tripleLayouts[image_position]);
                args.putInt(Constants.KEY_TAB, 3);
                tag1 = "3f" + (image_position + 1);
                break;
            case FOURFRAMES:

                frame_res = Resources.fourFrames;
                args.putInt(Constants.LAYOUT, fourLayouts[image_position]);
                args.putInt(Constants.KEY_TAB, 4);
                tag1 = "4f" + (image_position + 1);
                break;
            case FIVEFRAMES:
                frame_res = Resources.fiveFrames;

                args.putInt(Constants.LAYOUT, fiveLayouts[image_position]);
                args.putInt(Constants.KEY_TAB, 5);
                tag1 = "5f" + (image_position + 1);
                break;
            case SIXFRAMES:
                frame_res = Resources.sixFrames;
                args.putInt(Constants.LAYOUT, sixthLayouts[image_position]);
                args.putInt(Constants.KEY_TAB, 6);
                tag1 = "6f" + (image_position + 1);
                break;
        }


        // The commit sits in finally, so the transaction is committed even when add or replace
        // throws.
        newFragment.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction();
        try {
            if (add) {
                transaction.replace(R.id.fragment_layout, newFragment, tag1);
            } else
                transaction.add(R.id.fragment_layout, newFragment, tag1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            transaction.commit();
        }
        // drop the previously shown collage fragment
        if (listener != null) {
            // The tag is read before listener is cleared, because the old fragment is later looked
            // up by that tag and removed in its own transaction.
            String oldTag = listener.getTag();
            listener = null;
            FragmentTransaction fts = fm.beginTransaction();
            try {
                Fragment fragment = fm.findFragmentByTag(oldTag);
                if (fragment != null) {
                    fts.remove(fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                fts.commit();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.popBackStack();
            }
        }
        // Set after the transaction is committed; listener now points at the new fragment, so
        // later callbacks go to it.
        newFragment.no_of_frames = no_of_frames;
        listener = (SuperFragment) newFragment;
        System.gc();
    }


    /**
     * Deselects all stickers and takes the old-style sticker out of edit mode first, so no
     * selection handles are drawn, then draws the view into an ARGB_8888 bitmap of its size. It
     * returns null when v is null or drawing fails, for example when a zero width or height makes
     * createBitmap throw.
     */
    public Bitmap captureScreen(View v) {

        disableall();
        if (mCurrentView != null)
            mCurrentView.setInEdit(false);

        Bitmap screenshot = null;
        try {

            if (v != null) {

                screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenshot);
                v.draw(canvas);
            }
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        System.gc();
        return screenshot;
    }


    /**
     * Returns the smaller of the two sizes; for 800x600 that is 600.
     */
    public int createMaskedImage(int orgWidth, int orgHeight) {
        int newCircRadius = Math.min(orgWidth, orgHeight);

        return newCircRadius;

    }

    /**
     * Writes to the external storage root when it is mounted, otherwise to the app's files dir,
     * inside an APP_NAME folder with a name made from the current time in milliseconds. It returns
     * the absolute path only after the PNG is written; any exception returns null.
     */
    protected String saveBitmap(Bitmap bmp) {

        String filePath = null;
        try {
            File baseDirectory = null;
            baseDirectory = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : getFilesDir();
            File folder = new File(baseDirectory.getAbsolutePath() + "/" + Constants.APP_NAME);
            folder.mkdirs();
            String fileName = "collage_" + System.currentTimeMillis() + ".png";
            resultingFile = new File(folder, fileName);
            if (resultingFile.exists())
                resultingFile.delete();
            // try-with-resources closes the stream even if compress throws; PNG is lossless, so
            // the quality of 100 has no effect on the output.
            try (FileOutputStream out = new FileOutputStream(resultingFile)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                filePath = resultingFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filePath;

    }

    /**
     * The file target of the last saveBitmap call, used by the Done task to build the share URI.
     */
    File resultingFile;

    /**
     * Each row inflates a new view, ignoring the view passed in for reuse; it shows
     * Constants.fontValues[pos] in the typeface loaded from the asset path
     * Constants.fontTypes[pos], so both arrays must have an entry at every position.
     */
    public class MyAdapter_For_Font_Style extends ArrayAdapter<String> {
        View createItemView(int pos, View cView, ViewGroup parent) {

            final LayoutInflater inflater = activity.getLayoutInflater();
            final View view = inflater.inflate(R.layout.listtext, parent, false);

            final TextView textView = (TextView) view.findViewById(R.id.customtext);
            textView.setText(Constants.fontValues[pos]);
            textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), Constants.fontTypes[pos]));


            return (view);

        }


        @Override
        public View getDropDownView(int pos, View cView, ViewGroup parent) {
            return (createItemView(pos, cView, parent));
        }

        @Override
        public View getView(int pos, View cView, ViewGroup parent) {
            return (createItemView(pos, cView, parent));
        }

        protected MyAdapter_For_Font_Style() {
            super(null, 0);
        }
    }

    /**
     * click 2 opens the sticker picker (333) and click 3 opens the text editor (304); any other
     * value starts nothing, yet the transition is still applied.
     */
    private void passActivity() {
        Intent intent = null;
        int code = 0;
        switch (click) {

            case 2:
                intent = new Intent(getApplicationContext(), Stickers_Activty2.class);
                code = 333;
                break;
            case 3:
                intent = new Intent(getApplicationContext(), TextActivity.class);
                code = 304;
                break;
        }
        if (intent != null)
            startActivityForResult(intent, code);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Each call sets a new close listener on the shared interstitial; closing the ad increases
     * adCount, restarts the timer, requests the next ad and then goes on to passActivity.
     */
    private void displayInterstitial() {
        if (SplashActivity.interstitial != null) {
            SplashActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Load the next interstitial.
                    SplashActivity.adCount++;
                    SplashActivity.mCountDownTimer.start();
                    AdRequest moRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    SplashActivity.interstitial.loadAd(moRequest);
                    passActivity();
                }
            });
        }

        // The ad is shown only when both flags are in step: timeCompleted false with adCount 0, or
        // timeCompleted true with adCount above 0. For example timeCompleted false with adCount 1
        // skips the ad and goes straight on; a missing or unloaded ad also goes straight on.
        if ((!SplashActivity.timeCompleted && SplashActivity.adCount == 0) || (SplashActivity.timeCompleted && SplashActivity.adCount > 0)) {
            if (SplashActivity.interstitial == null) {
                passActivity();
                return;
            }
            if (SplashActivity.interstitial.isLoaded()) {
                SplashActivity.interstitial.show();
            } else {
                passActivity();
            }
        } else {
            passActivity();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both results are read from static fields of the launched screens (TextActivity.mainText,
        // RecyclerTabAdapter.tabPosition and stickerPosition), not from the returned Intent. Only the
        // "text" flag comes from the extras.
        switch (requestCode) {

            // A text sticker is added only when data is present and its "text" extra is true; its
            // text, shader, shadow and typeface are copied from TextActivity.mainText.
            case 304:

                if (data != null) {
                    Bundle bundle = data.getExtras();
                    boolean isBold = bundle.getBoolean("text", false);

                    if (isBold) {
                        TextSticker textSticker = new TextSticker(this);
                        textSticker.setText(TextActivity.mainText.getText());

                        // Both branches copy the shadow the same way; only the shader branch also
                        // sets a linear shader on the sticker.
                        if (TextActivity.mainText.getPaint().getShader() != null) {
                            textSticker.setLinearShader(TextActivity.mainText.getPaint().getShader());
                            try {
                                int getShadowColor = TextActivity.mainText.getShadowColor();
                                float getdx = TextActivity.mainText.getShadowDx();
                                float getdy = TextActivity.mainText.getShadowDy();
                                float getshadowRadius = TextActivity.mainText.getShadowRadius();
                                textSticker.setShadowLayer(getshadowRadius, getdx, getdy, getShadowColor);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                int getShadowColor = TextActivity.mainText.getShadowColor();
                                float getdx = TextActivity.mainText.getShadowDx();
                                float getdy = TextActivity.mainText.getShadowDy();
                                float getshadowRadius = TextActivity.mainText.getShadowRadius();
                                textSticker.setShadowLayer(getshadowRadius, getdx, getdy, getShadowColor);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        textSticker.setTypeface(TextActivity.mainText.getTypeface());

                        mystickerView.setConstrained(true);
                        // Sets the alpha of the whole sticker view, so it also changes stickers
                        // added before this one.
                        mystickerView.setAlpha(TextActivity.mainText.getAlpha());
                        textSticker.resizeText();

                        mystickerView.addSticker(textSticker);

                        mystickerView.setLocked(false);

                    }


                }
                break;

            case 333:
                // Only a successful return adds a sticker; the category and position are read from
                // RecyclerTabAdapter's static fields.
                if (resultCode == RESULT_OK) {

                    int type=RecyclerTabAdapter.tabPosition;
                    int pos=RecyclerTabAdapter.stickerPosition;
                    System.out.println("type........."+type+"pos........"+pos);
                    selectItem(type,pos);

                }

                break;

        }


    }

    /**
     * Holds the DrawableSticker and TextSticker objects returned from the picker screens; it is
     * separate from the StickerView class that stickers() places in FrameLayout.
     */
    private com.ralvotia.new_sticker_view.StickerView mystickerView;

    /**
     * Keeps the view unlocked and calls disable; it runs on touches of the main layout, before a
     * capture and before opening the sticker or text screen.
     */
    public void disableall() {
        if (mystickerView != null) {
            mystickerView.setLocked(false);
            mystickerView.disable();
        }

    }

    /**
     * Gives the stickers icon the white tint again each time the screen comes back, for example
     * after the sticker picker.
     */
    @Override
    protected void onResume() {
        super.onResume();

        stickers.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Maps a category 0 to 9 and a position onto a Resource_Class drawable; an unmatched category
     * leaves resource_id at 0.
     */
    private void selectItem(int anInt, int pos) {

        System.out.println("type........." + anInt + "pos........" + pos);

        int resource_id = 0;
        switch (anInt) {

            case 0:
                resource_id = Resource_Class.animalFlag[pos];
                break;
            case 1:
                resource_id = Resource_Class.birdFlag[pos];
                break;
            case 2:
                resource_id = Resource_Class.birthdayFlag[pos];
                break;
            case 3:
                resource_id = Resource_Class.flower_ids[pos];
                break;
            case 4:
                resource_id = Resource_Class.friend_ids[pos];
                break;
            case 5:
                resource_id = Resource_Class.fruit_ids[pos];
                break;
            case 6:
                resource_id = Resource_Class.ghost_ids[pos];
                break;
            case 7:
                resource_id = Resource_Class.loveFlag[pos];
                break;

            case 8:
                resource_id = Resource_Class.smileyFlag[pos];
                break;

            case 9:
                resource_id = Resource_Class.tatooFlag[pos];
                break;


        }


        getStickerView(resource_id);

    }

    /**
     * Decodes the drawable into a bitmap, wraps it in a DrawableSticker and adds it unlocked; the
     * page goes back to home because no panel is open.
     */
    public void getStickerView(int id){

        currentPage = Page.homePage;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        mystickerView.setLocked(false);
        DrawableSticker stickerActivity = new DrawableSticker(bitmap);
        mystickerView.addSticker(stickerActivity);
        mystickerView.setLocked(false);


    }

    /**
     * For effect ids 1 to 21 it applies the effect to the preview, copies the result onto a new
     * ARGB canvas and strokes a 2-pixel white border; list index i - 1 holds effect i, which is
     * why onColorEffectSelected adds 1.
     */
    private void previewColorEffects(Bitmap photo) {

        Paint myPaint;
        for (int i = 1; i <= 21; i++) {
            Bitmap bmp = ColorEffects.coloreffects(i, photo);

            Bitmap bm = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);

            myPaint = new Paint();

            // Stroke style draws only the border.
            myPaint.setStyle(Paint.Style.STROKE);

            // Border color.
            myPaint.setColor(Color.WHITE);

            // Border width.
            myPaint.setStrokeWidth(2);

            c.drawBitmap(bmp, 0, 0, null);
            // The border uses the source photo's size, which matches the copy when the effect
            // keeps the dimensions.
            c.drawRect(0, 0, photo.getWidth(), photo.getHeight(), myPaint);
            color_effect_bitmaps.add(bm);
        }
    }

    /**
     * Sticker chooser dialog, dismissed in onClickingViewPreview; it is separate from the local
     * ClassicFragment of the same name in loadFragment.
     */
    private StickerDialog newFragment;

    /**
     * Adds a StickerView that fills FrameLayout and makes it the one being edited; deleting it
     * removes the view, and editing moves edit mode to the tapped sticker.
     */
    public void stickers(final int id) {
        final StickerView sv = new StickerView(this);
        sv.setImageResource(id);
        sv.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                FrameLayout.removeView(sv);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);

            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        FrameLayout.addView(sv, layoutParams);
        FrameLayout.invalidate();
        sv.invalidate();
        setCurrentEdit(sv);


    }

    /**
     * Static, so it outlives this activity; captureScreen and suresh take it out of edit mode so
     * that its handles are not drawn.
     */
    private static StickerView mCurrentView;

    /**
     * Only one sticker is in edit mode at a time: the previous one is cleared before the new one
     * is marked.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null)
            mCurrentView.setInEdit(false);

        mCurrentView = stickerView;
        stickerView.setInEdit(true);

    }

    /**
     * Static entry point that takes the current sticker out of edit mode without needing an
     * activity instance; nothing happens when no sticker exists.
     */
    public static void suresh() {
        if (mCurrentView != null)
            mCurrentView.setInEdit(false);

    }

    /**
     * Item 0 clears the overlay and clockId2; any other item shows overlay_images[item - 1] and
     * stores it in clockId2, so item 1 gives boarder_1.
     */
    @Override
    public void onOverlayItemClicked(int item, ImageView image) {

        if (item == 0) {
            effect_image.setImageResource(0);
            Constants.clockId2 = 0;
        } else {

            effect_image.setImageResource(overlay_images[item - 1]);
            Constants.clockId2 = overlay_images[item - 1];
        }


    }

    /**
     * Highlights the tapped thumbnail with clickColor, stores the new layout index and reloads the
     * fragment through asynchronousTask1.
     */
    @Override
    public void onFrameSelected(final int pos, ImageView image) {
        frame_position = pos;
        image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_ATOP);
        image_position = pos;
        asynchronousTask1();
    }


    /**
     * Twenty colour strings shared by the swatch list built in onCreate and by setColors, so a
     * swatch position is also its index here.
     */
    String presetColors[] = {
            "#ffffff", "#9e9c9c", "#000000", "#920101", "#cc0202", "#ff0000", "#ff0072", "#fc00ff",
            "#bf00ff", "#7200ff", "#2a00ff", "#0060ff", "#00a2ff", "#00f0ff", "#027916", "#01460c",
            "#48ff00", "#baff00", "#fcff00", "#ff9600"
    };


    /**
     * Dismisses the busy dialog if it is showing, so it is not left on screen while the activity
     * is paused or going away.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (colorEffectsDialog != null)
            if (colorEffectsDialog.isShowing())
                colorEffectsDialog.dismiss();
    }
}
