package com.ralvotia.utilities.sticker_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over the whole of its parent. A touch on the sticker selects it (onTop, then
 * onEdit) and drags it, its controls delete it or scale and rotate it; a touch beside it goes to
 * the views below. setInEdit shows or hides the controls.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public Bitmap mBitmap;
    protected final StickerItem item = new StickerItem();
    protected final float controlRadius;
    private boolean inEdit;
    private boolean scaling;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        controlRadius = 14 * context.getResources().getDisplayMetrics().density;
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        item.width = bitmap.getWidth();
        item.height = bitmap.getHeight();
        if (getWidth() > 0) {
            place(getWidth(), getHeight());
        }
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Puts the picture in the middle of a w × h view, at half its size. */
    protected void place(int w, int h) {
        item.place(0.5f, w, h, w / 2f, h / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && mBitmap != null) {
            place(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(item.matrix);
        drawPicture(canvas);
        canvas.restore();
        if (inEdit) {
            item.drawControls(canvas, controlRadius);
        }
    }

    protected void drawPicture(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mBitmap == null) {
                    return false;
                }
                if (inEdit && item.onDeleteControl(x, y, controlRadius)) {
                    deleted();
                    return true;
                }
                scaling = inEdit && item.onScaleControl(x, y, controlRadius);
                if (!scaling && !item.contains(x, y)) {
                    return false;
                }
                item.start(x, y);
                bringToFront();
                touched();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaling) {
                    item.scaleTo(x, y);
                } else {
                    item.drag(x, y);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** The delete control was tapped. */
    protected void deleted() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    /** The sticker was touched: it comes to the front and is selected. */
    protected void touched() {
        if (operationListener != null) {
            operationListener.onTop(this);
            operationListener.onEdit(this);
        }
    }
}
