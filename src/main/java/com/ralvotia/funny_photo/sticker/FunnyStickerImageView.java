package com.ralvotia.funny_photo.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A face-part picture as a sticker. backup keeps the part as it came, currentBitmap its last
 * toned version; the tone fields hold the editor's slider positions for this sticker and start at
 * the values that leave it unchanged.
 */
public class FunnyStickerImageView extends FunnyStickerView {
    public Bitmap backup;
    public Bitmap currentBitmap;
    public int brightness = 50;
    public float contrast = 0;
    public float saturation = 10;
    public int hue = 0;
    public int red = 128;
    public int green = 128;
    public int blue = 128;
    public int opacity = 255;
    private final ImageView image;

    public FunnyStickerImageView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap, FrameLayout.LayoutParams layoutParams) {
        backup = bitmap;
        image.setImageBitmap(bitmap);
        setLayoutParams(layoutParams);
    }

    public void updatedBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
        image.setImageBitmap(bitmap);
    }
}
