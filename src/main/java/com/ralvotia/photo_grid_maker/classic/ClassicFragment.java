/*
 * Builds one collage page: it inflates the layout named in its arguments, wires up between one and
 * six image frames and paints the shared background. Each wired frame gets layout params and a
 * touch handler. The frame count decides which frame ids are looked up, so the layout must contain
 * frames 1 through that count. Frame views, layout params and touch listeners are fields of
 * SuperFragment, and each FrameTouchListener receives this fragment both as its fragment and as
 * its double-tap callback.
 */
package com.ralvotia.photo_grid_maker.classic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ralvotia.R;
import com.ralvotia.photo_grid_maker.SuperFragment;
import com.ralvotia.photo_grid_maker.listener.FrameTouchListener;
import com.ralvotia.utilities.Constants;

/**
 * Collage fragment. The Constants.LAYOUT argument picks the layout resource (default
 * single1_fragment_layout), and Constants.KEY_TAB gives the frame count (default 1).
 */
public class ClassicFragment extends SuperFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the view is created; the defaults cover only keys that are
        // missing.
        Bundle mArgs = getArguments();
        int layout = mArgs.getInt(Constants.LAYOUT, R.layout.single1_fragment_layout);
        int tab = mArgs.getInt(Constants.KEY_TAB, 1);
        View layoutView = inflater.inflate(layout, container, false);
        frame1 = (ImageView) layoutView.findViewById(R.id.image_division2_firstframe_1);

        // The first frame keeps its XML layout params when lp is null; frames two to six take lp1
        // to lp5 directly.
        RelativeLayout.LayoutParams lp = this.lp;
        if (lp!=null) {
            frame1.setLayoutParams(lp);
        }

        // Each frame gets its own listener and scale handler, numbered from 1 so that touches map
        // back to a frame index.
        frameTouch1 = new FrameTouchListener(1,this,new ScaleGestureListener(),frame1,this);
        frame1.setOnTouchListener(frameTouch1);
        // The checks cascade: with tab 3, frames 1 to 3 are wired using lp, lp1 and lp2, and
        // frames 4 to 6 are left untouched.
        if (tab > 1) {
            frame2 = (ImageView) layoutView.findViewById(R.id.image_division2_firstframe_2);
            frame2.setLayoutParams(lp1);
            frameTouch2 = new FrameTouchListener(2,this,new ScaleGestureListener(),frame2,this);
            frame2.setOnTouchListener(frameTouch2);
        }
        if (tab > 2) {

            frame3 = (ImageView) layoutView.findViewById(R.id.image_division2_firstframe_3);
            frame3.setLayoutParams(lp2);
            frameTouch3 = new FrameTouchListener(3,this,new
                                                                            ScaleGestureListener(),frame3,this);
            frame3.setOnTouchListener(frameTouch3);
        }
        if (tab > 3) {
            frame4 = (ImageView) layoutView.findViewById(R.id.image_division2_firstframe_4);
            frame4.setLayoutParams(lp3);
            frameTouch4 = new FrameTouchListener(4,this,new
                                                                            ScaleGestureListener(),frame4,this);
            frame4.setOnTouchListener(frameTouch4);
        }
        if (tab > 4) {
            frame5 = (ImageView) layoutView.findViewById(R.id.image_division2_firstframe_5);
            frame5.setLayoutParams(lp4);
            frameTouch5 = new FrameTouchListener(5,this,new
                                                                            ScaleGestureListener(),frame5,this);
            frame5.setOnTouchListener(frameTouch5);
        }
        if (tab > 5) {
            frame6 = (ImageView) layoutView.findViewById(R.id.image_division2_firstframe_6);
            frame6.setLayoutParams(lp5);
            frameTouch6 = new FrameTouchListener(6,this,
                                                                            new ScaleGestureListener(),frame6,this);
            frame6.setOnTouchListener(frameTouch6);
        }

        background = (LinearLayout) layoutView.findViewById(R.id.linny);
        // A bgFlag of 0 selects the plain color present_color; any other value is used as a
        // drawable resource id.
        if (Constants.bgFlag == 0) {
            background.setBackgroundColor(Constants.present_color);
        } else
            background.setBackgroundResource(Constants.bgFlag);
        background.invalidate();

        return layoutView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection when the fragment is destroyed, as onStop also does.
        System.gc();
    }

    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }

}
