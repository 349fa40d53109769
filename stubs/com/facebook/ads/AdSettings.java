/*
 * Stand-in for Meta's Audience Network SDK, an ad service that is not served or rebuilt here: only
 * the members this app calls.
 */
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    /**
     * Test devices matter only to the real service; the stand-in serves no ads to any device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
