// Stand-in for Google AdMob (com.google.android.gms.ads), not the real SDK: no ad ever fills.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
