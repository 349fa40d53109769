/*
 * Stand-in for Meta's Audience Network SDK, an ad service that is not served or rebuilt here: only
 * the members this app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest load is held, so destroy after two loadAd calls cannot drop the first
     * report.
     */
    private Runnable pendingLoad;

    /**
     * An empty view: the stand-in shows no ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        // Placement id and size are ignored; the real view requests an ad for them.
        super(context);
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    /**
     * Reports the ad as loaded to the config's listener, on the main thread.
     */
    public void loadAd(final LoadConfig config) {
        pendingLoad = new Runnable() {
            @Override
            public void run() {
                config.listener.onAdLoaded(AdView.this);
            }
        };
        // Always reports success, never onError; the real view can fail.
        mainHandler.post(pendingLoad);
    }

    /**
     * Ends the ad: a load not yet reported is dropped.
     */
    public void destroy() {
        mainHandler.removeCallbacks(pendingLoad);
    }

    public static final class LoadConfig {
        private AdListener listener;

        public LoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
