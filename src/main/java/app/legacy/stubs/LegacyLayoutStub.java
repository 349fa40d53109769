/*
 * Deprecated stub; its constructor throws RuntimeException("Stub!") for any view path.
 */
package app.legacy.stubs;

@Deprecated
public class LegacyLayoutStub extends LegacyBaseStub {
    public LegacyLayoutStub(String viewPath) {
        throw new RuntimeException("Stub!");
    }
}
