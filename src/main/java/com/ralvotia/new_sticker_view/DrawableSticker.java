/*
 * Draws its bitmap at the box origin, the box sized to the bitmap's pixel width and height.
 */
package com.ralvotia.new_sticker_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class DrawableSticker extends Sticker {
    private final Bitmap bitmap;

    public DrawableSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
