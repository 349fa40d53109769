package app.legacy.stubs;

/**
 * Base of the legacy adapter and pager stubs.
 */
@Deprecated
public class LegacyNamedStub {
}
