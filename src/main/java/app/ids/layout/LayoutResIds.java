/*
 * Holds one fixed int identifier, assigned in a static initializer.
 */
package app.ids.layout;

public final class LayoutResIds {
    public static final int DIALOG_LAYOUT_ID;

    static {
        DIALOG_LAYOUT_ID = 2131231334;
    }
}
