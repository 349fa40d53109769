/*
 * Drives the rating prompt from end to end. Each launch seeds the stored launch count and
 * first-launch time, starts MainActivity under Robolectric, and returns the prompt only if it is
 * showing and has a yes button. The before hook marks the user as past the intro, so MainActivity
 * reaches its normal start. Assertions read the counters back from Preferences.
 */
package app.rater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.pelvino.obscalc.MainActivity;
import com.pelvino.obscalc.R;
import com.pelvino.obscalc.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import prefs.Preferences;

/**
 * The rating prompt as MainActivity's onStart asks for it, after launches that earlier starts
 * would have counted.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void returningUser() {
        Preferences.putBoolean("first_run", false);
        Preferences.putInt("date_preference", 1);
    }

    @After
    public void close() {
        Ui.closeAll();
    }

    /** Starts the app once more, after the given launches, the first of them the given days ago. */
    private static Dialog launch(long launchesBefore, long firstLaunchDaysAgo) {
        Preferences.putLong("launch_count", launchesBefore);
        Preferences.putLong("first_launch", System.currentTimeMillis() - firstLaunchDaysAgo * DAY);
        Ui.closeAll();
        Ui.launch(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier start, so it counts only while showing and
        // carrying btn_yes.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_yes) != null ? dialog : null;
    }

    @Test
    public void waitsForSevenLaunchesAndTwoDays() {
        // Five earlier launches plus this one make six, below the cutoff of seven, so there is no
        // prompt; the count is written back as 6.
        assertEquals(null, launch(5, 3));
        assertEquals(6, Preferences.getLong("launch_count", 0));
        assertEquals(7, Preferences.getLong("launch_cutoff", 0));

        // Eleven launches but only one day since the first: the day rule alone holds the prompt
        // back.
        assertEquals(null, launch(10, 1));

        Dialog dialog = launch(6, 3);
        assertTrue(dialog != null);
        dialog.findViewById(R.id.btn_neutral).performClick();
    }

    @Test
    public void laterAsksAgainSevenLaunchesOn() {
        // Later raises the cutoff by seven, from 7 to 14; the thirteenth launch stays quiet, and
        // the fourteenth prompts again.
        launch(6, 3).findViewById(R.id.btn_neutral).performClick();

        assertEquals(14, Preferences.getLong("launch_cutoff", 0));
        assertEquals(null, launch(12, 3));
        Dialog again = launch(13, 3);
        assertTrue(again != null);
        again.findViewById(R.id.btn_no).performClick();
    }

    @Test
    public void yesRequestsTheReviewAndStopsThePrompt() {
        Dialog dialog = launch(6, 3);
        dialog.findViewById(R.id.btn_yes).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(Preferences.getBoolean("dont_show_rater_again", false));
        // No Play Store here, so the requested review flow fails.
        Ui.idleUntil(() -> !ShadowLog.getLogsForTag("App rater").isEmpty());
        assertEquals("Error rating app", ShadowLog.getLogsForTag("App rater").get(0).msg);

        // Even after twenty launches over thirty days, the stored dont_show_rater_again flag keeps
        // the prompt closed.
        assertEquals(null, launch(20, 30));
    }

    @Test
    public void noStopsThePrompt() {
        Dialog dialog = launch(6, 3);
        dialog.findViewById(R.id.btn_no).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(Preferences.getBoolean("dont_show_rater_again", false));
        assertEquals(null, launch(20, 30));
        // The launch count still advances after the prompt has been stopped.
        assertEquals(20, Preferences.getLong("launch_count", 0));
    }
}
