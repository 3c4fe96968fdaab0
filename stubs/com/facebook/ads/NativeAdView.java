// Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public enum Type { HEIGHT_120 }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
