/*
 * Shows stickers in a centred dialog whose ViewPager has one HeadFragment page per category, each
 * titled with an icon and a name. onCreateDialog picks the sticker set from the "current" argument
 * (1 selects the funny arrays, anything else the normal ones) and computes the window size.
 * onCreateView attaches the pager adapter, and onResume applies the stored size to the window. The
 * chosen titles and icons arrays must keep the same length and order, because the adapter counts
 * pages by titles and indexes icons by the same position.
 */
package com.ralvotia.utilities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvotia.R;
import com.ralvotia.funny_photo.stickerFragment.HeadFragment;

public class StickerDialog extends DialogFragment {
    int currentIndex;
    /**
     * Pairs by index with funnyTitles, 12 entries each; normalIcons and normalTitles pair the same
     * way, 10 entries each.
     */
    Integer[] funnyIcons = new Integer[]{R.mipmap.beard_expand, R.mipmap.cap_expand, R.mipmap.ear_extend, R.mipmap.eye_extend, R.mipmap.face_extend, R.mipmap.hair_extend, R.mipmap.mask_extend, R.mipmap.mouth_expand, R.mipmap.mustach_extend, R.mipmap.nose_extend, R.mipmap.specs_expand, R.mipmap.teeth_extend};
    private String[] funnyTitles = new String[]{"Beards", "Caps", "Ears", "Eyes", "Faces", "Hair", "Masks", "Mouths", "Moustaches", "Noses", "Spects", "Teeths"};
    Integer[] icons;
    private int height;
    Integer[] normalIcons = new Integer[]{R.mipmap.animal, R.mipmap.birds, R.mipmap.birthday, R.mipmap.flowers, R.mipmap.friends, R.mipmap.fruits, R.mipmap.ghost, R.mipmap.love, R.mipmap.smily, R.mipmap.tattoos};
    private String[] normalTitles = new String[]{"Animals", "birds", "birthday", "flowers", "friends", "fruits", "ghost", "love", "smily", "tattoos"};
    String[] titles;
    private int width;

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            HeadFragment fragment = new HeadFragment();
            // Each page receives the activity, the sticker set index and its own category
            // position.
            fragment.setIDs(StickerDialog.this.getActivity(), StickerDialog.this.currentIndex, position);
            return fragment;
        }

        @Override
        public int getCount() {
            return StickerDialog.this.titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Drawable drawable = ContextCompat.getDrawable(StickerDialog.this.getActivity().getApplicationContext(), StickerDialog.this.icons[position]);
            // ImageSpan draws inside the drawable's bounds, so they are set to its natural size
            // first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Four leading spaces leave room: the span over the first character replaces it with
            // the icon, leaving three spaces before the title.
            SpannableString sb = new SpannableString("    " + StickerDialog.this.titles[position]);
            sb.setSpan(new ImageSpan(drawable, 0), 0, 1, 33);
            return sb;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must have been set; a missing "current" key reads as 0 and picks the normal
        // set.
        this.currentIndex = getArguments().getInt("current");
        if (this.currentIndex == 1) {
            this.titles = this.funnyTitles;
            this.icons = this.funnyIcons;
        } else {
            this.titles = this.normalTitles;
            this.icons = this.normalIcons;
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setTitleColor(Color.WHITE);
            dialog.getWindow().setTitle("                 Stickers");
        }
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // Worked example: a 1080 × 1920 screen gives 900 × 1010, since 1920 / 1.9 ≈ 1010.5
        // truncates.
        this.width = (int) (((double) dm.widthPixels) / 1.2d);
        this.height = (int) (((double) dm.heightPixels) / 1.9d);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.launcher_bg);
        return dialog;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog,container);
        // Built on the child fragment manager, so the page fragments belong to this dialog.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // onCreateDialog has already stored width and height by this point, and the size is
        // applied here to the dialog's window.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(this.width, this.height);
            window.setGravity(Gravity.CENTER);
        }
    }
}
