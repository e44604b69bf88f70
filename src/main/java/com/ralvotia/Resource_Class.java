/*
 * Holds drawable ids as static int arrays, one per sticker category and one per face part, for
 * grid adapters to index by tap position. Every screen reads the same array instances. An adapter
 * that shows images[position], as RecyclerTabAdapter does, lists them in array order.
 */
package com.ralvotia;

/**
 * Sticker art by category. The ten sticker categories are read by their code 0 to 9 (animalFlag
 * first), the eleven face parts by FunnyMainActivity.selectItem's codes 0 to 10 (beards_id first).
 */
public class Resource_Class {
    /**
     * The sticker fragments give codes 0 to 8: animalFlag 0, birdFlag 1, birthdayFlag 2,
     * flower_ids 3, friend_ids 4, fruit_ids 5, ghost_ids 6, loveFlag 7, smileyFlag 8. Each of the
     * ten sticker arrays holds nine ids, so a sticker position runs 0 to 8.
     */
    public static int[] animalFlag = {R.drawable.animal_1, R.drawable.animal_2, R.drawable.animal_3, R.drawable.animal_4, R.drawable.animal_5, R.drawable.animal_6, R.drawable.animal_7, R.drawable.animal_8, R.drawable.animal_9};
    public static int[] birdFlag = {R.drawable.bird_1, R.drawable.bird_2, R.drawable.bird_3, R.drawable.bird_4, R.drawable.bird_5, R.drawable.bird_6, R.drawable.bird_7, R.drawable.bird_8, R.drawable.bird_9};
    public static int[] birthdayFlag = {R.drawable.birthday_1, R.drawable.birthday_2, R.drawable.birthday_3, R.drawable.birthday_4, R.drawable.birthday_5, R.drawable.birthday_6, R.drawable.birthday_7, R.drawable.birthday_8, R.drawable.birthday_9};
    public static int[] flower_ids = {R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3, R.drawable.flower_4, R.drawable.flower_5, R.drawable.flower_6, R.drawable.flower_7, R.drawable.flower_8, R.drawable.flower_9};
    public static int[] friend_ids = {R.drawable.friend_1, R.drawable.friend_2, R.drawable.friend_3, R.drawable.friend_4, R.drawable.friend_5, R.drawable.friend_6, R.drawable.friend_7, R.drawable.friend_8, R.drawable.friend_9};
    public static int[] fruit_ids = {R.drawable.fruit_1, R.drawable.fruit_2, R.drawable.fruit_3, R.drawable.fruit_4, R.drawable.fruit_5, R.drawable.fruit_6, R.drawable.fruit_7, R.drawable.fruit_8, R.drawable.fruit_9};
    public static int[] ghost_ids = {R.drawable.ghost_1, R.drawable.ghost_2, R.drawable.ghost_3, R.drawable.ghost_4, R.drawable.ghost_5, R.drawable.ghost_6, R.drawable.ghost_7, R.drawable.ghost_8, R.drawable.ghost_9};
    public static int[] loveFlag = {R.drawable.love_1, R.drawable.love_2, R.drawable.love_3, R.drawable.love_4, R.drawable.love_5, R.drawable.love_6, R.drawable.love_7, R.drawable.love_8, R.drawable.love_9};
    public static int[] smileyFlag = {R.drawable.smiley_1, R.drawable.smiley_2, R.drawable.smiley_3, R.drawable.smiley_4, R.drawable.smiley_5, R.drawable.smiley_6, R.drawable.smiley_7, R.drawable.smiley_8, R.drawable.smiley_9};
    public static int[] tatooFlag = {R.drawable.tatoo_1, R.drawable.tatoo_2, R.drawable.tatoo_3, R.drawable.tatoo_4, R.drawable.tatoo_5, R.drawable.tatoo_6, R.drawable.tatoo_7, R.drawable.tatoo_8, R.drawable.tatoo_9};
    /**
     * Each of the eleven face-part arrays holds four ids. RecyclerTabAdapter reports the tapped
     * index 0 to 3 in stickerPosition and the part's code in tabPosition, so a reader needs both
     * values to find the drawable.
     */
    public static int[] beards_id = {R.drawable.beard_1, R.drawable.beard_2, R.drawable.beard_3, R.drawable.beard_4};
    public static int[] cap_ids = {R.drawable.cap_1, R.drawable.cap_2, R.drawable.cap_3, R.drawable.cap_4};
    public static int[] ear_ids = {R.drawable.ear_1, R.drawable.ear_2, R.drawable.ear_3, R.drawable.ear_4};
    public static int[] eyes_ids = {R.drawable.eyes_1, R.drawable.eyes_2, R.drawable.eyes_3, R.drawable.eyes_4};
    public static int[] hairs_ids = {R.drawable.hair_1, R.drawable.hair_2, R.drawable.hair_3, R.drawable.hair_4};
    public static int[] masks_ids = {R.drawable.mask_1, R.drawable.mask_2, R.drawable.mask_3, R.drawable.mask_4};
    public static int[] mouth_ids = {R.drawable.mouth_1, R.drawable.mouth_2, R.drawable.mouth_3, R.drawable.mouth_4};
    public static int[] moustache_ids = {R.drawable.moustache_1, R.drawable.moustache_2, R.drawable.moustache_3, R.drawable.moustache_4};
    public static int[] nose_ids = {R.drawable.nose_1, R.drawable.nose_2, R.drawable.nose_3, R.drawable.nose_4};
    public static int[] spects_ids = {R.drawable.spects_1, R.drawable.spects_2, R.drawable.spects_3, R.drawable.spects_4};
    public static int[] teeth_ids = {R.drawable.teeth_1, R.drawable.teeth_2, R.drawable.teeth_3, R.drawable.teeth_4};
}
