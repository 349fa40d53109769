/*
 * Test helpers that start activities and record their controllers in one static list, wait on work
 * from other threads by stepping the main looper, and read the visible texts of a view tree. Tests
 * launch through launch or controller and call closeAll after each test, which empties the list so
 * the next test starts with none.
 */
package com.pelvino.obscalc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: waiting for work done off the main thread, and reading a screen's texts.
 */
public final class Ui {
    /**
     * Static, so it outlives a single test; closeAll must run after each test or controllers pile
     * up across tests.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Ui() {
    }

    /** Starts an activity through its whole start-up, as Android shows it. */
    public static <T extends Activity> T launch(Class<T> activityClass) {
        return controller(activityClass).get();
    }

    public static <T extends Activity> ActivityController<T> controller(Class<T> activityClass) {
        // setup drives create, start, postCreate, resume and visible in turn.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        started.add(controller);
        return controller;
    }

    /**
     * Closes the activities a test started and drops its sticky events: EventBus is one static
     * instance for all tests, and a screen left open would keep receiving their events.
     */
    public static void closeAll() {
        // The calculators inflate their forms on AsyncLayoutInflater's one thread. Once a form
        // asked for after theirs has arrived, theirs have too, and no form reaches the next test.
        boolean[] drained = {false};
        // The inflated view is never used; only its callback matters, because it is queued behind
        // the earlier requests.
        new AsyncLayoutInflater(RuntimeEnvironment.getApplication()).inflate(R.layout.loading_dialog, null,
                (view, resid, parent) -> drained[0] = true);
        idleUntil(() -> drained[0]);
        for (ActivityController<?> controller : started) {
            // A test may already have destroyed a screen itself; such screens are skipped instead
            // of being driven through their lifecycle again.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Lets time pass on the main looper until the condition holds, for work on other threads:
     * AsyncLayoutInflater, the ad loader, Picasso (whose dispatcher waits on the shared clock).
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The ten-second limit is in real time, not looper time, since the awaited work runs on
        // real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round advances the main looper by 10 ms before checking, so even a condition
            // that already holds costs one round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The short real sleep lets background threads make progress between rounds.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the AsyncTasks started so far (such as the calculators' date loader) have run. */
    public static void finishAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so the latch task runs only after
        // every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Idling then delivers the results those tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts of the TextViews (buttons and fields included) under a view that are on screen, in
     * layout order: hidden views and pages a pager keeps aside are left out.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, and no visible rectangle means
        // it lies wholly off screen, as a pager's side pages do; either way its whole subtree is
        // skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out, so a blank field adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
