/*
 * Runs the scrap-book editor. It places the photos held in the Constants image slots as movable
 * ScrapBookView items on a canvas. The user can apply color effects, borders and shadows to the
 * selected photo, recolor or retexture the background, and add stickers and text, then save the
 * canvas as a PNG that is handed to ShareActivity. A single currentPage value records which bottom
 * panel is open: each toolbar button first slides that panel away, then opens its own panel or
 * toggles it shut. Every edit targets scrapBookCurrentView, and disableall clears selection frames
 * before captures and panel changes. The sticker and text buttons may show an interstitial first,
 * and their pickers report back through onActivityResult.
 */
package com.ralvotia.creative_photos;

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
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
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
import com.ralvotia.unified.NativeAdsUtils;
import com.ralvotia.utilities.ColorEffects;
import com.ralvotia.utilities.ColorPickerSeekBar;
import com.ralvotia.utilities.Constants;
import com.ralvotia.utilities.StickerDialog;
import com.ralvotia.utilities.sticker_view.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The listener interfaces implemented here are answered by onEffectsClicked, onBackgroundClicked,
 * onColorBgClicked, the shadow and border color methods and onClickingViewPreview, so the lists
 * and sticker dialog call straight back into this activity.
 */
public class ScrapBookActivity extends AppCompatActivity implements MyAdapter.OnEffectsClickedListener,MyAdapter.OnBackgroundClickedListener, MyAdapter.OnColoBgClickedListener, StickerAdapater.OnClickingViewListener {

    /**
     * Records which bottom panel is open; HomePage means none. Every toolbar handler reads it to
     * decide what to slide away and writes it after opening or closing a panel. onBackPressed uses
     * it to choose between closing a panel and leaving the screen.
     */
    public Page currentPage = Page.HomePage;
    /**
     * seek_shadow_color and seek_boredr_color both show the single bg_color_code swatch strip, in
     * shadow or border mode. colorEffectsPage, colorpage, photoBorderPage and backgroundsPage each
     * own a separate panel: effectsList, paint_color_lay, borderLayout and backgrounds_view.
     */
    public enum Page {
        HomePage, colorEffectsPage, colorpage ,photoBorderPage ,seek_shadow_color,seek_boredr_color,backgroundsPage
    }
    public Animation sureshAnimation;
    /**
     * Non-cancelable loading dialog built once in onCreate. It is reused with the label
     * "Applying.." for color effects and "Saving.." for the save flow.
     */
    private Dialog colorEffectsDialog;
    private TextView effect_apply;
    private MyAdapter color_bg_adapter;
    SeekBar strokeSeekBar, shadowSeekBar;
    /**
     * Static so it can be read without an instance; onCreate sets it to true.
     */
    public static boolean isFromScrapBookActivity;
    RelativeLayout midLayout;
    private RelativeLayout backgrounds_view;
    RelativeLayout frameLayout;
    RelativeLayout imageLayout;
    ImageView stickerButton, orientationButton, borderButton, textButton, backgroundsButton,colorEffectsButton;
    ShapeDrawable shapeDrawable;
    /**
     * Screen size in pixels, stored statically in onCreate from the display metrics.
     */
    public static int mWidth,mHeight;
    private com.ralvotia.new_sticker_view.StickerView mystickerView;

    private StickerView mCurrentView;
    /**
     * Passed as a constructor argument to every ScrapBookView made in Images; onBackPressed sets
     * it back to -1 when the screen is left.
     */
    private int text_border_color_new=-1;

    /**
     * Static slide-out animation shared by every panel close in this class.
     */
    public static Animation slideDown;
    /**
     * The photo that color effects, stroke and shadow bars and color swatches act on. It starts as
     * a detached placeholder from onCreate. Images and onEdit then point it at real photos on the
     * canvas.
     */
    private ScrapBookView scrapBookCurrentView;
    ImageView borderColorButton, shadowColorButton;
    LinearLayout mainLayout,borderLayout;
    CardView optionCard;
    /**
     * Source image for the color-effect task, assigned on the worker thread in doInBackground from
     * the stored Constants slot.
     */
    private Bitmap mainBitmap;
    public Animation slideUp;
    public Animation slideRight;
    private StickerDialog newFragment;

    RecyclerView effectsList;
    /**
     * Index of the last effect picked, 0 to 20 for the previews built in onCreate.
     * onEffectsClicked sets it before the task reads it.
     */
    private int color_effect;
    private int pos;
    private RecyclerView bg_color_code;
    private LinearLayout paint_color_lay;
    /**
     * Set by saveBitmap on the worker thread and read afterwards by the save task's onPostExecute
     * to build the share URI.
     */
    private File resultingFile;
    /**
     * Set to 1 by the sticker button and 2 by the text button; passActivity reads it to decide
     * which editor to open once any ad is done.
     */
    private int click;
    /**
     * True while a photo is in edit mode. onEdit sets it; disableall and canvas taps clear it. The
     * effects and border buttons refuse to open a panel while it is false.
     */
    boolean isPhotoSelected;
    /**
     * Photos actually placed on the canvas, in the order added. View IDs are this list's size at
     * insertion, and onDestroy recycles every bitmap held here.
     */
    private ArrayList<ScrapBookView> ScrapBookViews = new ArrayList<ScrapBookView>();

    /**
     * Applies the color_effect index to the selected photo on a worker thread while the blocking
     * dialog is up. A null result from coloreffects leaves the photo unchanged, and the dialog is
     * dismissed either way.
     */
    private void asynchronousTask() {
        AsyncTask<String, Void, Bitmap> myTask = new AsyncTask<String, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... params) {
                // The effect always starts from the stored original Constants.imageN chosen by
                // imageSlot, not from the view's current mBitmap. Picking a new effect therefore
                // replaces the previous one instead of stacking on it. A imageSlot outside 1 to 10
                // leaves mainBitmap as it was after the last run.
                pos = scrapBookCurrentView.imageSlot;
                switch (pos) {
                    case 1:
                        mainBitmap = Constants.image1;
                        break;
                    case 2:
                        mainBitmap = Constants.image2;
                        break;
                    case 3:
                        mainBitmap = Constants.image3;
                        break;
                    case 4:
                        mainBitmap = Constants.image4;
                        break;
                    case 5:
                        mainBitmap = Constants.image5;
                        break;
                    case 6:
                        mainBitmap = Constants.image6;
                        break;
                    case 7:
                        mainBitmap = Constants.image7;
                        break;
                    case 8:
                        mainBitmap = Constants.image8;
                        break;
                    case 9:
                        mainBitmap = Constants.image9;
                        break;
                    case 10:
                        mainBitmap = Constants.image10;
                        break;
                }
                // ColorEffects receives the full-size stored image. Any exception it throws
                // becomes a null result through coloreffects.
                return coloreffects(mainBitmap);
            }

            @Override
            protected void onPostExecute(Bitmap mBitmap) {
                // Runs on the UI thread, so the view can be changed and redrawn here directly.
                if (mBitmap != null) {
                        scrapBookCurrentView.mBitmap = mBitmap;
                        scrapBookCurrentView.invalidate();
                        pos = scrapBookCurrentView.imageSlot;
                }
                // Dismissed outside the null check, so a failed effect never leaves the
                // non-cancelable dialog on screen.
                colorEffectsDialog.dismiss();
            }

            @Override
            protected void onPreExecute() {
                // Shown before doInBackground starts. Because the dialog cannot be cancelled,
                // further taps are blocked until onPostExecute dismisses it.
                colorEffectsDialog.show();
                effect_apply.setText("Applying..");
            }
        };
        myTask.execute();
    }

    /**
     * Back first closes whatever listed panel is open and resets its button tint to white. With no
     * listed panel open, it leaves the screen. For example, with the border panel up, one press
     * hides borderLayout and sets HomePage, and a second press finishes the activity.
     */
    @Override
    public void onBackPressed() {
        switch (currentPage) {
            // HomePage and both swatch pages land here and close the activity. The return skips
            // the HomePage reset at the end of the method.
            default:
                text_border_color_new=-1;
                this.stickerButton.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                overridePendingTransition(R.anim.slide_up1, R.anim.slide_down);
                finish();
                System.gc();
                return;
            case colorEffectsPage:
                this.colorEffectsButton.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.White), PorterDuff.Mode.SRC_ATOP);
                // The visibility check avoids replaying the slide-out animation on a panel that a
                // canvas tap has already hidden.
                if (effectsList.getVisibility() == View.VISIBLE) {
                    effectsList.startAnimation(slideDown);
                    effectsList.setVisibility(View.INVISIBLE);
                }
                break;
            case colorpage:
                this.orientationButton.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.White), PorterDuff.Mode.SRC_ATOP);
                if (paint_color_lay.getVisibility() == View.VISIBLE) {
                    paint_color_lay.startAnimation(slideDown);
                    paint_color_lay.setVisibility(View.INVISIBLE);
                }
                break;
            case photoBorderPage:
                this.borderButton.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.White), PorterDuff.Mode.SRC_ATOP);
                if (borderLayout.getVisibility() == View.VISIBLE) {
                    borderLayout.startAnimation(slideDown);
                    borderLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case backgroundsPage:
                this.backgroundsButton.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.White), PorterDuff.Mode.SRC_ATOP);
                if (backgrounds_view.getVisibility() == View.VISIBLE) {
                    backgrounds_view.startAnimation(slideDown);
                    backgrounds_view.setVisibility(View.INVISIBLE);
                }
                break;
        }
        currentPage=Page.HomePage;
    }

    /**
     * Wires the whole screen: finds views, loads animations, builds the effects, backgrounds and
     * swatch lists and the loading dialog, and sets every button handler, then places the photos
     * with Images. The order matters in places: imageCount is read before Images uses it, and
     * handlers exist before any photo can be tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrapbook_layout);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up1);
        Constants.restore1();
        newFragment = new StickerDialog();
        isFromScrapBookActivity = true;
        optionCard = (CardView) findViewById(R.id.option);
        strokeSeekBar = (SeekBar) findViewById(R.id.seekbar123);
        shadowSeekBar = (SeekBar) findViewById(R.id.shadow_seekbar);
        sureshAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out);
        midLayout =  findViewById(R.id.midRelative);
        frameLayout = findViewById(R.id.FrameLayout);
        imageLayout = (RelativeLayout) findViewById(R.id.ImageLayout);
        backgroundsButton = (ImageView) findViewById(R.id.backgrounds);
        stickerButton = (ImageView) findViewById(R.id.sticker);
        orientationButton = (ImageView) findViewById(R.id.orientation);
        borderButton = (ImageView) findViewById(R.id.border);
        textButton = (ImageView) findViewById(R.id.text);
        colorEffectsButton= (ImageView) findViewById(R.id.color_effects);
        mystickerView = (com.ralvotia.new_sticker_view.StickerView) findViewById(R.id.sticker_view);
        mystickerView.setLocked(false);
        // Placeholder so scrapBookCurrentView is non-null before any photo exists; Images replaces
        // it with the last placed photo.
        scrapBookCurrentView = new ScrapBookView(this);
        borderColorButton = (ImageView) findViewById(R.id.border_color);
        shadowColorButton = (ImageView) findViewById(R.id.shadow_color);
        mainLayout = findViewById(R.id.main_layout);
        borderLayout= findViewById(R.id.border_layout);
        backgrounds_view = (RelativeLayout) findViewById(R.id.backgrounds_view);
        ColorPickerSeekBar color_seek_bar=(ColorPickerSeekBar)findViewById(R.id.paint_color_button);
        paint_color_lay=(LinearLayout)findViewById(R.id.paint_color_lay);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_in);
        slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_out);
        slideRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        shapeDrawable = new ShapeDrawable(new RectShape());
        // A tenth of the screen height, shared through Constants; for example, a 1920 px tall
        // screen gives 192.
        Constants.var_allparms = mHeight / 10;

        effectsList= (RecyclerView) findViewById(R.id.effectslist);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectsList.setLayoutManager(layoutManager);
        // Starts empty and is filled on the UI thread once the background thread below has built
        // every preview.
        final ArrayList<Bitmap> colorEffectBitmaps=new ArrayList<>();
        final MyAdapter effectsAdapter= new MyAdapter(this,colorEffectBitmaps, MyAdapter.FrameType.EFFECTS);
        effectsList.setAdapter(effectsAdapter);
        colorEffectsDialog = new Dialog(this);
        // requestWindowFeature must come before setContentView, or it throws.
        colorEffectsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        colorEffectsDialog.setCancelable(false);
        colorEffectsDialog.setContentView(R.layout.avloading);
        Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation);
        ImageView iv = (ImageView) this.colorEffectsDialog.findViewById(R.id.avi);
        iv.startAnimation(rotate);
        effect_apply=(TextView)colorEffectsDialog.findViewById(R.id.apply);
        // Build the effect preview thumbnails off the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One 100x100 copy of the sample drawable is decoded. Each of the 21 effects,
                // indices 0 to 20, is applied to it in order, so list position k previews effect
                // k.
                Bitmap filterBitmap1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(ScrapBookActivity.this.getResources(), R.drawable.color_effect), 100, 100, true);
                final ArrayList<Bitmap> made = new ArrayList<>();
                for(int i= 0; i<21;i++) {
                    Bitmap filterBitmap=ColorEffects.coloreffects(i,filterBitmap1);
                    made.add(filterBitmap);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter's list and notifyDataSetChanged are touched on the UI thread
                        // alone, hence runOnUiThread.
                        colorEffectBitmaps.addAll(made);
                        effectsAdapter.notifyDataSetChanged();
                    }
                });

            }
        }).start();

        RecyclerView bgRecyclerView= (RecyclerView) findViewById(R.id.backgroundlist_recycle);

        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bgRecyclerView.setLayoutManager(linearLayoutManager);
        // backgroundIconIds and backgroundIds run in parallel: the icon at a list position stands
        // for the full background at the same index in onBackgroundClicked.
        MyAdapter adapter_bg= new MyAdapter(this,backgroundIconIds, MyAdapter.FrameType.BACKGROUNDS);
        adapter_bg.setPosition(1);
        bgRecyclerView.setAdapter(adapter_bg);

        color_seek_bar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
            @Override
            public void onColorChanged(SeekBar seekBar, int selectedColor, boolean byUser) {
                // The color bar repaints the canvas only while its panel is visible. Changes made
                // while the panel is hidden leave the background alone.
                if(paint_color_lay.getVisibility()==View.VISIBLE) {
                    midLayout.setBackgroundColor(selectedColor);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });



        bg_color_code = (RecyclerView) findViewById(R.id.bg_color_code);
        LinearLayoutManager colorLayoutManager= new LinearLayoutManager(this);
        colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bg_color_code.setLayoutManager(colorLayoutManager);
        // Swatch list shared by the shadow and border color pickers. Its color type is switched by
        // the two color buttons and by the border button.
        final ArrayList<Bitmap> bitmapsList= new ArrayList<>();
        MyAdapter adapter= new MyAdapter(this,bitmapsList, MyAdapter.FrameType.COLOR_BG);
        color_bg_adapter=adapter;
        bg_color_code.setAdapter(adapter);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Bitmap> made = new ArrayList<>();
                // One swatch per entry of colorHexCodes, 20 in all. The swatch at position k
                // therefore matches the color that the selection callbacks parse from index k.
                for(int i= 0; i<20;i++) {
                    Bitmap bitmap= Constants.createBitMap(Color.parseColor(colorHexCodes[i]));
                    made.add(bitmap);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bitmapsList.addAll(made);
                        color_bg_adapter.notifyDataSetChanged();
                    }
                });

            }
        }).start();


        imageLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Any touch that reaches the photo area's own listener clears every selection.
                // Returning false leaves the touch unconsumed.
                ScrapBookActivity.this.disableall();
                return false;
            }
        });

        // Removes itself on the first layout pass and does nothing else. The removal method was
        // renamed in API 16, hence the version branch.
        midLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    midLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    midLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // The launching intent must carry an extras bundle. A missing "tell" key gives 0, and
        // Images then places no photos.
        imageCount = getIntent().getExtras().getInt("tell");

        midLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the empty canvas deselects the sticker and the photo. Only the effects
                // and border panels are slid away here. HomePage, backgrounds and both swatch
                // pages return early without changing currentPage.
                if (ScrapBookActivity.this.mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (ScrapBookActivity.this.scrapBookCurrentView != null) {
                    scrapBookCurrentView.setInEdit(false);
                    isPhotoSelected = false;
                }
                switch (currentPage) {
                    default:
                        return;
                    case colorEffectsPage:
                        effectsList.startAnimation(slideDown);
                        effectsList.setVisibility(View.INVISIBLE);
                        break;
                    case colorpage:
                        break;
                    case photoBorderPage:
                        borderLayout.startAnimation(slideDown);
                        borderLayout.setVisibility(View.INVISIBLE);
                }
                currentPage=Page.HomePage;
            }
        });

        // Save flow: hide every panel and clear selection frames so they are not drawn into the
        // image. It then captures midLayout on the UI thread, writes the PNG on a worker thread,
        // opens ShareActivity with the file and closes this screen.
        optionCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                backgrounds_view.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                paint_color_lay.setVisibility(View.INVISIBLE);
                effectsList.setVisibility(View.INVISIBLE);
                disableall();
                AsyncTask<String, Void, String> simpleTask = new AsyncTask<String, Void, String>() {
                    protected void onPreExecute() {
                        colorEffectsDialog.show();
                        effect_apply.setText("Saving..");
                        // Captured in onPreExecute because a view must be drawn on the UI thread.
                        // The bitmap is parked in Constants.img_bitmap for doInBackground to save.
                        Constants.img_bitmap = captureScreen(midLayout);
                    }

                    protected String doInBackground(String... params) {
                        // saveBitmap returns null on any failure, including a null capture, which
                        // sends onPostExecute down the toast branch.
                        return saveBitmap(Constants.img_bitmap);
                    }

                    protected void onPostExecute(String path) {
                        // A failed write leaves the scrap book open.
                        if (path == null) {
                            colorEffectsDialog.dismiss();
                            Toast.makeText(ScrapBookActivity.this, "Can't save the picture", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(ScrapBookActivity.this.getApplicationContext(), ShareActivity.class);
                        Uri uri;
                        // From API 23 a FileProvider content URI is used, with the authority taken
                        // from R.string.provider. Older versions get a plain file URI.
                        if (Build.VERSION.SDK_INT > 22) {
                            uri = FileProvider.getUriForFile(ScrapBookActivity.this.getApplicationContext(), ScrapBookActivity.this.getString(R.string.provider), resultingFile);
                        } else {
                            uri = Uri.fromFile(resultingFile);
                        }
                        // Grants read and write access on the URI to each package whose activity
                        // answers this intent, which here names ShareActivity directly.
                        for (ResolveInfo resolveInfo : ScrapBookActivity.this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                            ScrapBookActivity.this.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        intent.setData(uri);
                        startActivity(intent);
                        overridePendingTransition(R.anim.layout_left, R.anim.layout_right);
                        finish();
                        colorEffectsDialog.dismiss();
                    }
                };
                simpleTask .execute(new String[0]);
            }
        });

        // Toggles the swatch strip in shadow mode. From any other panel it first closes that
        // panel. From the border-color page it hides the strip and shows it again in shadow mode.
        // Pressed on the shadow page, it closes the strip and returns to HomePage. It does not
        // call disableall, so the selected photo stays the target for the chosen color.
        shadowColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (currentPage) {
                    case HomePage:
                        break;
                    case colorEffectsPage:
                        effectsList.startAnimation(slideDown);
                        effectsList.setVisibility(View.INVISIBLE);
                        break;
                    case photoBorderPage:
                        borderLayout.startAnimation(slideDown);
                        borderLayout.setVisibility(View.INVISIBLE);
                        break;
                    case colorpage:
                        paint_color_lay.startAnimation(slideDown);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundsPage:
                        backgrounds_view.startAnimation(slideDown);
                        backgrounds_view.setVisibility(View.INVISIBLE);
                        break;
                    case seek_shadow_color:
                        bg_color_code.startAnimation(slideDown);
                        bg_color_code.setVisibility(View.INVISIBLE);
                        currentPage=Page.HomePage;
                        return;
                    case seek_boredr_color:
                        bg_color_code.startAnimation(slideDown);
                        bg_color_code.setVisibility(View.INVISIBLE);
                        currentPage = Page.HomePage;
                        break;
                }
                currentPage = Page.seek_shadow_color;
                // The same adapter serves border colors, so its type must be set before the strip
                // appears for swatch taps to carry the shadow meaning.
                color_bg_adapter.setColorBgType(Constants.Color_bg.IMAGE_SHADOW);
                ScrapBookActivity.this.bg_color_code.startAnimation(ScrapBookActivity.this.slideUp);
                bg_color_code.setVisibility(View.VISIBLE);

            }
        });

        // Mirror of the shadow button for border color. From the shadow page it swaps the strip to
        // border mode, and a second press on the border page closes it. It also leaves the photo
        // selection in place.
        borderColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (currentPage) {
                    case HomePage:
                        break;
                    case colorEffectsPage:
                        effectsList.startAnimation(slideDown);
                        effectsList.setVisibility(View.INVISIBLE);
                        break;
                    case photoBorderPage:
                        borderLayout.startAnimation(slideDown);
                        borderLayout.setVisibility(View.INVISIBLE);
                        break;
                    case colorpage:
                        paint_color_lay.startAnimation(slideDown);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundsPage:
                        backgrounds_view.startAnimation(slideDown);
                        backgrounds_view.setVisibility(View.INVISIBLE);
                        break;
                    case seek_shadow_color:
                        bg_color_code.startAnimation(slideDown);
                        bg_color_code.setVisibility(View.INVISIBLE);
                        break;
                    case seek_boredr_color:
                        bg_color_code.startAnimation(slideDown);
                        bg_color_code.setVisibility(View.INVISIBLE);
                        currentPage = Page.HomePage;
                        return;
                }
                currentPage = Page.seek_boredr_color;
                color_bg_adapter.setColorBgType(Constants.Color_bg.IMAGE_BORDER);
                bg_color_code.startAnimation(ScrapBookActivity.this.slideUp);
                bg_color_code.setVisibility(View.VISIBLE);
            }

        });

        // getThumb exists only from API 16.
        strokeSeekBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        if (Build.VERSION.SDK_INT >= 16) {
            this.strokeSeekBar.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        }
        // Border width follows the bar directly: progress 12 calls setMyStroke(12.0f) on the
        // current photo.
        strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar arg0) {
                // Releasing the bar tints the border color button with deafaltColor.
                borderColorButton.getDrawable().setColorFilter(ContextCompat.getColor(ScrapBookActivity.this, R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
            }

            public void onStartTrackingTouch(SeekBar arg0) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Exceptions from the view are caught and ignored, so a drag during any view state
                // cannot end the activity.
                try {
                    ScrapBookActivity.this.pos = ScrapBookActivity.this.scrapBookCurrentView.imageSlot;
                    ScrapBookActivity.this.scrapBookCurrentView.setMyStroke((float) i);
                } catch (Exception e) {
                }

            }
        });

        shadowSeekBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        if (Build.VERSION.SDK_INT >= 16) {
            this.shadowSeekBar.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        }
        // Same pattern for the shadow: progress i becomes setMyStroke_shadow(i) on the current
        // photo, and releasing tints the shadow color button.
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar arg0) {
                shadowColorButton.getDrawable().setColorFilter(ContextCompat.getColor(ScrapBookActivity.this, R.color.deafaltColor), PorterDuff.Mode.SRC_ATOP);
            }

            public void onStartTrackingTouch(SeekBar arg0) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    ScrapBookActivity.this.scrapBookCurrentView.setMyStroke_shadow((float) i);
                } catch (Exception e) {
                }
            }
        });

        // Opening requires a selected photo, but closing does not: the guard lets the tap through
        // when the effects page is already open, and that case slides the list away and returns.
        // disableall then drops the edit frame and clears isPhotoSelected. scrapBookCurrentView
        // still points at the photo, so onEffectsClicked acts on it.
        colorEffectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPhotoSelected && currentPage != Page.colorEffectsPage) {
                    Toast.makeText(getApplicationContext(), "Please select the photo to edit", Toast.LENGTH_SHORT).show();
                } else {

                    switch (currentPage) {
                        case HomePage:
                            break;
                        case colorEffectsPage:
                            effectsList.startAnimation(slideDown);
                            effectsList.setVisibility(View.INVISIBLE);
                            currentPage=Page.HomePage;
                            return;
                        case colorpage:
                            paint_color_lay.startAnimation(slideDown);
                            paint_color_lay.setVisibility(View.INVISIBLE);
                            break;
                        case photoBorderPage:
                            borderLayout.startAnimation(slideDown);
                            borderLayout.setVisibility(View.INVISIBLE);
                            break;
                        case backgroundsPage:
                            backgrounds_view.startAnimation(slideDown);
                            backgrounds_view.setVisibility(View.INVISIBLE);
                            break;
                        case seek_shadow_color:
                        case seek_boredr_color:
                            bg_color_code.startAnimation(slideDown);
                            bg_color_code.setVisibility(View.INVISIBLE);
                            break;
                    }
                    currentPage=Page.colorEffectsPage;
                    disableall();
                    effectsList.startAnimation(slideUp);
                    effectsList.setVisibility(View.VISIBLE);

                }

            }
        });

        // Opens the plain color bar for the canvas background. Unlike effects and borders, it
        // needs no selected photo. A second press on colorpage closes it.
        orientationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (currentPage) {
                    case HomePage:

                        break;
                    case colorEffectsPage:
                        effectsList.startAnimation(slideDown);
                        effectsList.setVisibility(View.INVISIBLE);
                        break;
                    case colorpage:
                        paint_color_lay.startAnimation(slideDown);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        currentPage=Page.HomePage;
                        return;
                    case photoBorderPage:
                        borderLayout.startAnimation(slideDown);
                        borderLayout.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundsPage:
                        backgrounds_view.startAnimation(slideDown);
                        backgrounds_view.setVisibility(View.INVISIBLE);
                        break;
                    case seek_shadow_color:
                    case seek_boredr_color:
                        bg_color_code.startAnimation(slideDown);
                        bg_color_code.setVisibility(View.INVISIBLE);
                        break;
                }
                currentPage=Page.colorpage;
                disableall();
                paint_color_lay.startAnimation(slideUp);
                paint_color_lay.setVisibility(View.VISIBLE);
            }
        });

        // Same toggle as the effects button, guarded by a selected photo. Opening the border panel
        // also switches the shared swatch adapter to border mode.
        borderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPhotoSelected && currentPage != Page.photoBorderPage) {
                    Toast.makeText(getApplicationContext(), "Please select the photo to edit", Toast.LENGTH_SHORT).show();
                } else {
                    switch (currentPage) {
                        case HomePage:
                            break;
                        case colorEffectsPage:
                            effectsList.startAnimation(slideDown);
                            effectsList.setVisibility(View.INVISIBLE);
                            break;
                        case colorpage:
                            paint_color_lay.startAnimation(slideDown);
                            paint_color_lay.setVisibility(View.INVISIBLE);
                            break;
                        case photoBorderPage:
                            borderLayout.startAnimation(slideDown);
                            borderLayout.setVisibility(View.INVISIBLE);
                            currentPage=Page.HomePage;
                            return;
                        case backgroundsPage:
                            backgrounds_view.startAnimation(slideDown);
                            backgrounds_view.setVisibility(View.INVISIBLE);
                            break;
                        case seek_shadow_color:
                        case seek_boredr_color:
                            bg_color_code.startAnimation(slideDown);
                            bg_color_code.setVisibility(View.INVISIBLE);
                            break;
                    }
                    currentPage=Page.photoBorderPage;
                    disableall();
                    color_bg_adapter.setColorBgType(Constants.Color_bg.IMAGE_BORDER);
                    borderLayout.startAnimation(slideUp);
                    borderLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Toggles the background picture list. It needs no selected photo, and a second press on
        // backgroundsPage closes it.
        backgroundsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (currentPage) {
                    case HomePage:
                        break;
                    case colorEffectsPage:
                        effectsList.startAnimation(slideDown);
                        effectsList.setVisibility(View.INVISIBLE);
                        break;
                    case colorpage:
                        paint_color_lay.startAnimation(slideDown);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case photoBorderPage:
                        borderLayout.startAnimation(slideDown);
                        borderLayout.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundsPage:
                        backgrounds_view.startAnimation(slideDown);
                        backgrounds_view.setVisibility(View.INVISIBLE);
                        currentPage=Page.HomePage;
                        return;
                    case seek_shadow_color:
                    case seek_boredr_color:
                        bg_color_code.startAnimation(slideDown);
                        bg_color_code.setVisibility(View.INVISIBLE);
                        break;
                }
                currentPage=Page.backgroundsPage;
                disableall();
                backgrounds_view.startAnimation(ScrapBookActivity.this.slideUp);
                backgrounds_view.setVisibility(View.VISIBLE);
            }
        });

        // Closes any panel, deselects everything and records click 1. It then goes through
        // displayInterstitial, which either shows an ad and opens the sticker picker when the ad
        // closes, or opens the picker at once.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (currentPage) {
                    case colorEffectsPage:
                        effectsList.startAnimation(slideDown);
                        effectsList.setVisibility(View.INVISIBLE);
                        break;
                    case HomePage:
                        break;
                    case colorpage:
                        paint_color_lay.startAnimation(slideDown);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case photoBorderPage:
                        borderLayout.startAnimation(slideDown);
                        borderLayout.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundsPage:
                        backgrounds_view.startAnimation(slideDown);
                        backgrounds_view.setVisibility(View.INVISIBLE);
                        break;
                    case seek_shadow_color:
                    case seek_boredr_color:
                        bg_color_code.startAnimation(slideDown);
                        bg_color_code.setVisibility(View.INVISIBLE);
                        break;
                }
                currentPage=Page.HomePage;
                disableall();

                click = 1;
                displayInterstitial();
            }
        });

        // Same as the sticker button with click 2, so passActivity opens TextActivity with request
        // code 304.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (currentPage) {
                    case colorEffectsPage:
                        effectsList.startAnimation(slideDown);
                        effectsList.setVisibility(View.INVISIBLE);
                        break;
                    case HomePage:
                        break;
                    case colorpage:
                        paint_color_lay.startAnimation(slideDown);
                        paint_color_lay.setVisibility(View.INVISIBLE);
                        break;
                    case photoBorderPage:
                        borderLayout.startAnimation(slideDown);
                        borderLayout.setVisibility(View.INVISIBLE);
                        break;
                    case backgroundsPage:
                        backgrounds_view.startAnimation(slideDown);
                        backgrounds_view.setVisibility(View.INVISIBLE);
                        break;
                    case seek_shadow_color:
                    case seek_boredr_color:
                        bg_color_code.startAnimation(slideDown);
                        bg_color_code.setVisibility(View.INVISIBLE);
                        break;
                }
                currentPage=Page.HomePage;
                disableall();
                click = 2;
                displayInterstitial();
            }
        });

        // Photos are placed last, after imageCount is read and every handler is in place.
        Images();
        NativeAdsUtils.shareNativeAd=NativeAdsUtils.getInstance().loadSingleNativeAd(getApplicationContext());
    }

    /**
     * Creates one ScrapBookView per photo, scales each bitmap to fit a square half the screen
     * wide, and stacks the views full-size in imageLayout. Index i maps to Constants.image(i+1).
     * The default branch, reached for i of 1 and for i of 10 or more, uses image2. A null bitmap
     * shows a toast and its view is not added. The last placed photo becomes scrapBookCurrentView,
     * not in edit mode.
     */
    public void Images() {
        Bitmap bmp = null;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Half the screen width, used as both bounds of the fit box; a 1080 px wide screen gives
        // 540.
        int width = metrics.widthPixels / 2;
        for (int i = 0; i < imageCount; i++) {
           final ScrapBookView scrapBookView = new ScrapBookView(this, text_border_color_new, R.color.meterial2);
            switch (i) {
                case 0:
                    bmp = Constants.image1;
                    break;
                default:
                    bmp = Constants.image2;
                    break;
                case 2:
                    bmp = Constants.image3;
                    break;
                case 3:
                    bmp = Constants.image4;
                    break;
                case 4:
                    bmp = Constants.image5;
                    break;
                case 5:
                    bmp = Constants.image6;
                    break;
                case 6:
                    bmp = Constants.image7;
                    break;
                case 7:
                    bmp = Constants.image8;
                    break;
                case 8:
                    bmp = Constants.image9;
                    break;
                case 9:
                    bmp = Constants.image10;
                    break;
            }

            // Each photo starts with a stroke of 20 before its bitmap is set.
            scrapBookView.setMyStroke(20.0f);
            if(bmp != null) {
                bmp = resize(bmp, width, width);

                scrapBookView.setBitmap(bmp);
            } else{
                    Toast.makeText(this, "ImagePath Not Available", Toast.LENGTH_SHORT).show();
                }

            scrapBookView.setOperationListener(new ScrapBookView.OperationListener() {
                @Override
                public void onDeleteClick() {
                    // Removes the view both from the list that onDestroy walks and from the
                    // layout.
                    ScrapBookViews.remove(scrapBookView);
                    imageLayout.removeView(scrapBookView);
                }
                @Override
                public void onEdit(ScrapBookView scrapBookView) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    isPhotoSelected = true;
                    scrapBookCurrentView.setInEdit(false);
                    scrapBookCurrentView = scrapBookView;
                    scrapBookCurrentView.setInEdit(true);
                    strokeSeekBar.setProgress((int) scrapBookCurrentView.getValue());
                    shadowSeekBar.setProgress((int) scrapBookCurrentView.getShadow_value());
                }
                @Override
                public void onTop(ScrapBookView scrapBookView) {
                    // Bringing a photo to the front only clears the edit frame of the current
                    // photo.
                    if(scrapBookCurrentView!=null){
                        scrapBookCurrentView.setInEdit(false);
                    }
                }
            });

            // Each photo view spans the whole layout and draws its bitmap inside it.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if(bmp !=null ) {
                imageLayout.addView(scrapBookView, lp);
                this.imageLayout.invalidate();
                this.ScrapBookViews.add(scrapBookView);
                // IDs follow the list size at insertion, so the first placed photo gets 1, the
                // second 2, and so on.
                scrapBookView.setId(this.ScrapBookViews.size());
                setScrapBookEdit(scrapBookView);
            }
        }
    }

    /**
     * Writes the bitmap as a PNG named collage_ plus the current millis under a Constants.APP_NAME
     * folder. It uses external storage when mounted, else app-private files. The file is kept in
     * resultingFile for the share step. The return value is its absolute path, or null if anything
     * throws, including a null bitmap.
     */
    protected String saveBitmap(Bitmap bitmap) {
        String resultingImagePath = null;
        try {
            File sdCard;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                sdCard = Environment.getExternalStorageDirectory();
            } else {
                sdCard = getFilesDir();
            }
            File dir = new File(sdCard.getAbsolutePath() + "/" + Constants.APP_NAME);
            // If the folder cannot be made, opening the stream below throws and null is returned.
            dir.mkdirs();
            String path = "collage_" + System.currentTimeMillis() + ".png";
            resultingFile = new File(dir, path);
            // A name clash needs two saves in the same millisecond; any older file with that name
            // is deleted first.
            if (resultingFile.exists()) {
                resultingFile.delete();
            }
            // try-with-resources closes the stream on both the success and the failure path.
            try (FileOutputStream out = new FileOutputStream(resultingFile)) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                resultingImagePath = resultingFile.getAbsolutePath();
                return resultingImagePath;
            } catch (Exception e) {
                e.printStackTrace();
                return resultingImagePath;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return resultingImagePath;
        }
    }

    /**
     * Draws v into a new ARGB_8888 bitmap of its current size, after clearing selection frames so
     * they are not in the picture. At 4 bytes a pixel, a 1080x1500 view takes about 6.5 MB. A view
     * not yet laid out has zero size, createBitmap throws, and null is returned; a null v also
     * gives null.
     */
    public Bitmap captureScreen(View v) {
        disableall();
        Bitmap bmp = null;
        if (v != null) {
            try {
                bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(bmp));
            } catch (Exception e) {
                Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
            }
        }
        System.gc();
        return bmp;
    }

    /**
     * Clears every kind of selection: it unlocks and disables the sticker overlay, takes the
     * old-style sticker and the current photo out of edit mode, and records that no photo is
     * selected. scrapBookCurrentView itself is kept, so later effect and color calls still reach
     * the last photo.
     */
    public void disableall() {
        if (mystickerView != null) {
            mystickerView.setLocked(false);
            this.mystickerView.disable();
        }
        if (this.mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (this.scrapBookCurrentView != null) {
            scrapBookCurrentView.setInEdit(false);
            isPhotoSelected = false;
        }
    }

    /**
     * Decodes the drawable at full size and adds it as a sticker on the overlay, which is left
     * unlocked so the sticker can be moved.
     */
    public void getStickerView(int res) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), res);
        mystickerView.setLocked(false);
        mystickerView.addSticker(new DrawableSticker(bmp));
        this.mystickerView.setLocked(false);
    }

    /**
     * Code 1 swaps in Constants.colorBitmap for the current
     * photo. Code 333 adds a sticker chosen from the static RecyclerTabAdapter.tabPosition and
     * stickerPosition. Code 304 builds a text sticker when the result carries text=true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                scrapBookCurrentView.mBitmap = Constants.colorBitmap;
                scrapBookCurrentView.invalidate();
            }
        }
        // Any request code other than 304 goes through the 333 check. For 304, the result intent
        // must be non-null with an extras bundle holding text=true.
        if (requestCode != 304) {
            if (requestCode == 333 && resultCode == RESULT_OK) {
                // The chosen sticker arrives through static fields of RecyclerTabAdapter, not
                // through the result intent.
                int tabPosition = RecyclerTabAdapter.tabPosition;
                int stickerPosition = RecyclerTabAdapter.stickerPosition;
                System.out.println("type........." + tabPosition + "pos........" + stickerPosition);
                selectItem(tabPosition, stickerPosition);
            }
        } else if (data != null && data.getExtras().getBoolean("text", false)) {
            TextSticker textSticker = new TextSticker(this);
            textSticker.setText(TextActivity.mainText.getText());

            // Text, gradient shader, shadow and typeface are all copied from the static
            // TextActivity.mainText. Both branches copy the same shadow, and the shader branch
            // also carries over the gradient.
            final Shader shader = TextActivity.mainText.getPaint().getShader();
            try {
                if (shader != null) {
                    textSticker.setLinearShader(TextActivity.mainText.getPaint().getShader());
                    int shadowColor = TextActivity.mainText.getShadowColor();
                    float dx = TextActivity.mainText.getShadowDx();
                    float dy = TextActivity.mainText.getShadowDy();
                    float radius = TextActivity.mainText.getShadowRadius();
                    textSticker.setShadowLayer(radius, dx, dy, shadowColor);
                } else{
                    int shadowColor = TextActivity.mainText.getShadowColor();
                    float dx = TextActivity.mainText.getShadowDx();
                    float dy = TextActivity.mainText.getShadowDy();
                    float radius = TextActivity.mainText.getShadowRadius();
                    textSticker.setShadowLayer(radius, dx, dy, shadowColor);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            textSticker.setTypeface(TextActivity.mainText.getTypeface());
            mystickerView.setConstrained(true);
            // setAlpha targets mystickerView, the overlay that holds every sticker, not just this
            // text sticker.
            mystickerView.setAlpha(TextActivity.mainText.getAlpha());

            textSticker.resizeText();
            mystickerView.addSticker(textSticker);
            mystickerView.setLocked(false);
        }
    }

    /**
     * Maps a sticker tab 0 to 9 and an index within it to a drawable from Resource_Class, then
     * adds it to the overlay. A type outside 0 to 9 leaves selected at 0.
     */
    private void selectItem(int type, int position){
        System.out.println("type........." + type +"pos........"+position);
        int selected = 0;
        switch (type){
            case 0:
                selected = Resource_Class.animalFlag[position];
                break;
            case 1:
                selected = Resource_Class.birdFlag[position];
                break;
            case 2:
                selected = Resource_Class.birthdayFlag[position];
                break;
            case 3:
                selected = Resource_Class.flower_ids[position];
                break;
            case 4:
                selected = Resource_Class.friend_ids[position];
                break;
            case 5:
                selected = Resource_Class.fruit_ids[position];
                break;
            case 6:
                selected = Resource_Class.ghost_ids[position];
                break;
            case 7:
                selected = Resource_Class.loveFlag[position];
                break;
            case 8:
                selected = Resource_Class.smileyFlag[position];
                break;
            case 9:
                selected = Resource_Class.tatooFlag[position];
                break;
        }
        getStickerView(selected);
    }

    /**
     * Applies the current color_effect index through ColorEffects. Any exception becomes a null
     * result, which onPostExecute treats as no change.
     */
    private Bitmap coloreffects(Bitmap src) {
        Bitmap output=null;
        try{
            output= ColorEffects.coloreffects(color_effect, src);

        }
        catch (Exception e){
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Moves old-style sticker tracking to stickerView but leaves it out of edit mode; the previous
     * sticker is cleared first.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (this.mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        this.mCurrentView = stickerView;
        this.mCurrentView.setInEdit(false);
    }

    /**
     * Same as setCurrentEdit for photos: the new photo becomes the target but starts without its
     * edit frame.
     */
    private void setScrapBookEdit(ScrapBookView scrapBookView) {
        if (this.scrapBookCurrentView != null) {
            scrapBookCurrentView.setInEdit(false);
        }
        this.scrapBookCurrentView = scrapBookView;
        this.scrapBookCurrentView.setInEdit(false);
    }

    /**
     * Adds an old-style StickerView for a drawable to frameLayout at full size and makes it
     * current. Reached from onClickingViewPreview. Stickers from onActivityResult go to
     * mystickerView instead.
     */
    public void stickers(int drawable) {
        final StickerView stickerView1 = new StickerView(this);
        stickerView1.setImageResource(drawable);
        stickerView1.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                frameLayout.removeView(stickerView1);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // setCurrentEdit at the end of stickers sets mCurrentView before any tap on this
                // sticker can reach here.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        frameLayout.addView(stickerView1, lp);
        frameLayout.invalidate();
        stickerView1.invalidate();
        setCurrentEdit(stickerView1);
    }

    /**
     * Frees photo memory: recycles the current photo's bitmap, every listed photo's bitmap, five
     * effect images and the ten Constants image slots, nulling each. The statics are cleared for
     * the whole app, so a screen that needs them again must refill them. Each recycle sits in its
     * own try, so one failure does not stop the rest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scrapBookCurrentView !=null && scrapBookCurrentView.mBitmap != null) {
            try {
                scrapBookCurrentView.mBitmap.recycle();
                // Nulling after recycle lets the loop below skip this view when it is also in the
                // list, rather than recycling its bitmap twice.
                scrapBookCurrentView.mBitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ScrapBookViews != null) {
            for (ScrapBookView scrapBookView : ScrapBookViews
                    ) {
                if (scrapBookView.mBitmap != null) {
                    try {
                        scrapBookView.mBitmap.recycle();
                        scrapBookView.mBitmap = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (Constants.img_effects1 != null) {
            try {
                Constants.img_effects1.recycle();
                Constants.img_effects1 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_effects2 != null) {
            try {
                Constants.img_effects2.recycle();
                Constants.img_effects2 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_effects3 != null) {
            try {
                Constants.img_effects3.recycle();
                Constants.img_effects3 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_effects4 != null) {
            try {
                Constants.img_effects4.recycle();
                Constants.img_effects4 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_effects5 != null) {
            try {
                Constants.img_effects5.recycle();
                Constants.img_effects5 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Constants.image1 != null) {
            try {
                Constants.image1.recycle();
                Constants.image1 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Constants.image2 != null) {
            try {
                Constants.image2.recycle();
                Constants.image2 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Constants.image3 != null) {
            try {
                Constants.image3.recycle();
                Constants.image3 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Constants.image4 != null) {
            try {
                Constants.image4.recycle();
                Constants.image4 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.image5 != null) {
            try {
                Constants.image5.recycle();
                Constants.image5 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Constants.image6 != null) {
            try {
                Constants.image6.recycle();
                Constants.image6 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Constants.image7 != null) {
            try {
                Constants.image7.recycle();
                Constants.image7 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.image8 != null) {
            try {
                Constants.image8.recycle();
                Constants.image8 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.image9 != null) {
            try {
                Constants.image9.recycle();
                Constants.image9 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.image10 != null) {
            try {
                Constants.image10.recycle();
                Constants.image10 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.gc();
        System.gc();
    }




    /**
     * Gates the sticker and text editors behind the shared interstitial from SplashActivity. When
     * an ad is shown, its close callback counts it, restarts the timer, requests the next ad and
     * only then calls passActivity. The ad may show with the timer running and no ad shown yet, or
     * with the timer done and at least one shown. The other two combinations go straight to
     * passActivity.
     */
    private void displayInterstitial() {
        if (SplashActivity.interstitial != null) {
            // Set before the show decision, so the listener is in place whenever show runs below;
            // click is read only when the ad closes.
            SplashActivity.interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    SplashActivity.adCount++;
                    SplashActivity.mCountDownTimer.start();
                    SplashActivity.interstitial.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build());
                    passActivity();
                }
            });
        }
        // Show the ad on the first use before the timer ends, or on later uses after it ends
        if ((!SplashActivity.timeCompleted && SplashActivity.adCount == 0) || (SplashActivity.timeCompleted && SplashActivity.adCount > 0)) {
            if (SplashActivity.interstitial == null) {
                passActivity();
                return;
            }
            // An ad that is not loaded yet falls through to passActivity rather than waiting for
            // it.
            if (SplashActivity.interstitial.isLoaded()) {
                SplashActivity.interstitial.show();
                return;
            }
        }
        passActivity();
    }

    /**
     * Opens the editor chosen by click with a request code that onActivityResult handles: 333 for
     * stickers, 304 for text. Any other click value only plays the transition.
     */
    private void passActivity() {
        int i = this.click;
        switch (i) {
            case 1:
                startActivityForResult(new Intent(getApplication(), Stickers_Activty2.class), 333);
                break;
            case 2:
                startActivityForResult(new Intent(this, TextActivity.class), 304);
                break;
        }
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }


    /**
     * Called by the sticker dialog with a tab type 0 to 9 and a position within that tab's nine
     * drawables. It closes the dialog, resets the page and adds the drawable through stickers. A
     * type outside 0 to 9 adds nothing, and a position of 9 or more is out of range.
     */
    public void onClickingViewPreview(int type, int pos) {
        newFragment.dismiss();
        currentPage=Page.HomePage;
        switch (type) {
            case 0:
                stickers(animalFlag[pos]);
                break;
            case 1:
                stickers(birdFlag[pos]);
                break;
            case 2:
                stickers(birthdayFlag[pos]);
                break;
            case 3:
                stickers(flower_ids[pos]);
                break;
            case 4:
                stickers(friend_ids[pos]);
                break;
            case 5:
                stickers(fruit_ids[pos]);
                break;
            case 6:
                stickers(ghost_ids[pos]);
                break;
            case 7:
                stickers(loveIds[pos]);
                break;
            case 8:
                stickers(smileyIds[pos]);
                break;
            case 9:
                stickers(tattooIds[pos]);
        }
    }

    /**
     * Scales the bitmap to the largest size that fits width by height while keeping its aspect
     * ratio; non-positive bounds return it unchanged. With a 540 by 540 box, an 800x400 photo has
     * r = 2; the box ratio 1 is not greater, so height = 540 / 2 = 270, giving 540x270. A 400x800
     * photo has r = 0.5; 1 > 0.5, so width = 540 * 0.5 = 270, giving 270x540.
     */
    private static Bitmap resize(Bitmap bitmap, int width, int height) {
        if (height > 0 && width > 0) {
            float r = ((float) bitmap.getWidth()) / bitmap.getHeight();
            if (((float) width) / ((float) height) > r) {
                width = (int) (((float) height) * r);
            } else {
                height = (int) (((float) width) / r);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    /**
     * Each sticker tab holds nine drawable IDs; onClickingViewPreview picks the array by tab type
     * 0 to 9 in declaration order.
     */
    private Integer[] animalFlag={R.drawable.animal_1,R.drawable.animal_2,
            R.drawable.animal_3,R.drawable.animal_4,
            R.drawable.animal_5,R.drawable.animal_6,
            R.drawable.animal_7,R.drawable.animal_8,
            R.drawable.animal_9};

    private Integer[] birdFlag={R.drawable.bird_1,R.drawable.bird_2,
            R.drawable.bird_3,R.drawable.bird_4,
            R.drawable.bird_5,R.drawable.bird_6,
            R.drawable.bird_7,R.drawable.bird_8,
            R.drawable.bird_9};

    private Integer[] birthdayFlag={R.drawable.birthday_1,R.drawable.birthday_2,
            R.drawable.birthday_3,R.drawable.birthday_4,
            R.drawable.birthday_5,R.drawable.birthday_6,
            R.drawable.birthday_7,R.drawable.birthday_8,
            R.drawable.birthday_9};

    private Integer[] flower_ids={R.drawable.flower_1,R.drawable.flower_2,
            R.drawable.flower_3,R.drawable.flower_4,
            R.drawable.flower_5,R.drawable.flower_6,
            R.drawable.flower_7,R.drawable.flower_8,
            R.drawable.flower_9};

    private Integer[] friend_ids={R.drawable.friend_1,R.drawable.friend_2,
            R.drawable.friend_3,R.drawable.friend_4,
            R.drawable.friend_5,R.drawable.friend_6,
            R.drawable.friend_7,R.drawable.friend_8,
            R.drawable.friend_9};

    private Integer[] fruit_ids={R.drawable.fruit_1,R.drawable.fruit_2,
            R.drawable.fruit_3,R.drawable.fruit_4,
            R.drawable.fruit_5,R.drawable.fruit_6,
            R.drawable.fruit_7,R.drawable.fruit_8,
            R.drawable.fruit_9};

    private Integer[] ghost_ids={R.drawable.ghost_1,R.drawable.ghost_2,
            R.drawable.ghost_3,R.drawable.ghost_4,
            R.drawable.ghost_5,R.drawable.ghost_6,
            R.drawable.ghost_7,R.drawable.ghost_8,
            R.drawable.ghost_9};
    /**
     * Tabs 7, 8 and 9 in onClickingViewPreview, with nine drawables each like the tabs above.
     */
    Integer[] loveIds= {R.drawable.love_1,R.drawable.love_2,
            R.drawable.love_3,R.drawable.love_4,
            R.drawable.love_5,R.drawable.love_6,
            R.drawable.love_7,R.drawable.love_8, R.drawable.love_9};

    Integer[] smileyIds={R.drawable.smiley_1,R.drawable.smiley_2,
            R.drawable.smiley_3,R.drawable.smiley_4,
            R.drawable.smiley_5,R.drawable.smiley_6,
            R.drawable.smiley_7,R.drawable.smiley_8,R.drawable.smiley_9};
    Integer[] tattooIds={R.drawable.tatoo_1,R.drawable.tatoo_2,
            R.drawable.tatoo_3,R.drawable.tatoo_4,
            R.drawable.tatoo_5,R.drawable.tatoo_6,
            R.drawable.tatoo_7,R.drawable.tatoo_8,R.drawable.tatoo_9};

    /**
     * Photo count from the intent's "tell" extra, read in onCreate before Images loops over it.
     */
    int imageCount;

    @Override
    public void onEffectsClicked(int pos) {
        this.color_effect = pos;
        asynchronousTask();
    }

    @Override
    public void onImageShadowColorSelected(int position) {
        if (scrapBookCurrentView != null) {
            scrapBookCurrentView.setMyStroke_shadow_color(Color.parseColor(colorHexCodes[position]));
        }

    }

    @Override
    public void onImageBorderColorSelected(int position) {
        if(scrapBookCurrentView !=null){
            scrapBookCurrentView.setMyStroke_border_color(Color.parseColor(colorHexCodes[position]));
        }
    }

    @Override
    public void onBackgroundClicked(int position) {
        // Position 0 is the no_image slot and restores the last solid color from
        // Constants.present_color. Any other position sets the entry of backgroundIds at the same
        // index, so 3 gives bg_3. bgFlag records the choice: 0 for a plain color, otherwise the
        // resource ID.
        if(position ==0){
            Constants.bgFlag = 0;
            midLayout.setBackgroundColor(Constants.present_color);
        } else {
            Constants.bgFlag = backgroundIds[position];
            midLayout.setBackgroundResource(Constants.bgFlag);
        }
        midLayout.invalidate();
    }


    /**
     * Routes the back key through onBackPressed and consumes it, so panels close before the screen
     * does.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onColorBgClicked(int position) {
        // Stores the chosen swatch color so position 0 of the background list can restore it
        // later, and marks the background as a plain color with bgFlag 0.
        Constants.present_color = Color.parseColor(colorHexCodes[position]);
        midLayout.setBackgroundColor(Constants.present_color);
        Constants.bgFlag = 0;
    }


    /**
     * Twenty swatch colors. The swatch bitmaps built in onCreate and all three color callbacks
     * index into this same array.
     */
    String colorHexCodes[] = {"#ffffff", "#9e9c9c","#000000", "#920101", "#cc0202", "#ff0000", "#ff0072",
            "#fc00ff", "#bf00ff", "#7200ff", "#2a00ff", "#0060ff", "#00a2ff",
            "#00f0ff", "#027916", "#01460c", "#48ff00", "#baff00", "#fcff00",
            "#ff9600" };

    /**
     * Eighteen icons, parallel to backgroundIds; index 0 is the no-image choice that falls back to
     * the solid color.
     */
    int[] backgroundIconIds= new int[]{R.drawable.no_image, R.drawable.bg_icon1,
            R.drawable.bg_icon2,R.drawable.bg_icon3,R.drawable.bg_icon4,
            R.drawable.bg_icon5,R.drawable.bg_icon6,
            R.drawable.bg_icon7,R.drawable.bg_icon8,R.drawable.bg_icon9,
            R.drawable.bg_icon10,R.drawable.bg_icon11,
            R.drawable.bg_icon12,R.drawable.bg_icon13,
            R.drawable.bg_icon14,R.drawable.bg_icon15,R.drawable.bg_icon16,
            R.drawable.bg_icon17};
    /**
     * Full-size backgrounds matched by index to backgroundIconIds; entry 0 is never applied
     * because onBackgroundClicked handles position 0 as a plain color.
     */
    int[] backgroundIds= new int[]{R.drawable.no_image, R.drawable.bg_1,
            R.drawable.bg_2,R.drawable.bg_3,R.drawable.bg_4,
            R.drawable.bg_5,R.drawable.bg_6,
            R.drawable.bg_7,R.drawable.bg_8,R.drawable.bg_9,
            R.drawable.bg_10,R.drawable.bg_11,
            R.drawable.bg_12,R.drawable.bg_13,
            R.drawable.bg_14,R.drawable.bg_15,R.drawable.bg_16,
            R.drawable.bg_17};

}
