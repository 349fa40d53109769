package app.legacy.stubs;

/**
 * Base of the legacy view, layout, list and widget stubs.
 */
@Deprecated
public class LegacyBaseStub {
}
