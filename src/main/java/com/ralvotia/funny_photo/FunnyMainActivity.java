/*
 * Runs a photo editing screen where the picture in LauncherActivity.finalBitmap becomes the
 * background of mid_relative, and the user layers face stickers, text and freehand paint over it.
 * The tab buttons, onBackPressed and the sticker callbacks read and update currentPage to decide
 * which bar or panel to close before opening another. They also use it to decide which adjustment
 * to bind to the selected sticker. Adjustments are built as SeekbarAll objects that are handed
 * onPerformedListener, whose onPerformed pushes the bitmap into currentStickerImage and records
 * the slider value on it. Save, sticker and text buttons set click_type and call
 * displayInterstitial, which ends in passActivity; sticker and text results come back through
 * onActivityResult under request codes 333 and 304.
 */
package com.ralvotia.funny_photo;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvotia.LauncherActivity;
import com.ralvotia.R;
import com.ralvotia.RecyclerTabAdapter;
import com.ralvotia.Resource_Class;
import com.ralvotia.ShareActivity;
import com.ralvotia.SplashActivity;
import com.ralvotia.Stickers_Activty;
import com.ralvotia.TextActivity;
import com.ralvotia.edit_photo.asynctask.OnPerformedListener;
import com.ralvotia.edit_photo.layout_filters.Transformation;
import com.ralvotia.funny_photo.seekbar.SeekbarAll;
import com.ralvotia.funny_photo.sticker.FunnyStickerImageView;
import com.ralvotia.funny_photo.sticker.FunnyStickerView;
import com.ralvotia.funny_photo.stickerFragment.StickerAdapater;
import com.ralvotia.new_sticker_view.StickerView;
import com.ralvotia.new_sticker_view.TextSticker;
import com.ralvotia.unified.NativeAdsUtils;
import com.ralvotia.utilities.ColorPickerSeekBar;
import com.ralvotia.utilities.Constants;
import com.ralvotia.utilities.StickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides being the editor screen, it is the sticker picker's preview listener and the touch and
 * delete listener for FunnyStickerView, so those views call back into this activity whenever the
 * user selects or removes a sticker.
 */
public class FunnyMainActivity extends AppCompatActivity implements StickerAdapater.OnClickingViewListener, FunnyStickerView.OnStickerViewTouchListener, FunnyStickerView.OnStickerViewTouchListenerDelete
{
    /**
     * The sticker that the adjustment panels act on. onStickerViewTouch and onStickerViewDelete
     * assign it, and every place that builds a SeekbarAll first checks that it and its backup are
     * non-null, so a sticker without a backup gets no panel binding.
     */
    public FunnyStickerImageView currentStickerImage;
    /**
     * currentPage records which bar or panel is open. Every button and onBackPressed read it to decide
     * what to close before opening something else.
     */
    public Page currentPage = Page.homePage;
    /**
     * Stickers in the order addStickerFromResource created them. onStickerViewDelete removes from
     * this list and then selects its last entry, and when it becomes empty the adjustment tabs are
     * greyed out again.
     */
    ArrayList<FunnyStickerImageView> stickerViews;
    LinearLayout tabLayout;
    /**
     * Only the most recent text layer: each text result from onActivityResult creates a new
     * StickerView and replaces this reference, so disableall reaches just that latest one.
     */
    StickerView textStickerView;
    private ImageView color;
    private LinearLayout colorLinear;
    private ImageView saturation;
    private ImageView hue;
    private LinearLayout hueLinear;
    private ImageView text;
    private ImageView items;
    private ImageView paint;
    private ImageView contrast;
    private LinearLayout contrastLinear;
    private ImageView opacity;
    private LinearLayout opacityLinear;
    private LinearLayout paint_size_lay;
    private LinearLayout paint_color_lay;
    private LinearLayout paint_opacity_seek_lay;
    private ImageView brightness;
    /**
     * Default display height in pixels, read once in onCreate. getBitmap hands it to
     * calculateImageSize as the target size when downsampling the background.
     */
    private int hight;
    private LinearLayout saturationLinear;
    private SeekBar brightSeekbar;
    private SeekBar saturationSeekbar;
    private SeekBar hueSeekbar;
    private SeekBar redSeekbar;
    private SeekBar greenSeekbar;
    private SeekBar blueSeekbar;
    private SeekBar opacitySeekbar;
    private ImageView background;
    private FrameLayout mid_relative;
    /**
     * One MyView per finished drawing, added by the paint OK button. After each addition every
     * entry, including the new one, is disabled.
     */
    private ArrayList<MyView> itemsListNew;
    /**
     * The file the last save wrote to. passActivity builds the share URI from it, so it must be
     * set before click_type 1 reaches passActivity.
     */
    private File resultingFile;
    private Animation slideUp;
    private Animation slideDown;
    private Animation slideLeft;
    private Animation slideRight;
    /**
     * Width and height of mid_relative as last measured by the global layout listener in onCreate.
     * The paint OK button renders the drawing at this size, so both stay 0 until the first layout
     * pass has run.
     */
    private int midRelativeWidth;
    private int midRelativeHeight;
    /**
     * Layout params sized to mid_relative, rebuilt on every layout pass, and given to each paint
     * layer so the layer covers the whole editing area.
     */
    private RelativeLayout.LayoutParams yesParams;
    /**
     * Selects the destination in passActivity: 1 opens ShareActivity for the saved file, 2 the
     * sticker picker, 3 the text editor. It is set just before displayInterstitial because the ad
     * close listener calls passActivity later, after the handler has returned.
     */
    private int click_type;
    private SeekBar contrastSeekbar;
    /**
     * Brush alpha shared as a static field. It starts fully opaque at 255 and is replaced by the
     * brush opacity slider's progress on every change.
     */
    public static int brushopacity = 255;
    /**
     * Static counter that onCreate resets to 0 each time the screen is created.
     */
    static int itemCount;
    /**
     * Collects a "P" entry each time the paint OK button commits a paint layer.
     */
    private ArrayList<String> undoItemList;
    /**
     * Loading dialog shown while a save runs. It cannot be cancelled by the user, so onPostExecute
     * and onPause are the places that dismiss it.
     */
    private Dialog colorEffectsDialog;


    /**
     * Paint toolbar buttons, held in static fields and assigned in onCreate. Undo, redo and reset
     * are shown at alpha 0.5 and made unclickable whenever there is nothing for them to act on.
     */
    protected static ImageView paintUndo, paintRedo, paintReset, paintOk, paintColorButton;
    protected static ImageView paintBrushSizeButton;
    protected static ImageView paintOpacityButton;
    /**
     * Brush size and colour are static and start at 100 and white; the size slider and the colour
     * picker overwrite them as the user drags.
     */
    public static int paint_brushsize = 100;
    public static int paint_color = Color.WHITE;
    private LinearLayout bottom_relative1;
    /**
     * Drawing surface of the open paint session. The paint button creates it, and both the paint
     * OK button and back from paintPage set it to null, so null means no paint session is open.
     */
    private CanvasView paintView;
    private LinearLayout paint_options;
    private RelativeLayout paint_layout;
    private LinearLayout brightnessLinear;
    /**
     * Bitmap rendered from the paint surface by the last successful paint OK click.
     */
    private Bitmap scaled;

    /**
     * homePage means the tab bar is shown and Stickers_pro means the sticker bar is shown. The
     * paint sub-pages sit under paintPage, and onBackPressed returns to paintPage from them.
     */
    enum Page {
        homePage, brightnessPage, saturationPage, contrastPage, huePage, colorPage, opacityPage, paintPage, paintBrushSize, paintColor, paintOpacity, onBackPressed, Stickers_pro
    }

    /**
     * Created once in onCreate; onClickingViewPreview dismisses it before adding the chosen
     * sticker.
     */
    private StickerDialog newFragment;

    /**
     * Returns the longer side of the image divided by rep, rounded, for use as inSampleSize.
     * Example: 4000x3000 with rep 1920 gives 4000 / 1920 = 2.08, rounded to 2, so the decode
     * halves each side. An image no longer than rep gives 0 or 1, which BitmapFactory treats as no
     * downsampling, and a value such as 3 is rounded down by the decoder to a power of two.
     */
    private int calculateImageSize(BitmapFactory.Options bitopt, int rep)
    {
        int h = bitopt.outHeight;
        int w = bitopt.outWidth;
        float size;

        if (w >= h)
            size = (float) w / (float) rep;
        else
            size = (float) h / (float) rep;
        return Math.round(size);
    }

    /**
     * Binds every view, tints the sliders, wires all button listeners and loads the background.
     * The views are looked up before setDefalutForSticker, setBg and clearPaintColorFilter run,
     * because those methods use the fields the lookups fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funny_photo);
        // Fresh per-screen state: no stickers, no current sticker, no paint layers and an empty
        // undo list.
        stickerViews = new ArrayList<>();
        newFragment = new StickerDialog();

        currentStickerImage = null;

        itemCount = 0;
        itemsListNew = new ArrayList<>();

        //Get undo/redo itemList
        undoItemList = new ArrayList<>();

        background = findViewById(R.id.image);

        bottom_relative1 = findViewById(R.id.bottom_relative1);

        tabLayout = findViewById(R.id.bgs);
        mid_relative = (FrameLayout) findViewById(R.id.mid_relative);
        brightness = (ImageView) findViewById(R.id.bright);
        contrast = (ImageView) findViewById(R.id.contrast);
        color = (ImageView) findViewById(R.id.color);
        saturation = (ImageView) findViewById(R.id.saturation);
        hue = (ImageView) findViewById(R.id.hue);
        opacity = (ImageView) findViewById(R.id.opacity);
        text = (ImageView) findViewById(R.id.text);

        items = (ImageView) findViewById(R.id.items);

        paint = (ImageView) findViewById(R.id.paint);

        brightnessLinear = (LinearLayout) findViewById(R.id.seekbarBrightnessLinear);
        contrastLinear = (LinearLayout) findViewById(R.id.seekbarContrastLinear);
        colorLinear = (LinearLayout) findViewById(R.id.rgb_seekbar_lay);
        saturationLinear = (LinearLayout) findViewById(R.id.seekbarSaturationLinear);
        hueLinear = (LinearLayout) findViewById(R.id.seekbarHueLinear);
        opacityLinear = (LinearLayout) findViewById(R.id.seekbar_opacity);

        paint_layout = (RelativeLayout)findViewById(R.id.paint_layout);
        paint_options = (LinearLayout)findViewById(R.id.paint_options);

        //Loading dialog shown while saving
        colorEffectsDialog = new Dialog(this);
        // A bare, non-cancelable dialog, so the user cannot dismiss it while a save is still
        // writing the file.
        colorEffectsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        colorEffectsDialog.setCancelable(false);
        colorEffectsDialog.setContentView(R.layout.avloading);

        // The rotation animation is started once here on the dialog's image; the same dialog is
        // reused for every save.
        Animation rotate = AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.rotation);

        ImageView circular = colorEffectsDialog.findViewById(R.id.avi);

        circular.startAnimation(rotate);

        brightSeekbar = (SeekBar) findViewById(R.id.seekBar_brightness);
        contrastSeekbar = (SeekBar) findViewById(R.id.seekBar_contrast);
        redSeekbar = (SeekBar) findViewById(R.id.sb_red);
        greenSeekbar = (SeekBar) findViewById(R.id.sb_green);
        blueSeekbar = (SeekBar) findViewById(R.id.sb_blue);
        saturationSeekbar = (SeekBar) findViewById(R.id.seekBar_saturation);
        hueSeekbar = (SeekBar) findViewById(R.id.seekBar_Hue);
        opacitySeekbar = (SeekBar) findViewById(R.id.seekbar_opacity_radius);

        Display display = getWindowManager().getDefaultDisplay();

        // getHeight on the default display gives the screen height in pixels that getBitmap later
        // downsamples to.
        hight = display.getHeight();

        // SRC_IN replaces the drawable's colours with the given colour while keeping its alpha
        // shape, so the progress tracks take the app's accent colour and the three channel sliders
        // take red, green and blue.
        brightSeekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
        contrastSeekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
        saturationSeekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
        hueSeekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
        redSeekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.red), PorterDuff.Mode.SRC_IN);
        greenSeekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.LawnGreen), PorterDuff.Mode.SRC_IN);
        blueSeekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.DodgerBlue), PorterDuff.Mode.SRC_IN);
        opacitySeekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);

        // Until a sticker exists, the six adjustment tabs are disabled and drawn at half alpha;
        // addStickerFromResource switches them on with setDefalutForSticker(1f, true).
        setDefalutForSticker(0.5f, false);

        // SeekBar.getThumb exists only from API 16, so on older devices the thumbs keep their
        // default colour.
        if (Build.VERSION.SDK_INT >= 16) {
            brightSeekbar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
            contrastSeekbar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
            saturationSeekbar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
            hueSeekbar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
            redSeekbar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
            greenSeekbar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
            blueSeekbar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
            opacitySeekbar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);

        }

        // The paint toolbar and its three sub-panels: size, colour and opacity, each with its own
        // slider or picker.
        paintOk = (ImageView) findViewById(R.id.paint_ok);
        paintColorButton = (ImageView) findViewById(R.id.paint_color);
        paintUndo = (ImageView) findViewById(R.id.paint_undo);
        paintRedo = (ImageView) findViewById(R.id.paint_redo);
        paintReset = (ImageView) findViewById(R.id.paint_reset);
        paintBrushSizeButton = (ImageView) findViewById(R.id.paint_brush_size);
        SeekBar brushSizeSeekBar = findViewById(R.id.paint_brush_size_seek);

        ColorPickerSeekBar brushColorPicker = (ColorPickerSeekBar) findViewById(R.id.paint_color_button);
        paintOpacityButton = (ImageView) findViewById(R.id.paint_opacity);
        SeekBar brushOpacitySeekBar = findViewById(R.id.paint_brush_opacity);

        paint_size_lay=findViewById(R.id.paint_brush_size_seek_lay);
        paint_color_lay =findViewById(R.id.paint_color_lay);
        paint_opacity_seek_lay =findViewById(R.id.paint_brush_opacity_lay);

        // The brush size and brush opacity sliders get the same tint treatment as the adjustment
        // sliders above.
        brushSizeSeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
        if (Build.VERSION.SDK_INT >= 16)
            brushSizeSeekBar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);

        brushOpacitySeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);
        if (Build.VERSION.SDK_INT >= 16)
            brushOpacitySeekBar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.clickColor), PorterDuff.Mode.SRC_IN);

        ImageView save = (ImageView) findViewById(R.id.save);

        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_top_in);
        slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_out);

        // Saving deselects text, draws mid_relative into Constants.img_bitmap on the main thread,
        // and then encodes and writes the PNG in a background task while the loading dialog is
        // shown.
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                disableall();
                // Drawing views has to happen on the main thread, so only the PNG encoding and the
                // file write are moved into doInBackground. If the capture returns null,
                // saveCollage fails and the error toast appears.
                Constants.img_bitmap = captureScreen(mid_relative);
                new AsyncTask<String, Void, String>() {

                    @Override
                    protected String doInBackground(String... params) {

                        return saveCollage(Constants.img_bitmap);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        // The dialog is dismissed before the result is checked, so it closes
                        // whether or not the write worked.
                        colorEffectsDialog.dismiss();
                        // A failed write leaves the editor open with its picture.
                        if (result == null) {
                            Toast.makeText(FunnyMainActivity.this, "Can't save the picture", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // click_type is set only after a successful write, so passActivity always
                        // finds resultingFile written when it builds the share URI.
                        click_type = 1;
                        displayInterstitial();
                    }

                    @Override
                    protected void onPreExecute() {
                        colorEffectsDialog.show();

                    }

                }.execute();
            }
        });

        // Starts the paint toolbar icons in the same default tint that every paint button handler
        // resets them to.
        clearPaintColorFilter();

        //Get app bg
        setBg();

        slideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_in);
        slideRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_out);

        // This listener stays registered, so each layout pass refreshes the stored size and
        // yesParams to mid_relative's current measured size.
        mid_relative.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                int width = mid_relative.getMeasuredWidth();
                int height = mid_relative.getMeasuredHeight();


                midRelativeWidth = width;
                midRelativeHeight = height;

                yesParams = new RelativeLayout.LayoutParams(width, height);

            }
        });

        // Tapping the picture itself deselects the sticker with setControlItemsHidden(false), the
        // same call onStickerViewTouch uses on the previously selected one. The handler returns
        // true so the touch is consumed.
        background.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                if (currentStickerImage != null && currentStickerImage.backup != null) {
                    currentStickerImage.setControlItemsHidden(false);
                }
                // When the sticker bar is up, the tap swaps it for the tab bar, hides every
                // adjustment panel and returns to homePage, whatever panel was open.
                if (bottom_relative1.getVisibility() == View.VISIBLE) {
                    bottom_relative1.startAnimation(slideDown);
                    bottom_relative1.setVisibility(View.INVISIBLE);
                    tabLayout.startAnimation(slideUp);
                    tabLayout.setVisibility(View.VISIBLE);
                    brightnessLinear.setVisibility(View.INVISIBLE);
                    contrastLinear.setVisibility(View.INVISIBLE);
                    saturationLinear.setVisibility(View.INVISIBLE);
                    hueLinear.setVisibility(View.INVISIBLE);
                    colorLinear.setVisibility(View.INVISIBLE);
                    opacityLinear.setVisibility(View.INVISIBLE);
                    currentPage = Page.homePage;
                }
                disableall();

                return true;
            }
        });

        // Each adjustment tab follows one pattern. Close the panel that currentPage names; if that
        // panel is this tab's own, return to homePage and stop, so a second click toggles it shut.
        // Otherwise open this panel and, when a sticker with a backup is selected, build a
        // SeekbarAll for it with 100 as the third argument and run its setupSeekBar.
        brightness.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case brightnessPage:
                        currentPage = Page.homePage;
                        brightnessLinear.startAnimation(slideRight);
                        brightnessLinear.setVisibility(View.INVISIBLE);
                        return;
                    case saturationPage:
                        saturationLinear.startAnimation(slideRight);
                        saturationLinear.setVisibility(View.INVISIBLE);
                        break;
                    case contrastPage:
                        contrastLinear.startAnimation(slideRight);
                        contrastLinear.setVisibility(View.INVISIBLE);
                        break;
                    case huePage:
                        hueLinear.startAnimation(slideRight);
                        hueLinear.setVisibility(View.INVISIBLE);
                        break;
                    case colorPage:
                        colorLinear.startAnimation(slideRight);
                        colorLinear.setVisibility(View.INVISIBLE);
                        break;
                    case opacityPage:
                        opacityLinear.startAnimation(slideRight);
                        opacityLinear.setVisibility(View.INVISIBLE);
                        break;
                    // Leaving paintPage this way slides only the drawing area out; paint_options
                    // is left as it is.
                    case paintPage:
                        paint_layout.startAnimation(slideRight);
                        paint_layout.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                currentPage = Page.brightnessPage;
                brightnessLinear.startAnimation(slideLeft);
                brightnessLinear.setVisibility(View.VISIBLE);
                if (currentStickerImage != null && currentStickerImage.backup != null)
                {
                    SeekbarAll contrast = new SeekbarAll(currentStickerImage, brightSeekbar, 100,SeekbarAll.Type.BRIGHTNESS, onPerformedListener);
                    doTransformation(contrast);
                }
            }
        });

        // Same toggle pattern as brightness, using the contrast panel and a SeekbarAll built with
        // 20 as its third argument.
        contrast.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case brightnessPage:
                        brightnessLinear.startAnimation(slideRight);
                        brightnessLinear.setVisibility(View.INVISIBLE);
                        break;
                    case saturationPage:
                        saturationLinear.startAnimation(slideRight);
                        saturationLinear.setVisibility(View.INVISIBLE);
                        break;
                    case contrastPage:
                        currentPage = Page.homePage;
                        contrastLinear.startAnimation(slideRight);
                        contrastLinear.setVisibility(View.INVISIBLE);
                        return;
                    case huePage:
                        hueLinear.startAnimation(slideRight);
                        hueLinear.setVisibility(View.INVISIBLE);
                        break;
                    case colorPage:
                        colorLinear.startAnimation(slideRight);
                        colorLinear.setVisibility(View.INVISIBLE);
                        break;
                    case opacityPage:
                        opacityLinear.startAnimation(slideRight);
                        opacityLinear.setVisibility(View.INVISIBLE);
                        break;
                    case paintPage:
                        paint_layout.startAnimation(slideRight);
                        paint_layout.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                currentPage = Page.contrastPage;
                contrastLinear.startAnimation(slideLeft);
                contrastLinear.setVisibility(View.VISIBLE);
                if (currentStickerImage != null && currentStickerImage.backup != null)
                {
                    SeekbarAll contrastObj = new SeekbarAll(currentStickerImage, contrastSeekbar, 20,SeekbarAll.Type.CONTRAST, onPerformedListener);
                    doTransformation(contrastObj);
                }
            }
        });

        // Same toggle pattern, with the saturation slider and 20 as the SeekbarAll third argument.
        saturation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case brightnessPage:
                        brightnessLinear.startAnimation(slideRight);
                        brightnessLinear.setVisibility(View.INVISIBLE);
                        break;
                    case saturationPage:
                        currentPage = Page.homePage;
                        saturationLinear.startAnimation(slideRight);
                        saturationLinear.setVisibility(View.INVISIBLE);
                        return;
                    case contrastPage:
                        contrastLinear.startAnimation(slideRight);
                        contrastLinear.setVisibility(View.INVISIBLE);
                        break;
                    case huePage:
                        hueLinear.startAnimation(slideRight);
                        hueLinear.setVisibility(View.INVISIBLE);
                        break;
                    case colorPage:
                        colorLinear.startAnimation(slideRight);
                        colorLinear.setVisibility(View.INVISIBLE);
                        break;
                    case opacityPage:
                        opacityLinear.startAnimation(slideRight);
                        opacityLinear.setVisibility(View.INVISIBLE);
                        break;
                    case paintPage:
                        paint_layout.startAnimation(slideRight);
                        paint_layout.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                currentPage = Page.saturationPage;
                saturationLinear.startAnimation(slideLeft);
                saturationLinear.setVisibility(View.VISIBLE);
                if (currentStickerImage != null && currentStickerImage.backup != null)
                {
                    SeekbarAll saturationObj = new SeekbarAll(currentStickerImage, saturationSeekbar, 20, SeekbarAll.Type.SATURATION,onPerformedListener);
                    doTransformation(saturationObj);
                }
            }
        });

        // Same toggle pattern, with the hue slider and 360 as the SeekbarAll third argument.
        hue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case brightnessPage:
                        brightnessLinear.startAnimation(slideRight);
                        brightnessLinear.setVisibility(View.INVISIBLE);
                        break;
                    case saturationPage:
                        saturationLinear.startAnimation(slideRight);
                        saturationLinear.setVisibility(View.INVISIBLE);
                        break;
                    case contrastPage:
                        contrastLinear.startAnimation(slideRight);
                        contrastLinear.setVisibility(View.INVISIBLE);
                        break;
                    case huePage:
                        currentPage = Page.homePage;
                        hueLinear.startAnimation(slideRight);
                        hueLinear.setVisibility(View.INVISIBLE);
                        return;
                    case colorPage:
                        colorLinear.startAnimation(slideRight);
                        colorLinear.setVisibility(View.INVISIBLE);
                        break;
                    case opacityPage:
                        opacityLinear.startAnimation(slideRight);
                        opacityLinear.setVisibility(View.INVISIBLE);
                        break;
                    case paintPage:
                        paint_layout.startAnimation(slideRight);
                        paint_layout.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                currentPage = Page.huePage;
                hueLinear.startAnimation(slideLeft);
                hueLinear.setVisibility(View.VISIBLE);
                if (currentStickerImage != null && currentStickerImage.backup != null)
                {
                    SeekbarAll hueObj = new SeekbarAll(currentStickerImage, hueSeekbar, 360, SeekbarAll.Type.HUE, onPerformedListener);
                    doTransformation(hueObj);
                }
            }
        });

        // Same toggle pattern, but the colour panel holds three sliders, and one SeekbarAll is
        // built for each channel.
        color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case brightnessPage:
                        brightnessLinear.startAnimation(slideRight);
                        brightnessLinear.setVisibility(View.INVISIBLE);
                        break;
                    case saturationPage:
                        saturationLinear.startAnimation(slideRight);
                        saturationLinear.setVisibility(View.INVISIBLE);
                        break;
                    case contrastPage:
                        contrastLinear.startAnimation(slideRight);
                        contrastLinear.setVisibility(View.INVISIBLE);
                        break;
                    case huePage:
                        hueLinear.startAnimation(slideRight);
                        hueLinear.setVisibility(View.INVISIBLE);
                        break;
                    case colorPage:
                        currentPage = Page.homePage;
                        colorLinear.startAnimation(slideRight);
                        colorLinear.setVisibility(View.INVISIBLE);
                        return;
                    case opacityPage:
                        opacityLinear.startAnimation(slideRight);
                        opacityLinear.setVisibility(View.INVISIBLE);
                        break;
                    case paintPage:
                        paint_layout.startAnimation(slideRight);
                        paint_layout.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                currentPage = Page.colorPage;
                colorLinear.startAnimation(slideLeft);
                colorLinear.setVisibility(View.VISIBLE);
                if (currentStickerImage != null && currentStickerImage.backup != null)
                {
                    // The static channel values on SeekbarAll are set from this sticker's stored
                    // red, green and blue first, so they already hold this sticker's values when
                    // the three objects are built. Unlike the other panels, these objects take the
                    // sticker's backup rather than the sticker itself.
                    SeekbarAll.red = currentStickerImage.red;
                    SeekbarAll.green = currentStickerImage.green;
                    SeekbarAll.blue = currentStickerImage.blue;
                    SeekbarAll red = new SeekbarAll(currentStickerImage.backup, redSeekbar, 255, SeekbarAll.Type.RED, onPerformedListener);
                    doTransformation(red);
                    doTransformation(new SeekbarAll(currentStickerImage.backup, greenSeekbar, 255, SeekbarAll.Type.GREEN, onPerformedListener));
                    doTransformation(new SeekbarAll(currentStickerImage.backup, blueSeekbar, 255, SeekbarAll.Type.BLUE, onPerformedListener));
                }
            }
        });

        // Same toggle pattern, with the opacity slider and 255 as the SeekbarAll third argument.
        opacity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case brightnessPage:
                        brightnessLinear.startAnimation(slideRight);
                        brightnessLinear.setVisibility(View.INVISIBLE);
                        break;
                    case saturationPage:
                        saturationLinear.startAnimation(slideRight);
                        saturationLinear.setVisibility(View.INVISIBLE);
                        break;
                    case contrastPage:
                        contrastLinear.startAnimation(slideRight);
                        contrastLinear.setVisibility(View.INVISIBLE);
                        break;
                    case huePage:
                        hueLinear.startAnimation(slideRight);
                        hueLinear.setVisibility(View.INVISIBLE);
                        break;
                    case colorPage:
                        colorLinear.startAnimation(slideRight);
                        colorLinear.setVisibility(View.INVISIBLE);
                        break;
                    case opacityPage:
                        currentPage = Page.homePage;
                        opacityLinear.startAnimation(slideRight);
                        opacityLinear.setVisibility(View.INVISIBLE);
                        return;
                    case paintPage:
                        paint_layout.startAnimation(slideRight);
                        paint_layout.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                currentPage = Page.opacityPage;
                opacityLinear.startAnimation(slideLeft);
                opacityLinear.setVisibility(View.VISIBLE);
                if (currentStickerImage != null && currentStickerImage.backup != null)
                {
                    SeekbarAll alphaObj = new SeekbarAll(currentStickerImage, opacitySeekbar, 255, SeekbarAll.Type.OPACITY,onPerformedListener);
                    doTransformation(alphaObj);
                }
            }

        });

        // Opens a paint session. A second click while paintPage is open does nothing. Otherwise it
        // closes the open adjustment panel, deselects any sticker and text, hides the tab bar and
        // shows the paint toolbar with a new CanvasView.
        paint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case brightnessPage:
                        brightnessLinear.startAnimation(slideRight);
                        brightnessLinear.setVisibility(View.INVISIBLE);
                        break;
                    case saturationPage:
                        saturationLinear.startAnimation(slideRight);
                        saturationLinear.setVisibility(View.INVISIBLE);
                        break;
                    case contrastPage:
                        contrastLinear.startAnimation(slideRight);
                        contrastLinear.setVisibility(View.INVISIBLE);
                        break;
                    case huePage:
                        hueLinear.startAnimation(slideRight);
                        hueLinear.setVisibility(View.INVISIBLE);
                        break;
                    case colorPage:
                        colorLinear.startAnimation(slideRight);
                        colorLinear.setVisibility(View.INVISIBLE);
                        break;
                    case opacityPage:
                        opacityLinear.startAnimation(slideRight);
                        opacityLinear.setVisibility(View.INVISIBLE);
                        break;
                    case paintPage:
                        return;
                    default:
                        break;
                }
                currentPage = Page.paintPage;
                if (currentStickerImage != null) {
                    currentStickerImage.setControlItemsHidden(false);
                }
                disableall();

                tabLayout.startAnimation(slideDown);
                tabLayout.setVisibility(View.INVISIBLE);
                // A new session has no strokes yet, so undo, redo and reset start dimmed and
                // unclickable.
                paintUndo.setAlpha(0.5f);
                paintUndo.setClickable(false);
                paintRedo.setAlpha(0.5f);
                paintRedo.setClickable(false);
                paintReset.setAlpha(0.5f);
                paintReset.setClickable(false);

                // A new CanvasView is created only when paint_options is hidden, so one session
                // holds exactly one drawing surface. setBg keeps paint_layout sized to
                // mid_relative.
                if (paint_options.getVisibility() == View.INVISIBLE) {
                    clearPaintColorFilter();
                    paint_options.startAnimation(slideUp);
                    paint_options.setVisibility(View.VISIBLE);
                    paintView = new CanvasView(getApplicationContext(), 400, 400);
                    paint_layout.addView(paintView);
                    paint_layout.setVisibility(View.VISIBLE);
                    paintView.invalidate();
                    paint_layout.invalidate();
                    System.gc();
                }
            }
        });

        // The size is stored in the static paint_brushsize, and the surface is redrawn right away
        // when a session is open; with no session the value is simply kept for the next one.
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                paint_brushsize = progress;
                if (paintView != null) {
                    paintView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        // The picked colour is stored in paint_color with no redraw, so it applies to whatever is
        // drawn next.
        brushColorPicker.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
            @Override
            public void onColorChanged(SeekBar seekBar, int i, boolean fromUser) {
                paint_color = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }
        });

        // Stores the slider progress as the static brush alpha, in the same units as its default
        // of 255.
        brushOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brushopacity = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Opens the size panel. An open colour or opacity panel is closed first, with currentPage
        // reset to paintPage between the checks so at most one of them runs. A click while the
        // size panel is already open leaves everything as it is.
        paintBrushSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPaintColorFilter();
                if (currentPage == Page.paintBrushSize) {
                    return;
                }
                if (currentPage == Page.paintColor) {
                    paint_color_lay.startAnimation(slideRight);
                    paint_color_lay.setVisibility(View.INVISIBLE);
                    currentPage = Page.paintPage;
                }
                if (currentPage == Page.paintOpacity) {
                    paint_opacity_seek_lay.startAnimation(slideRight);
                    paint_opacity_seek_lay.setVisibility(View.INVISIBLE);
                    currentPage = Page.paintPage;
                }
                currentPage = Page.paintBrushSize;
                paint_size_lay.startAnimation(slideLeft);
                paint_size_lay.setVisibility(View.VISIBLE);
            }
        });

        // Opens the opacity panel after closing the size or colour panel. The colour panel is only
        // animated out if it is still visible, and a click while opacity is open returns once the
        // earlier checks have run.
        paintOpacityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPaintColorFilter();
                if (currentPage == Page.paintBrushSize) {
                    paint_size_lay.startAnimation(slideRight);
                    paint_size_lay.setVisibility(View.INVISIBLE);
                    currentPage = Page.paintPage;
                }
                if (currentPage == Page.paintColor) {
                    if (paint_color_lay.getVisibility() == View.VISIBLE) {
                        paint_color_lay.startAnimation(slideRight);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                }
                if (currentPage == Page.paintOpacity) {
                    return;
                }
                currentPage = Page.paintOpacity;
                if (paint_opacity_seek_lay.getVisibility() == View.INVISIBLE) {
                    paint_opacity_seek_lay.startAnimation(slideLeft);
                    paint_opacity_seek_lay.setVisibility(View.VISIBLE);
                }
            }
        });

        // Opens the colour panel after closing the size or opacity panel. As with the other two
        // panel buttons, the currentPage checks run in sequence and each one drops back to
        // paintPage before the next is tested.
        paintColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPaintColorFilter();
                if (currentPage == Page.paintBrushSize) {
                    if (paint_size_lay.getVisibility() == View.VISIBLE) {
                        paint_size_lay.startAnimation(slideRight);
                        paint_size_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                }
                if (currentPage == Page.paintColor) {
                    return;
                }
                if (currentPage == Page.paintOpacity) {
                    if (paint_opacity_seek_lay.getVisibility() == View.VISIBLE) {
                        paint_opacity_seek_lay.startAnimation(slideRight);
                        paint_opacity_seek_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                }
                currentPage = Page.paintColor;
                paint_color_lay.startAnimation(slideLeft);
                paint_color_lay.setVisibility(View.VISIBLE);
            }
        });
        // Closes any open paint sub-panel, then undoes one step. When paths has entries, reset and
        // redo are enabled, CanvasView.undo runs and the surface is redrawn. paths is checked
        // again afterwards, so if that undo emptied it, undo is dimmed in the same click. Example:
        // with one stroke, one click undoes it and leaves undo disabled and redo enabled.
        paintUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPaintColorFilter();
                switch (currentPage)
                {
                    case paintBrushSize:
                        if (paint_size_lay.getVisibility() == View.VISIBLE)
                        {
                            paint_size_lay.startAnimation(slideRight);
                            paint_size_lay.setVisibility(View.INVISIBLE);
                            currentPage = Page.paintPage;
                        } else {
                            currentPage = Page.paintPage;
                        }
                        break;
                    case paintColor:
                        if (paint_color_lay.getVisibility() == View.VISIBLE)
                        {
                            paint_color_lay.startAnimation(slideRight);
                            paint_color_lay.setVisibility(View.INVISIBLE);
                            currentPage = Page.paintPage;
                        }
                        else
                        {
                            currentPage = Page.paintPage;
                        }
                        break;
                    case paintOpacity:
                        if (paint_opacity_seek_lay.getVisibility() == View.VISIBLE)
                        {
                            paint_opacity_seek_lay.startAnimation(slideRight);
                            paint_opacity_seek_lay.setVisibility(View.INVISIBLE);
                            currentPage = Page.paintPage;
                        }
                        else
                        {
                            currentPage = Page.paintPage;
                        }
                        break;
                    default:
                        break;
                }
                if (CanvasView.paths.size() > 0)
                {
                    paintReset.setAlpha(1.0f);
                    paintReset.setClickable(true);
                    paintRedo.setAlpha(1.0f);
                    paintRedo.setClickable(true);
                    CanvasView.undo();
                    paintView.invalidate();

                }

                if (CanvasView.paths.size() <= 0)
                {
                    paintUndo.setAlpha(0.5f);
                    paintUndo.setClickable(false);
                }
            }
        });

        // Mirror of undo, driven by undo_paths. A redo enables undo, and once undo_paths is empty
        // after the redo, redo itself is dimmed.
        paintRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPaintColorFilter();

                if (currentPage == Page.paintBrushSize) {
                    if (paint_size_lay.getVisibility() == View.VISIBLE) {
                        paint_size_lay.startAnimation(slideRight);
                        paint_size_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                } else if (currentPage == Page.paintColor) {
                    if (paint_color_lay.getVisibility() == View.VISIBLE) {
                        paint_color_lay.startAnimation(slideRight);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                } else if (currentPage == Page.paintOpacity) {
                    if (paint_opacity_seek_lay.getVisibility() == View.VISIBLE) {
                        paint_opacity_seek_lay.startAnimation(slideRight);
                        paint_opacity_seek_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                }

                if (CanvasView.undo_paths.size() > 0)
                {
                    paintUndo.setAlpha(1.0f);
                    paintUndo.setClickable(true);
                    CanvasView.redo();
                    paintView.invalidate();

                }
                if (CanvasView.undo_paths.size() <= 0)
                {
                    paintRedo.setAlpha(0.5f);
                    paintRedo.setClickable(false);
                }
            }
        });

        // Clears both static path lists, so the strokes cannot be redone, and dims undo, redo and
        // reset together. Any exception in this step is only logged, and the panel state set above
        // stays as it is.
        paintReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPaintColorFilter();
                if (currentPage == Page.paintBrushSize)
                {
                    if (paint_size_lay.getVisibility() == View.VISIBLE) {
                        paint_size_lay.startAnimation(slideRight);
                        paint_size_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                }
                else if (currentPage == Page.paintColor)
                {
                    if (paint_color_lay.getVisibility() == View.VISIBLE) {
                        paint_color_lay.startAnimation(slideRight);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                }
                else if (currentPage == Page.paintOpacity)
                {
                    if (paint_opacity_seek_lay.getVisibility() == View.VISIBLE) {
                        paint_opacity_seek_lay.startAnimation(slideRight);
                        paint_opacity_seek_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                }
                try {
                    CanvasView.paths.clear();
                    CanvasView.undo_paths.clear();
                    paintView.invalidate();
                    paintUndo.setAlpha(0.5f);
                    paintUndo.setClickable(false);
                    paintRedo.setAlpha(0.5f);
                    paintRedo.setClickable(false);
                    paintReset.setAlpha(0.5f);
                    paintReset.setClickable(false);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });

        // Commits the drawing as a new layer. When the size panel is open, closing it is all this
        // click does. With the colour or opacity panel open, that panel is closed and the commit
        // goes ahead.
        paintOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearPaintColorFilter();
                if (currentPage == Page.paintBrushSize)
                {
                    if (paint_size_lay.getVisibility() == View.VISIBLE) {
                        paint_size_lay.startAnimation(slideRight);
                        paint_size_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                    return;
                }
                else if (currentPage == Page.paintColor)
                {
                    if (paint_color_lay.getVisibility() == View.VISIBLE) {
                        paint_color_lay.startAnimation(slideRight);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                }
                else if (currentPage == Page.paintOpacity)
                {
                    if (paint_opacity_seek_lay.getVisibility() == View.VISIBLE) {
                        paint_opacity_seek_lay.startAnimation(slideRight);
                        paint_opacity_seek_lay.setVisibility(View.INVISIBLE);
                    }
                    currentPage = Page.paintPage;
                }
                try
                {
                    // With no surface there is nothing to commit. The finally block below still
                    // runs on this return and puts the tab bar back.
                    if (paintView == null)
                    {
                        return;
                    }
                    // The drawing is rendered at mid_relative's measured size so the layer lines
                    // up with the picture underneath it.
                    scaled = paintView.renderBitmap(midRelativeWidth, midRelativeHeight);
                    if (scaled != null)
                    {
                        // The rendered bitmap goes into a new MyView with yesParams, placed on top
                        // of mid_relative and appended to itemsListNew. The loop after the add
                        // disables every layer, the new one included. Example: with two layers
                        // present, committing a third leaves all three disabled.
                        undoItemList.add("P");
                        MyView view = new MyView(getApplicationContext());
                        view.setImageBitmap(scaled);
                        view.setEnabled(true);
                        view.setLayoutParams(yesParams);
                        view.changed = true;
                        int sizeList = itemsListNew.size();
                        if (sizeList > 0) {
                            for (int i = 0; i < sizeList; i++) {
                                MyView myView = itemsListNew.get(i);
                                myView.setEnabled(false);
                            }
                        }
                        disableall();
                        mid_relative.addView(view);
                        itemsListNew.add(view);
                        sizeList = itemsListNew.size();
                        if (sizeList > 0)
                        {
                            for (int i = 0; i < sizeList; i++) {
                                MyView myView = itemsListNew.get(i);
                                myView.setEnabled(false);
                            }
                        }
                        currentPage = Page.homePage;

                        // The session is torn down: the surface is removed, paintView goes back to
                        // null, and the static path lists are cleared so the next session starts
                        // with no strokes.
                        paint_layout.removeAllViews();
                        paintView = null;
                        CanvasView.paths.clear();
                        CanvasView.undo_paths.clear();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // Runs after a commit, an early return or an exception alike. It hides every
                    // paint sub-panel, the toolbar and the drawing area, and brings back the tab
                    // bar.
                    if (paint_size_lay.getVisibility() == View.VISIBLE)
                    {
                        paint_size_lay.startAnimation(slideRight);
                        paint_size_lay.setVisibility(View.INVISIBLE);
                    }
                    if (paint_opacity_seek_lay.getVisibility() == View.VISIBLE)
                    {
                        paint_opacity_seek_lay.startAnimation(slideRight);
                        paint_opacity_seek_lay.setVisibility(View.INVISIBLE);
                    }
                    if (paint_color_lay.getVisibility() == View.VISIBLE)
                    {
                        paint_color_lay.startAnimation(slideRight);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                    }
                    paint_options.startAnimation(slideDown);
                    paint_options.setVisibility(View.INVISIBLE);
                    paint_layout.setVisibility(View.INVISIBLE);
                    tabLayout.startAnimation(slideUp);
                    tabLayout.setVisibility(View.VISIBLE);
                }
                System.gc();
            }
        });

        // Closes the open adjustment panel, returns to homePage and deselects everything. It then
        // sets click_type 2 so that, after the possible ad, passActivity opens the sticker picker
        // with request code 333.
        items.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (currentPage) {
                    case brightnessPage:
                        brightnessLinear.startAnimation(slideRight);
                        brightnessLinear.setVisibility(View.INVISIBLE);
                        break;
                    case saturationPage:
                        saturationLinear.startAnimation(slideRight);
                        saturationLinear.setVisibility(View.INVISIBLE);
                        break;
                    case contrastPage:
                        contrastLinear.startAnimation(slideRight);
                        contrastLinear.setVisibility(View.INVISIBLE);
                        break;
                    case huePage:
                        hueLinear.startAnimation(slideRight);
                        hueLinear.setVisibility(View.INVISIBLE);
                        break;
                    case colorPage:
                        colorLinear.startAnimation(slideRight);
                        colorLinear.setVisibility(View.INVISIBLE);
                        break;
                    case opacityPage:
                        opacityLinear.startAnimation(slideRight);
                        opacityLinear.setVisibility(View.INVISIBLE);
                        break;
                    case paintPage:
                        paint_layout.startAnimation(slideRight);
                        paint_layout.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                currentPage = Page.homePage;

                disableall();
                if (currentStickerImage != null) {
                    currentStickerImage.setControlItemsHidden(false);
                }
                click_type = 2;
                displayInterstitial();
            }
        });

        // Goes to homePage and deselects text and sticker without closing an adjustment panel. It
        // then sets click_type 3, so passActivity opens TextActivity with request code 304.
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                currentPage = Page.homePage;
                disableall();
                if (currentStickerImage != null) {
                    currentStickerImage.setControlItemsHidden(false);
                }
                click_type = 3;
                displayInterstitial();
            }
        });

        // Stores a native ad loaded through NativeAdsUtils in its static shareNativeAd field.
        NativeAdsUtils.shareNativeAd = NativeAdsUtils.getInstance().loadSingleNativeAd(getApplicationContext());
    }

    /**
     * Back steps down one level at a time. A paint sub-panel returns to paintPage. paintPage
     * throws the drawing away and shows the tab bar. An adjustment panel closes to Stickers_pro
     * with the sticker bar still up. Stickers_pro swaps to the tab bar, and only homePage leaves
     * the activity. Example: with the brightness panel open, three presses close the panel, then
     * the sticker bar, then the screen.
     */
    @Override
    public void onBackPressed() {

        switch (currentPage)
        {
            case Stickers_pro:
                System.out.println("current page111111111111..........."+currentPage);
                bottom_relative1.startAnimation(slideDown);
                bottom_relative1.setVisibility(View.INVISIBLE);
                tabLayout.startAnimation(slideUp);
                tabLayout.setVisibility(View.VISIBLE);
                currentPage = Page.homePage;
                break;
            case homePage:
                System.out.println("current page2222222222..........."+currentPage);
                super.onBackPressed();
                break;

            // This case returns rather than breaking, so it skips the System.gc call at the end.
            case brightnessPage:
                brightnessLinear.startAnimation(slideRight);
                brightnessLinear.setVisibility(View.INVISIBLE);
                currentPage = Page.Stickers_pro;
                return;
            case saturationPage:
                saturationLinear.startAnimation(slideRight);
                saturationLinear.setVisibility(View.INVISIBLE);
                currentPage = Page.Stickers_pro;
                break;
            case contrastPage:
                contrastLinear.startAnimation(slideRight);
                contrastLinear.setVisibility(View.INVISIBLE);
                currentPage = Page.Stickers_pro;
                break;
            case huePage:
                hueLinear.startAnimation(slideRight);
                hueLinear.setVisibility(View.INVISIBLE);
                currentPage = Page.Stickers_pro;
                break;
            case colorPage:
                colorLinear.startAnimation(slideRight);
                colorLinear.setVisibility(View.INVISIBLE);
                currentPage = Page.Stickers_pro;
                break;
            case opacityPage:
                opacityLinear.startAnimation(slideRight);
                opacityLinear.setVisibility(View.INVISIBLE);
                currentPage = Page.Stickers_pro;
                break;
            // Unlike the paint OK button, back discards the strokes without rendering them, and
            // removes the surface along with them.
            case paintPage:
                paint_layout.removeAllViews();
                paintView = null;
                CanvasView.paths.clear();
                CanvasView.undo_paths.clear();
                paint_options.startAnimation(slideDown);
                paint_options.setVisibility(View.INVISIBLE);
                paint_layout.setVisibility(View.INVISIBLE);

                tabLayout.startAnimation(slideUp);
                tabLayout.setVisibility(View.VISIBLE);

                if (paint_size_lay.getVisibility() == View.VISIBLE) {
                    paint_size_lay.startAnimation(slideRight);
                    paint_size_lay.setVisibility(View.INVISIBLE);
                }
                if (paint_opacity_seek_lay.getVisibility() == View.VISIBLE) {
                    paint_opacity_seek_lay.startAnimation(slideRight);
                    paint_opacity_seek_lay.setVisibility(View.INVISIBLE);
                }
                if (paint_color_lay.getVisibility() == View.VISIBLE) {
                    paint_color_lay.startAnimation(slideRight);
                    paint_color_lay.setVisibility(View.INVISIBLE);
                }
                currentPage = Page.homePage;
                break;
            case paintBrushSize:
                paint_size_lay.startAnimation(slideRight);
                paint_size_lay.setVisibility(View.INVISIBLE);
                currentPage = Page.paintPage;
                break;
            case paintColor:
                paint_color_lay.startAnimation(slideRight);
                paint_color_lay.setVisibility(View.INVISIBLE);
                currentPage = Page.paintPage;
                break;
            case paintOpacity:
                paint_opacity_seek_lay.startAnimation(slideRight);
                paint_opacity_seek_lay.setVisibility(View.INVISIBLE);
                currentPage = Page.paintPage;
                break;
            default:
                break;
        }
        //Run Garbage Collector
        System.gc();
    }

    /**
     * Runs setupSeekBar on the given Transformation; every caller passes a SeekbarAll.
     */
    private void doTransformation(Transformation t) {
        t.setupSeekBar();
    }

    //Decodes the file downsampled to fit the screen height.
    private Bitmap getBitmap(String path) {
        // Two decode passes: the first, with inJustDecodeBounds, fills only outWidth and
        // outHeight, and the second decodes pixels at the computed sample size. Example: a
        // 3000x4000 file with a 2000-pixel screen height gives inSampleSize 2. Any exception
        // returns null.
        Bitmap b;
        try {
            //Decode Image Bounds
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);

            o.inSampleSize = calculateImageSize(o, hight);
            o.inJustDecodeBounds = false;

            b = BitmapFactory.decodeFile(path, o);
        } catch (Exception e) {
            System.out.println("LL.." + e);
            b = null;
        }
        return b;
    }

    /**
     * Writes LauncherActivity.finalBitmap as a PNG to a file named temp in the cache directory,
     * then decodes it back through getBitmap so the background is downsampled to the screen
     * height. Any exception caught by the outer try finishes the activity; for example, a null
     * finalBitmap fails at compress and the screen closes.
     */
    private void setBg() {

        try
        {
            File dir = new File(getApplicationContext().getCacheDir(), "temp");

            try
            {
                // Creates the temp file if it is missing; the FileOutputStream below overwrites
                // any earlier contents.
                dir.createNewFile();
            } catch (IOException e)
            {
                e.printStackTrace();
            }

            Bitmap bitmap = LauncherActivity.finalBitmap;

            //Write file
            ByteArrayOutputStream bstream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 is ignored and the full picture is kept.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bstream);
            byte[] bytes = bstream.toByteArray();

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(dir);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                fileOutputStream.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            final String f = dir.getAbsolutePath();
            bitmap = getBitmap(f);
            background.setImageBitmap(bitmap);

            // On each layout pass, paint_layout takes mid_relative's measured size, so a drawing
            // surface added to it covers the same area as the picture.
            background.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    int midWidth = mid_relative.getMeasuredWidth();
                    int midHeight = mid_relative.getMeasuredHeight();
                    paint_layout.getLayoutParams().height= midHeight;
                    paint_layout.getLayoutParams().width= midWidth;
                }
            });
        }
        catch (Exception e)
        {
            finish();
        }
    }

    /**
     * Handles the two screens opened by passActivity: 333 for the sticker picker and 304 for the
     * text editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 333:
                // Only RESULT_OK adds a sticker. The choice itself is read from the static
                // positions in RecyclerTabAdapter, not from the returned intent.
                if (resultCode == RESULT_OK)
                {
                    try
                    {
                        //Sticker chosen in the sticker picker
                        int tabPosition = RecyclerTabAdapter.tabPosition;
                        int stickerPosition = RecyclerTabAdapter.stickerPosition;
                        System.out.println("type........."+tabPosition+"pos........"+stickerPosition);
                        selectItem(tabPosition, stickerPosition);
                        // selectItem has already selected the new sticker by this point. This step
                        // marks the sticker bar as current and swaps bars if the tab bar is still
                        // visible.
                        currentPage = Page.Stickers_pro;
                        if (tabLayout.getVisibility() == View.VISIBLE)
                        {
                            tabLayout.startAnimation(slideDown);
                            tabLayout.setVisibility(View.INVISIBLE);
                            bottom_relative1.startAnimation(slideUp);
                            bottom_relative1.setVisibility(View.VISIBLE);
                        }
                    }
                    catch (Exception e)
                    {
                        finish();
                    }
                }
                break;
            case 304:
                // A text layer is added only when data is non-null and its extras carry text=true.
                // Text, shader, shadow, typeface and alpha are all copied from the static
                // TextActivity.mainText.
                if (data != null)
                {
                    if (currentStickerImage != null)
                    {
                        currentStickerImage.setControlItemsHidden(false);
                    }
                    textStickerView = new StickerView(this);
                    textStickerView.setLocked(false);

                    if (data.getExtras().getBoolean("text", false))
                    {
                        TextSticker testTextSticker = new TextSticker(this);
                        testTextSticker.setText(TextActivity.mainText.getText());
                        Shader shader = TextActivity.mainText.getPaint().getShader();

                        try
                        {
                            // The gradient shader is copied only when the text has one; both
                            // branches copy the shadow radius, offsets and colour.
                            if(shader!=null)
                            {
                                testTextSticker.setLinearShader(TextActivity.mainText.getPaint().getShader());
                                int shadowAndroid = TextActivity.mainText.getShadowColor();
                                float ShadowDx = TextActivity.mainText.getShadowDx();
                                float ShadowDy = TextActivity.mainText.getShadowDy();
                                float ShadowRaduis = TextActivity.mainText.getShadowRadius();
                                testTextSticker.setShadowLayer(ShadowRaduis, ShadowDx, ShadowDy, shadowAndroid);
                            }
                            else
                            {
                                int shadowAndroid = TextActivity.mainText.getShadowColor();
                                float ShadowDx = TextActivity.mainText.getShadowDx();
                                float ShadowDy = TextActivity.mainText.getShadowDy();
                                float ShadowRaduis = TextActivity.mainText.getShadowRadius();
                                testTextSticker.setShadowLayer(ShadowRaduis, ShadowDx, ShadowDy, shadowAndroid);
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }


                        testTextSticker.setTypeface(TextActivity.mainText.getTypeface());
                        textStickerView.setConstrained(true);
                        // The text view's alpha is applied to the whole StickerView, not to the
                        // TextSticker inside it.
                        float ShadowAlpha = TextActivity.mainText.getAlpha();
                        textStickerView.setAlpha(ShadowAlpha);
                        testTextSticker.resizeText();
                        textStickerView.addSticker(testTextSticker);
                        textStickerView.setLocked(false);
                        // Each text result adds a separate StickerView on top of mid_relative and
                        // becomes the layer that disableall acts on.
                        mid_relative.addView(textStickerView);
                    }
                }
                break;
        }

    }

    /**
     * Runs on the background thread. It writes image as a full-quality PNG named collage_ followed
     * by the current time in milliseconds, inside a folder named Constants.APP_NAME. It returns
     * the file's absolute path, or null when any step throws, including a null image.
     */
    protected String saveCollage(Bitmap image) {
        String savedImagePath = null;

        try {

            File dest = null;

            // External storage is used when it is mounted; otherwise the file goes under the app's
            // internal files directory.
            boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED);

            if (isSDPresent) {
                dest = Environment.getExternalStorageDirectory();

            } else {
                dest = getFilesDir();
            }
            File myDir = new File(dest.getAbsolutePath() + "/" + Constants.APP_NAME);

            // The result of mkdirs is not checked; if the folder is still missing, opening the
            // stream throws, and the method returns null.
            myDir.mkdirs();

            String fileName = "collage" + "_" + System.currentTimeMillis() + ".png";

            // resultingFile is assigned before the write. passActivity reads it later, only when
            // the write below has succeeded.
            resultingFile = new File(myDir, fileName);
            if (resultingFile.exists()) {
                resultingFile.delete();
            }

            // try-with-resources closes the stream even on failure, and savedImagePath is set only
            // after compress and flush finish without an exception.
            try (FileOutputStream out = new FileOutputStream(resultingFile)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                savedImagePath = resultingFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return savedImagePath;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dismisses the loading dialog when the screen is paused so it is not left showing;
     * onPostExecute checks nothing before calling dismiss again.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if(colorEffectsDialog!=null && colorEffectsDialog.isShowing())
        {
            colorEffectsDialog.dismiss();
        }
    }

    /**
     * Uses the static interstitial from SplashActivity. When an ad is shown, passActivity runs
     * from onAdClosed, so navigation waits until the user closes it. The close listener also
     * counts the ad, restarts the countdown timer and starts loading the next ad.
     */
    private void displayInterstitial()
    {
        if (SplashActivity.interstitial != null)
        {
            SplashActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    SplashActivity.adCount++;
                    SplashActivity.mCountDownTimer.start();
                    // The next request registers the device id from R.string.device_id as a test
                    // device before loading.
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    SplashActivity.interstitial
                            .loadAd(adRequest);
                    passActivity();
                }
            });
        }

        // An ad is shown before any ad has run while the timer is still going, or after the timer
        // has completed once at least one ad has run. Example: timeCompleted false and adCount 0
        // shows an ad; timeCompleted false and adCount 1 goes straight on; timeCompleted true and
        // adCount 0 also goes straight on.
        if ((!SplashActivity.timeCompleted && SplashActivity.adCount == 0) || (SplashActivity.timeCompleted && SplashActivity.adCount > 0))
        {
            // In the branch that shows an ad, a null interstitial goes on to passActivity
            // without one.
            if (SplashActivity.interstitial == null) {
                passActivity();
                return;
            }
            // When the ad is not loaded yet, the user is not kept waiting and moves on at once.
            if (SplashActivity.interstitial.isLoaded()) {
                SplashActivity.interstitial.show();
            } else {
                passActivity();
            }
        } else {
            passActivity();
        }

    }

    /**
     * Navigates according to click_type. Any other value, such as the initial 0, starts nothing
     * and only applies the transition.
     */
    private void passActivity()
    {
        Intent in;
        if (click_type == 1)
        {
            in = new Intent(getApplicationContext(), ShareActivity.class);
            Uri contentUri = null;
            // Above API 22 the saved file is shared as a FileProvider content URI under the
            // R.string.provider authority; older devices get a plain file URI.
            if (Build.VERSION.SDK_INT > 22) {
                contentUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.provider), resultingFile);
            } else {
                contentUri = Uri.fromFile(resultingFile);
            }
            // Read and write access to the URI is granted to each package that resolves the
            // ShareActivity intent before it starts. The editor then finishes, so back from the
            // share screen does not return here.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(in, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            in.setData(contentUri);
            startActivity(in);
            finish();
        } else if (click_type == 2) {
            in = new Intent(getApplication(), Stickers_Activty.class);
            startActivityForResult(in, 333);

        } else if (click_type == 3) {
            in = new Intent(this, TextActivity.class);
            startActivityForResult(in, 304);
        }
        // The custom slide transition is applied after every branch, including when no activity
        // was started.
        overridePendingTransition(R.anim.layout_left, R.anim.layout_right);
    }

    /**
     * @param tabPosition is category position
     * @param stickerPosition is image position array
     */
    private void selectItem(int tabPosition, int stickerPosition) {
        System.out.println("type........."+tabPosition+"pos........"+stickerPosition);
        // tabPosition selects a Resource_Class array from 0 to 10, and stickerPosition indexes into
        // it. A stickerPosition beyond that array throws, and both callers catch it and finish the activity.
        int drawables = 0;
        switch (tabPosition)
        {
            case 0:
                System.out.println("type........."+tabPosition+"pos........"+stickerPosition);
                drawables = Resource_Class.beards_id[stickerPosition];
                System.out.println("type........."+tabPosition+"pos........"+stickerPosition+"ddrawables..."+drawables);
                break;
            case 1:
                drawables = Resource_Class.cap_ids[stickerPosition];
                break;
            case 2:
                drawables = Resource_Class.ear_ids[stickerPosition];
                break;
            case 3:
                drawables = Resource_Class.eyes_ids[stickerPosition];
                break;
            case 4:
                drawables = Resource_Class.hairs_ids[stickerPosition];
                break;
            case 5:
                drawables = Resource_Class.masks_ids[stickerPosition];
                break;
            case 6:
                drawables = Resource_Class.mouth_ids[stickerPosition];
                break;
            case 7:
                drawables = Resource_Class.moustache_ids[stickerPosition];
                break;
            case 8:
                drawables = Resource_Class.nose_ids[stickerPosition];
                break;
            case 9:
                drawables = Resource_Class.spects_ids[stickerPosition];
                break;
            case 10:
                drawables = Resource_Class.teeth_ids[stickerPosition];
                break;
        }
        // drawables is still 0 when tabPosition falls outside the eleven cases, and that 0 is
        // passed on as the resource id.
        this.addStickerFromResource(drawables);

    }

    /**
     * The dialog is dismissed before the sticker is added; any exception from either step finishes
     * the activity.
     */
    @Override
    public void onClickingViewPreview(int tabPosition, int stickerPosition)
    {
        try
        {
            newFragment.dismiss();
            selectItem(tabPosition, stickerPosition);

        } catch (Exception e) {
            finish();
        }

    }

    /**
     * Deselects the current sticker so its controls are not drawn into the image, then draws v
     * into an ARGB_8888 bitmap at its measured size. It returns null when v is null or drawing
     * fails; for example, a zero measured size makes createBitmap throw, which is logged.
     */
    public Bitmap captureScreen(View v) {

        if (currentStickerImage != null && currentStickerImage.backup != null) {
            currentStickerImage.setControlItemsHidden(false);
        }
        Bitmap screenshot = null;
        try {

            if (v != null) {

                screenshot = Bitmap.createBitmap(v.getMeasuredWidth(),
                        v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenshot);
                v.draw(canvas);
            }

        } catch (Exception e) {
            Log.d("ScreenShotActivity",
                    "Failed to capture screenshot because:" + e.getMessage());
        }
        System.gc();
        return screenshot;
    }

    /**
     * Decodes the drawable at full size and centres it in a FrameLayout slot of the same size. It
     * resets the sliders to starting values, enables the adjustment tabs, appends the sticker and
     * selects it through onStickerViewTouch. Because the sliders are reset first, a panel that the
     * selection binds starts from these values.
     */
    void addStickerFromResource(int resId)
    {
        Bitmap testBitmap = BitmapFactory.decodeResource(getResources(), resId);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(testBitmap.getWidth(),
                testBitmap.getHeight());
        layoutParams.gravity = Gravity.CENTER;
        FunnyStickerImageView sticker = new FunnyStickerImageView(FunnyMainActivity.this);
        sticker.setImageBitmap(testBitmap, layoutParams);
        mid_relative.addView(sticker);
        // Starting slider values for a new sticker: brightness 50, contrast 0, saturation 10, hue
        // 0, each colour channel 128 and opacity 255.
        brightSeekbar.setProgress(50);
        contrastSeekbar.setProgress(0);
        saturationSeekbar.setProgress(10);
        hueSeekbar.setProgress(0);

        redSeekbar.setProgress(128);
        greenSeekbar.setProgress(128);
        blueSeekbar.setProgress(128);
        opacitySeekbar.setProgress(255);


        setDefalutForSticker(1f, true);
        stickerViews.add(sticker);
        onStickerViewTouch(sticker);

        mid_relative.invalidate();
    }

    /**
     * Unlocks and disables the latest text layer. It has no effect before any text has been added.
     */
    public void disableall() {

        if (textStickerView != null) {
            textStickerView.setLocked(false);
            textStickerView.disable();
        }
    }

    /**
     * Sets the enabled state and alpha of the six adjustment tabs: (0.5f, false) when there is no
     * sticker and (1f, true) once one exists.
     */
    private void setDefalutForSticker(float defalutValuer, boolean setEnable) {
        brightness.setEnabled(setEnable);
        contrast.setEnabled(setEnable);
        hue.setEnabled(setEnable);
        color.setEnabled(setEnable);
        opacity.setEnabled(setEnable);
        saturation.setEnabled(setEnable);

        brightness.setAlpha(defalutValuer);
        contrast.setAlpha(defalutValuer);
        hue.setAlpha(defalutValuer);
        color.setAlpha(defalutValuer);
        opacity.setAlpha(defalutValuer);
        saturation.setAlpha(defalutValuer);


    }

    /**
     * Tints all seven paint toolbar icons with deafaltColor using SRC_ATOP. Every paint button
     * handler calls it first, so each click starts from the same tint on all seven icons.
     */
    private void clearPaintColorFilter(){
        paintBrushSizeButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor),
                PorterDuff.Mode.SRC_ATOP);
        paintColorButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor),
                PorterDuff.Mode.SRC_ATOP);
        paintOpacityButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor),
                PorterDuff.Mode.SRC_ATOP);
        paintUndo.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor),
                PorterDuff.Mode.SRC_ATOP);
        paintRedo.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor),
                PorterDuff.Mode.SRC_ATOP);
        paintReset.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor),
                PorterDuff.Mode.SRC_ATOP);
        paintOk.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.deafaltColor),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onStickerViewDelete(FunnyStickerView sticker) {

        // The deleted sticker becomes currentStickerImage until it is removed from the list; then
        // the last sticker left, if any, is made current.
        currentStickerImage = (FunnyStickerImageView) sticker;

        // The remove runs only on a non-empty list, and a sticker that is not in the list leaves
        // it unchanged.
        if (stickerViews.size() > 0) {
            stickerViews.remove(currentStickerImage);
        }

        // With no stickers left, the tabs are greyed out, the open adjustment panel is closed, the
        // tab bar returns in place of the sticker bar, and the page ends at homePage.
        if (stickerViews.size() == 0) {
            setDefalutForSticker(0.5f, false);
            switch (currentPage) {
                case brightnessPage:
                    brightnessLinear.startAnimation(slideRight);
                    brightnessLinear.setVisibility(View.INVISIBLE);
                    break;
                case saturationPage:
                    saturationLinear.startAnimation(slideRight);
                    saturationLinear.setVisibility(View.INVISIBLE);
                    break;
                case contrastPage:
                    contrastLinear.startAnimation(slideRight);
                    contrastLinear.setVisibility(View.INVISIBLE);
                    break;
                case huePage:
                    hueLinear.startAnimation(slideRight);
                    hueLinear.setVisibility(View.INVISIBLE);
                    break;
                case colorPage:
                    colorLinear.startAnimation(slideRight);
                    colorLinear.setVisibility(View.INVISIBLE);
                    break;
                case opacityPage:
                    opacityLinear.startAnimation(slideRight);
                    opacityLinear.setVisibility(View.INVISIBLE);
                    break;
                case paintPage:
                    paint_layout.startAnimation(slideRight);
                    paint_layout.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }

            if (bottom_relative1.getVisibility() == View.VISIBLE) {
                tabLayout.startAnimation(slideUp);
                tabLayout.setVisibility(View.VISIBLE);
                bottom_relative1.startAnimation(slideDown);
                bottom_relative1.setVisibility(View.INVISIBLE);
                currentPage = Page.Stickers_pro;
            }
            currentPage = Page.homePage;
        } else {
            // Selecting it binds an open adjustment panel to it.
            onStickerViewTouch(stickerViews.get(stickerViews.size() - 1));
        }
    }

    /**
     * Deselects the previous sticker and brings up the sticker bar if it is hidden. It then makes
     * this sticker current, rebinds the open adjustment panel to it and shows its controls. When
     * the bar was hidden, currentPage has just become Stickers_pro, so the switch binds no panel.
     */
    @Override
    public void onStickerViewTouch(FunnyStickerView sticker) {

        if (currentStickerImage != null) {
            currentStickerImage.setControlItemsHidden(false);
        }
        if (bottom_relative1.getVisibility() == View.INVISIBLE) {

            tabLayout.startAnimation(slideDown);
            tabLayout.setVisibility(View.INVISIBLE);
            bottom_relative1.startAnimation(slideUp);
            bottom_relative1.setVisibility(View.VISIBLE);
            currentPage = Page.Stickers_pro;
        }
        currentStickerImage = (FunnyStickerImageView) sticker;
        switch (currentPage) {
            case brightnessPage:


                if (currentStickerImage != null && currentStickerImage.backup != null) {
                    SeekbarAll contrast = new SeekbarAll(currentStickerImage, brightSeekbar, 100, SeekbarAll.Type.BRIGHTNESS, onPerformedListener);
                    doTransformation(contrast);
                }

                break;
            case saturationPage:
                if (currentStickerImage != null && currentStickerImage.backup != null) {
                    SeekbarAll saturationObj = new SeekbarAll(currentStickerImage, saturationSeekbar, 20, SeekbarAll.Type.SATURATION, onPerformedListener);
                    doTransformation(saturationObj);
                }
                break;
            case contrastPage:

                if (currentStickerImage != null && currentStickerImage.backup != null) {
                    SeekbarAll contrast = new SeekbarAll(currentStickerImage, contrastSeekbar, 20, SeekbarAll.Type.CONTRAST, onPerformedListener);
                    doTransformation(contrast);
                }
                break;
            case huePage:
                if (currentStickerImage != null && currentStickerImage.backup != null) {
                    SeekbarAll hueObj = new SeekbarAll(currentStickerImage, hueSeekbar, 360, SeekbarAll.Type.HUE, onPerformedListener);
                    doTransformation(hueObj);
                }
                break;
            case colorPage:

                // As in the colour tab's click handler, the static channel values are seeded from
                // this sticker before the three channel objects are built from its backup.
                if (currentStickerImage != null && currentStickerImage.backup != null)
                {
                    SeekbarAll.red = currentStickerImage.red;
                    SeekbarAll.green = currentStickerImage.green;
                    SeekbarAll.blue = currentStickerImage.blue;
                    doTransformation(new SeekbarAll(currentStickerImage.backup, redSeekbar, 255, SeekbarAll.Type.RED, onPerformedListener));
                    doTransformation(new SeekbarAll(currentStickerImage.backup, greenSeekbar, 255, SeekbarAll.Type.GREEN, onPerformedListener));
                    doTransformation(new SeekbarAll(currentStickerImage.backup, blueSeekbar, 255, SeekbarAll.Type.BLUE, onPerformedListener));
                }
                break;
            case opacityPage:
                if (currentStickerImage != null && currentStickerImage.backup != null) {
                    SeekbarAll alphaObj = new SeekbarAll(currentStickerImage, opacitySeekbar, 255, SeekbarAll.Type.OPACITY, onPerformedListener);
                    doTransformation(alphaObj);
                }
                break;
        }
        // Showing the controls after the switch leaves the selected sticker as the one drawn with
        // its control items.
        if (currentStickerImage != null) {
            currentStickerImage.setControlItemsHidden(true);
            currentStickerImage.invalidate();
        }
    }

    /**
     * Applies an adjusted bitmap to currentStickerImage and records the slider progress in the
     * field that matches currentPage; on the colour page all three channel values are stored. On
     * any other page the bitmap is still applied but no value is recorded. Nothing happens when no
     * sticker is selected.
     */
    private OnPerformedListener onPerformedListener = new OnPerformedListener() {

        @Override
        public void onPerformed(Bitmap bitmap) {

            if (currentStickerImage != null) {
                currentStickerImage.updatedBitmap(bitmap);

                switch (currentPage) {
                    case brightnessPage:
                        currentStickerImage.brightness = brightSeekbar.getProgress();
                        break;
                    case saturationPage:
                        currentStickerImage.saturation = saturationSeekbar.getProgress();
                        break;
                    case contrastPage:
                        currentStickerImage.contrast = contrastSeekbar.getProgress();
                        break;
                    case huePage:
                        currentStickerImage.hue = hueSeekbar.getProgress();
                        break;
                    case colorPage:
                        currentStickerImage.red = redSeekbar.getProgress();
                        currentStickerImage.green = greenSeekbar.getProgress();
                        currentStickerImage.blue = blueSeekbar.getProgress();
                        break;
                    case opacityPage:
                        currentStickerImage.opacity = opacitySeekbar.getProgress();
                        break;
                }

                currentStickerImage.invalidate();
            }
        }
    };
}
