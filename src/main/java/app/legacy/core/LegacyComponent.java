package app.legacy.core;

/**
 * Common type of the legacy parts; it declares no members.
 */
@Deprecated
public interface LegacyComponent {
}
