package com.ralvotia.photo_grid_maker;

/**
 * Which collage frames show their colour-effect bitmap: ok_value for frame 1, ok_value1 to
 * ok_value5 for frames 2 to 6 (Constants.img_effectsN instead of Constants.imageN).
 */
public class Editor {
    static boolean ok_value, ok_value1, ok_value2, ok_value3, ok_value4, ok_value5;

    static void reset() {
        ok_value = ok_value1 = ok_value2 = ok_value3 = ok_value4 = ok_value5 = false;
    }
}
