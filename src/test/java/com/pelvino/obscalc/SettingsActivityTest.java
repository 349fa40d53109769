/*
 * Tests the settings screen as reached from the main screen: the date format list, the ads
 * checkbox with its confirmation dialog, the default cycle length with its range check, and the
 * version and Up. Each test pauses and stops MainActivity, launches SettingsActivity over it, and
 * changes preferences through the real dialogs. backToMain then checks that the main screen takes
 * up the change on its way back.
 */
package com.pelvino.obscalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Both activities are registered with Ui, which closes them after each test.
     */
    private ActivityController<MainActivity> main;
    private SettingsActivity settings;

    /** The main screen, left for the settings as the About menu item does. */
    @Before
    public void openFromTheMainScreen() {
        Preferences.putBoolean("first_run", false);
        Preferences.putInt("date_preference", 1);
        main = Ui.controller(MainActivity.class);
        // Waits for the calculator's form, which is inflated off the main thread, so the main
        // screen is complete before it is stopped.
        Ui.idleUntil(() -> main.get().findViewById(R.id.seekBar) != null);
        main.pause().stop();
        settings = Ui.launch(SettingsActivity.class);
    }

    @After
    public void close() {
        Ui.closeAll();
    }

    private void backToMain() {
        settings.finish();
        // Restart, start and resume follow the path Android takes back to a stopped activity; the
        // idle then runs whatever the main screen posts on its way back.
        main.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Preference preference(String key) {
        // The preferences live in a PreferenceFragmentCompat placed in the activity's content
        // container.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.content);
        return fragment.findPreference(key);
    }

    private static AlertDialog dialog() {
        // Idles first so a dialog opened by a click has been shown before the latest one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // performItemClick needs a view for the row, so one is built from the adapter; the
        // position doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private boolean settingsShow(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return Ui.texts(settings.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void dateFormatChoiceSwapsTheCalculator() {
        Preference date = preference("date");
        // Stored format 1 shows as day first and is list row 0; picking row 1 stores 2, month
        // first.
        assertEquals("dd/MM/YYYY", date.getSummary());

        // The same format again changes nothing.
        date.performClick();
        AlertDialog dialog = dialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        pick(dialog, 0);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Preferences.getInt("date_preference", 0));

        date.performClick();
        dialog = dialog();
        pick(dialog, 1);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("MM/dd/YYYY", date.getSummary());
        assertEquals(2, Preferences.getInt("date_preference", 0));

        backToMain();
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("Month") instanceof MonthFirstFragment);
    }

    @Test
    public void turningAdsOffAsksFirst() {
        CheckBoxPreference ads = (CheckBoxPreference) preference("ads");
        assertTrue(ads.isChecked());

        ads.performClick();
        AlertDialog dialog = dialog();
        assertTrue(Ui.texts(dialog.getWindow().getDecorView()).contains("Disable Ads?"));
        // Cancelling leaves both the checkbox and the stored flag on.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ads.isChecked());
        assertTrue(Preferences.getBoolean("ads_enabled", true));

        ads.performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(ads.isChecked());
        assertFalse(Preferences.getBoolean("ads_enabled", true));

        backToMain();
        assertEquals(View.GONE, main.get().findViewById(R.id.banner_container).getVisibility());

        // Turning them on again needs no question.
        main.pause().stop();
        settings = Ui.launch(SettingsActivity.class);
        ads = (CheckBoxPreference) preference("ads");
        // A fresh settings screen reads the stored off state, so the checkbox starts unchecked.
        assertFalse(ads.isChecked());
        ads.performClick();
        // Checking it again takes effect at once, with no dialog.
        assertTrue(ads.isChecked());
        assertTrue(Preferences.getBoolean("ads_enabled", false));
    }

    @Test
    public void defaultCycleLengthIsCheckedStoredAndFollowed() {
        Preference cycle = preference("default_cycle");
        assertEquals("28 days", cycle.getSummary());

        // 19 and 46 lie just outside 20 to 45, and the empty string is no number; each is refused
        // and nothing is stored, so the fallback 8 still comes back.
        for (String refused : new String[]{"19", "46", ""}) {
            // Five seconds of looper time let the previous refusal's message go, so each pass sees
            // its own message appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(settingsShow("Please enter a valid number between 20 to 45."));
            cycle.performClick();
            AlertDialog dialog = dialog();
            ((EditText) dialog.findViewById(R.id.editText)).setText(refused);
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            assertTrue(settingsShow("Please enter a valid number between 20 to 45."));
            assertEquals(8, Preferences.getInt("cycle_length", 8));
        }

        cycle.performClick();
        AlertDialog dialog = dialog();
        EditText days = dialog.findViewById(R.id.editText);
        assertEquals("28", days.getText().toString());
        days.setText("45");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("45 days", cycle.getSummary());
        // The days are stored less 20: 45 days is kept as 25, and the shown default of 28 days
        // matches the fallback 8.
        assertEquals(25, Preferences.getInt("cycle_length", 8));

        backToMain();
        // The main screen's seek bar takes the stored 25 as its progress, while its cycle field
        // shows 45 only once its form has been filled asynchronously, hence the wait.
        assertEquals(25, ((SeekBar) main.get().findViewById(R.id.seekBar)).getProgress());
        Ui.idleUntil(() -> "45".equals(((EditText) main.get().findViewById(R.id.cycle_length)).getText().toString()));
    }

    @Test
    public void versionAndUp() {
        assertEquals("1.0", preference("version").getSummary());
        assertNotNull(settings.getSupportActionBar());
        assertEquals("Settings", settings.getSupportActionBar().getTitle());

        shadowOf(settings).clickMenuItem(android.R.id.home);
        // Up from settings finishes the screen instead of starting a new main screen.
        assertTrue(settings.isFinishing());
    }
}
