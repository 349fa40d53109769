/*
 * Loads a drawable by resource id, resolving theme attributes against the given context's theme.
 */
package app.rater;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtils {
    public static Drawable getDrawable(int drawableId, Context context) {
        return context.getResources().getDrawable(drawableId, context.getTheme());
    }
}
