/*
 * Shows a second sticker picker with ten themed categories (animals, birds, birthday and so on) as
 * swipeable fragment pages under an icon tab strip, with a banner ad. Setup in onCreate follows
 * the same order as the other sticker screen: layout, banner, toolbar title, adapter, tabs from
 * the pager, then custom tab views by position. The back button is routed through
 * displayInterstitial, which reads and updates static state kept on SplashActivity (the shared
 * interstitial, an ad counter, a timer flag and a countdown timer) to decide whether to show a
 * full-screen ad before the screen closes. Every path through it ends in passActivity, either at
 * once or when the ad is closed.
 */
package com.ralvotia;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.ralvotia.edior_stickers_package.Animals;
import com.ralvotia.edior_stickers_package.Birds;
import com.ralvotia.edior_stickers_package.Birthday;
import com.ralvotia.edior_stickers_package.Flowers;
import com.ralvotia.edior_stickers_package.Friends;
import com.ralvotia.edior_stickers_package.Fruits;
import com.ralvotia.edior_stickers_package.Ghost;
import com.ralvotia.edior_stickers_package.Love;
import com.ralvotia.edior_stickers_package.Smily;
import com.ralvotia.edior_stickers_package.Tsttoos;
import com.ralvotia.utilities.Constants;

import java.util.ArrayList;
import java.util.List;

public class Stickers_Activty2 extends AppCompatActivity {

    private TabLayout tabLayout;
    private Toolbar toolbar2;


    /**
     * Icon resource ids in tab order, read by index in setupTabIcons; ten entries for the ten
     * pages.
     */
    Integer[] tabIcons = {R.mipmap.animal, R.mipmap.birds, R.mipmap.birthday, R.mipmap.flowers, R.mipmap.friends, R.mipmap.fruits,
            R.mipmap.ghost, R.mipmap.love, R.mipmap.smily, R.mipmap.tattoos};

    /**
     * The listener is attached before the show decision so that if the ad is shown, closing it
     * both schedules the next ad and leaves the screen. With no shared ad, no listener is set and
     * the code below reaches passActivity through the null check.
     */
    private void displayInterstitial() {
        InterstitialAd interstitial = SplashActivity.interstitial;
        if (interstitial != null) {

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // After each closed ad the counter goes up and the shared countdown restarts;
                    // a new ad is requested at once so one can be ready for the next back press
                    // anywhere the shared interstitial is used.
                    SplashActivity.adCount++;
                    SplashActivity.mCountDownTimer.start();
                    AdRequest adrequst = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    SplashActivity.interstitial.loadAd(adrequst);
                    passActivity();
                }
            });
        }
            // Since && binds tighter than ||, the ad is shown only when the timer has not
            // completed and no ad was shown yet, or when the timer has completed and at least one
            // ad was shown. Example: adCount 0 and timeCompleted false shows the ad; once it is
            // closed adCount is 1, and while timeCompleted stays false a later back press takes
            // the else branch and just closes.
            if (SplashActivity.timeCompleted == false && SplashActivity.adCount == 0 || SplashActivity.timeCompleted == true && SplashActivity.adCount > 0) {
                if (SplashActivity.interstitial == null) {
                    passActivity();
                    return;
                }

                // An ad that has not finished loading is never waited for; the screen closes
                // straight away.
                if (SplashActivity.interstitial.isLoaded()) {

                    // Finishing is left to the listener's onAdClosed, so the screen stays open
                    // behind the ad.
                    SplashActivity.interstitial.show();
                } else {

                    passActivity();
                }
            } else {

                passActivity();
            }

    }



    /**
     * overridePendingTransition must follow finish directly to replace the default exit animation
     * with the right-in, left-out pair.
     */
    private void passActivity() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Insertion order fixes page positions 0 to 9, which setupTabIcons and tabIcons rely on. These
     * lowercase titles are only the adapter's page titles; the visible labels come from
     * setupTabIcons.
     */
    private void setUpViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Animals(), "Animals");
        adapter.addFragment(new Birds(), "birds");
        adapter.addFragment(new Birthday(), "birthdays");
        adapter.addFragment(new Flowers(), "flowers");
        adapter.addFragment(new Friends(), "friends");
        adapter.addFragment(new Fruits(), "fruits");
        adapter.addFragment(new Ghost(), "ghost");
        adapter.addFragment(new Love(), "love");
        adapter.addFragment(new Smily(), "smily");
        adapter.addFragment(new Tsttoos(), "tattoos");


        viewPager.setAdapter(adapter);
    }

    /**
     * Must run after setupWithViewPager, because getTabAt returns null for a tab that does not
     * exist and setCustomView would then throw. Each block inflates custom_tab without a parent,
     * casts it to TextView, sets the visible label and places the icon above it.
     */
    private void setupTabIcons() {

        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Animals");
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[0], 0, 0);
        tabLayout.getTabAt(0).setCustomView(tabOne);


        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Birds");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[1], 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);


        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText("Birthday");
        tabThree.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[2], 0, 0);
        tabLayout.getTabAt(2).setCustomView(tabThree);


        TextView tabforth = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabforth.setText("Flowers");
        tabforth.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[3], 0, 0);
        tabLayout.getTabAt(3).setCustomView(tabforth);


        TextView tabfifth = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabfifth.setText("friends");
        tabfifth.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[4], 0, 0);
        tabLayout.getTabAt(4).setCustomView(tabfifth);

        TextView tabfive = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabfive.setText("Fruits");
        tabfive.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[5], 0, 0);
        tabLayout.getTabAt(5).setCustomView(tabfive);

        TextView tabsix = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabsix.setText("Ghost");
        tabsix.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[6], 0, 0);
        tabLayout.getTabAt(6).setCustomView(tabsix);


        TextView tabsevtn = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabsevtn.setText("Love");
        tabsevtn.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[7], 0, 0);
        tabLayout.getTabAt(7).setCustomView(tabsevtn);


        TextView tabeight = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabeight.setText("Smiley");
        tabeight.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[8], 0, 0);
        tabLayout.getTabAt(8).setCustomView(tabeight);


        TextView tabninth = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabninth.setText("Tattoos");
        tabninth.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[9], 0, 0);
        // Position 9 is the last page, Tsttoos, the tenth fragment added.
        tabLayout.getTabAt(9).setCustomView(tabninth);


    }

    /**
     * The base method is not called, so pressing back never closes the screen directly; it closes
     * only through passActivity, either at once or after the ad closes.
     */
    @Override
    public void onBackPressed() {
        displayInterstitial();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stickers_acti);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The banner request uses the same test-device id from resources as the interstitial
        // requests above.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
        mAdView.loadAd(adRequest);

        // The request is made regardless; offline, the banner is only hidden with GONE so it frees
        // its layout space.
        if (!Constants.isOnline(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
        }

        tabLayout = findViewById(R.id.tabs);
        toolbar2 = findViewById(R.id.toolbar2);
        TextView toolbarTilte = toolbar2.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar2);
        toolbarTilte.setText("Stickers");
        toolbarTilte.setTextColor(getResources().getColor(R.color.white));
        // createFromAsset throws if the font asset cannot be found, which would abort onCreate.
        Typeface custom_fond = Typeface.createFromAsset(getAssets(), "CaviarDreams.ttf");
        toolbarTilte.setTypeface(custom_fond);
        // Valid only after setSupportActionBar above; disabling the built-in title leaves the
        // custom toolbar_title as the only one shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // True draws pages in reverse order while the transformer runs.
        viewPager.setPageTransformer(true, new DepthTransformation());
        setUpViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }

    /**
     * Keeps fragments and titles in two lists that addFragment grows together, so index i in one
     * matches index i in the other.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            // This count sets how many tabs setupWithViewPager creates, which must be at least ten
            // for setupTabIcons.
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the instance made in setUpViewPager; an index outside the list throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Defers to the base class, which treats every page as unchanged on
            // notifyDataSetChanged.
            return super.getItemPosition(object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Used as each tab's text by setupWithViewPager until setupTabIcons replaces the tab
            // views.
            return mFragmentTitleList.get(position);
        }
    }
}
