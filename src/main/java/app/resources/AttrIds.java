/*
 * Re-exports two R.attr ids as public static int constants, under the names their readers use.
 */
package app.resources;

import com.pelvino.obscalc.R;

/**
 * The attribute ids that StyleContextWrapper reads: the app-level theme attribute and Material's
 * materialThemeOverlay.
 */
public final class AttrIds {
    public static final int themeOverlay = R.attr.theme;
    public static final int styledThemeOverlay = R.attr.materialThemeOverlay;
}
