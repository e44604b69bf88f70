/*
 * Shows the images saved in the app's folder on external storage as a two-column grid, newest
 * first, and opens a tapped image in ShareActivity. The getData task does no background work, so
 * everything happens in onPostExecute: it reloads the file list, then builds one of two grids. If
 * a network is up and a native ad is ready, it builds mRecyclerViewItems with an ad after every
 * six images and uses the ad-aware adapter; otherwise it uses the plain OfflineAdapter over paths.
 * Taps and back presses both set click_type and go through displayInterstitial, which may show
 * SplashActivity's shared interstitial before passActivity acts. A successful return from
 * ShareActivity runs getData again to refresh the grid.
 */
package com.ralvotia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvotia.unified.NativeAdsUtils;
import com.ralvotia.unified.RecyclerItemClickListener;
import com.ralvotia.unified.UnifiedRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class AppGallery extends AppCompatActivity {


        /**
         * Count of preloaded native ads, read in onPostExecute; the multi-ad branch of
         * insertUnifiedAds picks among them at random, so it runs only when this is above zero.
         */
        int nativeAdCount = 0;
        UnifiedRecyclerViewAdapter unifiedAdapter;
        OfflineAdapter offlineAdapter;
        private ImageView no_images;
        RecyclerView recyclerView;
        /**
         * Stride of the ad slots: six images then one ad, so ads land at list indices 6, 13, 20
         * and so on, the same 7 that the tap mapping in onCreate uses.
         */
        int adSpacing = 7;
        String storagePath = Environment.getExternalStorageDirectory().toString() + "/RalvoTia/";
        /**
         * Saved files in display order; pos indexes this list, never mRecyclerViewItems.
         */
        private ArrayList<File> paths = new ArrayList<>();
        /**
         * Grid contents in online mode: the files of paths with native ad objects inserted between
         * them.
         */
        private List<Object> mRecyclerViewItems = new ArrayList<>();
        /**
         * 1 opens the tapped image and 901 closes the activity; passActivity reads it after any
         * interstitial has closed or been skipped.
         */
        private int click_type;
        /**
         * Set by onlineData and offLineData; tells the tap handler whether grid positions include
         * ad slots.
         */
        private boolean isOnline;
        public int pos;

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_creations_display);
            no_images = findViewById(R.id.no_images);
            recyclerView = findViewById(R.id.recyclerView);

            new getData().execute();

            recyclerView.addOnItemTouchListener(
                    new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Online, list indices 6, 13, 20 and so on hold ads and are ignored.
                            // For an image, subtracting the number of ad slots before it gives its
                            // index in paths: position 8 gives 8 - 9/7 = 7, and position 12 gives
                            // 12 - 13/7 = 11.
                            if (isOnline) {

                                if (position != 6) {

                                    if ((position + 1) % 7 != 0) {

                                        pos = position - (position + 1) / 7;

                                        click_type = 1;
                                    } else {

                                        return;
                                    }

                                } else {

                                    return;
                                }
                            } else {

                                // Offline the grid shows paths directly, so the position already
                                // is the file index.
                                pos = position;
                                click_type = 1;
                            }

                            displayInterstitial();
                        }
                    })
            );

            NativeAdsUtils.shareNativeAd = NativeAdsUtils.getInstance().loadSingleNativeAd(getApplicationContext());

        }

        /**
         * Sends every tap or back press either through the shared interstitial or straight to
         * passActivity.
         */
        private void displayInterstitial() {

            InterstitialAd interstitial = SplashActivity.interstitial;
            if (interstitial != null) {

                // On close, this counts the shown ad, restarts SplashActivity's countdown and
                // requests a fresh ad for next time, then runs the pending action. A shown ad
                // reaches passActivity only through this listener, which is replaced on each call.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        SplashActivity.adCount++;
                        SplashActivity.mCountDownTimer.start();
                        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                        SplashActivity.interstitial.loadAd(adRequest);
                        passActivity();
                    }
                });

            }

            // Since && binds tighter than ||, the ad is shown in two cases: before the timer
            // completes while no ad has been shown yet, or after it completes once at least one
            // has. In every other case the action runs at once.
            if (!SplashActivity.timeCompleted && SplashActivity.adCount == 0
                    || SplashActivity.timeCompleted && SplashActivity.adCount > 0) {

                // With no interstitial object at all, the tap or back press goes on without one.
                if (SplashActivity.interstitial == null) {
                    passActivity();
                    return;

                } else if (SplashActivity.interstitial.isLoaded()) {

                    // passActivity is not called here; it runs from onAdClosed when the ad is
                    // dismissed.
                    SplashActivity.interstitial.show();
                } else {
                    passActivity();
                }

            } else {
                passActivity();
            }
        }

        /**
         * Copies paths into mRecyclerViewItems, then inserts an ad at 6, 13, 20 and so on. Each
         * slot must fall within the growing list size and within paths.size() + paths.size()/6 -
         * 2, and exactly six files get no ad. With 20 files the cap is 21: ads go in at 6, 13 and
         * 20, the list reaches 23, and i = 27 ends the loop. single reuses the launch ad in every
         * slot.
         */
        private void insertUnifiedAds(boolean single) {

            mRecyclerViewItems.addAll(paths);
            /**insert native ads between the saved images**/
            int inc = paths.size() / 6 - 2;
            Random random = new Random();
            for (int i = 6; i <= mRecyclerViewItems.size(); i += adSpacing) {

                if (i <= paths.size() + inc && paths.size() != 6) {

                    if (single) {
                        mRecyclerViewItems.add(i, NativeAdsUtils.launchNativeAd.getUnifiedNativeAppAd());
                    } else {
                        mRecyclerViewItems.add(i, NativeAdsUtils.multipleNativeAds.get(random.nextInt(nativeAdCount)));
                    }

                }

            }

        }

        /**
         * doInBackground returns at once, so the real work runs in onPostExecute on the main
         * thread.
         */
        private class getData extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... params) {

                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {

                // The file list must be rebuilt before ads are inserted, because insertUnifiedAds
                // copies paths.
                loadSavedImages();

                /*to check internet connection*/
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();
                // The online layout needs both a connection and a ready ad. The list of multiple
                // ads is tried first and the single launch ad second; otherwise the plain offline
                // grid is used.
                if (isConnected) {
                /*check whether native ads are loaded*/
                    nativeAdCount = NativeAdsUtils.multipleNativeAds.size();
                    if (nativeAdCount > 0) {

                        insertUnifiedAds(false);
                        onlineData();

                    } else {

                        if (NativeAdsUtils.launchNativeAd.isUnifiedNativeAppAdLoaded()) {
                            insertUnifiedAds(true);
                            onlineData();

                        } else {

                            offLineData();
                        }
                    }
                }  else {
                    offLineData();
                }

                super.onPostExecute(result);
            }
        }


        /**
         * Both lists are emptied first so that reloading after ShareActivity returns does not
         * duplicate entries; the folder is created if it is absent.
         */
        private void loadSavedImages() {
            paths.clear();
            mRecyclerViewItems.clear();

            File folder = new File(storagePath);
            if (!folder.exists())
                folder.mkdirs();

            File[] listFiles = folder.listFiles();

            // listFiles gives null when the folder cannot be listed, and sorting is then skipped.
            // The comparator puts the larger lastModified first, so the newest file lands at index
            // 0.
            if (listFiles != null)
                Arrays.sort(listFiles, new Comparator() {
                    public int compare(Object o1, Object o2) {

                        if (((File) o1).lastModified() > ((File) o2).lastModified()) {

                            System.out.println("xxxxxxxx   111111      " + ((File) o1).lastModified() + "-----" + ((File) o2).lastModified());
                            return -1;
                        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {

                            System.out.println("xxxxxxxx   222222      " + ((File) o1).lastModified() + "-----" + ((File) o2).lastModified());
                            return +1;

                        } else {

                            return 0;
                        }
                    }

                });

            // An empty or unlistable folder shows the placeholder and a toast and leaves paths
            // empty.
            if (listFiles == null || listFiles.length == 0) {

                no_images.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "No Saved images", Toast.LENGTH_SHORT).show();

            } else {

                Collections.addAll(paths, listFiles);
            }
        }

        private void offLineData() {
            isOnline = false;
            offlineAdapter = new OfflineAdapter(AppGallery.this, paths);
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            recyclerView.setLayoutManager(mGridLayoutManager);
            recyclerView.setAdapter(offlineAdapter);
        }

        private void onlineData() {

            isOnline = true;
            unifiedAdapter = new UnifiedRecyclerViewAdapter(getApplicationContext(), mRecyclerViewItems);
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            mGridLayoutManager
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {

                            switch (unifiedAdapter.getItemViewType(position)) {
                                case 0:
                                    return 1;

                                case 1:
                                    return 2;
                                default:
                                    return -1;
                            }
                        }
                    });

            recyclerView.setLayoutManager(mGridLayoutManager);
            recyclerView.setAdapter(unifiedAdapter);

        }

        /**
         * Performs the action chosen by click_type; the slide transition is applied after either
         * action.
         */
        private void passActivity() {

            switch (click_type) {

                case 1:

                    Intent intent = new Intent(getApplicationContext(), ShareActivity.class);

                    Uri photoURI;
                    // Above API 22 the file is shared through the FileProvider authority named by
                    // R.string.provider; older versions get a plain file URI.
                    if (android.os.Build.VERSION.SDK_INT > 22)
                        photoURI = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.provider), paths.get(pos));
                    else
                        photoURI = Uri.fromFile(paths.get(pos));

                    // Read and write access to the URI is granted to each package that resolves
                    // the intent before the activity starts.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    intent.setData(photoURI);
                    // Request code 100 lets onActivityResult reload the grid when ShareActivity
                    // returns RESULT_OK.
                    intent.putExtra("value", 0);
                    startActivityForResult(intent, 100);
                    break;

                case 901:
                    finish();
                    break;
            }

            overridePendingTransition(R.anim.layout_left, R.anim.layout_right);
        }



        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 100) {
                if (resultCode == RESULT_OK) {
                    new getData().execute();
                }

            }
        }

        @Override
        public void onBackPressed() {
            // 901 makes passActivity call finish, so leaving the screen also passes through the
            // interstitial check.
            click_type = 901;
            displayInterstitial();
        }

        @Override
        public ActionBar getSupportActionBar() {
            return getDelegate().getSupportActionBar();
        }

        @Override
        public void setSupportActionBar(@Nullable Toolbar toolbar) {
            getDelegate().setSupportActionBar(toolbar);
        }

    }
