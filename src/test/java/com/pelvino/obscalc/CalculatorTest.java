/*
 * Runs every test twice, once for each date order, against a freshly launched MainActivity. The
 * before hook skips the intro, stores the order, then waits for the LMP field to exist and for
 * pending async tasks to finish. The helpers type one character at a time through append, so each
 * keystroke reaches the calculators' text watchers, and they read results back as unpadded
 * d/M/yyyy. Expected dates are computed from today's calendar, so most tests hold whatever day
 * they run on.
 */
package com.pelvino.obscalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.holder.CycleChangeEvent;
import prefs.Preferences;

/**
 * The four calculators, typed into as a user would, in both date orders: DayFirstFragment
 * (date_preference 1) and MonthFirstFragment (2), as MainActivity shows them.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CalculatorTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "date_preference {0}")
    public static List<Object[]> orders() {
        // Each row is one constructor argument: the date_preference value stored before launch.
        return Arrays.asList(new Object[][]{{1}, {2}});
    }

    private final int datePreference;
    private MainActivity activity;

    public CalculatorTest(int datePreference) {
        this.datePreference = datePreference;
    }

    @Before
    public void showCalculator() throws InterruptedException {
        Preferences.putBoolean("first_run", false);
        open();
    }

    private void open() throws InterruptedException {
        Preferences.putInt("date_preference", datePreference);
        activity = Ui.launch(MainActivity.class);
        Ui.idleUntil(() -> activity.findViewById(R.id.lmp_date) != null);
        Ui.finishAsyncTasks();
    }

    @After
    public void close() {
        // Ends the activity, so the next test or the next open starts from a fresh screen.
        Ui.closeAll();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the characters one by one, as a keyboard does. */
    private void type(int id, String characters) {
        for (char c : characters.toCharArray()) {
            // append rather than setText, so every character arrives as its own edit, the way
            // padding and the focus moves see keystrokes.
            field(id).append(String.valueOf(c));
        }
    }

    /** Types a date given as dd/MM/yyyy into the day, month and year fields in the screen's order. */
    private void typeDate(int day, int month, int year, String date) {
        String[] parts = date.split("/");
        // Day-first screens take the day and then the month, month-first screens the reverse; the
        // year always comes last, and completing it triggers the date checks.
        if (datePreference == 1) {
            type(day, parts[0]);
            type(month, parts[1]);
        } else {
            type(month, parts[1]);
            type(day, parts[0]);
        }
        type(year, parts[2]);
    }

    private static String daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, days);
        // Zero-padded to match what typeDate expects: day 5 of month 3 becomes 05/03, followed by
        // the four-digit year.
        return String.format("%02d/%02d/%04d", date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.MONTH) + 1, date.get(Calendar.YEAR));
    }

    /** The three result fields as d/M/yyyy, the way the calculators fill them. */
    private String result(int day, int month, int year) {
        return text(day) + "/" + text(month) + "/" + text(year);
    }

    private static String unpadded(String date) {
        String[] parts = date.split("/");
        // parseInt drops leading zeros, so 05/03 becomes 5/3, while the year stays as typed.
        return Integer.parseInt(parts[0]) + "/" + Integer.parseInt(parts[1]) + "/" + parts[2];
    }

    @Test
    public void eddFromLmp() throws InterruptedException {
        // 100 days since the LMP: 14 weeks 2 days today, EDD 280 days after the LMP.
        typeDate(R.id.lmp_date, R.id.lmp_month, R.id.lmp_year, daysFromToday(-100));
        // The EDD lands -100 + 280 = 180 days from today, and 100 days = 14 × 7 + 2.
        assertEquals(unpadded(daysFromToday(180)), result(R.id.edd_date, R.id.edd_month, R.id.edd_year));
        assertEquals("14", text(R.id.lmp_weeks));
        assertEquals("2", text(R.id.lmp_days));

        // A 35-day cycle moves the EDD 7 days later and the age 7 days back.
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Progress 15 shows 35, so the label is progress plus 20.
        seekBar.setProgress(15);
        // Idling the main looper lets posted work run before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("35", text(R.id.cycle_length));
        // Pressing lmp_button recomputes the result with the new length.
        click(R.id.lmp_button);
        // Seven days later: 180 + 7 = 187, and the age of 100 - 7 = 93 days is 13 weeks 2 days.
        assertEquals(unpadded(daysFromToday(187)), result(R.id.edd_date, R.id.edd_month, R.id.edd_year));
        assertEquals("13", text(R.id.lmp_weeks));
        assertEquals("2", text(R.id.lmp_days));
    }

    @Test
    public void fetalAgeOnADate() {
        // The dates span the spring clock change of the device's zone, a day one hour short.
        TimeZone zone = TimeZone.getDefault();
        // Results are computed as each year completes, so the zone only needs to hold while
        // typing, and finally restores it for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            typeDate(R.id.fetal_age_lmp_date, R.id.fetal_age_lmp_month, R.id.fetal_age_lmp_year, "01/01/2026");
            typeDate(R.id.fetal_age_specific_date, R.id.fetal_age_specific_month, R.id.fetal_age_specific_year, "15/03/2026");
        } finally {
            TimeZone.setDefault(zone);
        }

        // The two dates are 73 days apart, 10 × 7 + 3; dividing the hours by 24 and truncating
        // would lose the short day and give 2.
        assertEquals("10", text(R.id.fetal_age_weeks));
        assertEquals("3", text(R.id.fetal_age_days));
        // The label echoes the specific date in the screen's own order.
        assertEquals("Gestational age as of " + (datePreference == 1 ? "15/03/2026" : "03/15/2026"),
                text(R.id.fetal_age_calculate_gestational_age_date_text));
    }

    @Test
    public void lmpFromEdd() {
        typeDate(R.id.edd_to_lmp_date, R.id.edd_to_lmp_month, R.id.edd_to_lmp_year, "20/12/2026");

        // The LMP is the EDD less 280 days, the reverse of eddFromLmp.
        assertEquals("15/3/2026", result(R.id.cal_lmp_date, R.id.cal_lmp_month, R.id.cal_lmp_year));
    }

    @Test
    public void eddFromUltrasound() {
        // A scan 14 days ago at 10 weeks 3 days: 12 weeks 3 days today, 193 days to go.
        typeDate(R.id.usg_date, R.id.usg_month, R.id.usg_year, daysFromToday(-14));
        type(R.id.usg_weeks, "10");
        type(R.id.usg_days, "03");

        // 10 weeks 3 days is 73 days; adding 14 gives 87 = 12 × 7 + 3, and 280 - 87 = 193.
        assertEquals("12", text(R.id.current_usg_weeks));
        assertEquals("3", text(R.id.current_usg_days));
        assertEquals(unpadded(daysFromToday(193)), result(R.id.usg_edd_date, R.id.usg_edd_month, R.id.usg_edd_year));
    }

    @Test
    public void dayAndMonthArePaddedCheckedAndMoveFocusOn() {
        int first = datePreference == 1 ? R.id.lmp_date : R.id.lmp_month;
        int second = datePreference == 1 ? R.id.lmp_month : R.id.lmp_date;

        // A lone digit that cannot start a two-digit value is padded at once, and focus moves on.
        field(first).requestFocus();
        type(first, "5");
        assertEquals("05", text(first));
        assertTrue(field(second).hasFocus());

        // A lone digit that could is padded when the field is left.
        type(second, "1");
        field(R.id.lmp_year).requestFocus();
        assertEquals("01", text(second));

        // Digits only.
        type(R.id.lmp_year, "2a");
        // The letter is dropped, leaving only the 2.
        assertEquals("2", text(R.id.lmp_year));

        // Cleared first, so the next digits make a new value instead of extending the padded one.
        field(R.id.lmp_date).setText(null);
        type(R.id.lmp_date, "35");
        // No month has a 35th day, so the value is removed and the error names the day.
        assertEquals("", text(R.id.lmp_date));
        assertEquals("Enter a valid day", text(R.id.lmp_date_error));

        field(R.id.lmp_month).setText(null);
        type(R.id.lmp_month, "13");
        // Thirteen is past the last month; day and month errors share the same display.
        assertEquals("", text(R.id.lmp_month));
        assertEquals("Enter a valid month", text(R.id.lmp_date_error));

        // Typing again clears the error.
        type(R.id.lmp_month, "1");
        // Checked by visibility rather than text, since a cleared display is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.lmp_date_error).getVisibility());
    }

    @Test
    public void impossibleDatesAreRefusedOnceTheYearIsComplete() {
        // Day and month are each valid on their own, so it is the year field that is emptied once
        // the date is complete.
        typeDate(R.id.lmp_date, R.id.lmp_month, R.id.lmp_year, "31/02/2026");
        assertEquals("", text(R.id.lmp_year));
        assertEquals("Enter valid date", text(R.id.lmp_date_error));

        // This calculator empties the day field instead, and its message ends with a full stop;
        // each calculator keeps its own wording.
        typeDate(R.id.fetal_age_lmp_date, R.id.fetal_age_lmp_month, R.id.fetal_age_lmp_year, "30/02/2026");
        assertEquals("", text(R.id.fetal_age_lmp_date));
        assertEquals("Enter valid date.", text(R.id.fetal_age_lmp_date_error));

        typeDate(R.id.fetal_age_specific_date, R.id.fetal_age_specific_month, R.id.fetal_age_specific_year, "31/04/2026");
        assertEquals("Enter valid date.", text(R.id.fetal_age_specific_date_error));

        // The typed year is not a leap year, so its February has no 29th.
        typeDate(R.id.edd_to_lmp_date, R.id.edd_to_lmp_month, R.id.edd_to_lmp_year, "29/02/2027");
        assertEquals("", text(R.id.cal_lmp_date));
        assertEquals("Enter valid date", text(R.id.edd_to_lmp_date_error));

        // Outside the years the calculators know, 2010 to 2049.
        typeDate(R.id.usg_date, R.id.usg_month, R.id.usg_year, "01/01/2050");
        // A year outside the range is emptied from the year field.
        assertEquals("", text(R.id.usg_year));
        assertEquals("Enter valid date", text(R.id.usg_date_error));
    }

    @Test
    public void gestationalAgeLimits() {
        // An LMP in the first supported year lies more than 100 weeks before today, so no EDD is
        // given.
        typeDate(R.id.lmp_date, R.id.lmp_month, R.id.lmp_year, "01/01/2010");
        assertEquals("", text(R.id.edd_date));
        assertEquals("Enter valid date. Gestational age greater than 100 weeks", text(R.id.lmp_date_error));

        typeDate(R.id.fetal_age_lmp_date, R.id.fetal_age_lmp_month, R.id.fetal_age_lmp_year, "01/01/2025");
        // A year apart is at least 52 weeks, past the 50-week limit, so the result stays empty.
        typeDate(R.id.fetal_age_specific_date, R.id.fetal_age_specific_month, R.id.fetal_age_specific_year, "01/01/2026");
        assertEquals("", text(R.id.fetal_age_weeks));
        assertEquals("Enter valid date. Gestation age above 50 weeks", text(R.id.fetal_age_lmp_date_error));

        // 100 days since a scan at 39 weeks is 53 weeks.
        typeDate(R.id.usg_date, R.id.usg_month, R.id.usg_year, daysFromToday(-100));
        type(R.id.usg_weeks, "39");
        type(R.id.usg_days, "00");
        // Past the 45-week limit, the result and the scan's year are both cleared.
        assertEquals("", text(R.id.current_usg_weeks));
        assertEquals("", text(R.id.usg_year));
        // startsWith, because the message continues past the limit.
        assertTrue(text(R.id.usg_date_error).startsWith("Enter valid date. Gestation age above 45 weeks"));
    }

    @Test
    public void ultrasoundAgeChecks() {
        // Pasted at once, as typing 4 becomes 04.
        field(R.id.usg_weeks).setText("41");
        assertEquals("", text(R.id.usg_weeks));
        // The limit covers 40 itself, and the message echoes the number entered.
        assertEquals("Cannot be equal/more than 40 weeks. Entered: 41", text(R.id.gestational_age_error));

        type(R.id.usg_days, "8");
        assertEquals("", text(R.id.usg_days));
        assertEquals("Cannot be more than 7 days. Entered: 8", text(R.id.gestational_age_error));

        typeDate(R.id.usg_date, R.id.usg_month, R.id.usg_year, daysFromToday(-14));
        // The errors above cleared weeks and days, so pressing the button reports the missing
        // number.
        click(R.id.button);
        assertEquals("Enter valid number", text(R.id.gestational_age_error));

        type(R.id.usg_weeks, "12");
        click(R.id.button);
        // Weeks without days are still invalid, and no result is shown.
        assertEquals("Enter valid number", text(R.id.gestational_age_error));
        assertEquals("", text(R.id.current_usg_weeks));
    }

    @Test
    public void clearButtonsEmptyTheirSection() {
        typeDate(R.id.lmp_date, R.id.lmp_month, R.id.lmp_year, daysFromToday(-100));
        typeDate(R.id.fetal_age_lmp_date, R.id.fetal_age_lmp_month, R.id.fetal_age_lmp_year, "01/01/2026");
        typeDate(R.id.fetal_age_specific_date, R.id.fetal_age_specific_month, R.id.fetal_age_specific_year, "15/03/2026");
        typeDate(R.id.edd_to_lmp_date, R.id.edd_to_lmp_month, R.id.edd_to_lmp_year, "20/12/2026");
        typeDate(R.id.usg_date, R.id.usg_month, R.id.usg_year, daysFromToday(-14));
        type(R.id.usg_weeks, "10");
        type(R.id.usg_days, "03");

        // Each clear button is pressed once; together they must empty all four sections.
        click(R.id.clear1);
        click(R.id.clear2);
        click(R.id.clear3);
        click(R.id.clear4);

        // A sample of input and result fields from each section, not every one.
        for (int id : new int[]{R.id.lmp_date, R.id.lmp_year, R.id.edd_date, R.id.lmp_weeks,
                R.id.fetal_age_lmp_date, R.id.fetal_age_specific_year, R.id.fetal_age_weeks,
                R.id.edd_to_lmp_date, R.id.cal_lmp_date, R.id.usg_date, R.id.usg_weeks, R.id.usg_days,
                R.id.current_usg_weeks, R.id.usg_edd_date}) {
            assertEquals("", text(id));
        }
        // Once the specific date is gone, the label falls back to its placeholder text.
        assertEquals("Gestational age as of the specific date", text(R.id.fetal_age_calculate_gestational_age_date_text));
        // This test never moved the seek bar, so the length shows its default.
        assertEquals("28", text(R.id.cycle_length));
    }

    @Test
    public void helpIconOpensHelp() {
        activity.findViewById(R.id.help).performClick();

        // The click starts HelpActivity, which Robolectric records instead of launching.
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cycleLengthFollowsTheSettings() throws InterruptedException {
        // The stored 12 becomes the seek bar's progress, and the label adds 20, giving 32.
        Preferences.putInt("cycle_length", 12);
        // A sticky post, as the settings screen makes, reaching the live calculator's subscriber.
        EventBus.getDefault().postSticky(new CycleChangeEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
        assertEquals("32", text(R.id.cycle_length));

        // A calculator opened later starts from the stored length, even with a change still
        // pending from a main screen that had closed.
        Ui.closeAll();
        Preferences.putInt("cycle_length", 2);
        EventBus.getDefault().postSticky(new CycleChangeEvent());
        open();
        // Progress 2 plus 20 gives 22.
        assertEquals("22", text(R.id.cycle_length));
        // EventBus logs, rather than throws, what a subscriber throws.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.type == Log.ERROR));
    }
}
