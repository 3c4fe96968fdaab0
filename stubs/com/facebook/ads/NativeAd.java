// Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFillAd {

    public NativeAd(Context context, String placementId) {
    }

    public void destroy() {
    }
}
