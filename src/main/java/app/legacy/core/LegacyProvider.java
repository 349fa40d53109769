package app.legacy.core;

/**
 * What a ProviderFactory builds from a data source; it declares no members.
 */
@Deprecated
public interface LegacyProvider {
}
