/*
 * A single callback with no arguments; CustomViewPager fires it at most once per gesture.
 */
package listeners;

/**
 * Told when a swipe was refused because paging is off.
 */
public interface SwipeBlockedListener {
    void onSwipeBlocked();
}
