/*
 * Declares three abstract operations; no order between opening, measuring and releasing is fixed
 * here.
 */
package app.legacy.core;

import java.io.InputStream;

/**
 * A releasable source of bytes of a known length.
 */
@Deprecated
public interface LegacyEntity {
    void release();

    InputStream openStream();

    long getLength();
}
