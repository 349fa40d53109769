/*
 * Runs the app's start-up outside a phone and reports the screen a user would end up on. It first
 * creates every content provider the package declares, then builds the launcher activity from its
 * launch intent. An activity that finishes during create hands over the intent it started, and the
 * loop builds that one next. The screen that stays is printed through Ui.texts and drawn into a
 * PNG.
 */
package com.pelvino.obscalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app in its host here, Robolectric, as Android does on a phone: the App, then the
 * providers the manifest declares, then the launcher activity, following each activity it starts
 * until one stays. Prints that screen's title and visible texts and writes it to
 * target/screen.png. Run it with {@code mvn -q test -Dtest=Launcher}; the plain test run leaves it
 * out, as its name matches none of Surefire's test patterns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        // Providers are read from the installed package info, so the list follows the manifest;
        // the unchecked cast to a ContentProvider class is what the method's suppression covers.
        for (ProviderInfo provider : packages.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }

        Intent intent = packages.getLaunchIntentForPackage(app.getPackageName());
        Activity activity;
        do {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).create();
            activity = controller.get();
            // A finishing activity, such as one that redirects in onCreate, is not driven further;
            // only one that stays is started, resumed and made visible, which attaches its window
            // so it can be drawn.
            if (!activity.isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            settle();
            // With a finishing activity, a null intent ends the loop on that finishing screen;
            // another intent is followed only while the current activity finishes.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (activity.isFinishing() && intent != null);

        View window = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title \"" + activity.getTitle() + "\"");
        for (String text : Ui.texts(window)) {
            System.out.println("  " + text);
        }

        // The decor view's laid-out size sets the image size; for 360dp at xhdpi, twice the base
        // density, the width comes to 720 pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Written: target/screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** Lets a second pass, for the layouts, animations and loaders that run on other threads. */
    private static void settle() throws InterruptedException {
        // Fifty rounds each advance the main looper by 20 ms, one simulated second in all, and
        // sleep 5 ms of real time so other threads can post their results between rounds.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }
}
