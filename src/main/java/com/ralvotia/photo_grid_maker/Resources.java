/*
 * Six static tables of drawable resource ids, one per photo count from one to six. Each has 15
 * entries, so valid indexes run 0 to 14, and entry i is the drawable numbered i + 1. The number in
 * a resource name is therefore one more than its index. Code that picks a table by photo count
 * must also stay within these bounds.
 */
package com.ralvotia.photo_grid_maker;

import com.ralvotia.R;

/** The layout thumbnails of the collage, 15 for each number of photos, in the order of its layouts. */
public class Resources {
    /**
     * For one photo: singleFrames[0] is single_frames_1 and singleFrames[14] is single_frames_15;
     * an index of 15 or more throws ArrayIndexOutOfBoundsException.
     */
    static int[] singleFrames = {
            R.drawable.single_frames_1, R.drawable.single_frames_2, R.drawable.single_frames_3, R.drawable.single_frames_4, R.drawable.single_frames_5,
            R.drawable.single_frames_6, R.drawable.single_frames_7, R.drawable.single_frames_8, R.drawable.single_frames_9, R.drawable.single_frames_10,
            R.drawable.single_frames_11, R.drawable.single_frames_12, R.drawable.single_frames_13, R.drawable.single_frames_14, R.drawable.single_frames_15};
    /**
     * For two photos, in the same order, so twoFrames[4] is two_frames_5.
     */
    static int[] twoFrames = {
            R.drawable.two_frames_1, R.drawable.two_frames_2, R.drawable.two_frames_3, R.drawable.two_frames_4, R.drawable.two_frames_5,
            R.drawable.two_frames_6, R.drawable.two_frames_7, R.drawable.two_frames_8, R.drawable.two_frames_9, R.drawable.two_frames_10,
            R.drawable.two_frames_11, R.drawable.two_frames_12, R.drawable.two_frames_13, R.drawable.two_frames_14, R.drawable.two_frames_15};
    /**
     * For three photos; index i again gives three_frames_(i + 1).
     */
    static int[] threeFrames = {
            R.drawable.three_frames_1, R.drawable.three_frames_2, R.drawable.three_frames_3, R.drawable.three_frames_4, R.drawable.three_frames_5,
            R.drawable.three_frames_6, R.drawable.three_frames_7, R.drawable.three_frames_8, R.drawable.three_frames_9, R.drawable.three_frames_10,
            R.drawable.three_frames_11, R.drawable.three_frames_12, R.drawable.three_frames_13, R.drawable.three_frames_14, R.drawable.three_frames_15};
    /**
     * For four photos, indexed like the tables above.
     */
    static int[] fourFrames = {
            R.drawable.four_frames_1, R.drawable.four_frames_2, R.drawable.four_frames_3, R.drawable.four_frames_4, R.drawable.four_frames_5,
            R.drawable.four_frames_6, R.drawable.four_frames_7, R.drawable.four_frames_8, R.drawable.four_frames_9, R.drawable.four_frames_10,
            R.drawable.four_frames_11, R.drawable.four_frames_12, R.drawable.four_frames_13, R.drawable.four_frames_14, R.drawable.four_frames_15};
    /**
     * For five photos, indexed like the tables above.
     */
    static int[] fiveFrames = {
            R.drawable.five_frames_1, R.drawable.five_frames_2, R.drawable.five_frames_3, R.drawable.five_frames_4, R.drawable.five_frames_5,
            R.drawable.five_frames_6, R.drawable.five_frames_7, R.drawable.five_frames_8, R.drawable.five_frames_9, R.drawable.five_frames_10,
            R.drawable.five_frames_11, R.drawable.five_frames_12, R.drawable.five_frames_13, R.drawable.five_frames_14, R.drawable.five_frames_15};
    /**
     * For six photos; the last table, indexed like the others.
     */
    static int[] sixFrames = {
            R.drawable.six_frames_1, R.drawable.six_frames_2, R.drawable.six_frames_3, R.drawable.six_frames_4, R.drawable.six_frames_5,
            R.drawable.six_frames_6, R.drawable.six_frames_7, R.drawable.six_frames_8, R.drawable.six_frames_9, R.drawable.six_frames_10,
            R.drawable.six_frames_11, R.drawable.six_frames_12, R.drawable.six_frames_13, R.drawable.six_frames_14, R.drawable.six_frames_15};
}
