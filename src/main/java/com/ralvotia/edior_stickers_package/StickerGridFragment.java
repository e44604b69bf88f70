package com.ralvotia.edior_stickers_package;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.R;

/**
 * A page of a sticker picker: a three-column grid of one category's stickers. The adapter picks
 * the sticker and closes the picker.
 */
public abstract class StickerGridFragment extends Fragment {

    protected abstract RecyclerView.Adapter<?> adapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.sticker_grid, container, false);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(adapter());
        return grid;
    }
}
