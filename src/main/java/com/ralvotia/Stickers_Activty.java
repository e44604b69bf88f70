/*
 * Shows a screen of face-part sticker categories (beards, caps, ears and so on), one fragment per
 * swipeable page, with a tab strip above and a banner ad. onCreate inflates the layout, starts the
 * banner, styles the toolbar title and then builds the pager. Order matters: setUpViewPager fills
 * the inner adapter, setupWithViewPager makes one tab per adapter page, and only then can
 * setupTabIcons replace each tab with a custom icon-and-text view by position. The adapter holds
 * two parallel lists, fragments and titles, filled once before the pager gets it.
 */
package com.ralvotia;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.ralvotia.fragments.Beards;
import com.ralvotia.fragments.Caps;
import com.ralvotia.fragments.Ears;
import com.ralvotia.fragments.Eyes;
import com.ralvotia.fragments.Hair;
import com.ralvotia.fragments.Maks;
import com.ralvotia.fragments.Moustaches;
import com.ralvotia.fragments.Mouths;
import com.ralvotia.fragments.Noses;
import com.ralvotia.fragments.Spects;
import com.ralvotia.fragments.Teeths;
import com.ralvotia.utilities.Constants;

import java.util.ArrayList;
import java.util.List;

public class Stickers_Activty extends AppCompatActivity {

     private TabLayout tabLayout;
    private Toolbar toolbar2;

    /**
     * Drawable resource ids for the tab icons, read by index in setupTabIcons; each is drawn above
     * the tab's label text.
     */
    public int[] stckr_tab_icons_unsel={R.mipmap.beard_expand,R.mipmap.cap_expand,R.mipmap.ear_extend,R.mipmap.eye_extend,R.mipmap.face_extend
            ,R.mipmap.hair_extend,R.mipmap.mask_extend,R.mipmap.mustach_extend,R.mipmap.mouth_expand,R.mipmap.nose_extend,R.mipmap.specs_expand,R.mipmap.teeth_extend};

    /**
     * Insertion order fixes page positions 0 to 10, and setupTabIcons addresses tabs by those same
     * positions, so adding, removing or reordering a category here needs the matching change
     * there. All fragments are created up front and held by the adapter.
     */
    private void setUpViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Beards(), "Beards");
        adapter.addFragment(new Caps(), "Caps");
        adapter.addFragment(new Ears(), "Ears");
        adapter.addFragment(new Eyes(), "Eyes");
        adapter.addFragment(new Hair(), "Hair");
        adapter.addFragment(new Maks(), "Masks");
        adapter.addFragment(new Moustaches(), "Moustaches");
        adapter.addFragment(new Mouths(), "Mouths");
        adapter.addFragment(new Noses(), "Noses");
        adapter.addFragment(new Spects(), "Spects");
        adapter.addFragment(new Teeths(), "Teeths");
        // The adapter must be set before tabLayout.setupWithViewPager runs, since TabLayout builds
        // its tabs from the adapter's count and page titles.
        viewPager.setAdapter(adapter);
    }

    /**
     * Must run after setupWithViewPager: getTabAt returns null for a position with no tab, and the
     * chained setCustomView would then throw. Each block inflates custom_tab with no parent, casts
     * its root to TextView, sets the visible label and puts the icon in the top slot; the zeros
     * mean no drawable on the left, right and bottom.
     */
    private void setupTabIcons() {

        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Beards");
        // The text set here is what the tab shows; the page title from the adapter is replaced by
        // this custom view.
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[0],0,0);
        tabLayout.getTabAt(0).setCustomView(tabOne);



        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Caps");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[1],0,0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);


        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText("Ears");
        tabThree.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[2],0,0);
        tabLayout.getTabAt(2).setCustomView(tabThree);


        TextView tabforth = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabforth.setText("Eyes");
        tabforth.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[3],0,0);
        tabLayout.getTabAt(3).setCustomView(tabforth);


        TextView tabfifth = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabfifth.setText("Hair");
        tabfifth.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[5],0,0);
        tabLayout.getTabAt(4).setCustomView(tabfifth);


        TextView tabsixth = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabsixth.setText("Masks");
        tabsixth.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[6],0,0);
        tabLayout.getTabAt(5).setCustomView(tabsixth);



        TextView tabsevtn = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabsevtn.setText("Moustaches");
        tabsevtn.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[7],0,0);
        tabLayout.getTabAt(6).setCustomView(tabsevtn);


        TextView tabeight = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabeight.setText("Mouths");
        tabeight.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[8],0,0);
        tabLayout.getTabAt(7).setCustomView(tabeight);


        TextView tabninth = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabninth.setText("Noses");
        tabninth.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[9],0,0);
        tabLayout.getTabAt(8).setCustomView(tabninth);


        TextView tabten = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabten.setText("Spects");
        tabten.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[10],0,0);
        tabLayout.getTabAt(9).setCustomView(tabten);


        TextView tabeleven = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabeleven.setText("Teeths");
        tabeleven.setCompoundDrawablesWithIntrinsicBounds(0,stckr_tab_icons_unsel[11],0,0);
        // Position 10 is the last page, Teeths, the eleventh fragment added in setUpViewPager.
        tabLayout.getTabAt(10).setCustomView(tabeleven);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stickers_acti);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The ad request is built with the device id string from resources registered through
        // addTestDevice.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
        mAdView.loadAd(adRequest);

        // The load is already issued above; when there is no connection the banner is only removed
        // from layout, so it takes no space.
        if (!Constants.isOnline(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
        }

        tabLayout = findViewById(R.id.tabs);
        toolbar2 = findViewById(R.id.toolbar2);
        // The title is a separate TextView inside the toolbar layout, so styling it does not touch
        // the action bar's own title.
        TextView toolbarTilte = toolbar2.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar2);
        toolbarTilte.setText("Stickers");
        toolbarTilte.setTextColor(getResources().getColor(R.color.white));
        // createFromAsset throws if the font file is absent from assets, which would stop
        // onCreate.
        Typeface custom_fond=Typeface.createFromAsset(getAssets(),"CaviarDreams.ttf");
        toolbarTilte.setTypeface(custom_fond);
        // getSupportActionBar is non-null only because setSupportActionBar ran above; hiding the
        // built-in title leaves only the custom toolbar_title visible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // True asks the pager to draw pages in reverse order while the transformer animates them.
        viewPager.setPageTransformer(true, new DepthTransformation());
        setUpViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }

    /**
     * Serves pages from two lists filled in step by addFragment, so a fragment and its title share
     * one index.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Both lists grow together; calling this after the adapter is set on the pager would need
         * notifyDataSetChanged to be seen.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            // The page count, and so the number of tabs TabLayout creates, equals the number of
            // fragments added.
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of making a new one; a position outside 0 to
            // size minus one throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Keeps the base behaviour, which reports every page as unchanged, so pages are not
            // re-fetched on notifyDataSetChanged.
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the title TabLayout puts on each tab before setupTabIcons swaps in custom
            // views.
            return mFragmentTitleList.get(position);
        }
    }
}
