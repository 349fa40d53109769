/*
 * Deprecated abstract base implementing LegacyEntity in which every member, including the
 * protected constructor, throws RuntimeException("Stub!"), so constructing any subclass fails.
 */
package app.legacy.io;

import app.legacy.core.LegacyEntity;

@Deprecated
public abstract class AbstractLogger implements LegacyEntity {
    protected AbstractLogger() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void release() {
        throw new RuntimeException("Stub!");
    }

    public void logDebug(String tag) {
        throw new RuntimeException("Stub!");
    }

    public void logError(String tag) {
        throw new RuntimeException("Stub!");
    }
}
