package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The app's start: the splash screen, then the home screen, written to target/home.png, whose six buttons take taps with or without an ad. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheHomeScreen() throws Exception {
        LauncherActivity home = App.start();
        assertEquals("ఫన్నీ పేస్", ((Button) home.findViewById(R.id.funny_photo)).getText().toString());
        File png = new File("target/home.png");
        App.screenshot(home, png);
        assertTrue(png.length() > 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity.interstitial = null; // no ad object: the buttons still open their screens
        for (int button : new int[]{R.id.funny_photo, R.id.edit_photo, R.id.pip_maker, R.id.photo_grid, R.id.photocreative, R.id.creation}) {
            App.tapMiddle(home.getWindow().getDecorView(), home.findViewById(button));
            App.idle(400);
            assertNotNull(home.getResources().getResourceEntryName(button), shadowOf(home).getNextStartedActivity());
        }
    }
}
