/*
 * Edits the photo left in LauncherActivity.finalBitmap and hands the result on to a share screen.
 * Tool buttons slide panels in and out, and currentPage records which panel is open so that the
 * next button or back press knows what to close. Edits are either committed or cancelled. Opening
 * an adjustment or color panel copies processedImage into tempImage, and transformations and color
 * effects then write new results into processedImage. applyMethod commits those results, redrawing
 * any chosen frame on top, and cancelMethod puts tempImage back. Stickers and text arrive from
 * other activities or from the sticker dialog and are layered over the photo inside mainlayout.
 * Saving draws mainlayout into a bitmap and writes it as a PNG in a background task. Every move to
 * another screen goes through displayInterstitial, which may show an ad before passActivity acts
 * on click_type.
 */
package com.ralvotia.edit_photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvotia.LauncherActivity;
import com.ralvotia.R;
import com.ralvotia.Resource_Class;
import com.ralvotia.ShareActivity;
import com.ralvotia.SplashActivity;
import com.ralvotia.Stickers_Activty2;
import com.ralvotia.TextActivity;
import com.ralvotia.edior_stickers_package.RecyclerTabAdapter;
import com.ralvotia.edit_photo.asynctask.OnPerformedListener;
import com.ralvotia.edit_photo.layout_filters.BrightnessTransformation;
import com.ralvotia.edit_photo.layout_filters.ContrastTransformation;
import com.ralvotia.edit_photo.layout_filters.HueTransformation;
import com.ralvotia.edit_photo.layout_filters.SaturationTransformation;
import com.ralvotia.edit_photo.layout_filters.Transformation;
import com.ralvotia.funny_photo.stickerFragment.StickerAdapater;
import com.ralvotia.new_sticker_view.DrawableSticker;
import com.ralvotia.new_sticker_view.TextSticker;
import com.ralvotia.utilities.ColorEffects;
import com.ralvotia.utilities.Constants;
import com.ralvotia.utilities.StickerDialog;
import com.ralvotia.utilities.sticker_view.StickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for four adapters. ColorAdapter1 reports a clicked effect to
 * onClickingViewColor, FramesAdapter2 reports a frame to onFrameClicked, BackgroundAdapter reports
 * a background to onClickingViewBackground, and StickerAdapater reports a sticker to
 * onClickingViewPreview. In the color, frame and background lists, position 0 closes that panel
 * instead of applying anything.
 */
public class PhotoEditActivity extends AppCompatActivity implements ColorAdapter1.onClickingView,
        FramesAdapter2.OnFrameClickListener,  BackgroundAdapter.onClickingView, StickerAdapater.OnClickingViewListener {
    /**
     * Names the tool panel that is showing, or homePage when none is. Every tool button reads
     * currentPage to close the open panel before opening its own. onBack reads it to choose
     * between discarding a pending edit and leaving the editor.
     */
    public enum Page {
        homePage, orientationPage, colorEffectsPage, brightnessPage, contrastPage,
        saturationPage, hueEffectPage, frameEffectsPage, backgroundPage;
    }
    //variable Declaration
    private int lastColor=-1;
    private EditText name;
    /**
     * saveImage sets this to the PNG it writes. passActivity reads it for click_type 1 to build
     * the URI handed to ShareActivity, so that branch depends on a save having run first.
     */
    private File resultingFile;
    /**
     * Default display height in pixels. getBitmap uses it as the target size when it downsamples
     * the cached copy of the photo.
     */
    private int screenHeight;
    /**
     * Chooses where passActivity goes: 1 opens ShareActivity with the saved file, 2 the sticker
     * picker, 3 the text editor, and 901 closes the editor. It is set right before
     * displayInterstitial, because passActivity may run later from the ad's close callback and
     * reads whatever value is stored at that moment.
     */
    private int click_type;
    /**
     * The bitmap handed over through LauncherActivity.finalBitmap. onCreate finishes at once when
     * it is null, so code after that check may assume it is present.
     */
    private Bitmap image;
    private ColorAdapter1 colorAdapter;
    private int[] bg_array = {R.drawable.no_image,R.drawable.bg_icon1,R.drawable.bg_icon2,R.drawable.bg_icon3,
            R.drawable.bg_icon4, R.drawable.bg_icon5,R.drawable.bg_icon6,R.drawable.bg_icon7,R.drawable.bg_icon8
            ,R.drawable.bg_icon9,R.drawable.bg_icon10,R.drawable.bg_icon11,R.drawable.bg_icon12,R.drawable.bg_icon14,
            R.drawable.bg_icon15,R.drawable.bg_icon16,R.drawable.bg_icon18,R.drawable.bg_icon19,R.drawable.bg_icon20};

    /**
     * Thumbnails for FramesAdapter2. onFrameClicked uses a clicked position i directly as an index
     * into overlay_images, so both arrays must keep the same length (21) and the same order.
     * Position 0 is the cell that closes the frame panel.
     */
    private int[] over_lay_icon = {R.drawable.no_image,R.drawable.overlay_icon1,R.drawable.overlay_icon2,R.drawable.overlay_icon3,R.drawable.overlay_icon4 , R.drawable.overlay_icon5,
            R.drawable.overlay_icon6,R.drawable.overlay_icon7,R.drawable.overlay_icon8,R.drawable.overlay_icon9,
            R.drawable.overlay_icon10,R.drawable.overlay_icon11,R.drawable.overlay_icon12,R.drawable.overlay_icon13,R.drawable.overlay_icon14,R.drawable.overlay_icon15,
            R.drawable.overlay_icon16,R.drawable.overlay_icon17,R.drawable.overlay_icon18,R.drawable.overlay_icon19,R.drawable.overlay_icon20};

    /**
     * Full-size frames that getMaskedBitmap draws over the photo. Entry 0 is never decoded, since
     * onFrameClicked treats position 0 as the close action.
     */
    private int[] overlay_images = {R.drawable.trans_border1,R.drawable.boarder_1,R.drawable.boarder_2,R.drawable.boarder_3,R.drawable.boarder_4 , R.drawable.boarder_5,
            R.drawable.boarder_6,R.drawable.boarder_7,R.drawable.boarder_8,R.drawable.boarder_9,
            R.drawable.boarder_10,R.drawable.boarder_11,R.drawable.boarder_12,R.drawable.boarder_13,R.drawable.boarder_14,R.drawable.boarder_15,
            R.drawable.boarder_16,R.drawable.boarder_17,R.drawable.boarder_18,R.drawable.boarder_19,R.drawable.boarder_20};

    private SeekBar brightSeekBarRadius;
    /**
     * Starts at homePage. Each panel switch sets it after hiding the old panel and before showing
     * the new one.
     */
    public Page currentPage = Page.homePage;

    private SeekBar contrastSeekBarRadius, saturationSeekBarRadius, hueSeekBarRadius;
    private LinearLayout brightnessLayout, contrastLayout, saturationLayout,hueLayout, colorEffectsLayout,
            backgroundLayout,frameEffectsLayout;
    private RelativeLayout orientationLayout;
    /**
     * slideLeft plays as a panel appears and slideRight as it hides. The same two Animation
     * objects are started on whichever layout is switching.
     */
    private Animation slideLeft, slideRight;
    private ImageView brightness, effect, text, contrast, saturation, hue, stickers
            , save,frameEffect;
    /**
     * Label inside the loading dialog. Each background task sets it to loading, applying or saving
     * text before it shows the dialog.
     */
    private TextView effect_apply,textpreview;
    /**
     * frame is the last frame picked in onFrameClicked, while cancelframe is the frame last
     * committed by applyMethod; cancelMethod copies cancelframe back into frame. finalbitmap is
     * processedImage with the frame drawn over it, which photoView shows once a frame is chosen.
     * bitmap1 holds the downsampled copy made by setBg.
     */
    private Bitmap frame,bitmap1,inBitmap1,finalbitmap,cancelframe;
    /**
     * tempImage is the committed picture. Each adjustment or color panel copies processedImage
     * into it when opening, color effects are computed from it, and cancelMethod restores
     * processedImage from it. originalImage and originalFilterImage start as the input photo and
     * are only released in onDestroy.
     */
    private Bitmap tempImage, originalImage, originalFilterImage;
    private ImageView photoView;
    private FrameLayout mainlayout;
    /**
     * frameselect turns true after the first frame pick and makes applyMethod and cancelMethod
     * redraw with a frame. background_select follows the background list: it is false after
     * position 0 and true after any other position.
     */
    private boolean frameselect,background_select;
    /**
     * The sticker dialog. Its picks arrive in onClickingViewPreview, which dismisses it.
     */
    private StickerDialog newFragment;
    /**
     * Sticker surface inside the saved layout; it holds DrawableSticker and TextSticker items.
     * disableall clears its selection before a capture.
     */
    private com.ralvotia.new_sticker_view.StickerView mystickerView;
    /**
     * Latest edited picture. Transformations write it through onPerformedListener, and
     * setColor_effect writes it from its background result. It becomes the committed state only
     * when applyMethod copies it into tempImage.
     */
    public Bitmap processedImage;
    /**
     * Non-cancelable dialog with a rotating icon, reused as the progress indicator by the loading,
     * color effect and save tasks. onBackPressed ignores back while it shows, and onPause
     * dismisses it.
     */
    private Dialog colorEffectsDialog;
    private Dialog dialog;
    /**
     * Created only when a photo was handed over, together with orinialBitmaps, so onDestroy checks
     * one for null and clears both.
     */
    public ArrayList<Bitmap> myBitmaps;
    public ArrayList<Bitmap> orinialBitmaps;
    private Activity activity;
    /**
     * Square center crop of the photo, made by calculte_stretch_image during the loading task.
     */
    private Bitmap dstBmp;
    /**
     * MATCH_PARENT params shared by every StickerView that addStickerView puts into mainlayout, so
     * each one spans the whole saved area.
     */
    private RelativeLayout.LayoutParams layoutParamsForText;
    /**
     * The StickerView in edit mode. setCurrentEdit and the onEdit callback switch the old one off
     * before switching the new one on, so at most one is in edit mode.
     */
    private StickerView mCurrentView;
    private Typeface mFont;
    /**
     * Ten sticker categories of nine drawable ids each, from animalFlag down to tattooIds.
     * onClickingViewPreview picks an array by category position 0 to 9 in this order and an id by
     * item position 0 to 8.
     */
    private Integer[] animalFlag = { R.drawable.animal_1, R.drawable.animal_2,
            R.drawable.animal_3, R.drawable.animal_4, R.drawable.animal_5,
            R.drawable.animal_6, R.drawable.animal_7, R.drawable.animal_8,
            R.drawable.animal_9 };

    private Integer[] birdFlag = { R.drawable.bird_1, R.drawable.bird_2,
            R.drawable.bird_3, R.drawable.bird_4, R.drawable.bird_5,
            R.drawable.bird_6, R.drawable.bird_7, R.drawable.bird_8,
            R.drawable.bird_9 };

    private Integer[] birthdayFlag = { R.drawable.birthday_1, R.drawable.birthday_2,
            R.drawable.birthday_3, R.drawable.birthday_4, R.drawable.birthday_5,
            R.drawable.birthday_6, R.drawable.birthday_7, R.drawable.birthday_8,
            R.drawable.birthday_9 };

    private Integer[] flower_ids = { R.drawable.flower_1, R.drawable.flower_2,
            R.drawable.flower_3, R.drawable.flower_4, R.drawable.flower_5,
            R.drawable.flower_6, R.drawable.flower_7, R.drawable.flower_8,
            R.drawable.flower_9 };

    private Integer[] friend_ids = { R.drawable.friend_1, R.drawable.friend_2,
            R.drawable.friend_3, R.drawable.friend_4, R.drawable.friend_5,
            R.drawable.friend_6, R.drawable.friend_7, R.drawable.friend_8,
            R.drawable.friend_9 };

    private Integer[] fruit_ids = { R.drawable.fruit_1, R.drawable.fruit_2,
            R.drawable.fruit_3, R.drawable.fruit_4, R.drawable.fruit_5,
            R.drawable.fruit_6, R.drawable.fruit_7, R.drawable.fruit_8,
            R.drawable.fruit_9 };

    private Integer[] ghost_ids = { R.drawable.ghost_1, R.drawable.ghost_2,
            R.drawable.ghost_3, R.drawable.ghost_4, R.drawable.ghost_5,
            R.drawable.ghost_6, R.drawable.ghost_7, R.drawable.ghost_8,
            R.drawable.ghost_9 };

    Integer[] loveIds = { R.drawable.love_1, R.drawable.love_2,
            R.drawable.love_3, R.drawable.love_4, R.drawable.love_5,
            R.drawable.love_6, R.drawable.love_7, R.drawable.love_8,
            R.drawable.love_9 };

    Integer[] smileyIds = { R.drawable.smiley_1, R.drawable.smiley_2,
            R.drawable.smiley_3, R.drawable.smiley_4, R.drawable.smiley_5,
            R.drawable.smiley_6, R.drawable.smiley_7, R.drawable.smiley_8,
            R.drawable.smiley_9 };

    Integer[] tattooIds = { R.drawable.tatoo_1, R.drawable.tatoo_2,
            R.drawable.tatoo_3, R.drawable.tatoo_4, R.drawable.tatoo_5,
            R.drawable.tatoo_6, R.drawable.tatoo_7, R.drawable.tatoo_8,
            R.drawable.tatoo_9 };
    /**
     * Thumbnails shown by ColorAdapter1. previewEffects fills it with 22 bitmaps, and entry j
     * shows effect key j+1.
     */
    private ArrayList<Bitmap> previewColorEffect = new ArrayList<Bitmap>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView has to come before every findViewById below; without it those lookups
        // would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picedit);

        newFragment = new StickerDialog();
        // One loading dialog is built here and shown by every background task. It cannot be
        // cancelled, so the user cannot dismiss it while a task is still running.
        colorEffectsDialog = new Dialog(PhotoEditActivity.this);
        colorEffectsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        colorEffectsDialog.setCancelable(false);
        colorEffectsDialog.setContentView(R.layout.avloading);


        // Spins the dialog's icon as the busy indicator.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation);
        ImageView avi = (ImageView) colorEffectsDialog.findViewById(R.id.avi);
        avi.startAnimation(anim);
        effect_apply = (TextView) colorEffectsDialog.findViewById(R.id.apply);

        //device width and height
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        // Screen size in pixels goes into the shared Constants fields for other classes to read.
        Constants.SCREENWIDTH = dm.widthPixels;
        Constants.SCREENHEIGHT = dm.heightPixels;

        //layouts part to be saved
        mystickerView = (com.ralvotia.new_sticker_view.StickerView) findViewById(R.id.sticker_view);
        // Unlocked from the start; getStickerView and the text result unlock it again after each
        // add.
        mystickerView.setLocked(false);
        photoView = (ImageView) findViewById(R.id.photo_view);


        //layouts for show seek bars
        brightness = (ImageView) findViewById(R.id.brightness);
        brightnessLayout = (LinearLayout) findViewById(R.id.layoutForBrightness);
        brightSeekBarRadius = (SeekBar) findViewById(R.id.brightnessSeekBar);

        saturation = (ImageView) findViewById(R.id.saturation);
        saturationLayout = (LinearLayout) findViewById(R.id.layoutForsaturation);
        saturationSeekBarRadius = (SeekBar) findViewById(R.id.saturationSeekBar);

        contrast = (ImageView) findViewById(R.id.contrast);
        contrastLayout = (LinearLayout) findViewById(R.id.contrastRelative);
        contrastSeekBarRadius = (SeekBar) findViewById(R.id.contrastSeekBarRadius);

        // Display height in pixels, used as the downsampling target in getBitmap.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        hue = (ImageView) findViewById(R.id.hue);
        hueLayout = (LinearLayout) findViewById(R.id.hueRelative);
        hueSeekBarRadius = (SeekBar) findViewById(R.id.hueSeekBarRadius);
        stickers=(ImageView) findViewById(R.id.stickers);


        //Seek Bar Colors
        brightSeekBarRadius.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        saturationSeekBarRadius.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        contrastSeekBarRadius.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        hueSeekBarRadius.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);


        // SeekBar.getThumb exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            brightSeekBarRadius.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            saturationSeekBarRadius.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            contrastSeekBarRadius.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            hueSeekBarRadius.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        }

        backgroundLayout=(LinearLayout) findViewById(R.id.backgroundsEffectsLayout);
        frameEffect=(ImageView) findViewById(R.id.frames);
        frameEffectsLayout=(LinearLayout) findViewById(R.id.frameEffectsLayout);

        effect = (ImageView) findViewById(R.id.colorEffects);
        colorEffectsLayout = (LinearLayout) findViewById(R.id.colorEffectsLayout);
        text = (ImageView) findViewById(R.id.text_button);
        save = (ImageView) findViewById(R.id.backUpLayoutSave);


        //slide animations for the tool layouts
        slideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_in);
        slideRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_out);
        // Layout params for added stickers
        layoutParamsForText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        //Bitmap declared here
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads the hand-off bitmap. The four assignments below point every image field at this
        // same object, which is why onDestroy compares each one with LauncherActivity.finalBitmap
        // before recycling it.
        image=  LauncherActivity.finalBitmap;
        //mainlayout is the layout that is saved
        mainlayout = (FrameLayout)findViewById(R.id.relative_save);

        //original images
        originalImage = image;
        originalFilterImage = image;
        processedImage = image;
        tempImage = image;
        // The lists and the loading task are created only when LauncherActivity left a bitmap.
        // Without one, for example after the process was restarted, there is nothing to edit.
        if (image != null) {
            myBitmaps = new ArrayList<Bitmap>();
            orinialBitmaps = new ArrayList<Bitmap>();
            // The loading task shows the dialog, writes the photo to a cache file and decodes a
            // downsampled copy into bitmap1. It then makes a square crop and finally shows
            // processedImage.
            new ProgressBar().execute();
        } else {
            finish();
            return;
        }

        RecyclerView colorEffectRecycler = (RecyclerView) findViewById(R.id.colorEffectRecycler);



        // Each list is wired only when its RecyclerView exists in the layout.
        if(colorEffectRecycler != null){
            colorEffectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            colorAdapter = new ColorAdapter1(this,previewColorEffect);
            colorEffectRecycler.setAdapter(colorAdapter);
        }

        // Effect thumbnails are computed from a 100x100 copy, so running all 22 effects here stays
        // cheap. This has to follow the adapter setup, since previewEffects ends by notifying
        // colorAdapter.
        previewEffects(Bitmap.createScaledBitmap(image,100,100,false));

        RecyclerView framesRecycler = (RecyclerView) findViewById(R.id.framslist);



        if(framesRecycler != null){
            framesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Frame thumbnails; a click comes back to onFrameClicked with the thumbnail position.
            FramesAdapter2 frameSelectAdapter = new FramesAdapter2(this,over_lay_icon);
            framesRecycler.setAdapter(frameSelectAdapter);
        }

        // Touching the photo clears the sticker selection. Returning false leaves the touch
        // unconsumed, so it keeps going to other handlers.
        photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                disableall();
                return false;
            }
        });


        // Tool buttons share one pattern, shown here for brightness. The switch commits the open
        // panel with applyMethod and slides it out; if that panel is brightness itself, the tap
        // just closes it and returns. Otherwise brightness becomes current, its panel slides in,
        // and a transformation bound to the seek bar starts on the committed picture. Example:
        // with contrast open, tapping brightness commits the contrast result into tempImage, hides
        // the contrast panel and starts brightness on that result.
        brightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentPage) {

                    // A second tap on the open button commits, closes and returns to homePage
                    // without reopening the panel.
                    case brightnessPage:

                        applyMethod();
                        brightnessLayout.startAnimation(slideRight);
                        brightnessLayout.setVisibility(View.INVISIBLE);
                        currentPage = Page.homePage;


                        return;


                    case orientationPage:

                        applyMethod();
                        orientationLayout.startAnimation(slideRight);
                        orientationLayout.setVisibility(View.INVISIBLE);

                        break;
                    case contrastPage:

                        applyMethod();
                        contrastLayout.startAnimation(slideRight);
                        contrastLayout.setVisibility(View.INVISIBLE);

                        break;
                    case saturationPage:

                        applyMethod();
                        saturationLayout.startAnimation(slideRight);
                        saturationLayout.setVisibility(View.INVISIBLE);

                        break;
                    case hueEffectPage:
                        applyMethod();
                        hueLayout.startAnimation(slideRight);
                        hueLayout.setVisibility(View.INVISIBLE);

                        break;
                    case colorEffectsPage:

                        applyMethod();
                        colorEffectsLayout.startAnimation(slideRight);
                        colorEffectsLayout.setVisibility(View.INVISIBLE);

                        break;
                    case frameEffectsPage:
                        applyMethod();
                        frameEffectsLayout.startAnimation(slideRight);
                        frameEffectsLayout.setVisibility(View.INVISIBLE);
                        break;
                    // The background panel does not change processedImage, so it is hidden without
                    // applyMethod.
                    case backgroundPage:

                        backgroundLayout.startAnimation(slideRight);
                        backgroundLayout.setVisibility(View.INVISIBLE);

                        break;
                }
                currentPage = Page.brightnessPage;
                brightnessLayout.startAnimation(slideLeft);
                brightnessLayout.setVisibility(View.VISIBLE);

                // Snapshot for cancel: pressing back while this panel is open makes cancelMethod
                // restore this picture.
                tempImage = processedImage;
                // The transformation reads processedImage and the seek bar. Each result it
                // produces arrives in onPerformedListener, which replaces processedImage and shows
                // it.
                doTransformation(new BrightnessTransformation(processedImage, brightSeekBarRadius, onPerformedListener));
            }
        });

        // Same pattern as brightness; a tap while contrast is open commits it and closes the
        // panel.
        contrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentPage) {


                    case brightnessPage:

                        applyMethod();
                        brightnessLayout.startAnimation(slideRight);
                        brightnessLayout.setVisibility(View.INVISIBLE);

                        break;
                    case orientationPage:

                        applyMethod();
                        orientationLayout.startAnimation(slideRight);
                        orientationLayout.setVisibility(View.INVISIBLE);

                        break;


                    case contrastPage:
                        applyMethod();
                        contrastLayout.startAnimation(slideRight);
                        contrastLayout.setVisibility(View.INVISIBLE);
                        currentPage = Page.homePage;
                        return;
                    case saturationPage:

                        applyMethod();
                        saturationLayout.startAnimation(slideRight);
                        saturationLayout.setVisibility(View.INVISIBLE);

                        break;


                    case hueEffectPage:
                        applyMethod();
                        hueLayout.startAnimation(slideRight);
                        hueLayout.setVisibility(View.INVISIBLE);

                        break;
                    case colorEffectsPage:
                        applyMethod();
                        colorEffectsLayout.startAnimation(slideRight);
                        colorEffectsLayout.setVisibility(View.INVISIBLE);

                        break;

                    case frameEffectsPage:
                        applyMethod();
                        frameEffectsLayout.startAnimation(slideRight);
                        frameEffectsLayout.setVisibility(View.INVISIBLE);
                        break;

                    case backgroundPage:

                        backgroundLayout.startAnimation(slideRight);
                        backgroundLayout.setVisibility(View.INVISIBLE);

                        break;

                }
                currentPage = Page.contrastPage;
                contrastLayout.startAnimation(slideLeft);
                contrastLayout.setVisibility(View.VISIBLE);

                tempImage = processedImage;
                doTransformation(new ContrastTransformation(processedImage, contrastSeekBarRadius, onPerformedListener));
            }
        });

        // Same pattern as brightness; a tap while saturation is open commits it and closes the
        // panel.
        saturation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentPage) {


                    case brightnessPage:

                        applyMethod();
                        brightnessLayout.startAnimation(slideRight);
                        brightnessLayout.setVisibility(View.INVISIBLE);

                        break;
                    case orientationPage:

                        applyMethod();
                        orientationLayout.startAnimation(slideRight);
                        orientationLayout.setVisibility(View.INVISIBLE);

                        break;


                    case contrastPage:
                        applyMethod();
                        contrastLayout.startAnimation(slideRight);
                        contrastLayout.setVisibility(View.INVISIBLE);


                        break;

                    case saturationPage:

                        applyMethod();
                        saturationLayout.startAnimation(slideRight);
                        saturationLayout.setVisibility(View.INVISIBLE);
                        currentPage = Page.homePage;

                        return;


                    case hueEffectPage:
                        applyMethod();
                        hueLayout.startAnimation(slideRight);
                        hueLayout.setVisibility(View.INVISIBLE);

                        break;
                    case colorEffectsPage:
                        applyMethod();
                        colorEffectsLayout.startAnimation(slideRight);
                        colorEffectsLayout.setVisibility(View.INVISIBLE);

                        break;

                    case frameEffectsPage:
                        applyMethod();
                        frameEffectsLayout.startAnimation(slideRight);
                        frameEffectsLayout.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundPage:

                        backgroundLayout.startAnimation(slideRight);
                        backgroundLayout.setVisibility(View.INVISIBLE);

                        break;

                }
                currentPage = Page.saturationPage;

                saturationLayout.startAnimation(slideLeft);
                saturationLayout.setVisibility(View.VISIBLE);

                tempImage = processedImage;
                doTransformation(new SaturationTransformation(processedImage, saturationSeekBarRadius, onPerformedListener));


            }
        });
        // Same pattern as brightness; a tap while hue is open commits it and closes the panel.
        hue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentPage) {


                    case brightnessPage:

                        applyMethod();
                        brightnessLayout.startAnimation(slideRight);
                        brightnessLayout.setVisibility(View.INVISIBLE);

                        break;
                    case orientationPage:

                        applyMethod();
                        orientationLayout.startAnimation(slideRight);
                        orientationLayout.setVisibility(View.INVISIBLE);

                        break;


                    case contrastPage:
                        applyMethod();
                        contrastLayout.startAnimation(slideRight);
                        contrastLayout.setVisibility(View.INVISIBLE);


                        break;

                    case hueEffectPage:
                        applyMethod();
                        hueLayout.startAnimation(slideRight);
                        hueLayout.setVisibility(View.INVISIBLE);
                        currentPage = Page.homePage;

                        return;
                    case saturationPage:

                        applyMethod();
                        saturationLayout.startAnimation(slideRight);
                        saturationLayout.setVisibility(View.INVISIBLE);

                        break;
                    case colorEffectsPage:
                        applyMethod();
                        colorEffectsLayout.startAnimation(slideRight);
                        colorEffectsLayout.setVisibility(View.INVISIBLE);

                        break;

                    case frameEffectsPage:
                        applyMethod();
                        frameEffectsLayout.startAnimation(slideRight);
                        frameEffectsLayout.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundPage:

                        backgroundLayout.startAnimation(slideRight);
                        backgroundLayout.setVisibility(View.INVISIBLE);

                        break;

                }
                currentPage = Page.hueEffectPage;
                hueLayout.startAnimation(slideLeft);
                hueLayout.setVisibility(View.VISIBLE);

                tempImage = processedImage;
                doTransformation(new HueTransformation(processedImage, hueSeekBarRadius, onPerformedListener));

            }
        });


        // Opens or closes the frame panel with the same switch, but starts no transformation and
        // takes no snapshot. Frames are applied in onFrameClicked and committed by applyMethod
        // when another panel opens.
        frameEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentPage) {

                    case brightnessPage:

                        applyMethod();
                        brightnessLayout.startAnimation(slideRight);
                        brightnessLayout.setVisibility(View.INVISIBLE);

                        break;


                    case orientationPage:

                        applyMethod();
                        orientationLayout.startAnimation(slideRight);
                        orientationLayout.setVisibility(View.INVISIBLE);

                        break;
                    case contrastPage:

                        applyMethod();
                        contrastLayout.startAnimation(slideRight);
                        contrastLayout.setVisibility(View.INVISIBLE);

                        break;
                    case saturationPage:

                        applyMethod();
                        saturationLayout.startAnimation(slideRight);
                        saturationLayout.setVisibility(View.INVISIBLE);

                        break;

                    case hueEffectPage:
                        applyMethod();
                        hueLayout.startAnimation(slideRight);
                        hueLayout.setVisibility(View.INVISIBLE);

                        break;
                    case colorEffectsPage:

                        applyMethod();
                        colorEffectsLayout.startAnimation(slideRight);
                        colorEffectsLayout.setVisibility(View.INVISIBLE);

                        break;

                    case frameEffectsPage:
                        applyMethod();
                        frameEffectsLayout.startAnimation(slideRight);
                        frameEffectsLayout.setVisibility(View.INVISIBLE);
                        currentPage = Page.homePage;
                        return;

                    case backgroundPage:

                        backgroundLayout.startAnimation(slideRight);
                        backgroundLayout.setVisibility(View.INVISIBLE);

                        break;

                }
                currentPage = Page.frameEffectsPage;


                frameEffectsLayout.startAnimation(slideLeft);
                frameEffectsLayout.setVisibility(View.VISIBLE);
            }
        });






        // Opens the color effect panel. tempImage is set to processedImage so every effect chosen
        // during this visit is computed from the same base. Picking key 3 and then key 5 therefore
        // shows key 5 alone, not key 5 on top of key 3.
        effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (currentPage) {

                    case brightnessPage:

                        applyMethod();
                        brightnessLayout.startAnimation(slideRight);
                        brightnessLayout.setVisibility(View.INVISIBLE);

                        break;


                    case orientationPage:

                        applyMethod();
                        orientationLayout.startAnimation(slideRight);
                        orientationLayout.setVisibility(View.INVISIBLE);

                        break;
                    case contrastPage:

                        applyMethod();
                        contrastLayout.startAnimation(slideRight);
                        contrastLayout.setVisibility(View.INVISIBLE);

                        break;
                    case saturationPage:

                        applyMethod();
                        saturationLayout.startAnimation(slideRight);
                        saturationLayout.setVisibility(View.INVISIBLE);

                        break;

                    case hueEffectPage:
                        applyMethod();
                        hueLayout.startAnimation(slideRight);
                        hueLayout.setVisibility(View.INVISIBLE);

                        break;
                    case colorEffectsPage:

                        applyMethod();
                        colorEffectsLayout.startAnimation(slideRight);
                        colorEffectsLayout.setVisibility(View.INVISIBLE);
                        currentPage = Page.homePage;
                        return;

                    case frameEffectsPage:
                        applyMethod();
                        frameEffectsLayout.startAnimation(slideRight);
                        frameEffectsLayout.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundPage:

                        backgroundLayout.startAnimation(slideRight);
                        backgroundLayout.setVisibility(View.INVISIBLE);

                        break;

                }
                currentPage = Page.colorEffectsPage;
                tempImage = processedImage;

                colorEffectsLayout.startAnimation(slideLeft);
                colorEffectsLayout.setVisibility(View.VISIBLE);
            }
        });
        // Commits and closes any open panel, then goes through displayInterstitial with click_type
        // 2. That leads to the sticker picker, started for request 333.
        stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentPage) {

                    case brightnessPage:

                        applyMethod();
                        brightnessLayout.startAnimation(slideRight);
                        brightnessLayout.setVisibility(View.INVISIBLE);

                        break;


                    case orientationPage:

                        applyMethod();
                        orientationLayout.startAnimation(slideRight);
                        orientationLayout.setVisibility(View.INVISIBLE);

                        break;
                    case contrastPage:

                        applyMethod();
                        contrastLayout.startAnimation(slideRight);
                        contrastLayout.setVisibility(View.INVISIBLE);

                        break;
                    case saturationPage:

                        applyMethod();
                        saturationLayout.startAnimation(slideRight);
                        saturationLayout.setVisibility(View.INVISIBLE);

                        break;

                    case hueEffectPage:
                        applyMethod();
                        hueLayout.startAnimation(slideRight);
                        hueLayout.setVisibility(View.INVISIBLE);

                        break;
                    case colorEffectsPage:

                        applyMethod();
                        colorEffectsLayout.startAnimation(slideRight);
                        colorEffectsLayout.setVisibility(View.INVISIBLE);

                        break;

                    case frameEffectsPage:
                        applyMethod();
                        frameEffectsLayout.startAnimation(slideRight);
                        frameEffectsLayout.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundPage:

                        backgroundLayout.startAnimation(slideRight);
                        backgroundLayout.setVisibility(View.INVISIBLE);

                        break;

                }
                currentPage = Page.homePage;
                click_type=2;
                displayInterstitial();
            }
        });
        // Same as the sticker button, but click_type 3 opens TextActivity for request 304.
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                switch (currentPage) {

                    case brightnessPage:

                        applyMethod();
                        brightnessLayout.startAnimation(slideRight);
                        brightnessLayout.setVisibility(View.INVISIBLE);

                        break;


                    case orientationPage:

                        applyMethod();
                        orientationLayout.startAnimation(slideRight);
                        orientationLayout.setVisibility(View.INVISIBLE);

                        break;
                    case contrastPage:

                        applyMethod();
                        contrastLayout.startAnimation(slideRight);
                        contrastLayout.setVisibility(View.INVISIBLE);

                        break;
                    case saturationPage:

                        applyMethod();
                        saturationLayout.startAnimation(slideRight);
                        saturationLayout.setVisibility(View.INVISIBLE);

                        break;

                    case hueEffectPage:
                        applyMethod();
                        hueLayout.startAnimation(slideRight);
                        hueLayout.setVisibility(View.INVISIBLE);

                        break;
                    case colorEffectsPage:

                        applyMethod();
                        colorEffectsLayout.startAnimation(slideRight);
                        colorEffectsLayout.setVisibility(View.INVISIBLE);

                        break;


                    case frameEffectsPage:
                        applyMethod();
                        frameEffectsLayout.startAnimation(slideRight);
                        frameEffectsLayout.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundPage:

                        backgroundLayout.startAnimation(slideRight);
                        backgroundLayout.setVisibility(View.INVISIBLE);

                        break;

                }
                currentPage = Page.homePage;
                click_type=3;
                displayInterstitial();
            }
        });


        // The capture runs on the main thread because it draws views; only the PNG write moves to
        // the background task. The bitmap is kept in Constants.img_bitmap for doInBackground to
        // read.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // captureScreen calls disableall first, so sticker selection handles are not in
                // the saved picture.
                Bitmap bitmap = captureScreen(mainlayout);
                Constants.img_bitmap=bitmap;
                new AsyncTask<String, Void, String>() {
                    @Override
                    protected void onPreExecute(){
                        colorEffectsDialog.show();
                        effect_apply.setText("Saving..");
                    }

                    @Override
                    protected String doInBackground(String... unused) {
                        return saveImage(Constants.img_bitmap);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        colorEffectsDialog.dismiss();
                        // A failed write leaves the editor open with its picture.
                        if (result == null) {
                            Toast.makeText(PhotoEditActivity.this, "Can't save the picture", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only a successful write sets click_type 1, which opens the share screen
                        // for resultingFile.
                        click_type=1;
                        displayInterstitial();
                    }

                }.execute();
            }
        });




    }

    /**
     * Receives each new picture from the active transformation. It replaces processedImage and
     * shows it without any frame; the frame is drawn over it again in applyMethod or cancelMethod.
     */
    private OnPerformedListener onPerformedListener = new OnPerformedListener() {
        @Override
        public void onPerformed(Bitmap processedImage) {
            PhotoEditActivity.this.processedImage = processedImage;
            photoView.setImageBitmap(PhotoEditActivity.this.processedImage);

        }
    };
    /**
     * Commits the current edit. With a frame chosen, the frame is drawn over processedImage and
     * remembered in cancelframe as the committed frame. Then tempImage takes processedImage, so a
     * later cancel returns to this state. Any exception, such as one from drawing the frame, ends
     * the activity.
     */
    private void applyMethod() {

        try {
            if (frameselect){

                if (frame!=null){
                    finalbitmap=getMaskedBitmap(frame,processedImage);

                    photoView.setImageBitmap(finalbitmap);
                    cancelframe=frame;

                }else {
                    photoView.setImageBitmap(processedImage);

                }
            }else
                photoView.setImageBitmap(processedImage);

            tempImage =processedImage;

        } catch (Exception ie) {
            finish();
        }

    }
    /**
     * Discards the uncommitted edit by copying tempImage back into processedImage, then redraws
     * with cancelframe, the frame from the last commit. Example: frame 3 is committed, then frame
     * 7 is picked and back is pressed. Frame 3 is drawn over the restored picture and frame is set
     * back to it.
     */
    private void cancelMethod() {
        processedImage=tempImage;



        try {
            if (frameselect) {
                if (cancelframe != null) {
                    finalbitmap = getMaskedBitmap(cancelframe, processedImage);
                    photoView.setImageBitmap(finalbitmap);
                } else {
                    photoView.setImageBitmap(processedImage);
                }
            }else
                photoView.setImageBitmap(processedImage);
            // Drops a frame picked after the last commit, so the next applyMethod uses the
            // committed one.
            frame=cancelframe;


        } catch (Exception ie) {
            finish();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed on pause so it does not stay up while the activity is in the
        // background.
        if (colorEffectsDialog!=null) {
            if (colorEffectsDialog.isShowing()) {
                colorEffectsDialog.dismiss();
            }
        }

    }
    //Saves the bitmap as a PNG in the app folder and returns its path
    protected String saveImage(Bitmap bmp) {
        String imagePath = null;
        try {
            // Writes under the external storage root when it is mounted, otherwise under the app's
            // internal files directory, in a folder named Constants.APP_NAME.
            File path = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : getFilesDir();
            File imageFile = new File(path.getAbsolutePath() + "/" + Constants.APP_NAME);
            imageFile.mkdirs();
            // A millisecond timestamp gives each save its own name; the delete only matters if
            // that name already exists.
            String str = "collage_" + System.currentTimeMillis() + ".png";
            resultingFile = new File(imageFile, str);
            if (resultingFile.exists()) {
                resultingFile.delete();
            }
            // try-with-resources closes the stream even when compress throws. PNG is lossless, so
            // the quality argument 100 has no effect. imagePath stays null unless compress and
            // flush return without throwing, and the save button shows a toast on null.
            try (FileOutputStream out = new FileOutputStream(resultingFile)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                imagePath = resultingFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return imagePath;
    }


    //Draws the view into a new bitmap
    public Bitmap captureScreen(View paramView) {

        // The sticker selection is cleared before drawing.
        disableall();
        Bitmap localBitmap = null;
        if (paramView != null) {
            try {
                // Uses the view's measured size. A zero size makes createBitmap throw; that is
                // caught and null is returned, and saveImage then returns null as well.
                localBitmap = Bitmap.createBitmap(paramView.getMeasuredWidth(), paramView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas localCanvas = new Canvas(localBitmap);
                paramView.draw(localCanvas);
            } catch (Exception localException) {
                Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + localException.getMessage());
            }
        }
        System.gc();
        return localBitmap;
    }

    /**
     * Hands the transformation its seek bar. From then on it produces results on its own and
     * reports them through the listener it was built with.
     */
    private void doTransformation(Transformation currentTransform) {
        // Initialize the current transform
        currentTransform.setupSeekBar();
    }
    /**
     * Unlocks and disables mystickerView; called before a capture and on every touch of the photo.
     */
    public void disableall() {
        if (mystickerView!=null){
            mystickerView.setLocked(false);
            mystickerView.disable();
        }

    }
    /**
     * Position 0 clears background_select and closes the background panel; any other position only
     * sets background_select.
     */
    @Override
    public void onClickingViewBackground(int i) {
        if (i==0){
            if (background_select){
                background_select=false;
            }
            backgroundLayout.startAnimation(slideRight);
            backgroundLayout.setVisibility(View.INVISIBLE);
            currentPage = Page.homePage;

        }else {
            background_select=true;
        }
    }

    /**
     * Decodes the drawable resource id at full size, wraps it in a DrawableSticker and adds it to
     * mystickerView, which is left unlocked. selectItem calls this with the sticker picked in
     * Stickers_Activty2.
     */
    public void getStickerView(int i) {
        Bitmap mbmp= BitmapFactory.decodeResource(getResources(), i);
        mystickerView.setLocked(false);
        DrawableSticker drawablesticker=new DrawableSticker(mbmp);
        mystickerView.addSticker(drawablesticker);
        mystickerView.setLocked(false);
    }

    @Override
    public void onBackPressed() {
        // Back presses made while the loading dialog shows are dropped, so no panel closes and the
        // editor is not left while a task runs.
        if (colorEffectsDialog==null || !colorEffectsDialog.isShowing()) {
            onBack();
        }

    }

    /**
     * In an adjustment, color or frame panel, back discards the pending edit with cancelMethod and
     * closes the panel; in the background panel it only closes. On homePage it sets click_type
     * 901, so after the optional ad passActivity finishes the editor.
     */
    private void onBack() {
        switch (currentPage) {

            case orientationPage:
                cancelMethod();
                currentPage = Page.homePage;
                orientationLayout.startAnimation(slideRight);
                orientationLayout.setVisibility(View.INVISIBLE);
                break;
            case brightnessPage:
                cancelMethod();
                currentPage = Page.homePage;
                brightnessLayout.startAnimation(slideRight);
                brightnessLayout.setVisibility(View.INVISIBLE);
                break;
            case contrastPage:
                cancelMethod();
                currentPage = Page.homePage;
                contrastLayout.startAnimation(slideRight);
                contrastLayout.setVisibility(View.INVISIBLE);
                break;
            case saturationPage:
                cancelMethod();
                currentPage = Page.homePage;
                saturationLayout.startAnimation(slideRight);
                saturationLayout.setVisibility(View.INVISIBLE);
                break;
            case hueEffectPage:
                cancelMethod();
                currentPage = Page.homePage;
                hueLayout.startAnimation(slideRight);
                hueLayout.setVisibility(View.INVISIBLE);
                break;
            case colorEffectsPage:
                cancelMethod();
                currentPage = Page.homePage;
                colorEffectsLayout.startAnimation(slideRight);
                colorEffectsLayout.setVisibility(View.INVISIBLE);
                break;

            case frameEffectsPage:
                cancelMethod();
                currentPage = Page.homePage;
                frameEffectsLayout.startAnimation(slideRight);
                frameEffectsLayout.setVisibility(View.INVISIBLE);
                break;
            case backgroundPage:
                backgroundLayout.startAnimation(slideRight);
                backgroundLayout.setVisibility(View.INVISIBLE);
                currentPage = Page.homePage;
                break;
            case homePage:
                click_type=901;
                displayInterstitial();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Result of TextActivity. It is used only when the returned extra "text" is true, and
            // the text's look is copied from the static TextActivity.mainText view, not from the
            // intent.
            case 304:
                if (data != null) {
                    boolean temp = data.getExtras().getBoolean("text", false);
                    if (temp) {
                        TextSticker mTxtCurrent = new TextSticker(PhotoEditActivity.this);
                        mTxtCurrent.setText(TextActivity.mainText.getText());

                        // The shader is copied only when the text has one, such as a gradient
                        // fill.
                        if (TextActivity.mainText.getPaint().getShader() != null) {
                            mTxtCurrent.setLinearShader(TextActivity.mainText.getPaint().getShader());
                        }
                        int shadowColor = TextActivity.mainText.getShadowColor();
                        float dx = TextActivity.mainText.getShadowDx(), dy = TextActivity.mainText.getShadowDy(), radius = TextActivity.mainText.getShadowRadius();
                        mTxtCurrent.setShadowLayer(radius, dx, dy, shadowColor);
                        mTxtCurrent.setTypeface(TextActivity.mainText.getTypeface());
                        mystickerView.setConstrained(true);
                        mystickerView.setAlpha(TextActivity.mainText.getAlpha());
                        mTxtCurrent.resizeText();
                        mystickerView.addSticker(mTxtCurrent);
                        mystickerView.setLocked(false);
                    }
                }
                break;

            // Result of the sticker picker. The chosen tab and sticker come back through static
            // fields of RecyclerTabAdapter, and only a RESULT_OK result adds a sticker.
            case 333:
                if (resultCode == RESULT_OK) {
                    int tabPosition = RecyclerTabAdapter.tabPosition;
                    int position = RecyclerTabAdapter.stickerPosition;
                    System.out.println("type........." + tabPosition + "pos........" + position);
                    selectItem(tabPosition, position);
                }
                break;
        }
    }
    //Sample size that scales the longer side down to reqSize
    private int calculateImageSize(BitmapFactory.Options options, int reqSize) {

        // The longer side is divided by reqSize and rounded. Example: 4000x3000 with reqSize 1920
        // gives round(2.08) = 2, so the image decodes at 2000x1500. A longer side under half of
        // reqSize rounds to 0, which BitmapFactory treats as 1, so small images decode at full
        // size.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (width >= height) {
            inSampleSize = Math.round((float) width / reqSize);
        } else {
            inSampleSize = Math.round((float) height / reqSize);
        }
        return inSampleSize;

    }


    /**
     * Loading task started by onCreate. The dialog shows in onPreExecute on the main thread, the
     * file work runs in doInBackground, and onPostExecute hides the dialog and shows the picture.
     */
    private class ProgressBar extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            try {
                inBitmap1 = dstBmp;

                setBg(null);

                calculte_stretch_image();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // bitmap1 is shown first, then replaced right away by processedImage when that is set;
            // onCreate set it to the input photo before starting this task.
            if (bitmap1!=null){
                photoView.setImageBitmap(bitmap1);
            }
            colorEffectsDialog.dismiss();
            if (processedImage!=null){
                photoView.setImageBitmap(processedImage);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            colorEffectsDialog.show();
            effect_apply.setText("Loading..");
        }
    }

    /**
     * Crops a centered square whose side is the shorter edge, into dstBmp. Example: a 1200x800
     * photo gives an x offset of 600 - 400 = 200, so columns 200 to 999 at full height. An
     * 800x1200 photo gives a y offset of 200 instead.
     */
    private void calculte_stretch_image() {
        Bitmap result;

        if(image.getWidth()>=image.getHeight()){
            result = Bitmap.createBitmap(image,image.getWidth()/2 - image.getHeight()/2,0,image.getHeight(), image.getHeight());

        }else{
            result = Bitmap.createBitmap(image,0,image.getHeight()/2 - image.getWidth()/2,image.getWidth(), image.getWidth());
        }
        dstBmp=result;
    }


    //Decodes the file downsampled to the screen height
    private Bitmap getBitmap(String path) {

        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size; the second decodes pixels with the sample size
            // computed from it. Any exception is printed and null is returned.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // This makes the longer side land near the display height stored in screenHeight.
            options.inSampleSize = calculateImageSize(options, screenHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);


            return bitmap;
        } catch (Exception ee) {
            System.out.println("LL.."+ee);
        }

        return bitmap;
    }



    /**
     * Runs on the loading task's thread. It writes LauncherActivity.finalBitmap as a PNG to a
     * cache file named temp, replacing earlier content, then reads it back through getBitmap,
     * downsampled, into the bitmap1 field.
     */
    private void setBg(String path) {
        File bgtarget = new File(getApplicationContext().getCacheDir(), "temp");
        try {
            // createNewFile makes the file if it is absent; an existing file is opened and
            // overwritten below.
            bgtarget.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap1 = LauncherActivity.finalBitmap;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap1.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, stream);
        byte[] bitmapdata = stream.toByteArray();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(bgtarget);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            fos.write(bitmapdata);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        bitmap1 = getBitmap(bgtarget.getAbsolutePath());
        // The local bitmap1 hides the field of the same name, hence the explicit this.
        this.bitmap1 = bitmap1;
    }

    /**
     * Closing a shown ad bumps SplashActivity.adCount, restarts the countdown, loads the next ad
     * and calls passActivity. The ad is shown only when timeCompleted is false with adCount 0, or
     * timeCompleted is true with adCount above 0. Otherwise, or when no ad is loaded, passActivity
     * runs at once. Example: with adCount 1 and timeCompleted false, neither condition holds, so
     * no ad shows.
     */
    private void displayInterstitial() {

        if (SplashActivity.interstitial != null){
            // A new listener is set on each call. It reads click_type only when the ad closes, so
            // the destination is the one stored at that moment.
            SplashActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    SplashActivity.adCount++;
                    SplashActivity.mCountDownTimer.start();
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    SplashActivity.interstitial.loadAd(adRequest);
                    passActivity();
                }
            });
        }
        if (SplashActivity.timeCompleted == false && SplashActivity.adCount == 0 ||
                SplashActivity.timeCompleted == true && SplashActivity.adCount > 0){

            // In this branch, with no interstitial, passActivity runs without an ad.
            if (SplashActivity.interstitial == null){
                passActivity();
                return;
            }

            if (SplashActivity.interstitial.isLoaded()) {
                SplashActivity.interstitial.show();
            }else {
                passActivity();
            }

        }else {

            passActivity();
        }
    }

    /**
     * Acts on click_type. Case 1 builds a content URI through FileProvider on API 23 and up, or a
     * file URI below that. It grants read and write on that URI to every activity that resolves
     * the intent, then opens ShareActivity and finishes. Cases 2 and 3 start the sticker picker or
     * the text editor for a result and keep the editor open, and 901 finishes. The transition
     * override runs for every case.
     */
    private void passActivity() {
        Intent intent = null;
        switch (click_type){
            case 1 :{
                intent = new Intent( getApplicationContext(),ShareActivity.class);
                Uri photoURI = null;
                if (Build.VERSION.SDK_INT > 22) {
                    photoURI = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.provider),resultingFile);
                }else {
                    photoURI = Uri.fromFile(resultingFile);
                }
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities
                        (intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, photoURI,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setData(photoURI);
                startActivity(intent);
                finish();

                break;
            } case 2 : {

                intent = new Intent(getApplication(), Stickers_Activty2.class);
                startActivityForResult(intent, 333);

                break;
            } case 3 : {

                intent = new Intent(PhotoEditActivity.this, TextActivity.class);
                startActivityForResult(intent, 304);

                break;
            } case 901 : {
                finish();
            }
        }
        overridePendingTransition(R.anim.layout_left, R.anim.layout_right);

    }




    //Builds the color effect previews
    private Void previewEffects(Bitmap bitmap) {
        // Keys 1 to 22 are rendered in order, so list entry j holds key j+1, the same offset that
        // onClickingViewColor adds to a clicked position.
        for (int numberTransKey=1; numberTransKey<=22; numberTransKey++){
            Bitmap preFilter= ColorEffects.coloreffects(numberTransKey , bitmap);
            previewColorEffect.add(preFilter);

        }
        colorAdapter.notifyDataSetChanged();
        return  null;

    }
    /**
     * Position 0 resets the effect icon's tint, drops the unapplied effect with cancelMethod and
     * closes the panel. Any other position i applies key i+1 in the background; position 4, for
     * example, applies key 5.
     */
    @Override
    public void onClickingViewColor(int i) {
        if (i==0){
            effect.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
            cancelMethod();
            colorEffectsLayout.startAnimation(slideRight);
            colorEffectsLayout.setVisibility(View.INVISIBLE);
            currentPage = Page.homePage;

        }else {


            int color_Key=i+1;
            setColor_effect(color_Key);




        }

    }
    /**
     * Computes the effect from tempImage, the picture taken when the panel opened, and puts the
     * result in processedImage. The result becomes permanent only when applyMethod runs, and back
     * restores tempImage. The dialog covers the work from onPreExecute to onPostExecute.
     */
    private void setColor_effect(final int effectsValueKey) {

        new AsyncTask<String, Void, Bitmap>() {
            @Override
            @SuppressLint("InflateParams")
            protected void onPreExecute(){
                colorEffectsDialog.show();
                effect_apply.setText("Applying..");
            }

            @Override
            protected Bitmap doInBackground(String... unused) {
                Bitmap  counterfeit= ColorEffects.coloreffects(effectsValueKey , tempImage);
                return counterfeit;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                processedImage=result;

                photoView.setImageBitmap(processedImage);
                colorEffectsDialog.dismiss();
            }

        }.execute();
    }


    //Draws the frame over the bitmap
    public Bitmap getMaskedBitmap(Bitmap mask,Bitmap bitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /*Resizing the mask as per the bitmap size*/
        mask = Bitmap.createScaledBitmap(mask, bitmap.getWidth(), bitmap.getHeight(), true);
        /*Creating a blank bitmap of the same size*/
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The photo is drawn first and the frame on top, so transparent frame pixels let the photo
        // show through. Example: a 1080x1080 photo and a 500x500 frame give a 1080x1080 result
        // with the frame stretched to fit.
        Canvas mCanvas = new Canvas(result);
        mCanvas.drawBitmap(bitmap, 0, 0, paint);
        mCanvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }
    /**
     * Position 0 resets the frame icon's tint, restores the committed state with cancelMethod and
     * closes the panel. Any other position decodes overlay_images[i] at full size, draws it over
     * processedImage and shows it. frameselect turns true, but cancelframe changes only when
     * applyMethod runs. A decode or draw failure ends the activity.
     */
    @Override
    public void onFrameClicked(int i) {
        if (i==0){
            frameEffect.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
            cancelMethod();
            frameEffectsLayout.startAnimation(slideRight);
            frameEffectsLayout.setVisibility(View.INVISIBLE);
            currentPage = Page.homePage;

        }else {
            try {

                frame=BitmapFactory.decodeResource(this.getResources(),overlay_images[i],null);

                finalbitmap=getMaskedBitmap(frame,processedImage);
                photoView.setImageBitmap(finalbitmap);
                frameselect=true;

            } catch (Exception ie) {
                finish();
            }

        }
    }


    /**
     * List adapter for font names; getView and getDropDownView both build rows through
     * getFontView.
     */
    public class MyAdapter_For_Font_Style extends ArrayAdapter<String> {
        protected MyAdapter_For_Font_Style() {
            super(null,0);
        }

        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {

            return getFontView(position, convertView, parent);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            return getFontView(position, convertView, parent);
        }


        /**
         * Inflates a new row on every call without reusing convertView. The label comes from
         * Constants.fontValues[position] and the typeface from the asset path
         * Constants.fontTypes[position], so the two arrays must line up. The shared mFont field is
         * overwritten with the last typeface built.
         */
        View getFontView(int position, View convertView, ViewGroup parent) {

            View row = activity.getLayoutInflater().inflate(R.layout.listtext, parent, false);
            TextView tv = (TextView) row.findViewById(R.id.customtext);
            tv.setText(Constants.fontValues[position]);
            mFont = Typeface.createFromAsset(activity.getAssets(),
                    Constants.fontTypes[position]);
            tv.setTypeface(mFont);
            return row;
        }
    }

    /**
     * Adds a StickerView as a full-size child of mainlayout and makes it the one being edited.
     * stickerResId is a drawable resource id. These stickers are separate from the ones on
     * mystickerView.
     */
    void addStickerView(int stickerResId) {

        final StickerView stickerView = new StickerView(this);

        stickerView.setImageResource(stickerResId);
        // Delete removes the view from mainlayout. onEdit moves edit mode to the touched view;
        // mCurrentView is already set by the setCurrentEdit call at the end, before the view can
        // be touched. onTop only switches off the current view.
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mainlayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                if (mCurrentView != null) mCurrentView.setInEdit(false);
            }
        });

        // Added as a child of mainlayout, so it is part of what captureScreen draws on save.
        mainlayout.addView(stickerView, layoutParamsForText);
        mainlayout.invalidate();
        stickerView.invalidate();

        setCurrentEdit(stickerView);
    }
    /**
     * The previous view leaves edit mode before the new one enters it, keeping at most one view in
     * edit mode.
     */
    private void setCurrentEdit(StickerView stickerView) {

        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);

        }

        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }

    /**
     * Dismisses the sticker dialog, then maps pos to one of the ten arrays and item_pos to an
     * entry in it. Example: pos 3 with item_pos 2 gives flower_3. A pos outside 0 to 9 leaves
     * flagId at 0. The sticker becomes its own StickerView in mainlayout rather than an item on
     * mystickerView.
     */
    @Override
    public void onClickingViewPreview(int pos,int item_pos) {
        newFragment.dismiss();
        currentPage = Page.homePage;
        int flagId = 0;
        switch (pos) {
            case 0:
                flagId = animalFlag[item_pos];
                break;
            case 1:
                flagId = birdFlag[item_pos];
                break;
            case 2:
                flagId = birthdayFlag[item_pos];
                break;
            case 3:
                flagId = flower_ids[item_pos];
                break;
            case 4:
                flagId = friend_ids[item_pos];
                break;
            case 5:
                flagId = fruit_ids[item_pos];
                break;
            case 6:
                flagId= ghost_ids[item_pos];
                break;
            case 7:
                flagId= loveIds[item_pos];
                break;
            case 8:
                flagId = smileyIds[item_pos];
                break;
            case 9:
                flagId= tattooIds[item_pos];
                break;
        }
        addStickerView(flagId);
    }

    /**
     * Same mapping as onClickingViewPreview, but with the arrays of Resource_Class; tab 7 with
     * sticker 0, for example, gives Resource_Class.loveFlag[0]. The result goes onto mystickerView
     * through getStickerView.
     */
    private void selectItem(int tabPosition, int stickerPosition) {
        System.out.println("type........." + tabPosition + "pos........" + stickerPosition);
        int flagId=0;
        switch (tabPosition) {
            case 0:
                flagId= Resource_Class.animalFlag[stickerPosition];
                break;
            case 1:
                flagId= Resource_Class.birdFlag[stickerPosition];
                break;
            case 2:
                flagId= Resource_Class.birthdayFlag[stickerPosition];
                break;
            case 3:
                flagId = Resource_Class.flower_ids[stickerPosition];
                break;
            case 4:
                flagId= Resource_Class.friend_ids[stickerPosition];
                break;
            case 5:
                flagId= Resource_Class.fruit_ids[stickerPosition];
                break;
            case 6:
                flagId= Resource_Class.ghost_ids[stickerPosition];
                break;
            case 7:
                flagId= Resource_Class.loveFlag[stickerPosition];
                break;
            case 8:
                flagId= Resource_Class.smileyFlag[stickerPosition];
                break;
            case 9:
                flagId= Resource_Class.tatooFlag[stickerPosition];
                break;
        }

        getStickerView(flagId);
    }

    /**
     * The image references can all be the same object as LauncherActivity.finalBitmap. That
     * shared bitmap is kept, since an editor created again (after a rotation, say) opens it.
     * Recycling a bitmap that is already recycled does nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each check skips the shared hand-off bitmap, which the next editor instance would open.
        if (originalImage != null && originalImage != LauncherActivity.finalBitmap) {
            originalImage.recycle();
            originalImage = null;
        }
        if (originalFilterImage != null && originalFilterImage != LauncherActivity.finalBitmap) {
            originalFilterImage.recycle();
            originalFilterImage = null;
        }
        if (tempImage != null && tempImage != LauncherActivity.finalBitmap) {
            tempImage.recycle();
            tempImage = null;
        }
        if (processedImage != null && processedImage != LauncherActivity.finalBitmap) {
            processedImage.recycle();
            processedImage = null;
        }


        if (inBitmap1 != null) {
            inBitmap1.recycle();
            inBitmap1 = null;
        }


        // Destroy the bitmap list, made only when there was a photo

        if (myBitmaps != null) {
            // orinialBitmaps is created together with myBitmaps, so it is non-null here as well.
            myBitmaps.clear();

            orinialBitmaps.clear();
        }

    }
}
