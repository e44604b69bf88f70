/*
 * Supplies its sticker grid with Resource_Class.smileyFlag, tagged with category code 8 for
 * RecyclerTabAdapter.
 */
package com.ralvotia.edior_stickers_package;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.Resource_Class;

public class Smily extends StickerGridFragment {
    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new RecyclerTabAdapter(getActivity(), Resource_Class.smileyFlag, 8);
    }
}
