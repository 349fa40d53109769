/*
 * Deprecated stub; constructing it throws RuntimeException("Stub!") whatever name is passed.
 */
package app.legacy.stubs;

@Deprecated
public class LegacyPagerStub extends LegacyNamedStub {
    public LegacyPagerStub(String flowName) {
        throw new RuntimeException("Stub!");
    }
}
