/*
 * Runs four date calculators on one scrolling form: LMP to EDD and gestational age under an
 * adjustable cycle length, EDD back to LMP, gestational age between an LMP and a chosen date, and
 * EDD from a USG date plus the age measured then. After the layout inflates off the main thread,
 * initViews binds the views, starts ValidDatesLoader filling validDates, installs the input
 * filters and wires the listeners. Day, month and year fields have watchers that pad, range-check
 * and move focus. A completed year or day count checks validDates and runs the calculation. A
 * chained tap-target tour uses scrollAction and scrollEndListener to wait for scrolling.
 */
package com.pelvino.obscalc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvino.obscalc.views.ErrorDisplay;
import com.pelvino.obscalc.views.ResponsiveScrollView;
import com.pelvino.obscalc.views.ResponsiveScrollView.OnEndScrollListener;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.holder.CycleChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.joda.time.DateTime;

import prefs.Preferences;

import watcher.DigitWatcher;

import org.greenrobot.eventbus.ThreadMode;

public class DayFirstFragment extends Fragment {

    /**
     * Day offset between LMP and EDD. calculateLmpFromEdd subtracts it, and calculateEddFromUsg
     * takes the current age in days from it. calculateEddFromLmp reaches the same 280 as 252 plus
     * a 28-day cycle.
     */
    private static final int CALENDAR_DIFFERENCE_DAYS = 280;

    /**
     * Bound by ButterKnife in initViews, after the asynchronous inflation finishes. Until then,
     * and again after unbind in onDestroyView, every bound field is null.
     */
    @BindView(R.id.fetal_age_lmp_date)
    EditText mFetalAgeLmpDate;
    @BindView(R.id.fetal_age_lmp_month)
    EditText mFetalAgeLmpMonth;
    @BindView(R.id.fetal_age_lmp_year)
    EditText mFetalAgeLmpYear;
    @BindView(R.id.fetal_age_specific_date)
    EditText mFetalAgeSpecificDate;
    @BindView(R.id.fetal_age_specific_month)
    EditText mFetalAgeSpecificMonth;
    @BindView(R.id.fetal_age_specific_year)
    EditText mFetalAgeSpecificYear;
    @BindView(R.id.fetal_age_calculated_weeks)
    EditText mFetalAgeCalculatedWeeks;
    @BindView(R.id.fetal_age_calculated_days)
    EditText mFetalAgeCalculatedDays;
    @BindView(R.id.calculate_fetal_age)
    Button mCalculateFetalAge;

    /**
     * LMP section: the day, month and year inputs feed calculateEddFromLmp, which writes
     * mLmpWeeks, mLmpDays and the three mEddLmp fields.
     */
    @BindView(R.id.lmp_date)
    EditText mLmpDate;
    @BindView(R.id.lmp_month)
    EditText mLmpMonth;
    @BindView(R.id.lmp_year)
    EditText mLmpYear;
    @BindView(R.id.lmp_weeks)
    EditText mLmpWeeks;
    @BindView(R.id.lmp_days)
    EditText mLmpDays;
    @BindView(R.id.help)
    ImageView mHelp;
    @BindView(R.id.fetal_age_days)
    TextView mFetalAgeDaysText;
    @BindView(R.id.edd_lmp_date)
    EditText mEddLmpDate;
    @BindView(R.id.edd_lmp_month)
    EditText mEddLmpMonth;
    @BindView(R.id.edd_lmp_year)
    EditText mEddLmpYear;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.calculate_lmp)
    Button mLmpButton;

    /**
     * USG section: the scan date plus the weeks and days measured at the scan feed
     * calculateEddFromUsg, which writes mUsgGesWeeks, mUsgGesDays and the three mEddUsg fields.
     */
    @BindView(R.id.usg_date)
    EditText mUsgDate;
    @BindView(R.id.usg_months)
    EditText mUsgMonths;
    @BindView(R.id.usg_year)
    EditText mUsgYear;
    @BindView(R.id.usg_weeks)
    EditText mUsgWeeks;
    @BindView(R.id.usg_days)
    EditText mUsgDays;
    @BindView(R.id.edd_usg_date)
    EditText mEddUsgDate;
    @BindView(R.id.edd_usg_month)
    EditText mEddUsgMonth;
    @BindView(R.id.edd_usg_year)
    EditText mEddUsgYear;
    /**
     * Holds the cycle length in days as text. Only the seek bar listener writes it, as progress +
     * 20, and calculateEddFromLmp parses it, so it must hold a number before that calculation
     * runs.
     */
    @BindView(R.id.cycle_length)
    EditText mCycleLength;

    /**
     * Scroll container for the tours. scrollEndListener is attached to it only while a tour step
     * waits for a smooth scroll to finish.
     */
    @BindView(R.id.scroller)
    ResponsiveScrollView mScroller;
    /**
     * Content of mScroller. The tours compare its height with the scroller's to decide whether a
     * scroll is needed before the next step.
     */
    @BindView(R.id.child)
    LinearLayout mChild;

    @BindView(R.id.usg_ges_weeks)
    EditText mUsgGesWeeks;
    @BindView(R.id.usg_ges_days)
    EditText mUsgGesDays;
    @BindView(R.id.clear_usg)
    Button mClearUsg;
    @BindView(R.id.clear_lmp)
    Button mClearLmp;
    @BindView(R.id.clear_edd)
    Button mClearEdd;
    @BindView(R.id.clear_fetal_age)
    Button mClearFetalAge;
    /**
     * One error display per input group. Every watcher on a group clears its display in
     * onTextChanged, so a message lasts only until the next edit in that group.
     */
    @BindView(R.id.lmp_date_ddmmyyyy)
    ErrorDisplay mLmpDateErrorDisplay;
    @BindView(R.id.usg_date_ddmmyyyy)
    ErrorDisplay mUsgDateErrorDisplay;
    @BindView(R.id.gestational_age)
    ErrorDisplay mGestationalAgeErrorDisplay;
    @BindView(R.id.edd_calculate_date_ddmmyyyy)
    ErrorDisplay mEddDateErrorDisplay;
    @BindView(R.id.fetal_age_lmp_date_ddmmyyyy)
    ErrorDisplay mFetalAgeLmpDateErrorDisplay;
    @BindView(R.id.fetal_age_specific_date_ddmmyyyy)
    ErrorDisplay mFetalAgeSpecificDateErrorDisplay;
    /**
     * Outputs of calculateLmpFromEdd, written as plain numbers without zero padding, for example 7
     * rather than 07.
     */
    @BindView(R.id.calculated_lmp_date)
    EditText mCalculatedLmpDate;
    @BindView(R.id.calculated_lmp_month)
    EditText mCalculatedLmpMonth;
    @BindView(R.id.edd_cal_lmp_year)
    EditText mEddCalLmpYear;
    @BindView(R.id.calculate_lmp_button)
    Button mCalculateLmp;
    @BindView(R.id.calculate_lmp_year)
    EditText mCalculatedLmpYear;
    @BindView(R.id.edd_cal_lmp_date)
    EditText mEddCalLmpDate;
    @BindView(R.id.edd_cal_lmp_month)
    EditText mEddCalLmpMonth;
    /**
     * Created in onCreateView before inflation starts, and dismissed as the last step of
     * initViews.
     */
    private AlertDialog progressDialog;
    /**
     * Non-null once the views are bound. removeListeners and onDestroyView test it because the
     * fragment can be torn down before the asynchronous inflation has finished.
     */
    private Unbinder unbinder;
    /**
     * Looked up from the activity only on first run or in showTourFromTop. showIntroTour and
     * showUsgTour both target it.
     */
    private Toolbar toolbar;
    /**
     * Tells scrollEndListener which tour to start when the pending scroll ends: 1 intro, 2 fetal
     * age, 3 EDD-to-LMP, 4 USG, and 0 when nothing is pending.
     */
    private int scrollAction;
    /**
     * Filled by ValidDatesLoader in doInBackground and read by isValidDate, on two threads at
     * once while loading, hence synchronized.
     */
    private Set<String> validDates = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Runs once per pending scroll. The tour step that needs the scroller at rest sets
     * scrollAction, attaches this listener and starts the scroll, and this callback then starts
     * the matching sequence.
     */
    private OnEndScrollListener scrollEndListener = new OnEndScrollListener() {
        @Override
        public void onEndScroll() {
            switch (scrollAction) {
                case 1:
                    showIntroTour(toolbar);
                    break;
                case 2:
                    showFetalAgeTour();
                    break;
                case 3:
                    showEddCalTour();
                    break;
                case 4:
                    showUsgTour();
            }
            // Reset and detached so that a later scroll end, such as one the user makes, does not
            // restart the same tour step.
            scrollAction = 0;
            mScroller.setOnEndScrollListener(null);
        }
    };
    /**
     * Day field of the USG date. A single digit from 4 to 9 can only be a whole day, so it is
     * padded at once, while 0 to 3 waits for a second digit. At two digits, a value over 31 is
     * wiped; anything else moves focus to the month field. Values such as 00, or 31 in a 30-day
     * month, pass here and are caught by isValidDate once the year is complete.
     */
    private DigitWatcher usgDateWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Empty text arrives whenever a field is cleared with setText(null), and
            // Integer.parseInt would throw on it.
            if (s.length() > 0) {
                // Only digits reach here because of DigitOnlyFilter, and the length filter keeps
                // the value to two digits.
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    if (digit > 31) {
                        mUsgDate.getText().clearSpans();
                        mUsgDate.setText(null);
                        // The message is set after setText(null) because that call re-enters this
                        // watcher, whose onTextChanged clears the display. A message set earlier
                        // would be wiped at once.
                        mUsgDateErrorDisplay.setError("Enter a valid day");
                    } else {
                        mUsgMonths.requestFocus();
                    }
                } else {
                    // The padded text, 0 plus the digit, has length 2. The re-entrant call
                    // therefore goes down the two-digit branch and moves focus instead of padding
                    // again. A digit equal to lastValue() is left as typed.
                    if (digit > 3 && digit != lastValue()) {
                        setLastValue(digit);
                        mUsgDate.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit clears the date error, including the programmatic ones made above.
            mUsgDateErrorDisplay.setError(null);
        }
    };
    /**
     * Month field of the USG date. A single 2 to 9 is padded to 02 to 09, since no month begins
     * with those digits, while 0 or 1 waits for a second digit. For example, 1 then 3 gives 13 and
     * is wiped with an error, while 1 then 2 moves focus to the year.
     */
    private DigitWatcher usgMonthWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    // 00 passes this check and fails later in isValidDate. The error is set after
                    // the wipe, for the same reason as in the day watcher.
                    if (digit > 12) {
                        mUsgMonths.getText().clearSpans();
                        mUsgMonths.setText(null);
                        mUsgDateErrorDisplay.setError("Enter a valid month");
                    } else {
                        mUsgYear.requestFocus();
                    }
                } else {
                    // The padding re-enters with two digits, so focus moves straight on to the
                    // year.
                    if (digit > 1 && digit != lastValue()) {
                        setLastValue(digit);
                        mUsgMonths.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mUsgDateErrorDisplay.setError(null);
        }
    };
    /**
     * Acts only once all four year digits are in. The key is built as year, month, day to match
     * the yyyyMMdd strings in validDates, so the day and month must already be two digits. A
     * one-digit field gives a seven-character key that never matches.
     */
    private DigitWatcher usgYearWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4) {
                String date = String.format("%s%s%s", mUsgYear.getText().toString(), mUsgMonths.getText().toString(), mUsgDate.getText().toString());
                if (isValidDate(date)) {
                    mUsgWeeks.requestFocus();
                } else {
                    // On a miss, all three date fields are wiped and focus returns to the day. The
                    // error is set last so the wiping does not clear it.
                    mUsgDate.getText().clearSpans();
                    mUsgMonths.getText().clearSpans();
                    mUsgYear.getText().clearSpans();

                    mUsgDate.setText(null);
                    mUsgMonths.setText(null);
                    mUsgYear.setText(null);

                    mUsgDate.requestFocus();
                    mUsgDateErrorDisplay.setError("Enter valid date");
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mUsgDateErrorDisplay.setError(null);
        }
    };
    /**
     * Weeks measured at the scan. A single 4 to 9 is padded, since any second digit would reach 40
     * or more, while 0 to 3 waits. Two-digit values of 40 and above are wiped with an error and
     * the keyboard is hidden. Values below 40 move focus to the days field, so typing 4 gives 04
     * and focus moves on.
     */
    private DigitWatcher usgWeeksWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    if (digit >= 40) {
                        mUsgWeeks.getText().clearSpans();
                        mUsgWeeks.setText(null);
                        mGestationalAgeErrorDisplay.setError("Cannot be equal/more than 40 weeks. Entered: " + digit);
                        setLastValue(0);
                        hideKeyboard(getActivity());
                    } else {
                        mUsgDays.requestFocus();
                    }
                } else {
                    if (digit > 3 && digit != lastValue()) {
                        setLastValue(digit);
                        mUsgWeeks.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mGestationalAgeErrorDisplay.setError(null);
        }
    };
    /**
     * Days measured at the scan; completing this field triggers calculateEddFromUsg. Any single
     * digit from 1 to 9 is padded, while 0 waits for a second digit. At two digits a value over 7
     * is rejected, so typing 8 gives 08, which is then wiped with an error, while 03 runs the
     * calculation.
     */
    private DigitWatcher usgDaysWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    // Every nonzero first digit has already been padded, so typed values here are
                    // 0 followed by a digit. That leaves 08 and 09 as the rejected cases.
                    if (digit > 7) {
                        mUsgDays.getText().clearSpans();
                        mUsgDays.setText(null);
                        mGestationalAgeErrorDisplay.setError("Cannot be more than 7 days. Entered: " + digit);
                        hideKeyboard(getActivity());
                    } else {
                        calculateEddFromUsg();
                    }
                } else {
                    if (digit >= 1 && digit != lastValue()) {
                        setLastValue(digit);
                        mUsgDays.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mGestationalAgeErrorDisplay.setError(null);
        }
    };
    /**
     * Same day rules as usgDateWatcher, for the LMP section. Errors go to mLmpDateErrorDisplay,
     * and a valid day moves focus to mLmpMonth.
     */
    private DigitWatcher lmpDateWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    if (digit > 31) {
                        mLmpDate.getText().clearSpans();
                        mLmpDate.setText(null);
                        mLmpDateErrorDisplay.setError("Enter a valid day");
                    } else {
                        mLmpMonth.requestFocus();
                    }
                } else {
                    if (digit > 3 && digit != lastValue()) {
                        setLastValue(digit);
                        mLmpDate.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mLmpDateErrorDisplay.setError(null);
        }
    };
    /**
     * Same month rules as usgMonthWatcher. A valid two-digit month moves focus to mLmpYear.
     */
    private DigitWatcher lmpMonthWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    if (digit > 12) {
                        mLmpMonth.getText().clearSpans();
                        mLmpMonth.setText(null);
                        mLmpDateErrorDisplay.setError("Enter a valid month");
                    } else {
                        mLmpYear.requestFocus();
                    }
                } else {
                    if (digit > 1 && digit != lastValue()) {
                        setLastValue(digit);
                        mLmpMonth.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mLmpDateErrorDisplay.setError(null);
        }

    };
    /**
     * No check is made here. calculateEddFromLmp validates the date and clears the section on
     * failure. onTextChanged is empty, so typing the year leaves an existing error shown.
     */
    private DigitWatcher lmpYearWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4) {
                calculateEddFromLmp();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    };
    /**
     * Same day rules as usgDateWatcher, for the EDD typed in the EDD-to-LMP section. A valid day
     * moves focus to mEddCalLmpMonth.
     */
    private DigitWatcher eddCalLmpDateWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    if (digit > 31) {
                        mEddCalLmpDate.getText().clearSpans();
                        mEddCalLmpDate.setText(null);
                        mEddDateErrorDisplay.setError("Enter a valid day");
                    } else {
                        mEddCalLmpMonth.requestFocus();
                    }
                } else {
                    if (digit > 3 && digit != lastValue()) {
                        setLastValue(digit);
                        mEddCalLmpDate.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mEddDateErrorDisplay.setError(null);
        }
    };
    /**
     * Same month rules as usgMonthWatcher. A valid month moves focus to mEddCalLmpYear.
     */
    private DigitWatcher eddCalLmpMonthWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    if (digit > 12) {
                        mEddCalLmpMonth.getText().clearSpans();
                        mEddCalLmpMonth.setText(null);
                        mEddDateErrorDisplay.setError("Enter a valid month");
                    } else {
                        mEddCalLmpYear.requestFocus();
                    }
                } else {
                    if (digit > 1 && digit != lastValue()) {
                        setLastValue(digit);
                        mEddCalLmpMonth.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mEddDateErrorDisplay.setError(null);
        }
    };
    /**
     * Runs calculateLmpFromEdd as soon as the year has four digits. That method does the validity
     * check and clears the section on failure.
     */
    private DigitWatcher eddCalLmpYearWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4) {
                calculateLmpFromEdd();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
    /**
     * Same day rules as usgDateWatcher, for the LMP of the fetal-age section. A valid day moves
     * focus to mFetalAgeLmpMonth.
     */
    private DigitWatcher fetalAgeLmpDateWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    if (digit > 31) {
                        mFetalAgeLmpDate.getText().clearSpans();
                        mFetalAgeLmpDate.setText(null);
                        mFetalAgeLmpDateErrorDisplay.setError("Enter a valid day");
                    } else {
                        mFetalAgeLmpMonth.requestFocus();
                    }
                } else {
                    if (digit > 3 && digit != lastValue()) {
                        setLastValue(digit);
                        mFetalAgeLmpDate.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mFetalAgeLmpDateErrorDisplay.setError(null);
        }
    };
    /**
     * Same month rules as usgMonthWatcher. A valid month moves focus to mFetalAgeLmpYear.
     */
    private DigitWatcher fetalAgeLmpMonthWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    if (digit > 12) {
                        mFetalAgeLmpMonth.getText().clearSpans();
                        mFetalAgeLmpMonth.setText(null);
                        mFetalAgeLmpDateErrorDisplay.setError("Enter a valid month");
                    } else {
                        mFetalAgeLmpYear.requestFocus();
                    }
                } else {
                    if (digit > 1 && digit != lastValue()) {
                        setLastValue(digit);
                        mFetalAgeLmpMonth.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mFetalAgeLmpDateErrorDisplay.setError(null);
        }
    };
    /**
     * Validates the complete LMP and, if it is in validDates, moves focus to the specific date. No
     * calculation runs until that date's year is complete too.
     */
    private DigitWatcher fetalAgeLmpYearWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4) {
                String lmpDate = String.format("%s%s%s", mFetalAgeLmpYear.getText().toString(), mFetalAgeLmpMonth.getText().toString(), mFetalAgeLmpDate.getText().toString());
                if (isValidDate(lmpDate)) {
                    mFetalAgeSpecificDate.requestFocus();
                } else {
                    // On a miss, the three LMP fields are wiped and focus returns to their day
                    // field, with the error set last.
                    mFetalAgeLmpDate.getText().clearSpans();
                    mFetalAgeLmpMonth.getText().clearSpans();
                    mFetalAgeLmpYear.getText().clearSpans();

                    mFetalAgeLmpDate.setText(null);
                    mFetalAgeLmpMonth.setText(null);
                    mFetalAgeLmpYear.setText(null);

                    mFetalAgeLmpDate.requestFocus();
                    mFetalAgeLmpDateErrorDisplay.setError("Enter valid date.");
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mFetalAgeLmpDateErrorDisplay.setError(null);
        }
    };
    /**
     * Same day rules as usgDateWatcher, for the date at which the age is wanted. A valid day moves
     * focus to mFetalAgeSpecificMonth.
     */
    private DigitWatcher fetalAgeSpecificDateWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    if (digit > 31) {
                        mFetalAgeSpecificDate.getText().clearSpans();
                        mFetalAgeSpecificDate.setText(null);
                        mFetalAgeSpecificDateErrorDisplay.setError("Enter a valid day");
                    } else {
                        mFetalAgeSpecificMonth.requestFocus();
                    }
                } else {
                    if (digit > 3 && digit != lastValue()) {
                        setLastValue(digit);
                        mFetalAgeSpecificDate.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mFetalAgeSpecificDateErrorDisplay.setError(null);
        }
    };

    /**
     * Same month rules as usgMonthWatcher. A valid month moves focus to mFetalAgeSpecificYear.
     */
    private DigitWatcher fetalAgeSpecificMonthWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int digit = Integer.parseInt(s.toString());
                if (s.length() == 2) {
                    if (digit > 12) {
                        mFetalAgeSpecificMonth.getText().clearSpans();
                        mFetalAgeSpecificMonth.setText(null);
                        mFetalAgeSpecificDateErrorDisplay.setError("Enter a valid month");
                    } else {
                        mFetalAgeSpecificYear.requestFocus();
                    }
                } else {
                    if (digit > 1 && digit != lastValue()) {
                        setLastValue(digit);
                        mFetalAgeSpecificMonth.setText("0" + digit);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mFetalAgeSpecificDateErrorDisplay.setError(null);
        }
    };

    /**
     * Returns the signed number of calendar days from date1 to date2, both in yyyyMMdd form. On a
     * ParseException the stack trace is printed and 0 is returned. Callers check isValidDate
     * first, because SimpleDateFormat is lenient by default and would roll an impossible date such
     * as 20240231 into March rather than fail.
     */
    private int daysBetween(String date1, String date2) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        long days = 0;

        try {
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);

            // Both dates parse to UTC midnight, so every day is 24 hours long whatever the local
            // clock changes. The count is negative when date2 is before date1, e.g. 20240115 to
            // 20240101 gives -14.
            days = TimeUnit.DAYS.convert(d2.getTime() - d1.getTime(), TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (int) days;
    }

    /**
     * Completing the specific date's year validates that date, hides the keyboard and runs
     * calculateFetalAge, which checks both dates again.
     */
    private DigitWatcher fetalAgeSpecificYearWatcher = new DigitWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4) {
                String specificDate = String.format("%s%s%s", mFetalAgeSpecificYear.getText().toString(), mFetalAgeSpecificMonth.getText().toString(), mFetalAgeSpecificDate.getText().toString());

                if (isValidDate(specificDate)) {
                    hideKeyboard(getActivity());
                    calculateFetalAge();
                } else {
                    mFetalAgeSpecificDate.getText().clearSpans();
                    mFetalAgeSpecificMonth.getText().clearSpans();
                    mFetalAgeSpecificYear.getText().clearSpans();

                    mFetalAgeSpecificDate.setText(null);
                    mFetalAgeSpecificMonth.setText(null);
                    mFetalAgeSpecificYear.setText(null);

                    mFetalAgeSpecificDate.requestFocus();
                    mFetalAgeSpecificDateErrorDisplay.setError("Enter valid date.");
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mFetalAgeSpecificDateErrorDisplay.setError(null);
        }
    };

    /**
     * Adds v's left and top, which are relative to its parent, then walks up one parent at a time,
     * adding each group's own position, until the parent reached is ancestor. The result is v's
     * position inside ancestor's content. The chain must reach ancestor, because each parent is
     * cast to ViewGroup without a check.
     */
    private void accumulateOffset(ViewGroup ancestor, ViewParent parent, View v, Point offset) {
        ViewGroup viewGroup = (ViewGroup) parent;
        offset.x += v.getLeft();
        offset.y += v.getTop();
        // Stops after adding the position of ancestor's direct child, since that position is
        // already relative to ancestor.
        if (viewGroup.equals(ancestor)) {
            return;
        } else {
            accumulateOffset(ancestor, viewGroup.getParent(), viewGroup, offset);
        }
    }

    /**
     * Hides the soft keyboard of the given activity's window. activity is dereferenced at once, so
     * the fragment must still be attached.
     */
    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Takes the EDD typed in the EDD-to-LMP section and writes the date 280 days earlier. For
     * example, an EDD of 07/10/2024 gives an LMP of 1/1/2024, counting the leap day.
     */
    private void calculateLmpFromEdd() {
        String eddCalDate = String.format("%s%s%s", mEddCalLmpYear.getText().toString(), mEddCalLmpMonth.getText().toString(), mEddCalLmpDate.getText().toString());
        if (isValidDate(eddCalDate)) {
            // new DateTime() starts from now in the default zone, and withDate replaces only the
            // date. Only the day, month and year of the result are read, so the time of day does
            // not matter. The date was already found in validDates, so withDate receives a real
            // date.
            DateTime dateResult = new DateTime()
                    .withDate(Integer.parseInt(mEddCalLmpYear.getText().toString()), Integer.parseInt(mEddCalLmpMonth.getText().toString()), Integer.parseInt(mEddCalLmpDate.getText().toString()))
                    .minusDays(CALENDAR_DIFFERENCE_DAYS);

            mCalculatedLmpDate.setText(String.valueOf(dateResult.getDayOfMonth()));
            mCalculatedLmpMonth.setText(String.valueOf(dateResult.getMonthOfYear()));
            mCalculatedLmpYear.setText(String.valueOf(dateResult.getYear()));
        } else {
            // An invalid date clears both the input and any earlier result before the error is
            // shown.
            clearEddCal();
            mEddDateErrorDisplay.setError("Enter valid date");
            mEddCalLmpDate.requestFocus();
        }
    }

    /**
     * Computes the gestational age on the specific date, counted from the LMP. If either date is
     * missing from validDates, nothing is changed and no error is shown.
     */
    private void calculateFetalAge() {
        String lmpDate = String.format("%s%s%s", mFetalAgeLmpYear.getText().toString(), mFetalAgeLmpMonth.getText().toString(), mFetalAgeLmpDate.getText().toString());
        String specificDate = String.format("%s%s%s", mFetalAgeSpecificYear.getText().toString(), mFetalAgeSpecificMonth.getText().toString(), mFetalAgeSpecificDate.getText().toString());

        if (isValidDate(lmpDate) && isValidDate(specificDate)) {
            // For example, LMP 20240101 and date 20240315 are 74 days apart: 74 / 7 gives 10 weeks
            // and 74 % 7 gives 4 days.
            int days = daysBetween(lmpDate, specificDate);
            int week = (days / 7);
            int day = (days % 7);

            // Ages above 50 weeks clear the whole section first, so the error set afterwards is
            // not wiped by the clearing.
            if (week > 50) {
                clearFetalAge();
                mFetalAgeLmpDateErrorDisplay.setError("Enter valid date. Gestation age above 50 weeks");
            } else {
                // Shown in day/month/year order, with each field's own padding.
                String dateString = String.format("%s/%s/%s", mFetalAgeSpecificDate.getText().toString(), mFetalAgeSpecificMonth.getText().toString(), mFetalAgeSpecificYear.getText().toString());
                mFetalAgeCalculatedWeeks.setText(Integer.toString(week));
                mFetalAgeCalculatedDays.setText(Integer.toString(day));
                mFetalAgeDaysText.setText(getString(R.string.fetal_age_gestation_age_as_of) + dateString);
            }
        }
    }

    /**
     * Computes the EDD and the current gestational age from the LMP fields and the cycle length.
     * The EDD is the LMP plus the cycle length plus 252 days, so a 28-day cycle gives 280. The age
     * is the number of days since the LMP, shifted by the cycle's difference from 28.
     */
    private void calculateEddFromLmp() {
        int days;
        String date = String.format("%s%s%s", mLmpYear.getText().toString(), mLmpMonth.getText().toString(), mLmpDate.getText().toString());
        if (isValidDate(date)) {
            // Days from the LMP to today, taken from daysSince.
            days = daysSince(date);
            // For example, LMP 01/01/2024 with a 28-day cycle gives 01/01/2024 plus 280 days,
            // which is 7/10/2024. A 30-day cycle moves it two days later.
            DateTime dateResult = new DateTime()
                    .withDate(Integer.parseInt(mLmpYear.getText().toString()), Integer.parseInt(mLmpMonth.getText().toString()), Integer.parseInt(mLmpDate.getText().toString()))
                    .plusDays(Integer.valueOf(mCycleLength.getText().toString()) + 252);

            // A longer cycle lowers the age. A 30-day cycle with 100 days since the LMP gives 98
            // days, or 14 weeks 0 days; a 20-day cycle adds 8 days instead.
            days = days - (Integer.valueOf(mCycleLength.getText().toString()) - 28);
            int week = (days / 7);
            int day = (days % 7);
            // An age of 100 weeks or more clears the section, result fields included, and returns
            // focus to the LMP day.
            if (week >= 100) {
                clearLmp();
                mLmpDateErrorDisplay.setError("Enter valid date. Gestational age greater than 100 weeks");
                mLmpDate.requestFocus();
            } else {
                mEddLmpDate.setText(String.valueOf(dateResult.getDayOfMonth()));
                mEddLmpMonth.setText(String.valueOf(dateResult.getMonthOfYear()));
                mEddLmpYear.setText(String.valueOf(dateResult.getYear()));
                mLmpWeeks.setText(Integer.toString(week));
                mLmpDays.setText(Integer.toString(day));
            }
        } else {
            // A date missing from validDates, such as 31/04 or a year outside 2010 to 2049, clears
            // the section here.
            clearLmp();
            mLmpDateErrorDisplay.setError("Enter valid date");
            mLmpDate.requestFocus();
        }
    }

    /**
     * Computes the EDD from a USG date and the age measured on it. The current age is the days
     * since the scan plus the measured weeks and days, and the EDD is today plus whatever remains
     * of 280 days. An invalid scan date changes nothing.
     */
    private void calculateEddFromUsg() {
        String date = String.format("%s%s%s", mUsgYear.getText().toString(), mUsgMonths.getText().toString(), mUsgDate.getText().toString());
        if (isValidDate(date)) {
            // Days elapsed since the scan; the measured age is added to this.
            int days = daysSince(date);
            // Both weeks and days must be filled in. Otherwise only the gestational-age error is
            // shown.
            if (!mUsgWeeks.getText().toString().isEmpty()) {
                days += Integer.parseInt(mUsgWeeks.getText().toString()) * 7;
                if (!mUsgDays.getText().toString().isEmpty()) {
                    days += Integer.parseInt(mUsgDays.getText().toString());
                    int week = (days / 7);
                    int day = (days % 7);
                    // Ages above 45 weeks wipe the section before the error is shown.
                    if (week > 45) {
                        clearUsg();
                        mUsgDateErrorDisplay.setError("Enter valid date. Gestation age above 45 weeks");
                    } else {
                        // For example, a scan 14 days ago measured at 10 weeks 2 days gives 14 +
                        // 72 = 86 days, shown as 12 weeks 2 days. The EDD is then today plus 280 -
                        // 86 = 194 days.
                        days = CALENDAR_DIFFERENCE_DAYS - days;
                        // Counted from now in the default zone. Only the date parts are read.
                        DateTime dateResult = new DateTime().plusDays(days);
                        mEddUsgDate.setText(String.valueOf(dateResult.getDayOfMonth()));
                        mEddUsgMonth.setText(String.valueOf(dateResult.getMonthOfYear()));
                        mEddUsgYear.setText(String.valueOf(dateResult.getYear()));
                        mUsgGesWeeks.setText(Integer.toString(week));
                        mUsgGesDays.setText(Integer.toString(day));
                    }
                } else {
                    mGestationalAgeErrorDisplay.setError("Enter valid number");
                }
            } else {
                mGestationalAgeErrorDisplay.setError("Enter valid number");
            }
        }
    }

    /**
     * Resets the USG section: inputs, results, the day, month, weeks and days watchers, and both
     * error displays. Each setText(null) re-enters that field's watcher with empty text, which the
     * watchers skip. The errors are cleared last.
     */
    private void clearUsg() {
        mUsgDate.getText().clearSpans();
        mUsgMonths.getText().clearSpans();
        mUsgYear.getText().clearSpans();
        mUsgWeeks.getText().clearSpans();
        mUsgDays.getText().clearSpans();

        mUsgDate.setText(null);
        mUsgMonths.setText(null);
        mUsgYear.setText(null);
        mUsgWeeks.setText(null);
        mUsgDays.setText(null);

        mUsgGesWeeks.setText(null);
        mUsgGesDays.setText(null);
        mEddUsgDate.setText(null);
        mEddUsgMonth.setText(null);
        mEddUsgYear.setText(null);

        usgDateWatcher.reset();
        usgMonthWatcher.reset();
        usgWeeksWatcher.reset();
        usgDaysWatcher.reset();

        mUsgDateErrorDisplay.setError(null);
        mGestationalAgeErrorDisplay.setError(null);
    }

    /**
     * Resets the LMP section's inputs, results, day and month watchers, and error. The cycle
     * length and the seek bar are left as they are. Called by the clear button and by
     * calculateEddFromLmp when the date or age is rejected.
     */
    private void clearLmp() {
        mLmpDate.getText().clearSpans();
        mLmpMonth.getText().clearSpans();
        mLmpYear.getText().clearSpans();

        mLmpDate.setText(null);
        mLmpMonth.setText(null);
        mLmpYear.setText(null);

        mLmpWeeks.setText(null);
        mLmpDays.setText(null);
        mEddLmpDate.setText(null);
        mEddLmpMonth.setText(null);
        mEddLmpYear.setText(null);

        lmpDateWatcher.reset();
        lmpMonthWatcher.reset();

        mLmpDateErrorDisplay.setError(null);
    }

    /**
     * Resets the EDD-to-LMP section: the typed EDD, the computed LMP, the day and month watchers,
     * and the error. Also called by calculateLmpFromEdd on an invalid date.
     */
    private void clearEddCal() {
        mEddCalLmpDate.getText().clearSpans();
        mEddCalLmpMonth.getText().clearSpans();
        mEddCalLmpYear.getText().clearSpans();

        mCalculatedLmpDate.getText().clearSpans();
        mCalculatedLmpMonth.getText().clearSpans();
        mCalculatedLmpYear.getText().clearSpans();

        mEddCalLmpDate.setText(null);
        mEddCalLmpMonth.setText(null);
        mEddCalLmpYear.setText(null);

        mCalculatedLmpDate.setText(null);
        mCalculatedLmpMonth.setText(null);
        mCalculatedLmpYear.setText(null);

        eddCalLmpDateWatcher.reset();
        eddCalLmpMonthWatcher.reset();

        mEddDateErrorDisplay.setError(null);
    }

    /**
     * Resets both dates and the result of the fetal-age section and restores the placeholder text
     * in mFetalAgeDaysText. It also resets all six watchers and returns focus to the LMP day.
     * calculateFetalAge calls it for ages above 50 weeks.
     */
    private void clearFetalAge() {
        mFetalAgeLmpDate.getText().clearSpans();
        mFetalAgeLmpMonth.getText().clearSpans();
        mFetalAgeLmpYear.getText().clearSpans();

        mFetalAgeSpecificDate.getText().clearSpans();
        mFetalAgeSpecificMonth.getText().clearSpans();
        mFetalAgeSpecificYear.getText().clearSpans();

        mFetalAgeLmpDate.setText(null);
        mFetalAgeLmpMonth.setText(null);
        mFetalAgeLmpYear.setText(null);

        mFetalAgeSpecificDate.setText(null);
        mFetalAgeSpecificMonth.setText(null);
        mFetalAgeSpecificYear.setText(null);

        mFetalAgeCalculatedWeeks.setText(null);
        mFetalAgeCalculatedDays.setText(null);
        mFetalAgeDaysText.setText(getString(R.string.fetal_age_gestation_age_null));

        fetalAgeLmpDateWatcher.reset();
        fetalAgeLmpMonthWatcher.reset();
        fetalAgeLmpYearWatcher.reset();

        fetalAgeSpecificDateWatcher.reset();
        fetalAgeSpecificMonthWatcher.reset();
        fetalAgeSpecificYearWatcher.reset();

        mFetalAgeLmpDateErrorDisplay.setError(null);
        mFetalAgeSpecificDateErrorDisplay.setError(null);
        mFetalAgeLmpDate.requestFocus();
    }

    /**
     * Returns the whole days from the given yyyyMMdd date to today in the device's zone, or 0 if
     * the string does not parse.
     */
    private int daysSince(String date1) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long time = 0;
        try {
            Date date = format.parse(date1);
            Date today = new Date();
            // The local time of day now, counted like the date from UTC midnight, so a clock
            // change in between does not cost a day.
            long now = today.getTime() + TimeZone.getDefault().getOffset(today.getTime());

            // now carries the current time of day while the parsed date sits at midnight.
            // TimeUnit drops the partial day, so earlier today gives 0 and yesterday gives 1. A
            // future date gives a negative count.
            time = TimeUnit.DAYS.convert(now - date.getTime(), TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (int) time;
    }

    /**
     * Detaches every click, focus, text and seek bar listener that initViews set up. It is skipped
     * when unbinder is null, which means inflation never finished and the fields were never bound.
     */
    private void removeListeners() {
        if (unbinder != null) {
            mClearLmp.setOnClickListener(null);
            mClearUsg.setOnClickListener(null);
            mClearEdd.setOnClickListener(null);
            mClearFetalAge.setOnClickListener(null);

            mLmpDate.removeTextChangedListener(lmpDateWatcher);
            mLmpDate.setOnFocusChangeListener(null);
            mLmpMonth.removeTextChangedListener(lmpMonthWatcher);
            mLmpMonth.setOnFocusChangeListener(null);
            mLmpYear.removeTextChangedListener(lmpYearWatcher);

            mSeekBar.setOnSeekBarChangeListener(null);

            mEddCalLmpDate.setOnFocusChangeListener(null);
            mEddCalLmpDate.removeTextChangedListener(eddCalLmpDateWatcher);
            mEddCalLmpMonth.setOnFocusChangeListener(null);
            mEddCalLmpMonth.removeTextChangedListener(eddCalLmpMonthWatcher);
            mEddCalLmpYear.removeTextChangedListener(eddCalLmpYearWatcher);

            mHelp.setOnClickListener(null);

            mUsgDate.removeTextChangedListener(usgDateWatcher);
            mUsgDate.setOnFocusChangeListener(null);
            mUsgMonths.removeTextChangedListener(usgMonthWatcher);
            mUsgMonths.setOnFocusChangeListener(null);
            mUsgYear.removeTextChangedListener(usgYearWatcher);
            mUsgWeeks.removeTextChangedListener(usgWeeksWatcher);
            mUsgDays.removeTextChangedListener(usgDaysWatcher);

            mButton.setOnClickListener(null);
            mLmpButton.setOnClickListener(null);
            mCalculateLmp.setOnClickListener(null);
            mCalculateFetalAge.setOnClickListener(null);

            mFetalAgeLmpDate.removeTextChangedListener(fetalAgeLmpDateWatcher);
            mFetalAgeLmpDate.setOnFocusChangeListener(null);
            mFetalAgeLmpMonth.removeTextChangedListener(fetalAgeLmpMonthWatcher);
            mFetalAgeLmpMonth.setOnFocusChangeListener(null);
            mFetalAgeLmpYear.removeTextChangedListener(fetalAgeLmpYearWatcher);

            mFetalAgeSpecificDate.removeTextChangedListener(fetalAgeSpecificDateWatcher);
            mFetalAgeSpecificDate.setOnFocusChangeListener(null);
            mFetalAgeSpecificMonth.removeTextChangedListener(fetalAgeSpecificMonthWatcher);
            mFetalAgeSpecificMonth.setOnFocusChangeListener(null);
            mFetalAgeSpecificYear.removeTextChangedListener(fetalAgeSpecificYearWatcher);
            mCalculateFetalAge.setOnClickListener(null);
        }
    }

    /**
     * Smooth-scrolls scrollViewParent so that view's top sits at the top of the viewport.
     * smoothScrollTo limits the target to the scrollable range, so views near the end of the form
     * stop short of the top.
     */
    private void scrollToView(final ScrollView scrollViewParent, final View view) {
        // Get the view's offset within the scroll view
        Point childOffset = new Point();
        accumulateOffset(scrollViewParent, view.getParent(), view, childOffset);
        scrollViewParent.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Runs on the main thread once the layout has been inflated. Binding has to come first,
     * because every later step uses the bound fields.
     */
    private void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        // validDates fills in the background. A date checked before the loader has added it is
        // treated as invalid.
        new ValidDatesLoader().execute();
        // The filters go in before the listeners, so the watchers only ever receive digits.
        applyFiltersAndSaveState();

        setupLmpListeners();
        setupFetalAgeListeners();
        setupUsgListeners();
        setupEddCalListeners();

        mClearUsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearUsg();
            }
        });

        mClearLmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearLmp();
            }
        });

        mClearEdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEddCal();
            }
        });

        mClearFetalAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFetalAge();
            }
        });

        // First run only: the toolbar is looked up here, the tour starts, and the flag is written
        // so later launches skip the tour.
        if (Preferences.getBoolean("first_run", true)) {
            toolbar = getActivity().findViewById(R.id.toolbar);
            showIntroTour(toolbar);
            Preferences.putBoolean("first_run", false);
        }
        // The loading dialog stays until every listener is wired.
        progressDialog.dismiss();
    }

    /**
     * Wires the LMP section: day and month watchers with padding on focus loss, the year watcher,
     * the cycle-length seek bar, the calculate button and the help icon.
     */
    private void setupLmpListeners() {
        mLmpDate.addTextChangedListener(lmpDateWatcher);
        // Pads a single digit from 0 to 3 that is left in the field when focus goes elsewhere, for
        // example 2 becomes 02. The watcher itself pads only 4 to 9.
        mLmpDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = mLmpDate.getText().toString().length();
                    if (length == 1) {
                        mLmpDate.setText(String.format("%s%s", "0", mLmpDate.getText().toString()));
                    }
                }
            }
        });
        mLmpMonth.addTextChangedListener(lmpMonthWatcher);
        // The same padding applies to a single 0 or 1 left in the month field.
        mLmpMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = mLmpMonth.getText().toString().length();
                    if (length == 1) {
                        mLmpMonth.setText(String.format("%s%s", "0", mLmpMonth.getText().toString()));
                    }
                }
            }
        });
        mLmpYear.addTextChangedListener(lmpYearWatcher);

        // The stored value is the seek bar progress, not the cycle length; the default of 8 stands
        // for 28 days.
        int progress = Preferences.getInt("cycle_length", 8);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mCycleLength.setText(String.valueOf(progress + 20));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Progress 0–25 maps to cycle lengths of 20–45 days through progress + 20, so progress 8
        // means a 28-day cycle. The listener is already attached, so mCycleLength follows.
        mSeekBar.setMax(25);
        mSeekBar.setProgress(progress);

        // Recomputes from the fields as they are, using the current cycle length.
        mLmpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateEddFromLmp();
            }
        });

        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HelpActivity.class));
            }
        });
    }

    /**
     * Wires the USG section like the LMP one. The weeks and days fields get watchers only, and
     * mButton reruns calculateEddFromUsg from the current fields.
     */
    private void setupUsgListeners() {
        mUsgDate.addTextChangedListener(usgDateWatcher);
        // Pads a single day digit from 0 to 3 on focus loss, as in the LMP section.
        mUsgDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = mUsgDate.getText().toString().length();
                    if (length == 1) {
                        mUsgDate.setText(String.format("%s%s", "0", mUsgDate.getText().toString()));
                    }
                }
            }
        });
        mUsgMonths.addTextChangedListener(usgMonthWatcher);
        mUsgMonths.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = mUsgMonths.getText().toString().length();
                    if (length == 1) {
                        mUsgMonths.setText(String.format("%s%s", "0", mUsgMonths.getText().toString()));
                    }
                }
            }
        });
        mUsgYear.addTextChangedListener(usgYearWatcher);
        mUsgWeeks.addTextChangedListener(usgWeeksWatcher);
        mUsgDays.addTextChangedListener(usgDaysWatcher);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateEddFromUsg();
            }
        });
    }

    /**
     * Wires the EDD-to-LMP section. Only the day and month get padding on focus loss, and
     * mCalculateLmp reruns calculateLmpFromEdd.
     */
    private void setupEddCalListeners() {
        mEddCalLmpDate.addTextChangedListener(eddCalLmpDateWatcher);
        mEddCalLmpDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = mEddCalLmpDate.getText().toString().length();
                    if (length == 1) {
                        mEddCalLmpDate.setText(String.format("%s%s", "0", mEddCalLmpDate.getText().toString()));
                    }
                }
            }
        });
        mEddCalLmpMonth.addTextChangedListener(eddCalLmpMonthWatcher);
        mEddCalLmpMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = mEddCalLmpMonth.getText().toString().length();
                    if (length == 1) {
                        mEddCalLmpMonth.setText(String.format("%s%s", "0", mEddCalLmpMonth.getText().toString()));
                    }
                }
            }
        });
        mEddCalLmpYear.addTextChangedListener(eddCalLmpYearWatcher);

        mCalculateLmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateLmpFromEdd();
            }
        });
    }

    /**
     * Wires the fetal-age section's two dates, each with padding on focus loss for day and month,
     * plus the button that reruns calculateFetalAge.
     */
    private void setupFetalAgeListeners() {
        mFetalAgeLmpDate.addTextChangedListener(fetalAgeLmpDateWatcher);
        mFetalAgeLmpDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = mFetalAgeLmpDate.getText().toString().length();
                    if (length == 1) {
                        mFetalAgeLmpDate.setText(String.format("%s%s", "0", mFetalAgeLmpDate.getText().toString()));
                    }
                }
            }
        });
        mFetalAgeLmpMonth.addTextChangedListener(fetalAgeLmpMonthWatcher);
        mFetalAgeLmpMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = mFetalAgeLmpMonth.getText().toString().length();
                    if (length == 1) {
                        mFetalAgeLmpMonth.setText(String.format("%s%s", "0", mFetalAgeLmpMonth.getText().toString()));
                    }
                }
            }
        });
        mFetalAgeLmpYear.addTextChangedListener(fetalAgeLmpYearWatcher);

        mFetalAgeSpecificDate.addTextChangedListener(fetalAgeSpecificDateWatcher);
        mFetalAgeSpecificDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = mFetalAgeSpecificDate.getText().toString().length();
                    if (length == 1) {
                        mFetalAgeSpecificDate.setText(String.format("%s%s", "0", mFetalAgeSpecificDate.getText().toString()));
                    }
                }
            }
        });

        mFetalAgeSpecificMonth.addTextChangedListener(fetalAgeSpecificMonthWatcher);
        mFetalAgeSpecificMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = mFetalAgeSpecificMonth.getText().toString().length();
                    if (length == 1) {
                        mFetalAgeSpecificMonth.setText(String.format("%s%s", "0", mFetalAgeSpecificMonth.getText().toString()));
                    }
                }
            }
        });

        mFetalAgeSpecificYear.addTextChangedListener(fetalAgeSpecificYearWatcher);

        mCalculateFetalAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateFetalAge();
            }
        });
    }

    /**
     * Installs the input filters the watchers depend on, then turns off state saving.
     */
    private void applyFiltersAndSaveState() {
        // Year fields accept at most four characters and only digits. The length filter runs
        // first, so a paste is cut to fit before the digit check sees it.
        InputFilter[] calendarFilter = new InputFilter[]{new InputFilter.LengthFilter(4), new DigitOnlyFilter()};
        mLmpYear.setFilters(calendarFilter);
        mUsgYear.setFilters(calendarFilter);
        mEddCalLmpYear.setFilters(calendarFilter);
        mFetalAgeLmpYear.setFilters(calendarFilter);
        mFetalAgeSpecificYear.setFilters(calendarFilter);

        // Applies a two-digit limit to the day and month fields and also to the USG weeks and
        // days, whose watchers expect at most two digits.
        InputFilter[] dayFilter = new InputFilter[]{new InputFilter.LengthFilter(2), new DigitOnlyFilter()};
        mLmpDate.setFilters(dayFilter);
        mLmpMonth.setFilters(dayFilter);
        mUsgDate.setFilters(dayFilter);
        mUsgMonths.setFilters(dayFilter);
        mUsgWeeks.setFilters(dayFilter);
        mUsgDays.setFilters(dayFilter);
        mEddCalLmpDate.setFilters(dayFilter);
        mEddCalLmpMonth.setFilters(dayFilter);
        mFetalAgeLmpDate.setFilters(dayFilter);
        mFetalAgeLmpMonth.setFilters(dayFilter);
        mFetalAgeSpecificDate.setFilters(dayFilter);
        mFetalAgeSpecificMonth.setFilters(dayFilter);

        // State saving is turned off for every bound view. A recreated view therefore restores no
        // text, scroll position or seek bar progress from saved state, and the seek bar starts
        // again from the stored preference.
        mLmpDate.setSaveFromParentEnabled(false);
        mLmpDate.setSaveEnabled(false);

        mLmpMonth.setSaveFromParentEnabled(false);
        mLmpMonth.setSaveEnabled(false);

        mLmpYear.setSaveFromParentEnabled(false);
        mLmpYear.setSaveEnabled(false);

        mLmpWeeks.setSaveFromParentEnabled(false);
        mLmpWeeks.setSaveEnabled(false);

        mLmpDays.setSaveFromParentEnabled(false);
        mLmpDays.setSaveEnabled(false);

        mEddLmpDate.setSaveFromParentEnabled(false);
        mEddLmpDate.setSaveEnabled(false);

        mEddLmpMonth.setSaveFromParentEnabled(false);
        mEddLmpMonth.setSaveEnabled(false);

        mEddLmpYear.setSaveFromParentEnabled(false);
        mEddLmpYear.setSaveEnabled(false);

        mSeekBar.setSaveFromParentEnabled(false);
        mSeekBar.setSaveEnabled(false);

        mCycleLength.setSaveFromParentEnabled(false);
        mCycleLength.setSaveEnabled(false);

        mUsgDate.setSaveFromParentEnabled(false);
        mUsgDate.setSaveEnabled(false);

        mUsgMonths.setSaveFromParentEnabled(false);
        mUsgMonths.setSaveEnabled(false);

        mUsgYear.setSaveFromParentEnabled(false);
        mUsgYear.setSaveEnabled(false);

        mUsgWeeks.setSaveFromParentEnabled(false);
        mUsgWeeks.setSaveEnabled(false);

        mUsgDays.setSaveFromParentEnabled(false);
        mUsgDays.setSaveEnabled(false);

        mUsgGesWeeks.setSaveFromParentEnabled(false);
        mUsgGesWeeks.setSaveEnabled(false);

        mUsgGesDays.setSaveFromParentEnabled(false);
        mUsgGesDays.setSaveEnabled(false);

        mEddUsgDate.setSaveFromParentEnabled(false);
        mEddUsgDate.setSaveEnabled(false);

        mEddUsgMonth.setSaveFromParentEnabled(false);
        mEddUsgMonth.setSaveEnabled(false);

        mEddUsgYear.setSaveFromParentEnabled(false);
        mEddUsgYear.setSaveEnabled(false);

        mEddCalLmpDate.setSaveFromParentEnabled(false);
        mEddCalLmpDate.setSaveEnabled(false);

        mEddCalLmpMonth.setSaveFromParentEnabled(false);
        mEddCalLmpMonth.setSaveEnabled(false);

        mEddCalLmpYear.setSaveFromParentEnabled(false);
        mEddCalLmpYear.setSaveEnabled(false);

        mCalculatedLmpDate.setSaveFromParentEnabled(false);
        mCalculatedLmpDate.setSaveEnabled(false);

        mCalculatedLmpMonth.setSaveFromParentEnabled(false);
        mCalculatedLmpMonth.setSaveEnabled(false);

        mCalculatedLmpYear.setSaveFromParentEnabled(false);
        mCalculatedLmpYear.setSaveEnabled(false);

        mFetalAgeLmpDate.setSaveFromParentEnabled(false);
        mFetalAgeLmpDate.setSaveEnabled(false);

        mFetalAgeLmpMonth.setSaveFromParentEnabled(false);
        mFetalAgeLmpMonth.setSaveEnabled(false);

        mFetalAgeLmpYear.setSaveFromParentEnabled(false);
        mFetalAgeLmpYear.setSaveEnabled(false);

        mFetalAgeSpecificDate.setSaveFromParentEnabled(false);
        mFetalAgeSpecificDate.setSaveEnabled(false);

        mFetalAgeSpecificMonth.setSaveFromParentEnabled(false);
        mFetalAgeSpecificMonth.setSaveEnabled(false);

        mFetalAgeSpecificYear.setSaveFromParentEnabled(false);
        mFetalAgeSpecificYear.setSaveEnabled(false);

        mFetalAgeCalculatedWeeks.setSaveFromParentEnabled(false);
        mFetalAgeCalculatedWeeks.setSaveEnabled(false);

        mFetalAgeCalculatedDays.setSaveFromParentEnabled(false);
        mFetalAgeCalculatedDays.setSaveEnabled(false);

        mFetalAgeDaysText.setSaveFromParentEnabled(false);
        mFetalAgeDaysText.setSaveEnabled(false);

        mLmpDateErrorDisplay.setSaveFromParentEnabled(false);
        mLmpDateErrorDisplay.setSaveEnabled(false);

        mUsgDateErrorDisplay.setSaveFromParentEnabled(false);
        mUsgDateErrorDisplay.setSaveEnabled(false);

        mGestationalAgeErrorDisplay.setSaveFromParentEnabled(false);
        mGestationalAgeErrorDisplay.setSaveEnabled(false);

        mEddDateErrorDisplay.setSaveFromParentEnabled(false);
        mEddDateErrorDisplay.setSaveEnabled(false);

        mFetalAgeLmpDateErrorDisplay.setSaveFromParentEnabled(false);
        mFetalAgeLmpDateErrorDisplay.setSaveEnabled(false);

        mFetalAgeSpecificDateErrorDisplay.setSaveFromParentEnabled(false);
        mFetalAgeSpecificDateErrorDisplay.setSaveEnabled(false);

        mScroller.setSaveFromParentEnabled(false);
        mScroller.setSaveEnabled(false);
        mChild.setSaveFromParentEnabled(false);
        mChild.setSaveEnabled(false);

        mButton.setSaveFromParentEnabled(false);
        mButton.setSaveEnabled(false);

        mLmpButton.setSaveFromParentEnabled(false);
        mLmpButton.setSaveEnabled(false);

        mCalculateLmp.setSaveFromParentEnabled(false);
        mCalculateLmp.setSaveEnabled(false);

        mCalculateFetalAge.setSaveFromParentEnabled(false);
        mCalculateFetalAge.setSaveEnabled(false);

        mClearLmp.setSaveFromParentEnabled(false);
        mClearLmp.setSaveEnabled(false);

        mClearUsg.setSaveFromParentEnabled(false);
        mClearUsg.setSaveEnabled(false);

        mClearEdd.setSaveFromParentEnabled(false);
        mClearEdd.setSaveEnabled(false);

        mClearFetalAge.setSaveFromParentEnabled(false);
        mClearFetalAge.setSaveEnabled(false);

        mHelp.setSaveFromParentEnabled(false);
        mHelp.setSaveEnabled(false);

        Log.d("Fragment", "Filters set");
    }

    /**
     * Returns the days in a month under the Gregorian leap-year rule; only ValidDatesLoader uses
     * it. For example, February 2024 gives 29, February 2100 gives 28 and February 2000 gives 29.
     */
    private int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                // Covers April, June, September and November, and also any month number outside 1
                // to 12.
                return 30;
        }
    }

    /**
     * A date is valid only if its yyyyMMdd string is in validDates. Days such as 20230229, zero
     * days or months, and years outside 2010 to 2049 all fail.
     */
    private boolean isValidDate(String date) {
        return validDates.contains(date);
    }

    /**
     * Restarts the tour from the intro. When the form is scrolled away from the top, the intro
     * waits for scrollEndListener so its targets are on screen.
     */
    public void showTourFromTop() {
        // toolbar is set only on first run, so a later tour request looks it up here.
        if (toolbar == null) {
            toolbar = getActivity().findViewById(R.id.toolbar);
        }

        if (mScroller.getScrollY() != 0) {
            // Set the OnEndScrollListener that will make sure the view is scrolled to the top
            // and then start the tour.
            mScroller.setOnEndScrollListener(scrollEndListener);

            // scrollAction is set before the scroll starts, so the end callback finds it.
            scrollAction = 1;
            mScroller.smoothScrollTo(0, 0);
        } else {
            showIntroTour(toolbar);
        }
    }


    /**
     * Returns null and lets AsyncLayoutInflater add the layout to container itself. Its callback
     * runs on the main thread and calls initViews; until then no bound field exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AsyncLayoutInflater asyncInflater = new AsyncLayoutInflater(getContext());
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getActivity());
        // The loading dialog's own layout is inflated at once, because it must be ready before the
        // form is.
        dialog.setView(inflater.inflate(R.layout.loading_dialog, null));
        dialog.setCancelable(false);
        progressDialog = dialog.create();

        asyncInflater.inflate(R.layout.layoutddmmyyyy, container, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int resourceId, ViewGroup parent) {
                parent.addView(view);
                initViews(view);
            }
        });

        return null;
    }

    /**
     * Listeners are removed before unbind, because unbind sets the bound fields to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeListeners();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Fills validDates on a background thread with every real date from 20100101 to 20491231 in
     * yyyyMMdd form, 14,610 strings in all. Only doInBackground does any work.
     */
    private class ValidDatesLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            for (int year = 2010; year < 2050; year++) {
                for (int month = 1; month <= 12; month++) {
                    // daysInMonth bounds the day, so impossible dates such as 20230229 never enter
                    // the set.
                    for (int day = 1; day <= daysInMonth(year, month); day++) {
                        // Zero-padded so the keys match what the watchers build from two-digit day
                        // and month fields.
                        String _day = String.format("%02d", day);
                        String _month = String.format("%02d", month);
                        String _year = String.format("%04d", year);
                        validDates.add(_year + _month + _day);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }

    /**
     * First tour step: the toolbar overflow, the LMP day and the LMP EDD. When it ends, the
     * fetal-age tour either starts at once or waits for a scroll to mClearFetalAge to finish,
     * depending on whether the form can scroll.
     */
    public void showIntroTour(Toolbar toolbar) {
        new TapTargetSequence(getActivity())
                .targets(
                        TapTarget.forToolbarOverflow(toolbar, getString(R.string.intro))
                                .id(1),
                        TapTarget.forView(mLmpDate, getString(R.string.lmp_date_dd_MM_YYYY))
                                .id(2),
                        TapTarget.forView(mEddLmpDate, getString(R.string.edd_date))
                                .id(3))
                .listener(
                        new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                // The content plus the scroller's padding is taller than the
                                // scroller only when the form can scroll.
                                int childHeight = mChild.getHeight();
                                int parentHeight = mScroller.getHeight();
                                int paddingTop = mScroller.getPaddingTop();
                                int paddingBottom = mScroller.getPaddingBottom();
                                boolean needsScrolling = parentHeight < childHeight + paddingTop + paddingBottom;
                                if (needsScrolling) {
                                    mScroller.setOnEndScrollListener(scrollEndListener);
                                    scrollAction = 2;
                                    scrollToView(mScroller, mClearFetalAge);
                                } else {
                                    showFetalAgeTour();
                                }
                            }

                            @Override
                            public void onSequenceStep(TapTarget target, boolean targetClicked) {

                            }

                            @Override
                            public void onSequenceCanceled(TapTarget target) {

                            }
                        })
                .start();
    }

    /**
     * Second tour step: highlights the fetal-age LMP day. It then moves on to the EDD-to-LMP tour
     * the same way, scrolling to mClearEdd when the content overflows.
     */
    public void showFetalAgeTour() {
        new TapTargetSequence(getActivity())
                .targets(TapTarget
                        .forView(mFetalAgeLmpDate, getString(R.string.fetal_age_lmp_date_dd_MM_YYYY))
                        .id(1))
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        int childHeight = mChild.getHeight();
                        int parentHeight = mScroller.getHeight();
                        int paddingTop = mScroller.getPaddingTop();
                        int paddingBottom = mScroller.getPaddingBottom();
                        boolean needsScrolling = parentHeight < childHeight + paddingTop + paddingBottom;
                        if (needsScrolling) {
                            mScroller.setOnEndScrollListener(scrollEndListener);
                            scrollAction = 3;
                            scrollToView(mScroller, mClearEdd);
                        } else {
                            showEddCalTour();
                        }
                    }

                    @Override
                    public void onSequenceStep(TapTarget target, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget target) {

                    }
                }).start();
    }

    /**
     * Third tour step: highlights the EDD day of the EDD-to-LMP section. Unlike the earlier steps,
     * it scrolls to mClearUsg only when content still lies below the current viewport.
     */
    public void showEddCalTour() {
        new TapTargetSequence(getActivity())
                .targets(TapTarget.forView(mEddCalLmpDate, getString(R.string.edd_cal_lmp_date_dd_MM_YYYY)).id(1))
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        // Compares the content height with the bottom edge of the viewport at the
                        // current scroll position.
                        int neededHeight = mChild.getMeasuredHeight();
                        int maxHeight = mScroller.getScrollY() + mScroller.getHeight();
                        // If the view is still vertically scollable, scroll to the next view ...
                        if (neededHeight > maxHeight) {
                            mScroller.setOnEndScrollListener(scrollEndListener);

                            scrollAction = 4;
                            scrollToView(mScroller, mClearUsg);
                        } else {
                            showUsgTour();
                        }
                    }

                    @Override
                    public void onSequenceStep(TapTarget target, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget target) {

                    }
                }).start();
    }

    /**
     * Last tour step: the USG date, weeks, computed age and EDD, then the help icon and the rate
     * item on toolbar. No listener is set, so the chain ends here.
     */
    public void showUsgTour() {
        new TapTargetSequence(getActivity())
                .targets(TapTarget.forView(mUsgDate, getString(R.string.usg_date))
                                .id(1),
                        TapTarget.forView(mUsgWeeks, getString(R.string.usg_weeks))
                                .id(2),
                        TapTarget.forView(mUsgGesWeeks, getString(R.string.usg_ges_weeks))
                                .id(3),
                        TapTarget.forView(mEddUsgDate, getString(R.string.usg_edd_date))
                                .id(4),
                        TapTarget.forView(mHelp, getString(R.string.help)),
                        TapTarget.forToolbarMenuItem(toolbar, R.id.rate_icon, getString(R.string.rate))
                ).start();
    }

    /**
     * Registering makes EventBus deliver any pending sticky CycleChangeEvent to onCycleChangeEvent
     * right away.
     */
    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    /**
     * Unregistered on stop, so events posted while stopped stay sticky until the next onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread because it touches the seek bar. The new cycle length is read
     * from Preferences rather than from the event, and the sticky event is removed so it is not
     * delivered again at the next onStart. Setting the progress updates mCycleLength through the
     * seek bar listener.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCycleChangeEvent(CycleChangeEvent event) {
        CycleChangeEvent stickyEvent = EventBus.getDefault().getStickyEvent(CycleChangeEvent.class);
        // Better check that an event was actually posted before.
        if (stickyEvent != null) {
            // "Consume" the sticky event.
            EventBus.getDefault().removeStickyEvent(stickyEvent);
            int progress = Preferences.getInt("cycle_length", 8);
            // Before the form is bound there is no seek bar yet; initViews reads the stored
            // length itself.
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
            }
        }
    }

    /**
     * Rejects an insertion outright if any character in it is not a digit. Returning an empty
     * string drops the whole insertion, so pasting 12a inserts nothing, while returning null keeps
     * the text as given.
     */
    private class DigitOnlyFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    }
}
