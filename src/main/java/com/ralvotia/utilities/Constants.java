/*
 * Holds app-wide mutable state as public static fields: bitmaps, screen size, slider positions,
 * line widths and selection flags, along with keys, font tables and enums shared across screens.
 * restore and restore1 put two groups of these fields back to their declared starting values, and
 * createBitMap and isOnline are standalone helpers. Because everything is static, values last for
 * the life of the process and are shared by every caller.
 */
package com.ralvotia.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class Constants {

    public static Bitmap img_bitmap, img_effects1, img_effects2, img_effects3, img_effects4, img_effects5, img_effects6;
    public static int var_allparms;
    public static boolean setwallfirst;
    public static final String KEY_FRAMES = "no_of_frames";

    public static Bitmap colorBitmap;
    public static int SCREENWIDTH, SCREENHEIGHT;
    public static Bitmap image_new;
    public static final String KEY_TAB = "tab";
    public static final String KEY_IMAGE_POS = "key_image_pos";
    public static final String GROUP_POS = "group";
    public static final String STICKER_POS = "stickerposition";
    public static final String LAYOUT = "layout";
    public static final Object APP_NAME = "RalvoTia";

    /**
     * Shared list of Images entries; nothing in this class clears it.
     */
    public static ArrayList<Images> paths = new ArrayList<Images>();

    /**
     * Index-aligned with fontTypes: label i names the font file at fontTypes[i], with 15 entries
     * in each array.
     */
    public static String[] fontValues = new String[]{
            "Font 1", "Font 2", "Font 3", "Font 4", "Font 5", "Font 6", "Font 7", "Font 8", "Font 9", "Font 10", "Font 11", "Font 12", "Font13", "Font14", "Font15"
    };

    public static String[] fontTypes = new String[]{
            "fonts/font1.ttf", "fonts/font2.ttf", "fonts/font3.ttf", "fonts/font4.ttf", "fonts/font5.ttf"
            , "fonts/font6.ttf", "fonts/font7.ttf", "fonts/font8.ttf", "fonts/font9.ttf", "fonts/font10.ttf"
            , "fonts/font11.ttf", "fonts/font12.ttf", "fonts/font13.ttf", "fonts/font14.ttf", "fonts/font15.ttf"
    };

    public static int bgFlag;

    public enum ItemType {
        BACKGROUND, FRAMES, OVERLAYS, EFFECTS, STICKER_COLOR
    }
    /**
     * Starting value that restore() puts back; the same holds for image_size_progress, clockId2,
     * count_selection and present_color.
     */
    public static int corner_progress = 15;

    public static enum Frames {
        SINGLEFRAMES, TWOFRAMES, THREEFRAMES, FOURFRAMES, FIVEFRAMES, SIXFRAMES
    }

    public static enum Color_bg {
        BG_COLOR, IMAGE_SHADOW, IMAGE_BORDER
    }

    public static int image_size_progress = 10;

    public static int clockId2 = 0;

    public static Bitmap image1 = null, image2 = null, image3 = null, image4 = null,
            image5 = null, image6 = null, image7 = null, image8 = null, image9 = null, image10 = null;
    public static int present_color = Color.WHITE;
    public static int count_selection = 10;


    /**
     * Neither restore nor restore1 resets these line values, so changes persist until code assigns
     * them again.
     */
    public static float lineValue1 = 3;
    public static float lineValue2 = 3;
    public static float lineValue3 = 3;
    public static float lineValue4 = 3;
    public static float lineValue5 = 3;
    public static float lineValue6 = 3;
    public static float lineValue7 = 3;
    public static float lineValue8 = 3;
    public static float lineValue9 = 3;
    public static float lineValue10 = 3;
    public static float lineValue = 3;
    public static boolean ok_value = false;
    public static boolean ok_value1 = false;
    public static boolean ok_value2 = false;
    public static boolean ok_value3 = false;
    public static boolean ok_value4 = false;

    public static Bitmap createBitMap(int color) {
        Bitmap bitmapresult;
        // 120 × 120 ARGB_8888 bitmap; the mutable copy is what the Canvas draws on.
        bitmapresult = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmapresult = bitmapresult.copy(bitmapresult.getConfig(), true);
        Canvas canvas = new Canvas(bitmapresult);

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        Paint paint1 = new Paint();
        paint1.setColor(Color.WHITE);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setAntiAlias(true);

        // white ring around the coloured circle
        canvas.drawCircle(55f, 55f, 38f, paint1);
        // Drawn second, the 35 px colour disc leaves a 3 px white edge; both discs are centred at
        // (55, 55), so the badge spans 17 to 93 on each axis.
        canvas.drawCircle(55f, 55f, 35f, paint);

        return bitmapresult;

    }

    public static boolean isOnline(Context context) {
        // Only the active network counts; the method returns false when there is none, and true
        // while it is connected or still connecting.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    public static void restore() {
        present_color = Color.WHITE;
        clockId2 = 0;
        count_selection = 10;
        image_size_progress = 10;
        corner_progress = 15;
    }

    public static void restore1() {
        ok_value = false;
        ok_value1 = false;
        ok_value2 = false;
        ok_value3 = false;
        ok_value4 = false;
    }

}
