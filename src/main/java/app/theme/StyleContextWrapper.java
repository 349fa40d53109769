/*
 * Wraps a Context in a theme taken from a view's attributes: wrapWithTheme reads the style id and
 * returns the base context if that id is 0 or is already applied to it. Otherwise it wraps the
 * context and forces any theme overlay on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources.AttrIds;

public class StyleContextWrapper {
    private static final int[] themeAttrs = {  android.R.attr.theme, AttrIds.themeOverlay };
    private static final int[] styleAttrs = {  AttrIds.styledThemeOverlay };
    private static int readThemeResourceId(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, themeAttrs);
        // android:theme wins; the second attribute is used only when the first is unset.
        int styleId = array.getResourceId(0, 0);
        int fallbackId = array.getResourceId(1, 0);
        array.recycle();
        return styleId != 0 ? styleId : fallbackId;
    }

    private static int readStyleResourceId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The default style attribute and resource supply the id when the view's own attributes
        // leave it unset.
        TypedArray array = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int styleResId = array.getResourceId(0, 0);
        array.recycle();
        return styleResId;
    }

    public static Context wrapWithTheme(Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleResId = readStyleResourceId(baseContext, attrs, defStyleAttr, defStyleRes);
        boolean isAlreadyWrapped = baseContext instanceof ContextThemeWrapper && ((ContextThemeWrapper) baseContext).getThemeResId() == styleResId;
        if (styleResId == 0 || isAlreadyWrapped) {
            return baseContext;
        }
        Context materialThemeContext = new ContextThemeWrapper(baseContext, styleResId);
        int overlayThemeId = readThemeResourceId(baseContext, attrs);
        if (overlayThemeId != 0) {
            // Passing true makes the overlay's values replace ones the wrapped theme already set.
            materialThemeContext.getTheme().applyStyle(overlayThemeId, true);
        }
        return materialThemeContext;
    }
}
