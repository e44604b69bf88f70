/*
 * Callback for a color effect change, given either as an effect code or as bitmaps with a target
 * view, matrix and flip flag.
 */
package com.ralvotia.photo_grid_maker.interfaces;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

@SuppressWarnings("unused")
public interface OnColorEffectChangedListener {

    void onColorEffectChanged(int colorEffect);

    void onColorEffectChanged(Bitmap bitmap,ImageView iv,Matrix matrix,Bitmap overlayBitmap,
                              Bitmap imageBitmap,boolean flipped);

}
