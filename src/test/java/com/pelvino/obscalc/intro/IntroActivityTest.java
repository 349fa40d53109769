/*
 * Drives the intro screen under Robolectric. It opens IntroActivity and moves through its four
 * ViewPager pages by clicking the next button or by a synthetic swipe. It then checks the page
 * index, that exactly one indicator is selected, the messages shown, and, after finish, the stored
 * date preference and the next activity. Every helper idles the main looper after acting, so work
 * queued by a click or swipe has run before the asserts read the views.
 */
package com.pelvino.obscalc.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvino.obscalc.MainActivity;
import com.pelvino.obscalc.R;
import com.pelvino.obscalc.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private ActivityController<IntroActivity> controller;
    private IntroActivity activity;
    private ViewPager pager;

    @Before
    public void open() {
        // The controller is kept so that recreatedDisclaimerPageStillLocksPaging can rebuild the
        // activity; activity and pager must then be looked up again.
        controller = Ui.controller(IntroActivity.class);
        activity = controller.get();
        pager = activity.findViewById(R.id.container);
    }

    @After
    public void close() {
        Ui.closeAll();
    }

    /**
     * On a page that is still locked, the click leaves the pager where it is;
     * disclaimerLocksPagingUntilAgreed relies on this.
     */
    private void next() {
        activity.findViewById(R.id.intro_btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One gesture with a shared down time: the finger goes down at x 300, moves to 200 and then to
     * 20, and lifts at 20, so it travels 280 pixels left in 150 ms, which the pager takes as a
     * move to the next page.
     */
    private void swipeLeft() {
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 20, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 20, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that text set by a checkbox or radio change is in place, then searches every
     * text under the decor view.
     */
    private boolean shows(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return Ui.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * Returns the index (0 to 3) of the indicator whose background came from indicator_selected,
     * or -1 if none. The assert inside fails when a second one is selected, so the helper also
     * enforces that at most one is lit.
     */
    private int selectedIndicator() {
        int[] ids = {R.id.intro_indicator_0, R.id.intro_indicator_1, R.id.intro_indicator_2, R.id.intro_indicator_3};
        int selected = -1;
        for (int i = 0; i < ids.length; i++) {
            View indicator = activity.findViewById(ids[i]);
            if (shadowOf(indicator.getBackground()).getCreatedFromResId() == R.drawable.indicator_selected) {
                assertEquals(-1, selected);
                selected = i;
            }
        }
        return selected;
    }

    @Test
    public void nextWalksThePagesToFinish() {
        Button next = activity.findViewById(R.id.intro_btn_next);
        // Compound drawables come in the order left, top, right, bottom, so index 2 is the arrow
        // drawn right of the label.
        assertEquals(R.drawable.ic_right_arrow, shadowOf(next.getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals(0, selectedIndicator());
        next();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, selectedIndicator());

        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        // Agreeing on page 1 unlocks it, so this click reaches page 2.
        next();
        ((RadioButton) activity.findViewById(R.id.month)).setChecked(true);
        // Picking the month option unlocks page 2; the finish step below expects it stored as 2.
        next();

        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, selectedIndicator());
        // On the last page, next is replaced by finish.
        assertEquals(View.GONE, activity.findViewById(R.id.intro_btn_next).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.intro_btn_finish).getVisibility());
        LottieAnimationView animation = activity.findViewById(R.id.animation_view);
        // Waits until the page's animation has started playing before finishing.
        Ui.idleUntil(() -> animation.getProgress() > 0);

        activity.findViewById(R.id.intro_btn_finish).performClick();
        assertEquals(2, Preferences.getInt("date_preference", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disclaimerLocksPagingUntilAgreed() {
        // Page 0 has no lock, so this click reaches the disclaimer on page 1.
        next();

        // Without the box checked, the click stays on page 1 and shows the prompt instead.
        next();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows("Please agree to the terms."));

        // Swiping is blocked too, not just the button.
        swipeLeft();
        assertEquals(1, pager.getCurrentItem());

        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        next();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void recreatedDisclaimerPageStillLocksPaging() {
        next();

        // As on rotation: the system restores the pages without the pager building them.
        controller.recreate();
        // The references from open point at the destroyed instance, so they are read again from
        // the recreated one.
        activity = controller.get();
        pager = activity.findViewById(R.id.container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        swipeLeft();
        assertEquals(1, pager.getCurrentItem());

        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        // The checkbox alone lifts the lock on the restored page; a swipe now passes without the
        // next button.
        swipeLeft();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void swipeOnALockedPageShowsWhyAndStays() {
        next();
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        next();

        // Page 2 stays locked until a date format is picked, and a swipe explains why.
        swipeLeft();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shows("Please select a date preference."));
        next();
        assertEquals(2, pager.getCurrentItem());

        ((RadioButton) activity.findViewById(R.id.date)).setChecked(true);
        // The chosen format is shown as soon as the option is selected.
        assertTrue(shows("You have selected dd/MM/yyyy."));
        next();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void finishWithoutAPickKeepsTheStoredFormat() {
        // Stored before any pick, so finishing from page 0 without visiting the picker must leave
        // the 1 in place.
        Preferences.putInt("date_preference", 1);

        activity.findViewById(R.id.intro_btn_finish).performClick();

        assertEquals(1, Preferences.getInt("date_preference", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
