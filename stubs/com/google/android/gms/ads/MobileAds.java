// Stand-in for the ads SDK (com.google.android.gms.ads), which can't be had here: never serves an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
