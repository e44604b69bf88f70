// Stand-in for the ads SDK (com.google.android.gms.ads), which can't be had here: it never has an
// ad, so isLoaded() is false and every screen's ad gate goes straight on.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    /** There is never an ad to show: closing at once lets the screen go on. */
    public void show() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
