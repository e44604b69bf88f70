/*
 * Decodes the incoming photo at about screen size and hands it to CropView; on Done, it copies the
 * framed region out. CropView keeps the frame in photo pixels and recomputes the screen-to-photo
 * scale and offsets on every draw, so touches can be mapped only after the first onDraw. The
 * result travels in a static field, not in the result Intent.
 */
package com.ralvotia.cropimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ralvotia.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the photo of the Intent's data Uri. A frame over the photo moves with a drag and resizes
 * from its corners, held at aspectX:aspectY when both are given, free otherwise. Done leaves a new
 * bitmap of the framed part in cropped_mIage and returns RESULT_OK; Back returns RESULT_CANCELED.
 */
public class CropImage extends Activity {
    /**
     * Static, so it outlives this activity. It keeps the last Done's bitmap until the next one
     * replaces it.
     */
    public static Bitmap cropped_mIage;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        Bitmap photo = decode(this, getIntent().getData());
        // A missing data Uri, an unreadable stream and an undecodable file all arrive here as
        // null.
        if (photo == null) {
            Toast.makeText(this, "This photo can't be opened", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropView = findViewById(R.id.crop_view);
        cropView.setPhoto(photo, getIntent().getIntExtra("aspectX", 0), getIntent().getIntExtra("aspectY", 0));
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropped_mIage = cropView.crop();
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The photo, sampled down to about the screen's size; null when it can't be read. */
    public static Bitmap decode(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = Math.max(metrics.widthPixels, metrics.heightPixels);
        try (InputStream bounds = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes this pass fill only outWidth and outHeight; no pixels are
            // decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bounds, null, options);
            options.inSampleSize = 1;
            // Doubles the sample while halving again would still leave the long side at least the
            // screen side. Example: an 8000-pixel photo on a 2340-pixel screen stops at 2 (4000
            // pixels), since 8000 / 4 = 2000 falls short.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= side) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The bounds pass has already read the first stream, so the pixels come from a fresh
            // one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The photo fitted in the view, with the crop frame over it; the frame is kept in photo pixels. */
    public static class CropView extends View {
        private Bitmap photo;
        private final RectF frame = new RectF();
        private int aspectX, aspectY;
        /**
         * scale, left and top map photo pixels to the view and are set by onDraw. lastX and lastY
         * hold the previous touch in photo pixels.
         */
        private float scale, left, top, lastX, lastY;
        /**
         * Index of the held corner (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left), or -1
         * when the gesture moves the whole frame.
         */
        private int corner = -1;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void setPhoto(Bitmap photo, int aspectX, int aspectY) {
            this.photo = photo;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            // The frame starts at 80% of each side, centred. With a fixed aspect the height is cut
            // to fit; e.g. 1000x800 at 1:1 gives 800x640, then 640x640, framed at (180, 80, 820,
            // 720).
            float w = photo.getWidth() * 0.8f;
            float h = photo.getHeight() * 0.8f;
            if (fixed()) {
                h = Math.min(h, w * aspectY / aspectX);
                w = h * aspectX / aspectY;
            }
            frame.set((photo.getWidth() - w) / 2, (photo.getHeight() - h) / 2, (photo.getWidth() + w) / 2, (photo.getHeight() + h) / 2);
            invalidate();
        }

        private boolean fixed() {
            return aspectX > 0 && aspectY > 0;
        }

        Bitmap crop() {
            // Rounding can leave a zero width or height, which createBitmap rejects, hence the
            // floor of 1.
            Bitmap part = Bitmap.createBitmap(photo, Math.round(frame.left), Math.round(frame.top),
                    Math.max(1, Math.round(frame.width())), Math.max(1, Math.round(frame.height())));
            // createBitmap may return the source itself when the region covers the whole immutable
            // photo. Copying keeps the result separate from the view's photo.
            return part == photo ? photo.copy(photo.getConfig(), true) : part;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (photo == null) {
                return;
            }
            scale = Math.min((float) getWidth() / photo.getWidth(), (float) getHeight() / photo.getHeight());
            left = (getWidth() - photo.getWidth() * scale) / 2;
            top = (getHeight() - photo.getHeight() * scale) / 2;
            canvas.save();
            canvas.translate(left, top);
            canvas.scale(scale, scale);
            canvas.drawBitmap(photo, 0, 0, null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            canvas.drawRect(0, 0, photo.getWidth(), frame.top, paint);
            canvas.drawRect(0, frame.bottom, photo.getWidth(), photo.getHeight(), paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, photo.getWidth(), frame.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            // Divided by scale so the outline stays 3 screen pixels wide under the canvas scale.
            paint.setStrokeWidth(3 / scale);
            paint.setColor(Color.WHITE);
            canvas.drawRect(frame, paint);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Before the first draw, scale is 0 and the mapping below would divide by it.
            if (photo == null || scale == 0) {
                return false;
            }
            float x = (event.getX() - left) / scale;
            float y = (event.getY() - top) / scale;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A corner grabs within 24 dp on screen, converted to photo pixels. When
                    // corners overlap on a tiny frame, the later index wins.
                    float reach = 24 * getResources().getDisplayMetrics().density / scale;
                    float[] corners = {frame.left, frame.top, frame.right, frame.top, frame.right, frame.bottom, frame.left, frame.bottom};
                    corner = -1;
                    for (int i = 0; i < 4; i++) {
                        if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= reach) {
                            corner = i;
                        }
                    }
                    // Returning false from the down event declines the gesture, so its later moves
                    // don't reach this view.
                    if (corner < 0 && !frame.contains(x, y)) {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (corner < 0) {
                        // Clamps the step so the frame stops at the photo edge: with frame.left at
                        // 10, a step of -30 becomes -10.
                        float dx = Math.max(-frame.left, Math.min(x - lastX, photo.getWidth() - frame.right));
                        float dy = Math.max(-frame.top, Math.min(y - lastY, photo.getHeight() - frame.bottom));
                        frame.offset(dx, dy);
                    } else {
                        resize(x, y);
                    }
                    invalidate();
                    break;
                default:
                    break;
            }
            lastX = x;
            lastY = y;
            return true;
        }

        /** Moves the held corner to (x, y), the opposite one staying put. */
        private void resize(float x, float y) {
            float min = 20 / scale;
            // The opposite corner stays fixed: corners 0 and 3 pivot on the right edge, corners 0
            // and 1 on the bottom edge. Each limit is the room from that fixed edge to the photo's
            // edge.
            float fixedX = corner == 0 || corner == 3 ? frame.right : frame.left;
            float fixedY = corner < 2 ? frame.bottom : frame.top;
            float limitX = corner == 0 || corner == 3 ? fixedX : photo.getWidth() - fixedX;
            float limitY = corner < 2 ? fixedY : photo.getHeight() - fixedY;
            float w = Math.max(min, Math.min(Math.abs(x - fixedX), limitX));
            float h = Math.max(min, Math.min(Math.abs(y - fixedY), limitY));
            if (fixed()) {
                // Width leads. At 1:1, a drag giving 400x250 becomes 400x400 unless limitY is
                // smaller, and then the width shrinks to match.
                h = Math.min(limitY, w * aspectY / aspectX);
                w = h * aspectX / aspectY;
            }
            float newX = corner == 0 || corner == 3 ? fixedX - w : fixedX + w;
            float newY = corner < 2 ? fixedY - h : fixedY + h;
            // Example: corner 2 of (100, 100, 300, 300) dragged to (500, 350) on a free frame
            // gives (100, 100, 500, 350).
            frame.set(Math.min(fixedX, newX), Math.min(fixedY, newY), Math.max(fixedX, newX), Math.max(fixedY, newY));
        }
    }
}
