/*
 * Holds one fixed int identifier, set in a static initializer.
 */
package app.ids.color;

public final class ColorResIds {
    public static final int PRIMARY_COLOR_ID;

    static {
        PRIMARY_COLOR_ID = 2131231337;
    }
}
