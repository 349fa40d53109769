/*
 * Deprecated stub; its constructor ignores the name and throws RuntimeException("Stub!").
 */
package app.legacy.stubs;

@Deprecated
public class LegacyAdapterStub extends LegacyNamedStub {
    public LegacyAdapterStub(String variableName) {
        throw new RuntimeException("Stub!");
    }
}
