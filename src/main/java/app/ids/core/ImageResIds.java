/*
 * Groups three fixed int identifiers, each assigned once in the static initializer and never
 * changed afterwards.
 */
package app.ids.core;

public final class ImageResIds {
    public static final int ICON_ID_PRIMARY;
    public static final int ICON_ID_SECONDARY;
    public static final int ICON_ID_TERTIARY;

    static {
        ICON_ID_PRIMARY = 0x7F0800F1;
        ICON_ID_SECONDARY = 0x7F0801F5;
        ICON_ID_TERTIARY = 0x7F08026B;
    }
}
