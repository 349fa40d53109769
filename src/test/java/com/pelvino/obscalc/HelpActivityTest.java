/*
 * Checks the help screen in Robolectric: its toolbar title, the screenshot it loads into its image
 * view off the main thread, and its Up navigation to MainActivity. Ui launches the screen and,
 * after each test, closes it once background work has drained.
 */
package com.pelvino.obscalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @After
    public void close() {
        Ui.closeAll();
    }

    @Test
    public void showsTheScreenshotAndGoesUpToMain() {
        // Android creates the manifest's providers at start; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class);
        HelpActivity help = Ui.launch(HelpActivity.class);

        assertEquals("Help", ((Toolbar) help.findViewById(R.id.toolbar)).getTitle());
        ImageView image = help.findViewById(R.id.imageView);
        // The image arrives asynchronously through Picasso, so the test advances the main looper
        // until a bitmap is set instead of reading the drawable right after launch.
        Ui.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        // The shadow records which resource the bitmap was decoded from, which ties the shown
        // image to help_screenshot.
        assertEquals(R.drawable.help_screenshot,
                shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId());

        // Up goes to the parent the manifest names; Robolectric's task manager does not carry it out.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(help).getComponent().getClassName());
        // True means the activity handled the home item; where Up leads is checked through
        // NavUtils just above.
        assertTrue(shadowOf(help).clickMenuItem(android.R.id.home));
    }
}
