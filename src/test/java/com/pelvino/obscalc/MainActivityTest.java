/*
 * Drives MainActivity for a returning user: which calculator fragment the stored date format
 * picks, what its menu items start, how EventBus events swap the calculator or remove the ad
 * banner, the update check, and the double back press that exits. Each test first stores first_run
 * as false and launches through Ui or its own controller. Ui.closeAll then closes the screens and
 * clears sticky events so none reach the next test.
 */
package com.pelvino.obscalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AdView;
import com.pelvino.obscalc.intro.IntroActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.holder.AdsEvent;
import app.holder.IntHolder;
import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void returningUser() {
        Preferences.putBoolean("first_run", false);
    }

    @After
    public void close() {
        Ui.closeAll();
    }

    /**
     * The format is stored before launch because the activity reads it while creating its
     * calculator; 1 yields DayFirstFragment tagged "Date", 2 yields MonthFirstFragment tagged
     * "Month".
     */
    private static MainActivity start(int datePreference) {
        Preferences.putInt("date_preference", datePreference);
        return Ui.launch(MainActivity.class);
    }

    private static String nextStarted(MainActivity activity) {
        // Takes the oldest intent not yet read, so successive calls return successive starts; with
        // nothing started, the call on getComponent throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshInstallGoesToTheIntro() {
        // Only create runs, and no date format is stored: the activity finishes inside onCreate
        // and starts the intro instead.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();

        assertTrue(controller.get().isFinishing());
        assertEquals(IntroActivity.class.getName(), nextStarted(controller.get()));
    }

    @Test
    public void storedFormatPicksTheCalculator() {
        // Two activities are launched in one test; Ui records both and closes them together
        // afterwards.
        Fragment day = start(1).getSupportFragmentManager().findFragmentByTag("Date");
        Fragment month = start(2).getSupportFragmentManager().findFragmentByTag("Month");

        assertTrue(day instanceof DayFirstFragment);
        assertTrue(month instanceof MonthFirstFragment);
    }

    @Test
    public void menuItemsStartTheirScreens() {
        MainActivity activity = start(1);
        String store = "https://play.google.com/store/apps/details?id=com.pelvino.obscalc";

        shadowOf(activity).clickMenuItem(R.id.share);
        // The share action wraps its text intent in a chooser, so the text is read from the
        // chooser's EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Check out ObsCalc " + store, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.about);
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity));
        shadowOf(activity).clickMenuItem(R.id.help);
        assertEquals(HelpActivity.class.getName(), nextStarted(activity));
        shadowOf(activity).clickMenuItem(R.id.policy);
        assertEquals("https://app-vendor.example/privacy-policy", shadowOf(activity).getNextStartedActivity().getDataString());

        // No Play Store here: the review request fails and the store page opens instead.
        shadowOf(activity).clickMenuItem(R.id.rate_icon);
        Intent[] opened = new Intent[1];
        // The failed review request reports asynchronously, so the store intent appears only after
        // some looper time; the one-element array lets the lambda hand back the intent it
        // consumed, since a captured local must be effectively final.
        Ui.idleUntil(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals(store, opened[0].getDataString());
    }

    @Test
    public void newFormatFromSettingsSwapsTheCalculator() {
        MainActivity activity = start(1);
        IntHolder format = new IntHolder();
        format.setValue(2);

        // A sticky IntHolder of 2 is what selects month-first; idling delivers it to the activity
        // on the main thread.
        EventBus.getDefault().postSticky(format);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Month") instanceof MonthFirstFragment);
        // The activity removes the sticky event once it has handled it, so the event is not
        // delivered again to a later subscriber.
        assertEquals(null, EventBus.getDefault().getStickyEvent(IntHolder.class));
    }

    @Test
    public void bannerLoadsAndGoesWhenAdsAreTurnedOff() {
        MainActivity activity = start(1);
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        // The banner becomes visible only when the ad load reports back from another thread, hence
        // the wait.
        Ui.idleUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        Preferences.putBoolean("ads_enabled", false);
        // The preference is changed first, and the AdsEvent then tells the screen to act on it;
        // the banner is hidden once the main looper runs.
        EventBus.getDefault().postSticky(new AdsEvent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerIsReleasedWhenTheScreenIsDestroyed() {
        // Built by hand instead of through Ui, so closeAll does not track it and the test destroys
        // it itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Preferences.putInt("date_preference", 1);
        controller.create().start().postCreate(null).resume();
        ViewGroup banner = controller.get().findViewById(R.id.banner_container);
        // The banner is in place and its load not yet reported when the screen goes, as on rotation.
        while (banner.getChildCount() == 0) {
            // Single tasks instead of idle(), so the loop stops right after the ad view is added
            // and nothing posted later has run yet.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        controller.pause().stop().destroy();
        // Idling after destroy lets any late ad callback run; the banner must end up hidden either
        // way.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void noBannerWhenAdsAreOff() throws InterruptedException {
        Preferences.putBoolean("ads_enabled", false);
        MainActivity activity = start(2);
        // The real-time sleep gives any off-thread ad load a chance to post back before idling, so
        // an empty banner means none was started, not that one is still loading.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup banner = activity.findViewById(R.id.banner_container);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void updateCheckRunsOnCreateAndResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Preferences.putInt("date_preference", 1);
        // setup runs create through resume, and the pause and resume that follow trigger the check
        // a second time.
        controller.setup();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // Play's update service is absent here: the checks fail quietly and the screen stays.
        assertFalse(controller.get().isFinishing());
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("Date"));
        // This controller is not tracked by Ui, so it is torn down here.
        controller.pause().stop().destroy();
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = start(1);

        activity.onBackPressed();
        // Idling lets the BACK message reach the window before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(Ui.texts(activity.getWindow().getDecorView()).contains("Please click BACK again to exit"));

        // 2100 ms is past the two-second window, so the next press counts as a first press again
        // and the screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The third press comes right after the second, inside the window, so the activity
        // finishes.
        assertTrue(activity.isFinishing());
    }
}
