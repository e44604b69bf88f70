/*
 * Callbacks for a frame's double tap and for its matrix after each touch.
 */
package com.ralvotia.photo_grid_maker.interfaces;

import android.graphics.Matrix;

public interface OnFrameDoubleTapListener{

    void onDoubleTap(int i);

    void onTouch(int position,Matrix matrix);

}
