/*
 * Shows a saved image passed in as the launching intent's data URI. The user can send it to one of
 * several apps through ACTION_SEND intents, delete it, or go home, and a full-screen ad may show
 * on back press. onCreate decodes the URI into photoshare, sizes the preview by aspect ratio and
 * wires every button. The share buttons set click and call ShareBitmap, which picks the target
 * from that field. The delete button plays a bounce and only when it ends opens the confirm
 * dialog, which deletes the image and returns RESULT_OK. Back press reads and updates the ad
 * counters and timer held as statics on SplashActivity.
 */
package com.ralvotia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ralvotia.unified.NativeAdsUtils;
import com.ralvotia.utilities.Constants;

import java.io.File;
import java.io.IOException;

/**
 * Implements AnimationListener for the share panel's fade-out only; the other animations use
 * anonymous listeners.
 */
public class ShareActivity extends AppCompatActivity implements Animation.AnimationListener {
/**
 * Share target chosen by the last share button, 1 to 6, read only by ShareBitmap; it stays 0 until
 * a button is pressed, and ShareBitmap's default branch ignores 0.
 */
private int click;
/**
 * Bitmap decoded from mainimageuri in onCreate; it fills the preview and decides its layout, and a
 * null value makes the activity finish.
 */
public Bitmap photoshare;
    private ImageView delete,home;
    /**
     * Image URI from the launching intent; every share path sends it as EXTRA_STREAM and the
     * delete handler removes it.
     */
    private Uri mainimageuri;
    /**
     * File built from the URI's path; the delete handler uses it only when the URI scheme is file.
     */
    private File file;
    private Animation ltr,rtl,ltr_share,rtl_share,bounce,bounce2;
    private Animation fadeout,fadein,zoomin,zoomout;
    /**
     * Created in onCreate so the non-null check in displayDialog passes; displayDialog then
     * replaces it with a fresh dialog whenever the current one is not showing.
     */
    private Dialog dialog;
    private LinearLayout open_share,left_share,right_share,shareimageslayout;
    private ImageView close_share;

    // Check App Installed or Not
    private boolean appInstalledOrNot(String url) {
        Boolean app_installed;
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Builds and shows the delete confirmation only when the current dialog is not on screen, so a
     * second bounce end while it is open does nothing. Cancel only dismisses; Delete removes the
     * image, returns RESULT_OK with an empty intent and closes the activity.
     */
    private void displayDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog = new Dialog(ShareActivity.this, R.style.CustomDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.deletornot);
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.transparentDeep));
            dialog.getWindow().setBackgroundDrawable(colorDrawable);

            ImageView imageView = (ImageView) dialog.findViewById(R.id.imageview);
            final LinearLayout cardLayout = (LinearLayout) dialog.findViewById(R.id.cardviewlayout);
            final TextView textview = (TextView) dialog.findViewById(R.id.textview_dialog);


            ViewTreeObserver vto = imageView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Once is enough: new layout params ask for another layout, which would call
                    // this again on every pass.
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    float x = imageView.getX();
                    float y = imageView.getY();
                    // Here height takes getWidth and width takes getHeight, so width / 2 below is
                    // half the image's on-screen height: with y = 200 and an image 300 px tall,
                    // the card's top margin becomes 200 + 150 = 350.
                    int height = imageView.getWidth();
                    int width = imageView.getHeight();

                    System.out.println("kkkkkkkkkkkk   " + x + "    " + y + "    " + height + "   " + width);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, (int) (y + width / 2), 0, 0);
                    cardLayout.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The text gets the same offset plus 10 px, so 360 for the values above.
                    layoutParams1.setMargins(0, (int) (y + width / 2) + 10, 0, 0);
                    textview.setLayoutParams(layoutParams1);
                }
            });
            Button cancel = (Button) dialog.findViewById(R.id.cancel);
            Button delete = (Button) dialog.findViewById(R.id.delete);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                    // A file URI names the file itself; a content URI (the FileProvider's) is
                    // deleted through its provider.
                    if (!"file".equals(mainimageuri.getScheme())) {
                        getContentResolver().delete(mainimageuri, null, null);
                    } else if (file.exists()) {
                        boolean delete = file.delete();
                        System.out.println("hcasdh           " + delete);
                    }
                    System.out.println("hcasdh            not exists");
                    Intent intent = new Intent();
                    // RESULT_OK is sent after either delete branch, including when the file no
                    // longer exists.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.layout_left, R.anim.layout_right);
                }
            });
            dialog.show();
        }
    }

    /**
     * Decides on back press whether to show the shared interstitial before leaving. An ad shows
     * only when none has been closed yet and the timer has not finished, or when at least one has
     * been closed and the 60 s timer started on the last close has finished. Every other case, and
     * an ad not yet loaded, just leaves. Example: the first back press with a loaded ad shows it;
     * closing it makes adCount 1 and restarts the timer, so a back press within 60 s leaves with
     * no ad.
     */
    private void displayInterstitial() {

        if (SplashActivity.interstitial != null) {
            // Replaces any listener set elsewhere on the shared ad, so closing it from here
            // finishes this activity instead of running the splash screen's navigation.
            SplashActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Counting the close and restarting the timer set up the gate below for the
                    // next back press; the new load keeps an ad ready for then.
                    SplashActivity.adCount++;
                    SplashActivity.mCountDownTimer.start();
                    // Request an ad
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(getString(R.string.device_id))
                            .build();
                    SplashActivity.interstitial.loadAd(adRequest);
                    passActivity();
                }
            });
        }
        if ((!SplashActivity.timeCompleted && SplashActivity.adCount == 0)
                || (SplashActivity.timeCompleted && SplashActivity.adCount > 0)) {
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
    /**
     * Leaves with the slide transition; used both after the ad closes and when no ad is shown.
     */
    private void passActivity() {
        finish();
        overridePendingTransition(R.anim.layout_left, R.anim.layout_right);
    }

    /**
     * Back never closes the activity directly; displayInterstitial finishes it now or once the ad
     * is closed.
     */
    @Override
    public void onBackPressed(){
        displayInterstitial();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.share_activity);
        CardView ad=findViewById(R.id.half_ad);
        // Offline hides the native ad card. Online shows the cached share native ad if it is
        // loaded; otherwise NativeAdsUtils is asked to load one into the frame, using the loading
        // text.
        if (!Constants.isOnline(getApplicationContext())) {
            ad.setVisibility(View.GONE);
        } else {
            NativeAdsUtils nativeAdsUtils = NativeAdsUtils.getInstance();
            FrameLayout framelayout = findViewById(R.id.frameLayout);
            TextView adloadingtext = findViewById(R.id.adload);
            if (NativeAdsUtils.shareNativeAd != null && NativeAdsUtils.shareNativeAd.isUnifiedNativeAppAdLoaded()) {
                nativeAdsUtils.showUnifiedNativeAd(getApplicationContext(), framelayout, adloadingtext, NativeAdsUtils.shareNativeAd.getUnifiedNativeAppAd());
            } else {
                nativeAdsUtils.refreshAd(getApplicationContext(), framelayout, adloadingtext);
            }
        }
        delete = findViewById(R.id.delete);
        home=findViewById(R.id.home);
        TextView textView=findViewById(R.id.textname);
        dialog = new Dialog(ShareActivity.this, R.style.CustomDialog);
        Typeface font = Typeface.createFromAsset(getAssets(),"CaviarDreams.ttf");
        textView.setTypeface(font);
        // value defaults to 1 when the extra is missing, which hides the delete button and its
        // label; any other value keeps them visible.
        int value = getIntent().getIntExtra("value", 1);
        if (value == 1) {
            delete.setVisibility(View.INVISIBLE);
            findViewById(R.id.delete_label).setVisibility(View.INVISIBLE);
        }
         Animation anim = AnimationUtils.loadAnimation(this,R.anim.button_anim);
        // Home and delete each get their own copy of button_anim so their end listeners stay
        // separate; each action runs when the bounce ends, not on the tap.
        bounce2 = AnimationUtils.loadAnimation(this, R.anim.button_anim);
        bounce2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // CLEAR_TOP brings an existing launcher instance forward and removes activities
                // above it, and this activity then finishes.
                Intent intent = new Intent(ShareActivity.this, LauncherActivity.class);// New activity
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.layout_left, R.anim.layout_right);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        bounce = AnimationUtils.loadAnimation(this, R.anim.button_anim);
        bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(file != null){
                    displayDialog();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                home.startAnimation(bounce2);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete.startAnimation(bounce);
            }

        });
        // getPath is called on the data URI directly, so it must be present. photoshare stays null
        // if decoding throws IOException, and the null check below turns that into finish.
        mainimageuri = getIntent().getData();
        file = new File(mainimageuri.getPath());
        try {
            photoshare = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mainimageuri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ltr_share = AnimationUtils.loadAnimation(this, R.anim.ltr_share);
        rtl_share = AnimationUtils.loadAnimation(this, R.anim.rtl_share);
        zoomin = AnimationUtils.loadAnimation(this, R.anim.zoominfade);
        zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomoutfade);
        fadein=AnimationUtils.loadAnimation(this,R.anim.fade_rm);
        fadeout=AnimationUtils.loadAnimation(this,R.anim.fadeoutt);
        ltr = AnimationUtils.loadAnimation(this, R.anim.ltr_rshare);
        rtl = AnimationUtils.loadAnimation(this, R.anim.rtl_rshare);
        FrameLayout card=findViewById(R.id.card);
        ImageView savedimage=findViewById(R.id.savedimage);

        open_share=findViewById(R.id.open_share);
        right_share=findViewById(R.id.right_share);
        left_share=findViewById(R.id.left_share);
        shareimageslayout=findViewById(R.id.shareimageslayout);
        close_share=findViewById(R.id.close_share);


        ImageView facebook_share=findViewById(R.id.facebook_share);
        ImageView mail_share=findViewById(R.id.mail_share);
        ImageView whatsapp_share=findViewById(R.id.whatsapp_share);
        ImageView twitter_share=findViewById(R.id.twitter_share);
        ImageView instagram_share=findViewById(R.id.instagram_share);
        ImageView more_share=findViewById(R.id.more_share);


        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ShareBitmap();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Only the share panel's fade-out reports to this activity, whose onAnimationEnd hides the
        // panel.
        fadeout.setAnimationListener(this);
        savedimage.setImageBitmap(photoshare);
        // setImageBitmap above already ran with a possibly null bitmap; finish plus return stops
        // before the size checks read it.
        if(photoshare == null)
        {
            finish();
            return;
        }
        int width=photoshare.getWidth();
        int height=photoshare.getHeight();
        // Picks the preview layout by aspect. A portrait 1080x1920 image fills the height and
        // wraps the width, with adjustViewBounds keeping the ratio. A square one sizes the card to
        // wrap its content with weight 0. A landscape 1920x1080 one fills the width and wraps the
        // height.
        if(photoshare.getHeight() > photoshare.getWidth())
        {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            savedimage.setLayoutParams(layoutParams);
            savedimage.setAdjustViewBounds(true);
        }
        else if(photoshare.getWidth() == photoshare.getHeight())
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,0);
            card.setLayoutParams(layoutParams);
        }
        else if(photoshare.getWidth() > photoshare.getHeight())
        {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            savedimage.setLayoutParams(layoutParams);
            savedimage.setAdjustViewBounds(true);
        }
        open_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening hides the open button, shows the panel and plays the fade, zoom and
                // slide-in animations together.
                open_share.setVisibility(View.INVISIBLE);
                shareimageslayout.setVisibility(View.VISIBLE);
                shareimageslayout.startAnimation(fadein);
                close_share.startAnimation(zoomin);
                right_share.startAnimation(rtl_share);
                left_share.startAnimation(ltr_share);
            }
        });
        close_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing shows the open button again; the panel stays visible until fadeout ends
                // and onAnimationEnd hides it.
                open_share.setVisibility(View.VISIBLE);
                open_share.startAnimation(zoomin);
                close_share.startAnimation(zoomout);
                shareimageslayout.startAnimation(fadeout);
                right_share.startAnimation(rtl);
                left_share.startAnimation(ltr);
                }
        });
        facebook_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share button stores its target number before calling ShareBitmap, which
                // reads only the field.
                click=1;
                ShareBitmap();
            }
        });
        mail_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=2;
                ShareBitmap();
            }
        });
        whatsapp_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=3;
                ShareBitmap();
            }
        });
        twitter_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=4;
                ShareBitmap();
            }
        });
        instagram_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=5;
                ShareBitmap();
            }
        });
        more_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=6;
                ShareBitmap();
            }
        });
    }

// Shares the image to the target chosen by click: 1 Facebook, 2 mail, 3 WhatsApp, 4 Twitter, 5 Instagram, 6 any app
public void ShareBitmap(){
     // Cases 1, 3, 4 and 5 first check their fixed target package and show a toast if it is
     // absent. Cases 1 and 4 go through a chooser limited to that package, while 3 and 5 start the
     // target directly.
     switch(click){
         case 1:
             if(appInstalledOrNot("com.facebook.katana"))
             {
                 Intent shareIntent = new Intent(Intent.ACTION_SEND);
                 shareIntent.putExtra(Intent.EXTRA_STREAM, mainimageuri);
                 shareIntent.setType("image/jpeg");
                 shareIntent.setPackage("com.facebook.katana");
                 startActivity(Intent.createChooser(shareIntent, "Share Image"));
             }
             else {
                 Toast.makeText(getApplicationContext(),"Facebook is not currently installed on your phone",Toast.LENGTH_LONG).show();
                 System.out.println("App is not installed om your phone");
             }
             break;
         case 2:
             try {
                 Intent emailIntent = new Intent(Intent.ACTION_SEND);
                 // The mail case sets no package and attaches the stream only for a non-null URI;
                 // any Throwable from starting the chooser ends in a toast that includes its text.
                 emailIntent.setType("plain/text");
                 if (mainimageuri != null) {
                     emailIntent.putExtra(Intent.EXTRA_STREAM, mainimageuri);
                 }
                 startActivity(Intent.createChooser(emailIntent, "Sending email..."));
             } catch (Throwable t) {
                 Toast.makeText(getApplicationContext(),
                         "Request failed try again: " + t.toString(),
                         Toast.LENGTH_LONG).show();
             }
             break;
         case 3:
             if (appInstalledOrNot("com.whatsapp")) {

                 Intent shareIntent = new Intent();
                 shareIntent.setAction(Intent.ACTION_SEND);
                 shareIntent.setPackage("com.whatsapp");
                 shareIntent.putExtra(Intent.EXTRA_STREAM, mainimageuri);
                 shareIntent.setType("image/jpeg");
                 // Only this path adds the read-permission grant for the URI.
                 shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                 startActivity(shareIntent);
             } else {

                 Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
                 System.out.println("App is not currently installed on your phone");
             }
             break;
         case 4:
             if (appInstalledOrNot("com.twitter.android")) {
                 System.out.println("App is already installed on your phone");
                 Intent shareIntent = new Intent();
                 shareIntent.setAction(Intent.ACTION_SEND);
                 shareIntent.putExtra(Intent.EXTRA_STREAM, mainimageuri);
                 shareIntent.setType("image/jpeg");
                 shareIntent.setPackage("com.twitter.android");
                 startActivity(Intent.createChooser(shareIntent, "Share Image"));
             } else {
                 Toast.makeText(getApplicationContext(),"Twitter is not currently installed on your phone",Toast.LENGTH_LONG).show();
                 System.out.println("App is not currently installed on your phone");
             }
             break;
         case 5:
             if (appInstalledOrNot("com.instagram.android")) {
                 Intent shareIntent = new Intent(Intent.ACTION_SEND);
                 shareIntent.setType("image/*");
                 shareIntent.putExtra(Intent.EXTRA_STREAM, mainimageuri);
                 shareIntent.setPackage("com.instagram.android");
                 startActivity(shareIntent);
             } else {
                 System.out.println("App is not currently installed on your phone");
                 Toast.makeText(getApplicationContext(),"Instagram is not currently installed on your phone",Toast.LENGTH_LONG).show();
             }
             break;
         case 6:
             share("image/*", "");
             break;

         default:
             break;
     }
}
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Runs only for fadeout and hides the share panel at the end of the close animation;
     * clearAnimation drops the finished animation from the view.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        shareimageslayout.setVisibility(View.INVISIBLE);
        shareimageslayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Builds a plain ACTION_SEND with the image as EXTRA_STREAM and the given text, shown through
     * a chooser titled Share to.
     */
    public void share(String type, String textToExtra) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, mainimageuri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToExtra);
        startActivity(Intent.createChooser(shareIntent, "Share to"));
    }


}
