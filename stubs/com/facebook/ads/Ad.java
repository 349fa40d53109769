/*
 * Stand-in for Meta's Audience Network SDK, an ad service that is not served or rebuilt here: only
 * the members this app calls.
 */
package com.facebook.ads;

/**
 * Empty, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
