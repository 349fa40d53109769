/*
 * Stand-in for Meta's Audience Network SDK, an ad service that is not served or rebuilt here: only
 * the members this app calls.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
