/*
 * Deprecated stub; constructing it throws RuntimeException("Stub!") whatever path is passed.
 */
package app.legacy.stubs;

@Deprecated
public class LegacyGroupStub extends LegacyBaseStub {
    public LegacyGroupStub(String viewClassPath) {
        throw new RuntimeException("Stub!");
    }
}
