package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The app's start: the splash screen, then the home screen, written to target/home.png. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheHomeScreen() throws Exception {
        LauncherActivity home = App.start();
        assertEquals("ఫన్నీ పేస్", ((Button) home.findViewById(R.id.funny_photo)).getText().toString());
        File png = new File("target/home.png");
        App.screenshot(home, png);
        assertTrue(png.length() > 0);
    }
}
