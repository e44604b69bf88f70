/*
 * Supplies its sticker grid with Resource_Class.ghost_ids, tagged with category code 6 for
 * RecyclerTabAdapter.
 */
package com.ralvotia.edior_stickers_package;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.Resource_Class;

public class Ghost extends StickerGridFragment {
    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new RecyclerTabAdapter(getActivity(), Resource_Class.ghost_ids, 6);
    }
}
