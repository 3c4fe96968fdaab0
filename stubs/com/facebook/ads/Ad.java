// Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad ever fills.
package com.facebook.ads;

public interface Ad {
}
