package com.ralvotia.creative_photos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.ralvotia.utilities.sticker_view.StickerView;

/**
 * A photo card of the scrap book: the photo with a border and a drop shadow, over the whole page.
 * It moves, scales, rotates and deletes as a sticker does; a touch beside the photo goes to the
 * cards below. imageSlot is its photo's Constants.image slot, the id the screen gives it.
 */
public class ScrapBookView extends StickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(ScrapBookView scrapBookView);

        void onTop(ScrapBookView scrapBookView);
    }

    public int imageSlot;
    private float width;
    private float height;
    private float stroke;
    private float shadow;
    private int borderColor = Color.WHITE;
    private int shadowColor = Color.GRAY;
    private OperationListener operationListener;

    public ScrapBookView(Context context) {
        super(context);
    }

    public ScrapBookView(Context context, int borderColor, int shadowColorRes) {
        super(context);
        this.borderColor = borderColor;
        this.shadowColor = ContextCompat.getColor(context, shadowColorRes);
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        imageSlot = id;
    }

    /** The card keeps the photo's size from here on: a new mBitmap (an effect) is drawn at it. */
    @Override
    public void setBitmap(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        super.setBitmap(bitmap);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setMyStroke(float stroke) {
        this.stroke = stroke;
        invalidate();
    }

    public float getValue() {
        return stroke;
    }

    public void setMyStroke_shadow(float shadow) {
        this.shadow = shadow;
        invalidate();
    }

    public float getShadow_value() {
        return shadow;
    }

    public void setMyStroke_border_color(int color) {
        borderColor = color;
        invalidate();
    }

    public void setMyStroke_shadow_color(int color) {
        shadowColor = color;
        invalidate();
    }

    /** Cards lie in three columns and four rows, in the order of their slots, border and shadow inside the page. */
    @Override
    protected void place(int w, int h) {
        int slot = Math.max(imageSlot - 1, 0);
        item.place(0.3f, w, h, w * (slot % 3 + 0.5f) / 3, h * (slot / 3 % 4 + 0.5f) / 4);
        item.keepInside(w, h, stroke + shadow);
    }

    @Override
    protected void drawPicture(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float w = width;
        float h = height;
        if (shadow > 0) {
            paint.setColor(shadowColor);
            canvas.drawRect(shadow - stroke, shadow - stroke, w + stroke + shadow, h + stroke + shadow, paint);
        }
        paint.setColor(borderColor);
        canvas.drawRect(-stroke, -stroke, w + stroke, h + stroke, paint);
        canvas.drawBitmap(mBitmap, null, new RectF(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    @Override
    protected void deleted() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    protected void touched() {
        if (operationListener != null) {
            operationListener.onTop(this);
            operationListener.onEdit(this);
        }
    }
}
