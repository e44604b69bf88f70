/*
 * Runs a text styling screen: text typed in changeTextField is mirrored into the static mainText
 * view, which the user restyles with fonts, solid or per-character colors, vertical gradients, a
 * shadow and transparency. Each toolbar layout disables the other three, plays the shared bounce1
 * animation and records a code in click. onAnimationEnd reads that code to slide a panel up or,
 * for Next, to check the text and go through displayInterstitial to passActivity. Colors are
 * applied as per-character ForegroundColorSpans while gradients set a shader on mainText's paint,
 * so the color paths remove the shader first or the gradient would keep being drawn. The shadow
 * handlers share four fields and re-apply all of them on every change.
 */
package com.ralvotia;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvotia.interfaces.ColorAdapterInterface;
import com.ralvotia.interfaces.ColorAdapterInterface2;
import com.ralvotia.interfaces.ItemClickListener;
import com.ralvotia.utilities.ColorPickerSeekBar;
import com.ralvotia.utilities.Constants;

import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * This activity is the listener for bounce1, so every run of that animation ends in
 * onAnimationEnd: on a toolbar item, on Next, on a color swatch, or on the random, auto and picker
 * buttons. It is also the callback target of both color adapters, which call colorClick and
 * colorhanged with the tapped position.
 */
public class TextActivity extends AppCompatActivity implements Animation.AnimationListener, ColorAdapterInterface, ColorAdapterInterface2
{
    ImageView randomButton, autoChangeButton, pickerButton;
    EditText changeTextField;
    TextView nextButton;
    LinearLayout fontLayout, colorLayout, gradientLayout, shadowLayout;
    private Animation bounce1;
    /**
     * Holds the code of the last pressed control: 1 to 4 for the font, color, gradient and shadow
     * panels, 5 for Next, 901 for leaving by back, and 0 after a refused Next. It is read when
     * bounce1 ends or when the interstitial closes, not at the moment it is set, so whatever value
     * stands at that later time decides the action.
     */
    private int click;
    LinearLayout panelOne, panelTwo, panelThree, panelFour;
    /**
     * Static field assigned in onCreate. Every style handler reads and changes this one view, and
     * its paint shader, spans, shadow and alpha persist from one handler to the next.
     */
    public static TextView mainText;
    private RecyclerView recyclerView;

    /**
     * recyclerView1 holds the palette list (R.id.recyclerView1), recyclerView3 the shade list
     * (R.id.recyclerView2), and the earlier recyclerView2 field the gradient grid (R.id.recycle2).
     */
    private RecyclerView recyclerView1, recyclerView2, recyclerView3;
    private ColorAdapter1 colorAdapter1;
    private ColorAdapter2 colorAdapter2;
    /**
     * Base palette from R.array.color shown in recyclerView1. colorClick uses one tapped position
     * both here and in colorArrayResIds, so a position must be valid in both arrays.
     */
    private int colors2[];
    /**
     * Shades of the palette last tapped in colorClick, starting as color_Grey. colorhanged indexes
     * it, so it has to be the same array colorAdapter2 was last given.
     */
    private int colors3[];
    /**
     * 33 asset file names for the font grid, with arabella.ttf listed twice. A grid position is
     * used directly as the index, and the file is loaded from the fonts/ asset folder.
     */
    static String fontNames[] = new String[]{
            "moon.otf","Adler.ttf","arabella.ttf", "Windsong.ttf",
            "Sail.ttf", "Arizonia-Regular.ttf", "arabella.ttf", "SEASRN.ttf",
            "brushscriptstd.ttf", "earwigfactoryrg.ttf", "GoodDog.ttf",
            "If.ttf", "Sickness.ttf", "forte.ttf", "glazkrak.ttf",
            "gladifilthefte.ttf", "punk_kid.ttf", "immortal.ttf",
            "BRICK.TTF", "MetalMacabre.ttf", "chant.ttf", "lithos.ttf",
            "Sniglet-ExtraBold.ttf", "modeschrift.ttf", "lvnm.ttf",
            "rumburak.ttf", "trajanpro.ttf", "rundkursiv.ttf",
            "barbatrick.ttf", "Quikhand.ttf", "still time.ttf", "njnaruto.ttf",
            "blacker.text-regular.ttf"
    };

    /**
     * Adapter for the font grid. recycler2 serves the gradient grid from gradientColorHexes, built
     * with the flag set to false.
     */
    private RecycleAdapter3 recycler;
    private RecycleAdapter3 recycler2;
    /**
     * Manager of the shade list, kept so colorClick can scroll that list back to its first item
     * after swapping palettes.
     */
    private LinearLayoutManager linearLayoutManager2;
    /**
     * Rebuilt on every picker tap, so it always opens with the values current at that tap.
     */
    AmbilWarnaDialog colorDialog;
    /**
     * Copy of mainText's text, taken when Next passes its check in onAnimationEnd and read later
     * by passActivity.
     */
    private String text;

    /**
     * Decides whether to show the interstitial held in SplashActivity before leaving. Whichever
     * branch runs, the screen ends in passActivity, either at once or from the ad's close
     * callback.
     */
    private void displayInterstitial() {

        if (SplashActivity.interstitial != null) {
            // The listener is installed again on each call, so the shared ad's close callback
            // leads back to this activity's passActivity.
            SplashActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // On close, the shared counter and timer advance and the next ad is requested
                    // before leaving. The following screen therefore finds a new ad loading and an
                    // adCount above zero.
                    SplashActivity.adCount++;
                    SplashActivity.mCountDownTimer.start();
                    final AdRequest request = new AdRequest.Builder()
                           .addTestDevice(getString(R.string.device_id))
                           .build();
                    SplashActivity.interstitial.loadAd(request); //load next ad
                    // passActivity runs with the click value current at close time: 5 when the
                    // route came from Next, 901 when it came from back.
                    passActivity();
                }

            });
        }
        // An ad is shown on the first chance while the timer is still running, or after the timer
        // has completed once at least one ad has been counted. Example: timeCompleted false with
        // adCount 0 shows it; false with adCount 1 skips it; true with adCount 1 shows it; true
        // with adCount 0 skips it.
        if((!SplashActivity.timeCompleted&& SplashActivity.adCount==0) ||
                (SplashActivity.timeCompleted&& SplashActivity.adCount>0)){
            // A null ad, or one not yet loaded, goes straight to passActivity, so the user is not
            // held waiting for a load.
            if (SplashActivity.interstitial == null) {
                passActivity();
                return;
            } else if (SplashActivity.interstitial.isLoaded()) {
                SplashActivity.interstitial.show();
            } else passActivity();

        }else passActivity();
    }

    /**
     * Ends the screen according to click. For any code other than 5 or 901 nothing is finished,
     * and only the transition call runs.
     */
    private void passActivity(){
        switch (click){
            // Next path: the result carries one boolean extra named text, then the activity
            // closes.
            case 5:
                final Intent intent =new Intent();
                intent.putExtra("text",text!=null&&!text.isEmpty());
                // The boolean extra is true only when the text saved in onAnimationEnd was
                // non-empty.
                setResult(RESULT_OK,intent);
                finish();
                break;
            // Back path reached from onBackPressed: the activity closes with no result set here.
            case 901:
                finish();
                break;

        }
        // Runs after every branch, so the slide transition pairs with finish in cases 5 and 901.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Called by colorAdapter1 with the tapped swatch view and its position. It highlights the
     * swatch, recolors every character with colors2[pos], swaps the shade list to the matching
     * palette from colorArrayResIds, and scrolls that list back to its start so the new shades
     * show from their first entry.
     */
    @Override
    public void colorClick(View v, final int pos) {
        LinearLayout layout = (LinearLayout) v;
        // The bounce ends in onAnimationEnd, which acts on the current click. For example, with
        // click still 2 it plays the up animation on panelTwo again.
        layout.startAnimation(bounce1);
        layout.setBackgroundColor(Color.CYAN);
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        String text = mainText.getText().toString();
        // Builds one single-character span per character, all with the same color. An empty text
        // gives an empty builder and leaves mainText blank.
        for (int i = 0; i < text.length(); i++) {
            SpannableString string1 = new SpannableString(String.valueOf(text.charAt(i)));
            int warnaTeks = colors2[pos];
            string1.setSpan(new ForegroundColorSpan(warnaTeks), 0, 1, 0);
            sb.append(string1);
        }
        mainText.setText(sb, null);
        // Removes any gradient shader, which would otherwise be drawn in place of the span colors.
        mainText.getPaint().setShader(null);
        mainText.invalidate();
        colorAdapter1.notifyDataSetChanged();
        // Position 0 loads color_Grey, 1 loads color_red, and so on up to 18 for color_BlueGrey.
        // The new array replaces colors3 before colorAdapter2 is told, so shade positions reported
        // later index this palette.
        colors3 = getResources().getIntArray(colorArrayResIds[pos]);
        colorAdapter2.changeColor(colors3);
        colorAdapter2.notifyDataSetChanged();
        // A new scroller targets position 0 on the shade list's manager, which is why
        // linearLayoutManager2 is kept as a field.
        RecyclerView.SmoothScroller smoothScroller = new
                LinearSmoothScroller(this) {
                    @Override protected int getHorizontalSnapPreference() {
                        // snap to start
                        return -1;
                    }
                };
        smoothScroller.setTargetPosition(0);
        linearLayoutManager2.startSmoothScroll(smoothScroller);
    }

    @Override
    public void colorhanged(View v, int pos) {
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        String text = mainText.getText().toString();
        for (int i = 0; i < text.length(); i++) {
            SpannableString string1 = new SpannableString(String.valueOf(text.charAt(i)));
            int warnaTeks = colors3[pos];
            string1.setSpan(new ForegroundColorSpan(warnaTeks), 0, 1, 0);
            sb.append(string1);
        }
        mainText.setText(sb, null);
        mainText.getPaint().setShader(null);
        mainText.invalidate();
        colorAdapter2.notifyDataSetChanged();
        recyclerView2.invalidate();
    }

    /**
     * 29 color resources for random_color_change, which draws one index per character. YellowGreen
     * appears twice, so it is drawn with a chance of 2 in 29 and each other color with 1 in 29.
     */
    int[] colorResIds = {
            R.color.Aqua, R.color.Aquamarine, R.color.YellowGreen,
            R.color.Brown, R.color.Black, R.color.Blue, R.color.BurlyWood,
            R.color.CadetBlue, R.color.Chartreuse, R.color.Crimson, R.color.Chocolate,
            R.color.Coral, R.color.CornflowerBlue, R.color.DarkCyan, R.color.DarkGreen,
            R.color.YellowGreen, R.color.Yellow, R.color.GreenYellow, R.color.Khaki,
            R.color.FireBrick, R.color.ForestGreen, R.color.Fuchsia, R.color.Gold,
            R.color.Goldenrod, R.color.Gray, R.color.Green, R.color.HotPink,
            R.color.IndianRed, R.color.Indigo
    };
    /**
     * 19 palette arrays. A swatch position from colorAdapter1 is used directly as the index here,
     * so entry n supplies the shades for swatch n.
     */
    int[] colorArrayResIds = {
            R.array.color_Grey, R.array.color_red,
            R.array.color_Pink, R.array.color_Purple,
            R.array.color_DeepPurple, R.array.color_Indigo,
            R.array.color_Blue, R.array.color_LightBlue, R.array.color_Cyan,
            R.array.color_Teal, R.array.color_Green, R.array.color_LightGreen,
            R.array.color_Lime, R.array.color_Yellow,R.array.color_Amber,
            R.array.color_Orange, R.array.color_DeepOrange, R.array.color_Brown,
            R.array.color_BlueGrey
    };

    /**
     * Closes the color panel with the down animation and re-enables the font, gradient and shadow
     * items that the color item disabled when it opened. The View argument is not read.
     */
    public void down2(View view) {
        panelTwo.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down));
        panelTwo.setVisibility(LinearLayout.GONE);
        fontLayout.setEnabled(true);
        gradientLayout.setEnabled(true);
        shadowLayout.setEnabled(true);
    }
    /**
     * Closes the gradient panel and re-enables the color, font and shadow items the gradient click
     * disabled. The View argument is not read.
     */
    public void down3(View view) {
        panelThree.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down));
        panelThree.setVisibility(LinearLayout.GONE);
        colorLayout.setEnabled(true);
        fontLayout.setEnabled(true);
        shadowLayout.setEnabled(true);
    }

    /**
     * Closes the shadow panel and re-enables the color, gradient and font items the shadow click
     * disabled. The View argument is not read.
     */
    public void down4(View view) {
        panelFour.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down));
        panelFour.setVisibility(LinearLayout.GONE);
        colorLayout.setEnabled(true);
        gradientLayout.setEnabled(true);
        fontLayout.setEnabled(true);
    }

    /**
     * Runs whenever any bounce1 run finishes and acts on click as it stands then, not on which
     * view bounced. Cases 1 to 4 slide the matching panel up.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        switch (click)
        {
            case 1: //Font
                panelOne.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up));
                panelOne.setVisibility(LinearLayout.VISIBLE);
                break;
            case 2: //Color
                panelTwo.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up));
                panelTwo.setVisibility(LinearLayout.VISIBLE);
                break;
            case 3: //Gradient
                panelThree.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up));
                panelThree.setVisibility(LinearLayout.VISIBLE);
                break;
            case 4: //Shadow
                panelFour.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up));
                panelFour.setVisibility(LinearLayout.VISIBLE);
                break;
            case 5: //Next
                // Both the styled view and the edit field must hold text; if either is empty, the
                // toast is shown instead of leaving.
                if (!mainText.getText().toString().isEmpty() &&
                        !changeTextField.getText().toString().isEmpty()) {
                    // The text is saved before displayInterstitial, since passActivity may run
                    // later from the ad's close callback.
                    text = mainText.getText().toString();
                    displayInterstitial();
                } else {
                    Toast.makeText(this, "Please Enter Something", Toast.LENGTH_SHORT).show();
                    // A refused Next is forgotten, so a later swatch or button bounce doesn't
                    // run it.
                    click = 0;
                }
                break;
        }


    }

    /**
     * Required by Animation.AnimationListener; repeats need no action.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Starts need no action, since all the work happens when the bounce ends.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }
    /**
     * Closes the font panel and re-enables the color, gradient and shadow items the font click
     * disabled. The View argument is not read.
     */
    public void downn(View view)
    {
        panelOne.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down));
        panelOne.setVisibility(LinearLayout.GONE);
        colorLayout.setEnabled(true);
        gradientLayout.setEnabled(true);
        shadowLayout.setEnabled(true);
    }
    /**
     * 22 hex colors for the gradient grid. setGradient builds its two-stop gradients from pairs of
     * these, and autoChangeButton picks two at random.
     */
    String[] gradientColorHexes = new String[]{
            "#3F51B5", "#FF4081",
            "#000000", "#FFFF00",
            "#FF4500", "#FF00FF",
            "#DC143C", "#C71585",
            "#BA55D3", "#000080",
            "#006400", "#00BFFF",
            "#191970", "#8B4513",
            "#F0DC82", "#FF007F",
            "#DE5D83", "#FF9966",
            "#7FFFD4", "#008B8B",
            "#872657", "#FF1C00",
    };
    //------------------------------Shadow------------------------------------------


    int shadowX, shadowY, shadowRadius;
    /**
     * shadowColor is the current shadow color, and previousShadowColor is the one in place before
     * the last dialog pick. previousShadowColor starts at 0 and seeds the dialog's initial color.
     */
    int shadowColor = Color.BLACK, previousShadowColor;
    /**
     * Seek bars for text alpha, shadow radius and the signed X and Y shadow offsets.
     */
    SeekBar alphaSeekBar, radiusSeekBar, shadowXSeekBar, shadowYSeekBar;

    /**
     * Custom bar that reports a color. Its handler either sets shadowColor or first resets the
     * shadow to defaults.
     */
    ColorPickerSeekBar colorPickerSeekBar;

    /**
     * Back closes the first visible panel in the order font, color, gradient, shadow, and the
     * screen stays open. With no panel open it sets click to 901 and leaves through
     * displayInterstitial, which may show an ad first.
     */
    @Override
    public void onBackPressed() {
        if(panelOne.getVisibility()==LinearLayout.VISIBLE){
            downn(anchorView);
        }else if(panelTwo.getVisibility()==LinearLayout.VISIBLE){
            down2(anchorView);
        } else if(panelThree.getVisibility()==LinearLayout.VISIBLE){
            down3(anchorView);
        }else if(panelFour.getVisibility()==LinearLayout.VISIBLE){
            down4(anchorView);
        } else {
            click = 901;
            displayInterstitial();
        }
    }

    /**
     * Passed to the close methods by onBackPressed. Those methods do not read their View argument,
     * so it needs no value.
     */
    private View anchorView;
    /**
     * Binds the views, wires every handler and sets the starting state. The handlers depend on
     * fields assigned here, so none can run before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text);

        // The banner request is always sent; the view is then hidden when Constants.isOnline
        // reports no connection.
        AdView adView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.device_id))
                .build();
        adView.loadAd(adRequest);
        if(!Constants.isOnline(getApplicationContext())) adView.setVisibility(View.GONE);
        fontLayout = findViewById(R.id.fontlayout);
        colorLayout = findViewById(R.id.colorlayout);
        gradientLayout = findViewById(R.id.gradientlayout);
        shadowLayout = findViewById(R.id.shadow_layout);

        panelOne = findViewById(R.id.one);
        panelTwo = findViewById(R.id.two);
        panelThree = findViewById(R.id.three);
        panelFour = findViewById(R.id.four);

        nextButton = findViewById(R.id.next);
        changeTextField = findViewById(R.id.changetext);
        changeTextField.requestFocus();
        mainText = findViewById(R.id.maintext);
        // The starting typeface is loaded from moon.otf at the asset root, while font grid taps
        // load from the fonts/ folder.
        mainText.setTypeface(Typeface.createFromAsset(getAssets(),"moon.otf"));
        changeTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting a plain String replaces any spans, so per-character colors vanish on the
                // next edit. A shader set on the paint stays.
                mainText.setText(changeTextField.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView = findViewById(R.id.recycle);
        recyclerView2 = findViewById(R.id.recycle2);
        randomButton = findViewById(R.id.random);
        autoChangeButton = findViewById(R.id.autochange);
        pickerButton = findViewById(R.id.picker2);
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView3 = findViewById(R.id.recyclerView2);
        colorPickerSeekBar = findViewById(R.id.sc);

        radiusSeekBar = findViewById(R.id.radius);

        shadowXSeekBar = findViewById(R.id.x);
        shadowYSeekBar = findViewById(R.id.y);

        // colors2 feeds the palette list, and colors3 starts as color_Grey, the shades for
        // position 0.
        colors2 = getResources().getIntArray(R.array.color);
        colors3 = getResources().getIntArray(colorArrayResIds[0]);
        // Both color lists scroll horizontally. Each gets its own manager, since a layout manager
        // serves one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL,
               false);
        recyclerView1.setLayoutManager(layoutManager);
        linearLayoutManager2 = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        recyclerView3.setLayoutManager(linearLayoutManager2);
        colorAdapter1 = new ColorAdapter1(this, getApplicationContext(), colors2);
        colorAdapter2 = new ColorAdapter2(this, getApplicationContext(),colors3);
        recyclerView1.setAdapter(colorAdapter1);
        recyclerView3.setAdapter(colorAdapter2);

        recycler = new RecycleAdapter3(getApplicationContext(), fontNames, true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);

        // The font grid shows three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recycler);
        recycler.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A new Typeface is created from the asset on every tap; for example, position 0
                // loads fonts/moon.otf.
                Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/" + fontNames[position]);
                mainText.setTypeface(typeface);

            }
        });

        recycler2 = new RecycleAdapter3(getApplicationContext(), gradientColorHexes, false);
        RecyclerView.LayoutManager manager2 = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);

        // The gradient grid uses three columns as well. A tap's position selects a case in
        // setGradient, so grid order must match gradientColorHexes.
        recyclerView2.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView2.setItemAnimator(new DefaultItemAnimator());
        recyclerView2.setAdapter(recycler2);
        recycler2.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                setGradient(position);
            }

        });

        //----------My animation---def------
        bounce1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.buttonsanim);
        // This activity listens to bounce1, so every view that plays it ends in onAnimationEnd.
        bounce1.setAnimationListener(this);

        //----------My Animations------------
        fontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Stops the other items' bounces and disables them until downn re-enables them.
                // Click 1 makes the end of this bounce open panelOne.
                colorLayout.clearAnimation();
                gradientLayout.clearAnimation();
                shadowLayout.clearAnimation();

                colorLayout.setEnabled(false);
                gradientLayout.setEnabled(false);
                shadowLayout.setEnabled(false);

                nextButton.clearAnimation();
                fontLayout.startAnimation(bounce1);
                click = 1;
            }
        });
        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same pattern as the font item, with click 2; down2 undoes the disabling.
                fontLayout.clearAnimation();
                gradientLayout.clearAnimation();
                shadowLayout.clearAnimation();

                fontLayout.setEnabled(false);
                gradientLayout.setEnabled(false);
                shadowLayout.setEnabled(false);

                nextButton.clearAnimation();
                colorLayout.startAnimation(bounce1);
                click = 2;
            }
        });

        gradientLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same pattern with click 3; down3 undoes the disabling.
                colorLayout.clearAnimation();
                fontLayout.clearAnimation();
                shadowLayout.clearAnimation();

                colorLayout.setEnabled(false);
                fontLayout.setEnabled(false);
                shadowLayout.setEnabled(false);

                nextButton.clearAnimation();
                gradientLayout.startAnimation(bounce1);
                click = 3;
            }
        });

        shadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern with click 4; down4 undoes the disabling.
                colorLayout.clearAnimation();
                gradientLayout.clearAnimation();
                fontLayout.clearAnimation();

                colorLayout.setEnabled(false);
                gradientLayout.setEnabled(false);
                fontLayout.setEnabled(false);

                nextButton.clearAnimation();
                shadowLayout.startAnimation(bounce1);
                click = 4;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Next stops all four toolbar bounces but disables none of them.
                colorLayout.clearAnimation();
                gradientLayout.clearAnimation();
                fontLayout.clearAnimation();
                shadowLayout.clearAnimation();

                nextButton.startAnimation(bounce1);
                // Click 5 makes the end of this bounce run the Next check in onAnimationEnd.
                click = 5;
            }
        });

        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recolor happens at once; the bounce only adds motion and a call to
                // onAnimationEnd.
                randomButton.startAnimation(bounce1);
                random_color_change();
            }
        });

        alphaSeekBar = findViewById(R.id.alpha);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Maps progress to 0 to 1 against the bar's own maximum; for example, 128 of 255
                // gives about 0.5, and 0 makes the text fully transparent.
                float alpha = (float) progress / (float) seekBar.getMax();
                mainText.setAlpha(alpha);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        autoChangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoChangeButton.startAnimation(bounce1);
                // Two independent indices are drawn, so both may match and give a single flat
                // color. For example, indices 0 and 1 run from #3F51B5 to #FF4081.
                Random rn = new Random();

                    int startIndex = rn.nextInt(gradientColorHexes.length);
                    int endIndex = rn.nextInt(gradientColorHexes.length);
                    final int[] colors = new int[]{
                            Color.parseColor(gradientColorHexes[startIndex]),
                            Color.parseColor(gradientColorHexes[endIndex])
                    };
                    final float pos[] = new float[]{
                            0.0f, 1.0f
                    };

                    int position = rn.nextInt(3);

                    // The gradient runs vertically from y 0 to y 50 in the text's drawing
                    // coordinates, and MIRROR reflects it beyond that span, so taller text shows
                    // alternating bands.
                    final LinearGradient linearGradient = new LinearGradient(
                            0, 0, 0, 50,
                            colors, pos, Shader.TileMode.MIRROR);



                    // The layer and shader are set the same way as in setGradient, followed by a
                    // redraw request.
                    mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    mainText.getPaint().setShader(linearGradient);
                    mainText.invalidate();
                }

        });
        pickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerButton.startAnimation(bounce1);
                // The dialog opens on previousShadowColor, not on the current shadowColor.
                colorDialog = new AmbilWarnaDialog(TextActivity.this, previousShadowColor ,
                        new AmbilWarnaDialog.OnAmbilWarnaListener() {
                            @Override
                            public void onCancel(AmbilWarnaDialog dialog) {
                            }

                            @Override
                            public void onOk(AmbilWarnaDialog dialog, int color) {
                                // OK shifts the old color into previousShadowColor and applies the
                                // new one with the current radius and offsets. For example,
                                // picking red while black is set makes the next dialog open on
                                // black.
                                previousShadowColor = shadowColor;
                                shadowColor = color;
                                mainText.setShadowLayer(shadowRadius, shadowX, shadowY,shadowColor);
                            }
                        });
                colorDialog.show();
                // The dialog window's background gets a LightingColorFilter that multiplies each
                // RGB channel by 0 and adds 255, turning it white.
                colorDialog.getDialog().getWindow()
                       .getDecorView().getBackground()
                       .setColorFilter(new LightingColorFilter(0xFF000000, 0xFFFFFFFF));
            }
        });

        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress is used as the radius directly; the offsets and color keep their
                    // last values.
                    shadowRadius = progress;

                    mainText.setShadowLayer(shadowRadius,shadowX,shadowY,shadowColor);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        colorPickerSeekBar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
            @Override
            public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                // If any of color, radius or offsets is 0, the picked color is ignored and the
                // shadow resets to radius 1, black, offset 2,2. Only later moves, with all four
                // values non-zero, apply the color. Example: on a new screen the offsets are 0, so
                // the first move gives a black shadow and the second uses the bar's color. Setting
                // X or Y back to progress 10 maps it to 0 and brings the reset back.
                if (shadowColor == 0 || shadowX == 0 || shadowY == 0 || shadowRadius == 0) {
                    shadowRadius = 1;
                    shadowColor = Color.BLACK;
                    shadowX = 2;
                    shadowY = 2;
                } else {
                    // Only this branch drops the gradient shader; the reset branch leaves it in
                    // place.
                    mainText.getPaint().setShader(null);
                    shadowColor = color;
                }
                mainText.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        shadowXSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving the offset removes any gradient shader before the shadow is re-applied.
                mainText.getPaint().setShader(null);
                shadowX = progress;
                // The X bar's progress is mapped to a signed offset: progress 10 to 20 gives 0 to
                // 10 (progress minus 10), so 15 gives 5; progress 9 down to 0 gives negative
                // values, so 5 gives -5 and 0 gives -10. Progress above 20 is used as it stands.
                if (shadowX == 10) {
                    shadowX = 0;
                } else if (shadowX == 11) {
                    shadowX = 1;
                } else if (shadowX == 12) {
                    shadowX = 2;
                } else if (shadowX == 13) {
                    shadowX = 3;
                } else if (shadowX == 14) {
                    shadowX = 4;
                } else if (shadowX == 15) {
                    shadowX = 5;
                } else if (shadowX == 16) {
                    shadowX = 6;
                } else if (shadowX == 17) {
                    shadowX = 7;
                } else if (shadowX == 18) {
                    shadowX = 8;
                } else if (shadowX == 19) {
                    shadowX = 9;
                } else if (shadowX == 20) {
                    shadowX = 10;
                } else if (shadowX == 9) {
                    shadowX = -1;
                } else if (shadowX == 8) {
                    shadowX = -2;
                } else if (shadowX == 7) {
                    shadowX = -3;
                } else if (shadowX == 6) {
                    shadowX = -4;
                } else if (shadowX == 5) {
                    shadowX = -5;
                } else if (shadowX == 4) {
                    shadowX = -6;
                } else if (shadowX == 3) {
                    shadowX = -7;
                } else if (shadowX == 2) {
                    shadowX = -8;
                } else if (shadowX == 1) {
                    shadowX = -9;
                } else if (shadowX == 0) {
                    shadowX = -10;
                }

                // Re-applies the shadow with the radius, Y offset and color as last set.
                mainText.setShadowLayer(shadowRadius,shadowX,shadowY,shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        shadowYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same shader removal as the X bar before the shadow is redrawn.
                mainText.getPaint().setShader(null);
                shadowY = progress;

                // The Y bar uses the same mapping as the X bar: 10 to 20 gives 0 to 10, 9 gives
                // -1, and 0 gives -10.
                if (shadowY == 10) {
                    shadowY = 0;
                } else if (shadowY == 11) {
                    shadowY = 1;
                } else if (shadowY == 12) {
                    shadowY = 2;
                } else if (shadowY == 13) {
                    shadowY = 3;
                } else if (shadowY == 14) {
                    shadowY = 4;
                } else if (shadowY == 15) {
                    shadowY = 5;
                } else if (shadowY == 16) {
                    shadowY = 6;
                } else if (shadowY == 17) {
                    shadowY = 7;
                } else if (shadowY == 18) {
                    shadowY = 8;
                } else if (shadowY == 19) {
                    shadowY = 9;
                } else if (shadowY == 20) {
                    shadowY = 10;
                } else if (shadowY == 9) {
                    shadowY = -1;
                } else if (shadowY == 8) {
                    shadowY = -2;
                } else if (shadowY == 7) {
                    shadowY = -3;
                } else if (shadowY == 6) {
                    shadowY = -4;
                } else if (shadowY == 5) {
                    shadowY = -5;
                } else if (shadowY == 4) {
                    shadowY = -6;
                } else if (shadowY == 3) {
                    shadowY = -7;
                } else if (shadowY == 2) {
                    shadowY = -8;
                } else if (shadowY == 1) {
                    shadowY = -9;
                } else if (shadowY == 0) {
                    shadowY = -10;
                }

                // Re-applies the shadow with the radius, X offset and color as last set.
                mainText.setShadowLayer(shadowRadius,shadowX,shadowY,shadowColor);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //------------------Shadow - Ends------------------------

    }


    /**
     * Gives each character its own color, drawn from colorResIds. A new Random is made per call,
     * so two runs on the same text usually differ.
     */
    public void random_color_change(){
        mainText.getPaint().setShader(null);
        mainText.setText(mainText.getText());
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        // The loop reads the plain string, so old spans are dropped and every character gets a
        // newly drawn color instead of keeping its previous one.
        String simpletext = mainText.getText().toString();
        Random rn = new Random();

        for (int i = 0; i < simpletext.length(); i++) {

            int range = colorResIds.length;
            int startIndex = rn.nextInt(range);
            SpannableString span1 = new SpannableString(Character.toString(simpletext.charAt(i)));
            // ContextCompat resolves the resource to an ARGB int on each pass; for example, index
            // 4 gives R.color.Black.
            int warnaTeks = ContextCompat.getColor(getApplicationContext(), colorResIds[startIndex]);
            span1.setSpan(new ForegroundColorSpan(warnaTeks), 0, 1, 0);
            sb.append(span1);

        }
        // The built spans replace the text in one step, so an empty text leaves mainText empty.
        mainText.setText(sb, null);
        mainText.invalidate();
    }

    /**
     * Applies one of 22 preset two-stop vertical gradients for a gradient grid position from 0 to
     * 21. Any other value matches no case and leaves the paint as it is. Each case uses the same 0
     * to 50 vertical span with MIRROR tiling and differs only in its color pair.
     */
    public void setGradient(int i) {

        switch (i) {
            // Case 0 uses the platform's dark gray and cyan instead of entries from
            // gradientColorHexes.
            case 0: {
                int startColor = Color.DKGRAY;
                int centerColor = Color.CYAN;
                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            // Cases 1 to 10 take the neighboring entries 2i-1 and 2i; for example, case 3 uses
            // entries 5 and 6.
            case 1: {
                int startColor = Color.parseColor(gradientColorHexes[1]);
                int centerColor = Color.parseColor(gradientColorHexes[2]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 2: {
                int startColor = Color.parseColor(gradientColorHexes[3]);
                int centerColor = Color.parseColor(gradientColorHexes[4]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 3: {
                int startColor = Color.parseColor(gradientColorHexes[5]);
                int centerColor = Color.parseColor(gradientColorHexes[6]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 4: {
                int startColor = Color.parseColor(gradientColorHexes[7]);
                int centerColor = Color.parseColor(gradientColorHexes[8]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 5: {
                int startColor = Color.parseColor(gradientColorHexes[9]);
                int centerColor = Color.parseColor(gradientColorHexes[10]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 6: {
                int startColor = Color.parseColor(gradientColorHexes[11]);
                int centerColor = Color.parseColor(gradientColorHexes[12]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 7: {
                int startColor = Color.parseColor(gradientColorHexes[13]);
                int centerColor = Color.parseColor(gradientColorHexes[14]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 8: {
                int startColor = Color.parseColor(gradientColorHexes[15]);
                int centerColor = Color.parseColor(gradientColorHexes[16]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 9: {
                int startColor = Color.parseColor(gradientColorHexes[17]);
                int centerColor = Color.parseColor(gradientColorHexes[18]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 10: {
                int startColor = Color.parseColor(gradientColorHexes[19]);
                int centerColor = Color.parseColor(gradientColorHexes[20]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            // Case 11 wraps around, pairing the last entry, 21, with the first.
            case 11: {
                int startColor = Color.parseColor(gradientColorHexes[21]);
                int centerColor = Color.parseColor(gradientColorHexes[0]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            // Cases 12 to 21 pair entry i-11 with entry i-1; for example, case 12 uses entries 1
            // and 11, and case 21 uses entries 10 and 20.
            case 12: {
                int startColor = Color.parseColor(gradientColorHexes[1]);
                int centerColor = Color.parseColor(gradientColorHexes[11]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 13: {
                int startColor = Color.parseColor(gradientColorHexes[2]);
                int centerColor = Color.parseColor(gradientColorHexes[12]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 14: {
                int startColor = Color.parseColor(gradientColorHexes[3]);
                int centerColor = Color.parseColor(gradientColorHexes[13]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 15: {
                int startColor = Color.parseColor(gradientColorHexes[4]);
                int centerColor = Color.parseColor(gradientColorHexes[14]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 16: {
                int startColor = Color.parseColor(gradientColorHexes[5]);
                int centerColor = Color.parseColor(gradientColorHexes[15]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 17: {
                int startColor = Color.parseColor(gradientColorHexes[6]);
                int centerColor = Color.parseColor(gradientColorHexes[16]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 18: {
                int startColor = Color.parseColor(gradientColorHexes[7]);
                int centerColor = Color.parseColor(gradientColorHexes[17]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 19: {
                int startColor = Color.parseColor(gradientColorHexes[8]);
                int centerColor = Color.parseColor(gradientColorHexes[18]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 20: {
                int startColor = Color.parseColor(gradientColorHexes[9]);
                int centerColor = Color.parseColor(gradientColorHexes[19]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
            case 21: {
                int startColor = Color.parseColor(gradientColorHexes[10]);
                int centerColor = Color.parseColor(gradientColorHexes[20]);

                final int[] colors = new int[]{
                        startColor,
                        centerColor
                };

                final float pos[] = new float[]{
                        0.0f,
                        1.0f
                };

                final LinearGradient linearGradient = new LinearGradient(
                        0, 0, 0, 50, colors, pos, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            }
        }

    }

    /**
     * Opens the font panel directly, without disabling the other toolbar items the way the font
     * item's click does.
     */
    public void up(View view)
    {
        panelOne.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up));
        panelOne.setVisibility(LinearLayout.VISIBLE);
    }
}
