/*
 * Deprecated stub; its constructor throws RuntimeException("Stub!") for any path given.
 */
package app.legacy.stubs;

@Deprecated
public class LegacyViewStub extends LegacyBaseStub {
    public LegacyViewStub(String path) {
        throw new RuntimeException("Stub!");
    }
}
