package com.ralvotia.new_sticker_view;

import android.graphics.Canvas;

import com.ralvotia.utilities.sticker_view.StickerItem;

/** A sticker of a StickerView: it draws itself in its own width × height box. */
public abstract class Sticker extends StickerItem {
    public abstract void draw(Canvas canvas);
}
