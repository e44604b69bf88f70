package com.ralvotia.photo_grid_maker.listener;

import android.widget.ImageView;

import com.ralvotia.photo_grid_maker.SuperFragment;
import com.ralvotia.photo_grid_maker.interfaces.OnFrameDoubleTapListener;

/**
 * The touch handler of a masked collage frame. SuperFragment builds four before its frames exist
 * and attaches none, so only this constructor is ever used.
 */
public class MaskFrameTouchListener {
    public MaskFrameTouchListener(int position, SuperFragment fragment, SuperFragment.ScaleGestureListener scaleListener,
                                  ImageView frame, OnFrameDoubleTapListener frameDoubleTapListener) {
    }
}
