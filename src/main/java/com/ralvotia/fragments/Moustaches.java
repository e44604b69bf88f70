/*
 * Fills a sticker-grid page with the moustache_ids stickers: adapter() builds a RecyclerTabAdapter
 * over them with its third argument 7.
 */
package com.ralvotia.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.RecyclerTabAdapter;
import com.ralvotia.Resource_Class;
import com.ralvotia.edior_stickers_package.StickerGridFragment;

public class Moustaches extends StickerGridFragment {
    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new RecyclerTabAdapter(getActivity(), Resource_Class.moustache_ids, 7);
    }
}
