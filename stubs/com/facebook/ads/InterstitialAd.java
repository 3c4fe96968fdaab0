// Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
