/*
 * Walks through the first-run tour on MainActivity, a sequence of TapTargetView steps over the
 * toolbar and the calculator form, for both date formats. open launches the screen and waits for
 * its form and date loader. step advances the clock past a step's animation and finds the step on
 * the decor view, and tap touches the step over the target's centre to move on. Scrolls are made
 * to jump so that steps whose targets are off screen can appear.
 */
package com.pelvino.obscalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TourTest {

    private MainActivity activity;

    /**
     * Robolectric draws no frames, so an animated scroll would never move: with this switch of its
     * own, smoothScrollTo jumps to the end, and ResponsiveScrollView still sees the move and the rest.
     */
    @Before
    public void jumpingScrolls() {
        System.setProperty("robolectric.useRealScrolling", "false");
    }

    @After
    public void close() {
        Ui.closeAll();
        // Cleared so the switch does not carry into other test classes in the same run.
        System.clearProperty("robolectric.useRealScrolling");
    }

    private void open(int datePreference) throws InterruptedException {
        Preferences.putInt("date_preference", datePreference);
        activity = Ui.launch(MainActivity.class);
        Ui.idleUntil(() -> activity.findViewById(R.id.lmp_date) != null);
        // Also waits for the date loader, so nothing from it is still pending when steps are
        // tapped.
        Ui.finishAsyncTasks();
    }

    /** The tour step on screen, once its opening animation is over. */
    private TapTargetView step() {
        // Two seconds of looper time cover a step's opening animation; a null result means no step
        // is showing, because the tour is over or never began.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Steps are added as direct children of the decor view, so only that level is
            // searched.
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the middle of a view, where the step's target circle is. */
    private void tap(TapTargetView step, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationOnScreen(at);
        step.getLocationOnScreen(origin);
        // Coordinates are relative to the step view, which receives the events: a target at screen
        // (100, 300) sized 200 by 80, with the step at (0, 50), gives x = 200 and y = 290.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        step.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and then up at the same point, 10 ms apart, makes a tap rather than a drag.
        step.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private View overflow() {
        ArrayList<View> found = new ArrayList<>();
        // The overflow button is found by its content description, and get(0) throws if the
        // toolbar shows no such view.
        activity.findViewById(R.id.toolbar).findViewsWithText(found, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    @Test
    public void firstRunShowsTheTourOverTheToolbar() throws InterruptedException {
        open(1);
        TapTargetView first = step();

        // Showing the tour stores first_run as false, so the tour does not start by itself on the
        // next launch.
        assertFalse(Preferences.getBoolean("first_run", true));
        tap(first, overflow());
        TapTargetView second = step();
        assertNotNull(second);
        assertTrue(second != first);
    }

    @Test
    public void eachStepLeadsToTheNextSectionScrollingFirst() throws InterruptedException {
        for (int datePreference : new int[]{1, 2}) {
            // The previous pass cleared first_run, so it is set again before each launch.
            Preferences.putBoolean("first_run", true);
            open(datePreference);
            boolean dayFirst = datePreference == 1;
            View scroller = activity.findViewById(R.id.scrollbar);

            tap(step(), overflow());
            tap(step(), activity.findViewById(dayFirst ? R.id.lmp_date : R.id.lmp_month));
            tap(step(), activity.findViewById(dayFirst ? R.id.edd_date : R.id.edd_month));
            // The fetal age section is off screen: the form scrolls to it, then its step shows.
            TapTargetView fetalAge = step();
            assertTrue(scroller.getScrollY() > 0);
            tap(fetalAge, activity.findViewById(dayFirst ? R.id.fetal_age_lmp_date : R.id.fetal_age_lmp_month));
            tap(step(), activity.findViewById(dayFirst ? R.id.edd_to_lmp_date : R.id.edd_to_lmp_month));
            for (int id : new int[]{dayFirst ? R.id.usg_date : R.id.usg_month, R.id.usg_weeks, R.id.current_usg_weeks,
                    dayFirst ? R.id.usg_edd_date : R.id.usg_edd_month, R.id.help, R.id.rate_icon}) {
                tap(step(), activity.findViewById(id));
            }
            // After the rating icon no step remains.
            assertNull(step());
            // Closing between passes leaves only one MainActivity for the next format.
            Ui.closeAll();
        }
    }

    @Test
    public void showTutorialStartsAgainFromTheTop() throws InterruptedException {
        for (int datePreference : new int[]{1, 2}) {
            Preferences.putBoolean("first_run", false);
            open(datePreference);
            View scroller = activity.findViewById(R.id.scrollbar);
            // Scrolls down first so the tutorial's return to the top can be seen; with first_run
            // false, no step appears by itself.
            scroller.scrollTo(0, 600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(step());

            shadowOf(activity).clickMenuItem(R.id.show_tutorial);

            TapTargetView first = step();
            assertEquals(0, scroller.getScrollY());
            tap(first, overflow());
            assertNotNull(step());
            Ui.closeAll();
        }
    }
}
