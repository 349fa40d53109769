/*
 * Stand-in for Meta's Audience Network SDK, an ad service that is not served or rebuilt here: only
 * the members this app calls.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * The stand-in has nothing to set up.
     */
    public static void initialize(Context context) {
    }
}
