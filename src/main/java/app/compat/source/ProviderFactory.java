/*
 * Deprecated factory contract turning a LegacyDataSource into a LegacyProvider.
 */
package app.compat.source;

import app.legacy.core.LegacyProvider;

import app.legacy.stubs.LegacyDataSource;

@Deprecated
public interface ProviderFactory {
    LegacyProvider createSource(LegacyDataSource source);
}
