/*
 * Deprecated stub; constructing it throws RuntimeException("Stub!") whatever class path is passed.
 */
package app.legacy.stubs;

@Deprecated
public class LegacyWidgetStub extends LegacyBaseStub {
    public LegacyWidgetStub(String classPath) {
        throw new RuntimeException("Stub!");
    }
}
