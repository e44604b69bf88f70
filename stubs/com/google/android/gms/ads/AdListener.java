// Stand-in for the ads SDK (com.google.android.gms.ads), which can't be had here.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
