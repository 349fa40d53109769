/*
 * Tests wrapWithTheme, which takes a context, an attribute set, a style attribute and a style
 * resource, against real Material styles. The first test checks when it wraps and with which
 * theme. The second checks that a theme set through android:theme wins over the style's overlay,
 * compared through the resolved colorBackground.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.pelvino.obscalc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleContextWrapperTest {

    /** The style's materialThemeOverlay is ThemeOverlay.MaterialComponents.BottomAppBar.Primary. */
    private static final int STYLE = R.style.Widget_MaterialComponents_BottomAppBar_Colored;

    private static Context appContext() {
        // AppTheme is the base, so Material attributes resolve here as they do in the app.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    private static int background(Context context) {
        TypedValue value = new TypedValue();
        // Passing true follows references down to the final value, so data holds the packed color.
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    @Test
    public void wrapsOnlyWhenAStyleIsSet() {
        Context base = appContext();
        // With style zero and no attributes, the base comes back unchanged rather than inside a
        // new wrapper.
        assertSame(base, StyleContextWrapper.wrapWithTheme(base, null, 0, 0));

        Context wrapped = StyleContextWrapper.wrapWithTheme(base, null, 0, STYLE);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Already wrapped in that theme: no second wrapper.
        assertSame(wrapped, StyleContextWrapper.wrapWithTheme(wrapped, null, 0, STYLE));
    }

    @Test
    public void appliesTheViewsThemeOverTheStyle() {
        Context base = appContext();
        AttributeSet dark = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Dark").build();

        Context wrapped = StyleContextWrapper.wrapWithTheme(base, dark, 0, STYLE);

        // The two backgrounds must differ, or the check below could pass without any theme being
        // applied.
        assertNotEquals(background(base), background(wrapped));
        assertEquals(background(new ContextThemeWrapper(base, R.style.ThemeOverlay_MaterialComponents_Dark)), background(wrapped));
    }
}
