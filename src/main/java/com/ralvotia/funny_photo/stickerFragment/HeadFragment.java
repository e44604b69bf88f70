/*
 * Picks one sticker list out of two tables, by set and tab, and builds a StickerAdapater that
 * reports taps to the host activity.
 */
package com.ralvotia.funny_photo.stickerFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.Resource_Class;
import com.ralvotia.edior_stickers_package.StickerGridFragment;

/**
 * A StickerDialog page: the stickers of one tab of a set (1 the face parts, otherwise the sticker
 * categories). The host activity gets the picked sticker through onClickingViewPreview.
 */
public class HeadFragment extends StickerGridFragment {
    /**
     * Eleven lists, for tabs 0 to 10, used when set is 1.
     */
    private static final int[][] FACE_PARTS = {Resource_Class.beards_id, Resource_Class.cap_ids,
            Resource_Class.ear_ids, Resource_Class.eyes_ids, Resource_Class.hairs_ids, Resource_Class.masks_ids,
            Resource_Class.mouth_ids, Resource_Class.moustache_ids, Resource_Class.nose_ids,
            Resource_Class.spects_ids, Resource_Class.teeth_ids};
    /**
     * Ten lists, for tabs 0 to 9, used for any other set.
     */
    private static final int[][] STICKERS = {Resource_Class.animalFlag, Resource_Class.birdFlag,
            Resource_Class.birthdayFlag, Resource_Class.flower_ids, Resource_Class.friend_ids,
            Resource_Class.fruit_ids, Resource_Class.ghost_ids, Resource_Class.loveFlag,
            Resource_Class.smileyFlag, Resource_Class.tatooFlag};
    private FragmentActivity host;
    private int set;
    private int tab;

    /**
     * Must come before the view is made, since adapter() reads all three fields.
     */
    public void setIDs(FragmentActivity activity, int set, int tab) {
        this.host = activity;
        this.set = set;
        this.tab = tab;
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // Tab 3 gives eyes_ids in set 1 and flower_ids otherwise; a tab past the table's end
        // throws.
        int[] stickers = (set == 1 ? FACE_PARTS : STICKERS)[tab];
        // A host that doesn't implement the listener fails this cast.
        return new StickerAdapater(host, stickers, tab, (StickerAdapater.OnClickingViewListener) host);
    }
}
