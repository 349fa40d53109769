/*
 * A single boolean callback: true unlocks paging, false locks it.
 */
package listeners;

/**
 * Told by an intro page whether the user may page on from it.
 */
public interface PagingListener {
    void onPagingChanged(boolean enabled);
}
