/*
 * Supplies its sticker grid with Resource_Class.birthdayFlag, tagged with category code 2 for the
 * package's RecyclerTabAdapter.
 */
package com.ralvotia.edior_stickers_package;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.Resource_Class;

public class Birthday extends StickerGridFragment {
    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new RecyclerTabAdapter(getActivity(), Resource_Class.birthdayFlag, 2);
    }
}
