/*
 * Main menu screen that routes the user into the app's photo tools, with a banner ad and an
 * interstitial ad shown between screens. Three buttons run a chain of pick from the gallery, then
 * crop, then open an editor. The request codes carry the choice through that chain: 789/790/791
 * lead to crops 99/100/101, which set click to 1/2/3. The other buttons set click directly. Every
 * route ends in displayInterstitial, which may show an ad first. passActivity then opens the
 * screen chosen by click. onResume recycles the shared bitmaps held in Constants each time the
 * menu comes back into view.
 */
package com.ralvotia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvotia.cropimage.CropImage;
import com.ralvotia.custom_galry.GalleryActivity;
import com.ralvotia.edit_photo.PhotoEditActivity;
import com.ralvotia.funny_photo.FunnyMainActivity;
import com.ralvotia.marshmallow.MyMarshmallow;
import com.ralvotia.pipe_editor.PhotoPipeActivity;
import com.ralvotia.utilities.Constants;

import java.io.File;
import java.util.ArrayList;

public class LauncherActivity extends AppCompatActivity {

    /**
     * Destination code read by passActivity: 1 funny face, 2 photo edit, 3 pip, 4 app gallery, 5
     * and 6 GalleryActivity with a type extra. It is static, so the value persists across
     * instances of this activity.
     */
    public static int click;
    /**
     * Set to CropImage.cropped_mIage after a successful crop (results 99, 100 and 101), just
     * before the chosen screen is opened. It is static, so it can be read without an instance.
     */
    public static Bitmap finalBitmap;
    /**
     * Used only in onCreate to build the imageFile path.
     */
    public final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Sent as the "path" extra when click is 1, 2 or 3.
     */
    String photoPath;
    /**
     * Starts false, while the Telugu labels set in onCreate are showing. Each tap of the change
     * button flips it and swaps the label set.
     */
    private boolean changelaunguagevalue;

    /**
     * Either shows the shared interstitial and defers navigation until the ad is closed, or calls
     * passActivity at once. In both cases passActivity runs exactly once per call.
     */
    private void displayInterstitial() {
        if (SplashActivity.interstitial != null) {
            // The listener is attached before show(), so closing the ad is what triggers
            // navigation to the chosen screen.
            SplashActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // After a close, the ad count is raised, the shared countdown is restarted and
                    // a new ad is requested, so an ad is ready for the next qualifying tap.
                    super.onAdClosed();
                    SplashActivity.adCount++;
                    SplashActivity.mCountDownTimer.start();
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    SplashActivity.interstitial.loadAd(adRequest);
                    passActivity();
                }
            });
        }
        // An ad is attempted in two cases: the timer flag is not yet set and no ad has been
        // counted, or the flag is set and at least one ad has been counted. For example,
        // timeCompleted=false with adCount=0 shows an ad, while timeCompleted=false with adCount=1
        // skips it.
        if ((!SplashActivity.timeCompleted && SplashActivity.adCount == 0) || (SplashActivity.timeCompleted && SplashActivity.adCount > 0)) {
            // In the ad branch, a null interstitial opens the screen without an ad.
            if (SplashActivity.interstitial == null) {
                passActivity();
                return;
            }
            // If the ad is not loaded yet, the user goes on without waiting for it.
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
     * Opens the system image picker. Request code 789 tells onActivityResult to send the picked
     * image to startCropImage and then on to click 1.
     */
    private void gallery1() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 789);
    }

    /**
     * Same picker as gallery1, but code 790 routes the image to startCropImage1 and then on to
     * click 2.
     */
    private void gallery2() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 790);
    }

    /**
     * Same picker as gallery1, but code 791 routes the image to startCropImage2 and then on to
     * click 3.
     */
    private void gallery3() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 791);
    }

    /**
     * Opens the screen selected by click. Cases 1–3 pass photoPath, and 2–3 also pass isfrom=1.
     */
    private void passActivity() {
        Intent intent;
        switch (click) {
            case 1:
                intent = new Intent(LauncherActivity.this, FunnyMainActivity.class);
                intent.putExtra("path", photoPath);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(LauncherActivity.this, PhotoEditActivity.class);
                intent.putExtra("path", photoPath);
                intent.putExtra("isfrom", 1);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(LauncherActivity.this, PhotoPipeActivity.class);
                intent.putExtra("path", photoPath);
                intent.putExtra("isfrom", 1);
                startActivity(intent);
                break;
            // Cases 4–6 are reached from menu buttons, not from a crop, so they carry no image
            // path.
            case 4:
                intent = new Intent(getApplicationContext(), AppGallery.class);
                startActivity(intent);
                break;
            // Cases 5 and 6 open the same gallery screen and differ only in the "type" extra. Both
            // allow multiple selection.
            case 5:
                intent = new Intent(getApplicationContext(), GalleryActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("isFromMain", false);
                intent.putExtra("multiple",true);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(getApplicationContext(), GalleryActivity.class);
                intent.putExtra("type", 6);
                intent.putExtra("isFromMain", false);
                intent.putExtra("multiple",true);
                startActivity(intent);
                break;
        }
        // Runs even when click matches no case, in which case no activity is started but the slide
        // transition is still requested.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Crops with aspectX and aspectY set to 0 and returns under code 99, which leads to the funny
     * face screen.
     */
    private void startCropImage(Uri uri) {
        Intent intent = new Intent(LauncherActivity.this, CropImage.class);
        intent.setData(uri);
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        intent.putExtra("scale", true);
        startActivityForResult(intent, 99);
    }

    /**
     * Same crop settings as startCropImage, but it returns under code 100, which leads to photo
     * edit.
     */
    private void startCropImage1(Uri uri) {
        Intent intent = new Intent(LauncherActivity.this, CropImage.class);
        intent.setData(uri);
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        intent.putExtra("scale", true);
        startActivityForResult(intent, 100);
    }

    /**
     * Adds the "custom" flag and a 3:5 aspect ratio, and returns under code 101, which leads to
     * the pip screen.
     */
    private void startCropImage2(Uri uri) {
        Intent intent = new Intent(LauncherActivity.this, CropImage.class);
        intent.setData(uri);
        intent.putExtra("custom", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 5);
        intent.putExtra("scale", true);
        startActivityForResult(intent, 101);
    }

    /**
     * Second and third hops of the pick, crop, open chain. Picker codes start a crop, and crop
     * codes store the bitmap, set click and go through displayInterstitial.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 40 closes this menu instead of routing.
        if (requestCode != 40) {
            switch (requestCode) {
                case 789:
                    // Picker results check only for non-null data, not the result code. A
                    // cancelled pick usually returns null data, so no crop starts.
                    if (data != null) {
                        startCropImage(data.getData());
                    }
                    break;
                case 790:
                    if (data != null)
                        startCropImage1(data.getData());
                    break;

                case 791:
                    if (data != null) {
                        startCropImage2(data.getData());
                    }
                    break;

                case 99:
                    // Crop results are used only when the result is RESULT_OK. A cancelled crop
                    // leaves click and finalBitmap unchanged.
                    if (resultCode == Activity.RESULT_OK) {
                        finalBitmap = CropImage.cropped_mIage;
                        click = 1;
                        displayInterstitial();
                    }

                    break;

                case 100:
                    if (resultCode == Activity.RESULT_OK) {
                        finalBitmap = CropImage.cropped_mIage;
                        click = 2;
                        displayInterstitial();
                    }

                    break;

                case 101:
                    if (resultCode == Activity.RESULT_OK) {
                        finalBitmap = CropImage.cropped_mIage;
                        click = 3;
                        displayInterstitial();
                    }

                    break;

            }
        } else finish();
    }

    /**
     * Builds the menu: loads the banner, prepares permissions and the path list, sets the initial
     * labels, and attaches one click handler per button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_layout);

        final AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.device_id)).build();
        // The banner request is sent before the network check. If there is no connection, the view
        // is then hidden.
        adView.loadAd(adRequest);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null network info means no active network, so both checks lead to hiding the banner.
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            adView.setVisibility(View.GONE);
        }
        MyMarshmallow.initialize(this, getString(R.string.app_name));
        // Starts with an empty list of selected paths. onResume resets it again.
        Constants.paths = new ArrayList<>();

        // Each small button has its own bounce animation instance, so tapping one does not restart
        // another's animation.
        final Animation animScale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_bounce);

        final Animation share = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.btn_bounce);
        final Animation moreapp=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.btn_bounce);
        final Animation rateapp=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.btn_bounce);

        final ImageButton shareapp = (ImageButton) findViewById(R.id.shareapp);
        final ImageButton moreapps = (ImageButton) findViewById(R.id.moreapps);
        final ImageButton rateus = (ImageButton) findViewById(R.id.rateus);
        final ImageButton change = (ImageButton) findViewById(R.id.change);

        final Button funnyme = (Button) findViewById(R.id.funny_photo);
        final Button gallery = (Button) findViewById(R.id.photo_grid);
        final Button camera = (Button) findViewById(R.id.edit_photo);
        final Button setwallpapers = (Button) findViewById(R.id.pip_maker);
        final Button cameravideo = (Button) findViewById(R.id.photocreative);
        final Button gallryvideo = (Button) findViewById(R.id.creation);

        final TextView sharee = (TextView) findViewById(R.id.sharee);
        final TextView moreapp1 = (TextView) findViewById(R.id.moreappss);
        final TextView rateus1 = (TextView) findViewById(R.id.rateuss);
        final TextView changeee=(TextView)findViewById(R.id.changee);

        // The initial labels and sizes match the changelaunguagevalue == false state, so the first
        // tap on change switches to English.
        funnyme.setText("ఫన్నీ పేస్");
        camera.setText("ఫోటో ఎడిట్");
        gallery.setText("ఫోటో కోలాజ్");
        cameravideo.setText("స్క్రాప్ బుక్");
        setwallpapers.setText("పిఐపి ఫోటో");
        gallryvideo.setText("యాప్ గేలరీ");

        sharee.setText("షేర్");
        moreapp1.setText("మోర్ యాప్స్(Ad)");
        rateus1.setText("రేట్");
        changeee.setText("చేంజ్");

        funnyme.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));
        camera.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));
        gallery.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));
        cameravideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));
        setwallpapers.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));
        gallryvideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));

        // Toggles between two label sets and their text sizes (text_sizetelugu versus text_size,
        // applied in pixels) across all six buttons and four captions.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(changelaunguagevalue){
                    funnyme.setText("ఫన్నీ పేస్");
                    camera.setText("ఫోటో ఎడిట్");
                    gallery.setText("ఫోటో కోలాజ్");
                    cameravideo.setText("స్క్రాప్ బుక్");
                    setwallpapers.setText("పిఐపి ఫోటో");
                    gallryvideo.setText("యాప్ గేలరీ");


                    funnyme.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));
                    camera.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));
                    gallery.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));
                    cameravideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));
                    setwallpapers.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));
                    gallryvideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sizetelugu));

                    sharee.setText("షేర్");
                    moreapp1.setText("మోర్ యాప్స్(Ad)");
                    rateus1.setText("రేట్");
                    changeee.setText("చేంజ్");

                    changelaunguagevalue=false;

                }
                else{
                    funnyme.setText("FUNNY FACE");
                    camera.setText("PHOTO EDIT");
                    gallery.setText("PHOTO COLLAGE");
                    cameravideo.setText("SCRAP BOOK");
                    setwallpapers.setText("PIP PHOTO");
                    gallryvideo.setText("APP GALLERY");

                    funnyme.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
                    camera.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
                    gallery.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
                    cameravideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
                    setwallpapers.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
                    gallryvideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));

                    sharee.setText("Share");
                    moreapp1.setText("More Apps(Ad)");
                    rateus1.setText("Rate");
                    changeee.setText("Change");


                    changelaunguagevalue=true;
                }
            }
        });

        // Chooses external storage when it is mounted, otherwise the app's private files
        // directory.
        File imageFile;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            imageFile = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            imageFile = new File(this.getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // The funny face path: storage permission is checked first, and only then is the picker
        // for code 789 opened.
        funnyme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMarshmallow.checkStorage(LauncherActivity.this, new MyMarshmallow.OnPermissionRequestListener() {
                    @Override
                    public void onPermissionAvailable() {
                        gallery1();
                    }
                });
            }
        });

        // This button skips the pick and crop steps. It sets click to 5 and goes straight to the
        // ad check.
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = 5;
                displayInterstitial();

            }
        });

        // Starts the photo edit chain (790 → 100 → click 2) without a permission check.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery2();
            }
        });

        // Starts the pip chain (791 → 101 → click 3).
        setwallpapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery3();
            }
        });

        // Sets click to 6, so GalleryActivity opens with type 6.
        cameravideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = 6;
                displayInterstitial();
            }
        });

        // The app gallery opens only after storage permission is available, via click 4.
        gallryvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMarshmallow.checkStorage(LauncherActivity.this, new MyMarshmallow.OnPermissionRequestListener() {
                    @Override
                    public void onPermissionAvailable() {
                        click = 4;
                        displayInterstitial();
                    }
                });
            }
        });

        // Created on the main thread in onCreate, so the delayed runnables below run on the UI
        // thread.
        final Handler handler = new Handler();

        shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareapp.startAnimation(share);
                // The 300 ms delay lets the bounce animation play before another activity covers
                // the screen.
                final int Delay = 300;
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Builds the share text from two string resources and lets the user pick a
                        // target app through a chooser titled with the activity title.
                        String shareBody = getString(R.string.share_text_prefix) + getString(R.string.app_url);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, getTitle()));
                    }
                }, Delay);
            }
        });

        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreapps.startAnimation(moreapp);
                final int Delay = 300;
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Opens the more-apps string resource as a URI with ACTION_VIEW.
                        Uri uri = Uri.parse(getString(R.string.more_apps));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, Delay);
            }
        });

        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateus.startAnimation(rateapp);
                final int Delay = 300;
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Opens the same app_url used in the share text, so the user can rate the
                        // app.
                        Uri uri = Uri.parse(getString(R.string.app_url));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, Delay);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs each time the menu returns to the foreground. It clears the shared path list and
     * recycles every shared bitmap in Constants that is non-null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Constants.paths = new ArrayList<>();
        // Each recycle has its own try block, so an exception on one bitmap does not skip the
        // rest.
        if (Constants.image1 != null) {
            try {
                Constants.image1.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.image2 != null) {
            try {
                Constants.image2.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.image3 != null) {
            try {
                Constants.image3.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.image4 != null) {
            try {
                Constants.image4.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.image5 != null) {
            try {
                Constants.image5.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.image6 != null) {
            try {
                Constants.image6.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_effects1 != null) {
            try {
                Constants.img_effects1.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_effects2 != null) {
            try {
                Constants.img_effects2.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_effects3 != null) {
            try {
                Constants.img_effects3.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_effects4 != null) {
            try {
                Constants.img_effects4.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_effects5 != null) {
            try {
                Constants.img_effects5.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_effects6 != null) {
            try {
                Constants.img_effects6.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Constants.img_bitmap != null) {
            try {
                Constants.img_bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Requests a garbage collection after the bitmaps are released. The system may or may not
        // run it.
        System.gc();
    }
}
