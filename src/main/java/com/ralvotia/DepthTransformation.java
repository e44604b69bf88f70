package com.ralvotia;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The left page slides normally. The right page stays in place while fading and shrinking. At
 * position 0.5 it is drawn at half alpha and half size.
 */
public class DepthTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        // Pages more than one width away are hidden.
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            // use the default slide transition when moving to the left page
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) {
            // Counteract the default slide transition
            view.setTranslationX(-position * view.getWidth());

            // fade the page out
            view.setAlpha(1 - Math.abs(position));

            // scale the page down
            view.setScaleX(1 - Math.abs(position));
            view.setScaleY(1 - Math.abs(position));

        } else { // (1,+Infinity]
            view.setAlpha(0);
        }
    }
}
