/*
 * Deprecated stub; its constructor ignores the key and throws RuntimeException("Stub!").
 */
package app.legacy.stubs;

@Deprecated
public class LegacyListStub extends LegacyBaseStub {
    public LegacyListStub(String storageKey) {
        throw new RuntimeException("Stub!");
    }
}
