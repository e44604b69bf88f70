/*
 * Supplies its sticker grid with Resource_Class.birdFlag, tagged with category code 1 for
 * RecyclerTabAdapter.
 */
package com.ralvotia.edior_stickers_package;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.Resource_Class;

public class Birds extends StickerGridFragment {
    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new RecyclerTabAdapter(getActivity(), Resource_Class.birdFlag, 1);
    }
}
