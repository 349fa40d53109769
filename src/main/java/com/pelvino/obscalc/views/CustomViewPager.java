/*
 * Gates paging on one flag. While the flag is off, onInterceptTouchEvent never takes the gesture
 * from the page, and onTouchEvent consumes it. Meanwhile dispatchTouchEvent sees every raw event
 * first: it records where the finger went down and fires the listener once, when the horizontal
 * drift passes the touch slop. setPagingEnabled may be flipped at any time, and the next
 * ACTION_DOWN resets the one-report latch.
 */
package com.pelvino.obscalc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import listeners.SwipeBlockedListener;

/**
 * A ViewPager whose paging can be turned off. While it is off, a swipe leaves the page where it is
 * and is reported once to the SwipeBlockedListener; taps still reach the page.
 */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;
    private SwipeBlockedListener swipeListener;
    /**
     * The x of the last ACTION_DOWN seen while paging was off; later moves measure their drift
     * from it.
     */
    private float downX;
    /**
     * A latch so that one gesture reports at most once; each ACTION_DOWN clears it.
     */
    private boolean swipeReported;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Tracking runs before super, so a move is seen even when a child page consumes it.
        if (!pagingEnabled) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                swipeReported = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !swipeReported
                    && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // With a slop of 8 px, a finger 9 px from downX reports, and a 5 px wobble does
                // not.
                swipeReported = true;
                if (swipeListener != null) {
                    swipeListener.onSwipeBlocked();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets events go on to the child page, which is why taps keep working.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While paging is off the gesture is kept, so that its moves are still seen above.
        return !pagingEnabled || super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public void setSwipeListener(SwipeBlockedListener listener) {
        swipeListener = listener;
    }
}
