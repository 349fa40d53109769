/*
 * Debounces scroll callbacks. Each onScrollChanged cancels and re-posts one shared Runnable on the
 * view's queue, so the listener runs only after REST_DELAY_MS pass with no further movement.
 */
package com.pelvino.obscalc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when a scroll, smoothScrollTo included, has come to rest.
 */
public class ResponsiveScrollView extends ScrollView {

    /**
     * How long the position must stay unchanged before the scroll counts as ended.
     */
    private static final int REST_DELAY_MS = 100;

    public interface OnEndScrollListener {
        void onEndScroll();
    }

    private OnEndScrollListener onEndScrollListener;

    /**
     * One shared instance, so that removeCallbacks can find and cancel the post still pending.
     */
    private final Runnable endScroll = new Runnable() {
        @Override
        public void run() {
            // The listener is read when the Runnable runs, so one set mid-scroll is still told,
            // and null skips the call.
            if (onEndScrollListener != null) {
                onEndScrollListener.onEndScroll();
            }
        }
    };

    public ResponsiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each move puts the end off again, so it is reported once, after the last move.
        removeCallbacks(endScroll);
        // Moves at 0, 40 and 80 ms give a single call at about 180 ms.
        postDelayed(endScroll, REST_DELAY_MS);
    }

    public void setOnEndScrollListener(OnEndScrollListener listener) {
        onEndScrollListener = listener;
    }
}
