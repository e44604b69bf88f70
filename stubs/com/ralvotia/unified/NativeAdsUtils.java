// Stand-in for the app's native-ad helpers, ad code that rests on the ads SDK, which can't be had
// here: no ad ever loads, so the screens show their content without ads.
package com.ralvotia.unified;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsUtils {
    private static final NativeAdsUtils instance = new NativeAdsUtils();

    public static NativeAd shareNativeAd;
    public static NativeAd launchNativeAd = new NativeAd();
    public static List<Object> multipleNativeAds = new ArrayList<>();

    /** A native ad slot; it never holds an ad. */
    public static class NativeAd {
        public boolean isUnifiedNativeAppAdLoaded() {
            return false;
        }

        public Object getUnifiedNativeAppAd() {
            return null;
        }
    }

    public static NativeAdsUtils getInstance() {
        return instance;
    }

    public NativeAd loadSingleNativeAd(Context context) {
        return new NativeAd();
    }

    public void showUnifiedNativeAd(Context context, FrameLayout frameLayout, TextView loadingText, Object ad) {
        refreshAd(context, frameLayout, loadingText);
    }

    /** No ad can load: the "loading" label goes. */
    public void refreshAd(Context context, FrameLayout frameLayout, TextView loadingText) {
        loadingText.setVisibility(View.GONE);
    }
}
