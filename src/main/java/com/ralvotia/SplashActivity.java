/*
 * Starts the Mobile Ads SDK and begins loading a shared interstitial, then 1.5 s later shows it if
 * the gate allows before moving to LauncherActivity. The interstitial, its request, the close
 * count and the 60 s timer are statics that ShareActivity also reads and updates for its
 * back-press ad.
 */
package com.ralvotia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends Activity {
    public static AdRequest adRequest;
    public static InterstitialAd interstitial;
    public static int adCount = 0;
    public static boolean timeCompleted = false;
    public static CountDownTimer mCountDownTimer;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this,getString(R.string.admob_app_id));
        adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(getString(R.string.device_id))
                .build();
        interstitial = new InterstitialAd(this);

        // set the ad unit ID
        interstitial.setAdUnitId(getString(R.string.interstitial_id));

        interstitial.loadAd(adRequest);
        // The 60 000 ms timer ticks every 50 ms and is started only when an ad closes;
        // timeCompleted turns true when it runs out, opening the gate for the next ad.
        mCountDownTimer = new CountDownTimer(60000, 50) {

            public void onTick(long millisUntilFinished) {
                timeCompleted = false;
            }

            public void onFinish() {
                timeCompleted = true;
            }
        };

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                displayInterstitial();
            }
        };
        // The gate is checked 1500 ms after the load request; if the ad is not loaded by then, the
        // launcher opens without it.
        handler.postDelayed(runnable, 1500);

    }
    private void displayInterstitial() {
        if (interstitial != null) {
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                   adCount++;
                    mCountDownTimer.start();
                    // Request an ad
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(getString(R.string.device_id))
                            .build();
                    interstitial.loadAd(adRequest);
                    passActivity();
                }
            });
        }
        // Same gate as in ShareActivity: on a first launch adCount is 0 and the timer has not
        // finished, so a loaded ad is shown and closing it opens the launcher.
        if ((!timeCompleted && adCount == 0)
                || (timeCompleted && adCount > 0)) {
            if (interstitial == null) {
                return;
            }
            if (interstitial.isLoaded()) {
                interstitial.show();
            }  else {
                passActivity();
            }
        }
        else {
            passActivity();
        }
    }
    /**
     * Returning to this activity after it was stopped finishes it instead of showing the splash
     * again.
     */
    protected void onRestart(){
        super.onRestart();
        finish();
    }
    private void passActivity() {
        startActivity(new Intent(getApplicationContext(),LauncherActivity.class));
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(),"App is Loading...",Toast.LENGTH_SHORT).show();
    }

}
