/*
 * Runs four pregnancy date calculators on one scrolling form. The first gives the due date and
 * gestational age from a period date and cycle length. The second gives a due date from an
 * ultrasound date and the age it showed, the third gives a period date 280 days before a due date,
 * and the fourth gives the age between two dates. Dates are typed as month, day, then year;
 * per-field watchers pad, range-check and move focus, and a date counts only if its yyyyMMdd key
 * is in a set filled in the background. initViews binds and wires the form once async inflation
 * delivers it, onDestroyView unwires it, and a chained tour walks through the sections.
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
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.holder.CycleChangeEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.joda.time.DateTime;

import prefs.Preferences;

import watcher.DigitWatcher;

import org.greenrobot.eventbus.ThreadMode;

public class MonthFirstFragment extends Fragment {

    /**
     * The bound views below stay null until ButterKnife.bind runs in initViews, which happens only
     * after asynchronous inflation finishes. Code that can run earlier must check for null, as
     * onCycleChangeEvent does with mSeekBar.
     */
    @BindView(R.id.lmp_date)
    EditText mLmpDate;

    @BindView(R.id.lmp_month)
    EditText mLmpMonth;
    @BindView(R.id.lmp_year)
    EditText mLmpYear;

    /**
     * Filled off the main thread by ValidDatesLoader and read by isValidDate meanwhile, hence
     * synchronized. A date check returns false until its date is loaded.
     */
    private Set<String> validDates = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Outputs written by calculateEddFromLmp: gestational weeks and days, then the due date's day,
     * month and year, all unpadded.
     */
    @BindView(R.id.weeks)
    EditText mLmpWeeks;
    @BindView(R.id.days)
    EditText mLmpDays;
    @BindView(R.id.edd_lmp_date)
    EditText mEddLmpDate;
    @BindView(R.id.edd_lmp_month)
    EditText mEddLmpMonth;
    @BindView(R.id.edd_lmp_year)
    EditText mEddLmpYear;
    /**
     * Progress 0 to 25 maps to a cycle length of progress + 20 days shown in mCycleLength, which
     * calculateEddFromLmp reads back as text.
     */
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.cycle_length)
    EditText mCycleLength;
    /**
     * Ultrasound section: the scan date parts, the age measured at the scan in mUsgWeeks and
     * mUsgDays, then outputs for today's gestational age and the due date.
     */
    @BindView(R.id.usgDate)
    EditText mUsgDate;
    @BindView(R.id.usgMonth)
    EditText mUsgMonths;
    @BindView(R.id.usgYear)
    EditText mUsgYear;
    @BindView(R.id.usgWeeks)
    EditText mUsgWeeks;
    @BindView(R.id.usgDays)
    EditText mUsgDays;
    @BindView(R.id.usgGesWeeks)
    EditText mUsgGesWeeks;
    @BindView(R.id.usgGesDays)
    EditText mUsgGesDays;
    @BindView(R.id.eddUsgDate)
    EditText mEddUsgDate;
    @BindView(R.id.eddUsgMonth)
    EditText mEddUsgMonth;
    @BindView(R.id.eddUsgYear)
    EditText mEddUsgYear;
    /**
     * Due-date section: a due date typed here yields the calculated period date in the three
     * fields after it.
     */
    @BindView(R.id.eddCalLmpDate)
    EditText mEddCalLmpDate;
    @BindView(R.id.eddCalLmpMonth)
    EditText mEddCalLmpMonth;
    @BindView(R.id.eddCalLmpYear)
    EditText mEddCalLmpYear;
    @BindView(R.id.calculatedLmpDate)
    EditText mCalculatedLmpDate;
    @BindView(R.id.calculatedLmpMonth)
    EditText mCalculatedLmpMonth;
    @BindView(R.id.calculateLmpYear)
    EditText mCalculatedLmpYear;
    /**
     * Fetal age section: a period date and a second date; the whole weeks and leftover days
     * between them go to the calculated fields, and mFetalAgeDaysText names the second date.
     */
    @BindView(R.id.fetalAgeLmpDate)
    EditText mFetalAgeLmpDate;
    @BindView(R.id.fetalAgeLmpMonth)
    EditText mFetalAgeLmpMonth;
    @BindView(R.id.fetalAgeLmpYear)
    EditText mFetalAgeLmpYear;
    @BindView(R.id.fetalAgeSpecificDate)
    EditText mFetalAgeSpecificDate;
    @BindView(R.id.fetalAgeSpecificMonth)
    EditText mFetalAgeSpecificMonth;
    @BindView(R.id.fetalAgeSpecificYear)
    EditText mFetalAgeSpecificYear;
    @BindView(R.id.fetalAgeCalculatedWeeks)
    EditText mFetalAgeCalculatedWeeks;
    @BindView(R.id.fetalAgeCalculatedDays)
    EditText mFetalAgeCalculatedDays;
    @BindView(R.id.fetalAgeDaysText)
    TextView mFetalAgeDaysText;
    /**
     * Each ErrorDisplay serves one date group, and that group's watchers clear it on every text
     * change, including setText calls. An error message must therefore be set after any setText
     * that empties the group.
     */
    @BindView(R.id.lmpDateErrorDisplay)
    ErrorDisplay mLmpDateErrorDisplay;
    @BindView(R.id.gestationalAgeErrorDisplay)
    ErrorDisplay mGestationalAgeErrorDisplay;
    @BindView(R.id.usgDateErrorDisplay)
    ErrorDisplay mUsgDateErrorDisplay;
    @BindView(R.id.eddErrorDisplay)
    ErrorDisplay mEddDateErrorDisplay;
    @BindView(R.id.fetalAgeLmpDateErrorDisplay)
    ErrorDisplay mFetalAgeLmpDateErrorDisplay;
    @BindView(R.id.fetalAgeSpecificDateErrorDisplay)
    ErrorDisplay mFetalAgeSpecificDateErrorDisplay;
    @BindView(R.id.scroller)
    ResponsiveScrollView mScroller;
    @BindView(R.id.child)
    LinearLayout mChild;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.lmpButton)
    Button mLmpButton;
    @BindView(R.id.calculateLmp)
    Button mCalculateLmp;
    @BindView(R.id.calculateFetalAge)
    Button mCalculateFetalAge;
    @BindView(R.id.clearUsg)
    Button mClearUsg;
    @BindView(R.id.clearEdd)
    Button mClearEdd;
    @BindView(R.id.clearFetalAge)
    Button mClearFetalAge;
    @BindView(R.id.clearLmp)
    Button mClearLmp;
    @BindView(R.id.helpIcon)
    ImageView mHelp;

    /**
     * Which tour to start when the current smooth scroll ends: 1 intro, 2 fetal age, 3 due date, 4
     * ultrasound, 0 none. It is set just before scrolling and reset by endScrollListener.
     */
    private int pendingScrollAction;
    /**
     * The activity's toolbar, looked up on first run or in startTutorial; the intro and ultrasound
     * tours anchor targets on it.
     */
    private Toolbar toolbar;
    /**
     * Loading dialog built in onCreateView and dismissed at the end of initViews.
     */
    private AlertDialog progressDialog;
    /**
     * Null until the inflation callback binds the views; removeListeners and onDestroyView use it
     * to tell whether any bound view exists.
     */
    private Unbinder unbinder;

    /**
     * One-shot handler: it starts the tour named by pendingScrollAction, then clears the code and
     * removes itself from the scroller, so a later scroll by the user starts nothing.
     */
    private ResponsiveScrollView.OnEndScrollListener endScrollListener = new ResponsiveScrollView.OnEndScrollListener() {
        @Override
        public void onEndScroll() {
            switch (pendingScrollAction) {
                case 1:
                    showIntroTour(toolbar);
                    break;
                case 2:
                    showFetalAgeTour();
                    break;
                case 3:
                    showEddTour();
                    break;
                case 4:
                    showUsgTour();
                    break;
                default:
                    break;
            }

            pendingScrollAction = 0;
            mScroller.setOnEndScrollListener(null);
        }
    };



    /**
     * Day field of the ultrasound date. A lone 4 to 9 can only be a one-digit day, so it becomes
     * 04 to 09. That setText re-enters this watcher with two digits, which checks the day is at
     * most 31 and sends focus to the year. A lone 0 to 3 waits for a second digit. Month lengths
     * and leap days are left to the full-date check in usgYearWatcher.
     */
    private DigitWatcher usgDateWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // This fires for programmatic setText too, including the setText(null) calls in this
        // section's error paths, so those paths set their message last.
        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mUsgDateErrorDisplay.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                // The digit and two-character filters from applyFiltersAndSaveState keep this text
                // to at most two digits, so parseInt sees only a digit string.
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum > 31) {
                        // The field is emptied before the error is set, because setText(null) runs
                        // onTextChanged above and would wipe a message set earlier.
                        mUsgDate.getText().clearSpans();
                        mUsgDate.setText(null);
                        mUsgDateErrorDisplay.setError("Enter a valid day");
                    } else {
                        mUsgYear.requestFocus();
                    }

                } else if (tnum > 3 && tnum != lastValue()) {
                    // A lone digit equal to lastValue(), the one recorded at the last padding, is
                    // not padded again. For example, deleting the zero from 04 leaves 4 in place
                    // instead of turning it straight back into 04.
                    setLastValue(tnum);
                    mUsgDate.setText("0" + String.valueOf(tnum));
                }
            }
        }
    };

    /**
     * Month field of the ultrasound date, typed first. A lone 2 to 9 becomes 02 to 09, while a
     * lone 0 or 1 waits because 10 to 12 are possible. Two digits above 12 empty the field with an
     * error; otherwise focus moves on to the day field.
     */
    private DigitWatcher usgMonthWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mUsgDateErrorDisplay.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum > 12) {
                        mUsgMonths.getText().clearSpans();
                        mUsgMonths.setText(null);
                        mUsgDateErrorDisplay.setError("Enter a valid month");
                    } else {
                        mUsgDate.requestFocus();
                    }

                } else if (tnum > 1 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mUsgMonths.setText("0" + String.valueOf(tnum));

                }
            }
        }
    };

    /**
     * Runs when the fourth year digit arrives. The key is year + month + day as typed, so 2024, 03
     * and 15 give 20240315, which matches the loader's keys only when month and day hold two
     * digits. A year outside 2010 to 2049 fails, as does any date the loader has not reached yet.
     * A match moves focus to the weeks field; a miss empties all three parts, focuses the month
     * and sets the error last.
     */
    private DigitWatcher usgYearWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mUsgDateErrorDisplay.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4) {
                String enteredDate = mUsgYear.getText().toString() + mUsgMonths.getText().toString() + mUsgDate.getText().toString();
                if (isValidDate(enteredDate)) {
                    mUsgWeeks.requestFocus();
                } else {
                    mUsgDate.getText().clearSpans();
                    mUsgMonths.getText().clearSpans();
                    mUsgYear.getText().clearSpans();
                    mUsgDate.setText(null);
                    mUsgMonths.setText(null);
                    mUsgYear.setText(null);
                    mUsgMonths.requestFocus();
                    mUsgDateErrorDisplay.setError("Enter valid date");

                }
            }

        }
    };

    /**
     * Weeks of gestation measured at the scan. A lone 4 to 9 is padded to 04 to 09. Two digits
     * from 40 up are rejected, the remembered value is reset to 0 so the next digit is padded even
     * if it matches, and the keyboard is hidden. An accepted value sends focus to the days field.
     */
    private DigitWatcher usgWeeksWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mGestationalAgeErrorDisplay.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum >= 40) {
                        mUsgWeeks.getText().clearSpans();
                        mUsgWeeks.setText(null);
                        mGestationalAgeErrorDisplay.setError("Cannot be equal/more than 40 weeks. Entered: " + tnum);
                        setLastValue(0);

                        hideKeyboard(getActivity());

                    } else {
                        mUsgDays.requestFocus();
                    }

                } else if (tnum > 3 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mUsgWeeks.setText("0" + String.valueOf(tnum));
                }
            }

        }
    };

    /**
     * Extra days beyond the scan weeks. Any lone digit from 1 is padded, so 5 becomes 05, and the
     * re-entered watcher, seeing 5 is at most 7, runs calculateEddFromUsg. A lone 0 waits, so 00
     * through 07 all trigger the result, while 08 and above are rejected with an error.
     */
    private DigitWatcher usgDaysWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            mGestationalAgeErrorDisplay.setError(null);

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum > 7) {
                        mUsgDays.getText().clearSpans();
                        mUsgDays.setText(null);
                        mGestationalAgeErrorDisplay.setError("Cannot be more than 7 days. Entered: " + tnum);
                        hideKeyboard(getActivity());
                    } else {
                        calculateEddFromUsg();
                    }

                } else if (tnum >= 1 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mUsgDays.setText("0" + String.valueOf(tnum));
                }
            }
        }
    };

    /**
     * Day of the period date, with the same rules as the ultrasound day: 4 to 9 padded, two digits
     * above 31 rejected, otherwise focus to the period year.
     */
    private DigitWatcher lmpDateWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            mLmpDateErrorDisplay.setError(null);

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum > 31) {
                        mLmpDate.getText().clearSpans();
                        mLmpDate.setText(null);
                        mLmpDateErrorDisplay.setError("Enter a valid day");

                    } else {
                        mLmpYear.requestFocus();
                    }

                } else if (tnum > 3 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mLmpDate.setText("0" + String.valueOf(tnum));
                }
            }
        }
    };

    /**
     * Month of the period date: a lone 2 to 9 is padded, two digits above 12 are rejected, and
     * anything else sends focus to the day field.
     */
    private DigitWatcher lmpMonthWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mLmpDateErrorDisplay.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum > 12) {
                        mLmpMonth.getText().clearSpans();
                        mLmpMonth.setText(null);
                        mLmpDateErrorDisplay.setError("Enter a valid month");
                    } else {
                        mLmpDate.requestFocus();
                    }

                } else if (tnum > 1 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mLmpMonth.setText("0" + String.valueOf(tnum));
                }
            }
        }
    };

    /**
     * The fourth year digit runs calculateEddFromLmp, which checks the whole date itself and
     * clears the section with an error on failure. Edits here leave the error display as it is,
     * since that method manages it.
     */
    private DigitWatcher lmpYearWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4) {
                calculateEddFromLmp();
            }

        }
    };

    /**
     * Day of the due date in the due-date section, with the same pad, range and focus rules as the
     * other day fields; focus then goes to this section's year.
     */
    private DigitWatcher eddCalLmpDateWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mEddDateErrorDisplay.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum > 31) {
                        mEddCalLmpDate.getText().clearSpans();
                        mEddCalLmpDate.setText(null);
                        mEddDateErrorDisplay.setError("Enter a valid day");
                    } else {
                        mEddCalLmpYear.requestFocus();
                    }

                } else if (tnum > 3 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mEddCalLmpDate.setText("0" + String.valueOf(tnum));
                }
            }
        }
    };

    /**
     * Month of the due date; same rules as the other month fields, with focus passing to the
     * due-date day.
     */
    private DigitWatcher eddCalLmpMonthWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mEddDateErrorDisplay.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());


                if (s.length() == 2) {
                    if (tnum > 12) {
                        mEddCalLmpMonth.getText().clearSpans();
                        mEddCalLmpMonth.setText(null);
                        mEddDateErrorDisplay.setError("Enter a valid month");
                    } else {
                        mEddCalLmpDate.requestFocus();
                    }

                } else if (tnum > 1 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mEddCalLmpMonth.setText("0" + String.valueOf(tnum));
                }
            }
        }
    };

    /**
     * Completing the four-digit due-date year runs calculateLmpFromEdd, which clears the section
     * and shows an error if the date is not a known key.
     */
    private DigitWatcher eddCalLmpYearWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4) {
                calculateLmpFromEdd();
            }
        }
    };

    /**
     * Day of the fetal age period date; same rules, with focus then going to that date's year.
     */
    private DigitWatcher fetalAgeLmpDateWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mFetalAgeLmpDateErrorDisplay.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum > 31) {
                        mFetalAgeLmpDate.getText().clearSpans();
                        mFetalAgeLmpDate.setText(null);
                        mFetalAgeLmpDateErrorDisplay.setError("Enter a valid day");
                    } else {
                        mFetalAgeLmpYear.requestFocus();
                    }

                } else if (tnum > 3 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mFetalAgeLmpDate.setText("0" + String.valueOf(tnum));
                }
            }
        }
    };

    /**
     * Month of the fetal age period date; same rules, with focus then going to its day field.
     */
    private DigitWatcher fetalAgeLmpMonthWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mFetalAgeLmpDateErrorDisplay.setError(null);

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum > 12) {
                        mFetalAgeLmpMonth.getText().clearSpans();
                        mFetalAgeLmpMonth.setText(null);
                        mFetalAgeLmpDateErrorDisplay.setError("Enter a valid month");
                    } else {
                        mFetalAgeLmpDate.requestFocus();
                    }

                } else if (tnum > 1 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mFetalAgeLmpMonth.setText("0" + String.valueOf(tnum));
                }
            }
        }
    };

    /**
     * Completing the period year checks the full date. A known key moves focus to the second
     * date's month. An unknown one empties the three period parts and shows the error after those
     * clearing setText calls.
     */
    private DigitWatcher fetalAgeLmpYearWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mFetalAgeLmpDateErrorDisplay.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4) {
                String enteredDate = mFetalAgeLmpYear.getText().toString() + mFetalAgeLmpMonth.getText().toString() + mFetalAgeLmpDate.getText().toString();
                if (isValidDate(enteredDate)) {
                    mFetalAgeSpecificMonth.requestFocus();
                } else {
                    mFetalAgeLmpDate.getText().clearSpans();
                    mFetalAgeLmpMonth.getText().clearSpans();
                    mFetalAgeLmpYear.getText().clearSpans();
                    mFetalAgeLmpDate.setText(null);
                    mFetalAgeLmpMonth.setText(null);
                    mFetalAgeLmpYear.setText(null);
                    mFetalAgeLmpMonth.requestFocus();
                    mFetalAgeLmpDateErrorDisplay.setError("Enter valid date.");

                }

            }
        }
    };

    /**
     * Day of the second fetal age date; same rules, with focus then going to its year.
     */
    private DigitWatcher fetalAgeSpecificDateWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mFetalAgeSpecificDateErrorDisplay.setError(null);

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum > 31) {
                        mFetalAgeSpecificDate.getText().clearSpans();
                        mFetalAgeSpecificDate.setText(null);
                        mFetalAgeSpecificDateErrorDisplay.setError("Enter a valid day");
                    } else {
                        mFetalAgeSpecificYear.requestFocus();
                    }

                } else if (tnum > 3 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mFetalAgeSpecificDate.setText("0" + String.valueOf(tnum));
                }
            }
        }
    };

    /**
     * Month of the second fetal age date; same rules, with focus then going to its day.
     */
    private DigitWatcher fetalAgeSpecificMonthWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mFetalAgeSpecificDateErrorDisplay.setError(null);

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int tnum = Integer.parseInt(s.toString());

                if (s.length() == 2) {
                    if (tnum > 12) {
                        mFetalAgeSpecificMonth.getText().clearSpans();
                        mFetalAgeSpecificMonth.setText(null);
                        mFetalAgeSpecificDateErrorDisplay.setError("Enter a valid month");
                    } else {
                        mFetalAgeSpecificDate.requestFocus();
                    }


                } else if (tnum > 1 && tnum != lastValue()) {
                    setLastValue(tnum);
                    mFetalAgeSpecificMonth.setText("0" + String.valueOf(tnum));
                }
            }
        }
    };

    /**
     * The fourth digit of the second year checks that date. If it is a known key, the keyboard is
     * hidden and calculateFetalAge runs, which also rechecks the period date. A bad second date
     * clears only the second date's parts.
     */
    private DigitWatcher fetalAgeSpecificYearWatcher = new DigitWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            mFetalAgeSpecificDateErrorDisplay.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4) {
                String enteredDate = mFetalAgeSpecificYear.getText().toString() + mFetalAgeSpecificMonth.getText().toString() + mFetalAgeSpecificDate.getText().toString();
                if (isValidDate(enteredDate)) {
                    hideKeyboard(getActivity());
                    calculateFetalAge();
                } else {
                    mFetalAgeSpecificDate.getText().clearSpans();
                    mFetalAgeSpecificMonth.getText().clearSpans();
                    mFetalAgeSpecificYear.getText().clearSpans();
                    mFetalAgeSpecificDate.setText(null);
                    mFetalAgeSpecificMonth.setText(null);
                    mFetalAgeSpecificYear.setText(null);
                    mFetalAgeSpecificMonth.requestFocus();
                    mFetalAgeSpecificDateErrorDisplay.setError("Enter valid date.");

                }
            }
        }
    };

    /**
     * Empties every ultrasound input and output. It then resets the day, month, weeks and days
     * watchers, so a lone digit typed next is padded even when it equals the one padded before,
     * and finally clears both of the section's error displays.
     */
    private void clearUsgFields() {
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
        usgDaysWatcher.reset();
        usgWeeksWatcher.reset();
        mUsgDateErrorDisplay.setError(null);
        mGestationalAgeErrorDisplay.setError(null);


    }

    /**
     * Returns whole days from a yyyyMMdd date to now, truncated toward zero. The date is parsed as
     * UTC midnight and now is the local time of day counted the same way, so a date 14 days back
     * read at noon gives 14.5 days and returns 14, across a clock change too. Returns 0 when the
     * string does not parse, which callers cannot tell apart from today's date.
     */
    private int daysSinceDate(String date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsedDate;
        try {
            parsedDate = format.parse(date);
            Date today = new Date();

            // Example: at 01:00 local time in a zone five hours behind UTC, now is 06:00 UTC;
            // adding the offset of -5 hours gives 01:00. A date of today then yields 0 and
            // yesterday yields 1.
            long diff = today.getTime() + TimeZone.getDefault().getOffset(today.getTime()) - parsedDate.getTime();
            // DAYS.convert truncates toward zero, so a future date gives a negative or zero count;
            // for example, -1.5 days becomes -1.
            return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Returns whole days from fromDate to toDate, both yyyyMMdd. The result is negative when
     * toDate is earlier, and 0 when either string does not parse. Both parse to UTC midnight, so
     * a clock change between them does not cost a day.
     */
    private int daysBetweenDates(String fromDate, String toDate) {

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1;
        Date date2;
        try {
            date1 = format.parse(fromDate);
            date2 = format.parse(toDate);

            // Both sides are UTC midnights, so diff is an exact multiple of a day and nothing is
            // lost in conversion; 20240101 to 20240301 gives 60.
            long diff = date2.getTime() - date1.getTime();
            return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;


    }

    /**
     * Adds v's left and top to p, then repeats with each ancestor until the parent is vg, which
     * gives v's position inside vg's content. For a view at top 40 in a layout at top 300 that
     * sits directly in vg, p.y ends at 340. vg must be an ancestor of v, and every parent on the
     * way must be a ViewGroup, since each one is cast.
     */
    private void accumulateOffset(ViewGroup vg, ViewParent vp, View v,
                                  Point p) {

        ViewGroup parent = (ViewGroup) vp;

        p.x += v.getLeft();
        p.y += v.getTop();

        if (parent.equals(vg)) {

            return;

        }

        v = parent;

        parent = (ViewGroup) parent.getParent();

        accumulateOffset(vg, parent, v, p);

    }


    /**
     * Hides the soft keyboard of the activity's window. The watchers call it with getActivity(),
     * which is set while the fragment is attached.
     */
    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view== null) {
            view= new View(activity);
        }
        // Flag 0 hides the keyboard however it was shown, not only when it was shown implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Wires the due-date section: watchers on all three parts, focus listeners that pad a lone
     * digit when a field loses focus, and the button that runs calculateLmpFromEdd on demand.
     */
    private void setupEddCalculator() {
        mEddCalLmpDate.addTextChangedListener(eddCalLmpDateWatcher);
        mEddCalLmpDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving a field with a lone digit such as 2 turns it into 02, so the yyyyMMdd
                // key lines up. The watcher then handles the padded text like any other edit.
                if (!hasFocus) {
                    String s = mEddCalLmpDate.getText().toString();
                    if (s.length() == 1) {
                        mEddCalLmpDate.setText("0" + mEddCalLmpDate.getText().toString());
                    }
                }
            }
        });

        mEddCalLmpMonth.addTextChangedListener(eddCalLmpMonthWatcher);
        mEddCalLmpMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String s = mEddCalLmpMonth.getText().toString();
                    if (s.length() == 1) {
                        mEddCalLmpMonth.setText("0" + mEddCalLmpMonth.getText().toString());
                    }
                }
            }
        });

        mEddCalLmpYear.addTextChangedListener(eddCalLmpYearWatcher);

        // The button runs the same calculation as completing the year, using whatever the three
        // fields hold at that moment.
        mCalculateLmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateLmpFromEdd();
            }
        });
    }

    /**
     * Same wiring for the fetal age section's two dates. Its button runs calculateFetalAge, which
     * changes nothing unless both dates are known keys.
     */
    private void setupFetalAgeListeners() {
        mFetalAgeLmpDate.addTextChangedListener(fetalAgeLmpDateWatcher);
        mFetalAgeLmpDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = mFetalAgeLmpDate.getText().toString();
                    if (s.length() == 1) {
                        mFetalAgeLmpDate.setText("0" + mFetalAgeLmpDate.getText().toString());
                    }
                }
            }
        });

        mFetalAgeLmpMonth.addTextChangedListener(fetalAgeLmpMonthWatcher);
        mFetalAgeLmpMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String s = mFetalAgeLmpMonth.getText().toString();
                    if (s.length() == 1) {
                        mFetalAgeLmpMonth.setText("0" + mFetalAgeLmpMonth.getText().toString());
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
                    String s = mFetalAgeSpecificDate.getText().toString();
                    if (s.length() == 1) {
                        mFetalAgeSpecificDate.setText("0" + mFetalAgeSpecificDate.getText().toString());
                    }
                }
            }
        });

        mFetalAgeSpecificMonth.addTextChangedListener(fetalAgeSpecificMonthWatcher);
        mFetalAgeSpecificMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String s = mFetalAgeSpecificMonth.getText().toString();
                    if (s.length() == 1) {
                        mFetalAgeSpecificMonth.setText("0" + mFetalAgeSpecificMonth.getText().toString());
                    }
                }
            }
        });

        mFetalAgeSpecificYear.addTextChangedListener(fetalAgeSpecificYearWatcher);

        mCalculateFetalAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateFetalAge();
            }
        });
    }

    /**
     * Wires the period section, the cycle length seek bar with its stored progress, the period
     * button and the help icon.
     */
    private void setupLmpListeners() {
        mLmpDate.addTextChangedListener(lmpDateWatcher);
        mLmpDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = mLmpDate.getText().toString();
                    if (s.length() == 1) {
                        mLmpDate.setText("0" + mLmpDate.getText().toString());
                    }
                }
            }
        });
        mLmpMonth.addTextChangedListener(lmpMonthWatcher);
        mLmpMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = mLmpMonth.getText().toString();
                    if (s.length() == 1) {
                        mLmpMonth.setText("0" + mLmpMonth.getText().toString());
                    }
                }
            }
        });
        mLmpYear.addTextChangedListener(lmpYearWatcher);

        // Stored progress, not days: the default 8 becomes 28 in mCycleLength. The listener's own
        // progress parameter shadows this local.
        int progress = Preferences.getInt("cycle_length", 8);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Cycle length = progress + 20, so the range 0 to 25 set below covers 20 to 45
                // days.
                mCycleLength.setText(String.valueOf(progress + 20));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The maximum is set before the progress, so a stored value above 25 is clamped to 25, a
        // 45-day cycle.
        mSeekBar.setMax(25);
        // The seek bar listener is attached above, so this call also writes mCycleLength.
        mSeekBar.setProgress(progress);


        // Runs the same calculation as completing the year, on the fields' current text.
        mLmpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calculateEddFromLmp();
            }
        });

        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(),
                        HelpActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Wires the ultrasound section. Only the month and day fields get pad-on-blur listeners; the
     * weeks and days fields rely on their watchers alone. The button recalculates from the current
     * fields.
     */
    private void setupUsgListeners() {
        mUsgDate.addTextChangedListener(usgDateWatcher);
        mUsgDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = mUsgDate.getText().toString();
                    if (s.length() == 1) {
                        mUsgDate.setText("0" + mUsgDate.getText().toString());
                    }
                }
            }

        });
        mUsgMonths.addTextChangedListener(usgMonthWatcher);
        mUsgMonths.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = mUsgMonths.getText().toString();
                    if (s.length() == 1) {
                        mUsgMonths.setText("0" + mUsgMonths.getText().toString());
                    }
                }
            }

        });
        mUsgYear.addTextChangedListener(usgYearWatcher);
        mUsgWeeks.addTextChangedListener(usgWeeksWatcher);
        mUsgDays.addTextChangedListener(usgDaysWatcher);

        mButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                calculateEddFromUsg();
            }
        });

    }

    /**
     * Runs on the main thread from the inflation callback. Binding must come first because every
     * later step touches bound fields. The loader starts next so dates fill in while the rest is
     * wired, and the filters go on before any listener exists. On first run it finds the toolbar,
     * starts the intro tour and stores first_run as false, then dismisses the loading dialog.
     */
    private void initViews(View view) {

        unbinder = ButterKnife.bind(this, view);
        // Until the loader reaches a date, isValidDate returns false for it, so a date entered
        // very quickly after opening is rejected as invalid.
        new ValidDatesLoader().execute();
        applyFiltersAndSaveState();

        /*
         * Set up the LMP, fetal age, USG and EDD calculators
         */

        //LMP Calculations Button
        setupLmpListeners();
        setupFetalAgeListeners();

        //USG Button
        setupUsgListeners();

        setupEddCalculator();

        //Clear button

        mClearUsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearUsgFields();
            }
        });

        mClearLmp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearLmpFields();
            }
        });

        mClearEdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearEddCalcFields();
            }
        });

        mClearFetalAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFetalAgeFields();
            }
        });

        // first_run is stored as false right after the tour starts, so this automatic tour appears
        // once; startTutorial can show it again.
        if (Preferences.getBoolean("first_run", true)) {
            toolbar = getActivity().findViewById(R.id.toolbar);
            showIntroTour(toolbar);
            Preferences.putBoolean("first_run", false);
        }

        progressDialog.dismiss();
    }


    /**
     * Scrolls so the view's top meets the top of the viewport, using its offset summed through
     * every parent up to scrollView. smoothScrollTo clamps the target to the scrollable range, so
     * a view near the bottom may stay lower on screen.
     */
    private void scrollToView(final ScrollView scrollView, final View view) {
        Point childOffset = new Point();
        accumulateOffset(scrollView, view.getParent(), view, childOffset);
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * setFilters replaces any filters from the layout. Year fields take at most four characters
     * and the other date parts two, all digits only, which lets the watchers call parseInt without
     * a check; the two arrays are shared, and neither filter keeps per-field state. Saving is then
     * turned off for every bound view: setSaveFromParentEnabled(false) keeps the parent's save
     * pass from reaching a view, and setSaveEnabled(false) stops the view saving itself, so a
     * recreated form starts from the layout's own content.
     */
    private void applyFiltersAndSaveState() {
        // Apply input filters and disable state saving for all fields

        // Common input filters
        final InputFilter[] yearFilters = new InputFilter[]{
                new InputFilter.LengthFilter(4),
                new DigitOnlyFilter()
        };
        final InputFilter[] twoDigitFilters = new InputFilter[]{
                new InputFilter.LengthFilter(2),
                new DigitOnlyFilter()
        };

        // EditTexts with yearFilters
        mLmpYear.setFilters(yearFilters);
        mUsgYear.setFilters(yearFilters);
        mEddCalLmpYear.setFilters(yearFilters);
        mFetalAgeLmpYear.setFilters(yearFilters);
        mFetalAgeSpecificYear.setFilters(yearFilters);

        // EditTexts with twoDigitFilters

        // LMP related fields
        mLmpDate.setFilters(twoDigitFilters);
        mLmpMonth.setFilters(twoDigitFilters);

        // USG related fields
        mUsgDate.setFilters(twoDigitFilters);
        mUsgMonths.setFilters(twoDigitFilters);
        mUsgWeeks.setFilters(twoDigitFilters);
        mUsgDays.setFilters(twoDigitFilters);

        // EDD Calculation related fields
        mEddCalLmpDate.setFilters(twoDigitFilters);
        mEddCalLmpMonth.setFilters(twoDigitFilters);

        // Fetal Age LMP related fields
        mFetalAgeLmpDate.setFilters(twoDigitFilters);
        mFetalAgeLmpMonth.setFilters(twoDigitFilters);

        // Fetal Age Specific related fields
        mFetalAgeSpecificDate.setFilters(twoDigitFilters);
        mFetalAgeSpecificMonth.setFilters(twoDigitFilters);

        // Disable save state for all relevant views and viewgroups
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
     * Reads the due date in yyyyMMdd order and, if it is a known key, subtracts 280 days with
     * Joda-Time. withDate keeps the current time of day and zone, but only the date parts are
     * shown. Example: 10/10/2024 gives 4, 1 and 2024, unpadded, because January 4, 2024 is 280
     * days earlier across the leap February. An unknown date clears the section, outputs included,
     * then shows the error and returns focus to the month.
     */
    private void calculateLmpFromEdd() {
        String eddMonth = mEddCalLmpMonth.getText().toString();
        String eddDay = mEddCalLmpDate.getText().toString();
        String eddYear = mEddCalLmpYear.getText().toString();
        String selected = eddYear + eddMonth + eddDay;

        if (isValidDate(selected)) {
            DateTime lmpCalculator = new DateTime();

            // A fixed 280 is passed to minusDays here; the cycle length used in the LMP
            // calculation plays no part.
            DateTime lmpDate = lmpCalculator.withDate(Integer.parseInt(eddYear),
                    Integer.parseInt(eddMonth), Integer.parseInt(eddDay)).minusDays(280);

            mCalculatedLmpDate.setText(String.valueOf(lmpDate.getDayOfMonth()));
            mCalculatedLmpMonth.setText(String.valueOf(lmpDate.getMonthOfYear()));
            mCalculatedLmpYear.setText(String.valueOf(lmpDate.getYear()));
        } else {
            clearEddCalcFields();
            mEddDateErrorDisplay.setError("Enter valid date");
            mEddCalLmpMonth.requestFocus();
        }
    }

    /**
     * Counts days from the period date to the second date and splits them into whole weeks and
     * leftover days: 75 days gives 10 weeks 5 days. An earlier second date gives negative values;
     * -10 days becomes -1 week and -3 days, since Java division truncates toward zero. Above 50
     * weeks the section is cleared with an error. If either date is not a known key, nothing
     * changes and no error shows. The as-of label is month/day/year as typed.
     */
    private void calculateFetalAge() {
        String lmpMonth = mFetalAgeLmpMonth.getText().toString();
        String lmpDay = mFetalAgeLmpDate.getText().toString();
        String lmpYear = mFetalAgeLmpYear.getText().toString();
        String selected = lmpYear + lmpMonth + lmpDay;
        String specificMonth = mFetalAgeSpecificMonth.getText().toString();
        String specificDay = mFetalAgeSpecificDate.getText().toString();
        String specificYear = mFetalAgeSpecificYear.getText().toString();
        String selectedSpecific = specificYear + specificMonth + specificDay;

        if (isValidDate(selected) && isValidDate(selectedSpecific)) {

            int dateDiff = daysBetweenDates(selected, selectedSpecific);
            int weeks = dateDiff / 7;
            int days = dateDiff % 7;

            if (weeks > 50) {
                clearFetalAgeFields();
                mFetalAgeLmpDateErrorDisplay.setError("Enter valid date. Gestation age above 50 weeks");
            } else {
                String asOfDate = specificMonth + "/" + specificDay + "/" + specificYear;

                mFetalAgeCalculatedWeeks.setText(Integer.toString(weeks));
                mFetalAgeCalculatedDays.setText(Integer.toString(days));
                mFetalAgeDaysText.setText(getString(R.string.fetal_age_gestation_age_as_of) + asOfDate);

            }
        }
    }

    /**
     * The due date is the period date + 252 + cycle length days, which is 280 for a 28-day cycle.
     * Gestational age is the days since the period date less the cycle's excess over 28. Example:
     * a period 70 days ago with a 30-day cycle gives 68 days, shown as 9 weeks 5 days, and a due
     * date 282 days after the period. mCycleLength must hold a number, which the seek bar writes
     * in setupLmpListeners. At 100 weeks or more, or for an unknown date, the section is cleared,
     * an error shown and focus returned to the month.
     */
    private void calculateEddFromLmp() {
        String lmpMonth = mLmpMonth.getText().toString();
        String lmpDay = mLmpDate.getText().toString();
        String lmpYear = mLmpYear.getText().toString();
        String selected = lmpYear + lmpMonth + lmpDay;
        if (isValidDate(selected)) {
            int dateDiff = daysSinceDate(selected);
            DateTime lmpCalculator = new DateTime();
            DateTime lmpDate = lmpCalculator.withDate(Integer.parseInt(mLmpYear.getText().toString()),
                    Integer.parseInt(mLmpMonth.getText().toString()), Integer.parseInt(mLmpDate.getText().toString()))
                    .plusDays(252 + Integer.valueOf(mCycleLength.getText().toString()));

            dateDiff = dateDiff - (Integer.valueOf(mCycleLength.getText().toString()) - 28);
            int weeks = dateDiff / 7;
            int days = dateDiff % 7;

            if (weeks >= 100) {
                clearLmpFields();
                mLmpDateErrorDisplay.setError("Enter valid date. Gestational age greater than 100 weeks");
                mLmpMonth.requestFocus();
            } else {
                mEddLmpDate.setText(String.valueOf(lmpDate.getDayOfMonth()));
                mEddLmpMonth.setText(String.valueOf(lmpDate.getMonthOfYear()));
                mEddLmpYear.setText(String.valueOf(lmpDate.getYear()));
                mLmpWeeks.setText(Integer.toString(weeks));
                mLmpDays.setText(Integer.toString(days));
            }
        } else {
            clearLmpFields();
            mLmpDateErrorDisplay.setError("Enter valid date");
            mLmpMonth.requestFocus();
        }
    }

    /**
     * Today's gestational age = days since the scan + scan weeks × 7 + scan days. Example: a scan
     * 14 days ago at 10 weeks 2 days gives 86 days, shown as 12 weeks 2 days, and a due date 280 −
     * 86 = 194 days from now. Both weeks and days must be filled, or the gestational error shows.
     * Above 45 weeks the section is cleared with an error. An unknown scan date leaves everything
     * unchanged and shows nothing.
     */
    private void calculateEddFromUsg() {
        String usgMonth = mUsgMonths.getText().toString();
        String usgDay = mUsgDate.getText().toString();
        String usgYear = mUsgYear.getText().toString();
        String selected = usgYear + usgMonth + usgDay;

        if (isValidDate(selected)) {
            int dateDiff = daysSinceDate(selected);
            int toAdd = dateDiff;
            if (!mUsgWeeks.getText().toString().isEmpty()) {
                toAdd += Integer.parseInt(mUsgWeeks.getText().toString()) * 7;
                if (!mUsgDays.getText().toString().isEmpty()) {
                    toAdd += Integer.parseInt(mUsgDays.getText().toString());
                    int weeks = toAdd / 7;
                    int days = toAdd % 7;
                    if (weeks > 45) {
                        clearUsgFields();
                        mUsgDateErrorDisplay.setError("Enter valid date. Gestation age above 45 weeks.");
                    } else {
                        DateTime eddCalculator = new DateTime();
                        // plusDays on now keeps the current time and zone; only day, month and
                        // year are shown, unpadded.
                        DateTime eddDate = eddCalculator.plusDays(280 - toAdd);
                        mEddUsgDate.setText(String.valueOf(eddDate.getDayOfMonth()));
                        mEddUsgMonth.setText(String.valueOf(eddDate.getMonthOfYear()));
                        mEddUsgYear.setText(String.valueOf(eddDate.getYear()));
                        mUsgGesWeeks.setText(Integer.toString(weeks));
                        mUsgGesDays.setText(Integer.toString(days));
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
     * Detaches every listener wired in initViews. The views exist only once bound, hence the
     * unbinder check; unbinder is still null when the view is destroyed before inflation finishes.
     * It runs before unbind in onDestroyView, while the fields still point at views.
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
     * Empties the due date and the calculated period date, resets the day and month watchers'
     * padding state, and clears the error. Callers that report an error set it after this returns.
     */
    private void clearEddCalcFields() {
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
     * Empties both fetal age dates and results and restores the placeholder label. It then resets
     * all six watchers, clears both errors, and puts focus on the period day field.
     */
    private void clearFetalAgeFields() {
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
     * Empties the period inputs and all of this section's outputs, resets the day and month
     * padding state, and clears the error. The cycle length and seek bar keep their values.
     */
    private void clearLmpFields() {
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
     * Starts the tour from the top. If the form is scrolled, the intro waits in endScrollListener
     * until the smooth scroll to 0 ends; otherwise it starts at once. mScroller must be bound, so
     * this works only after initViews has run.
     */
    public void startTutorial() {
        if (toolbar == null) {
            toolbar = getActivity().findViewById(R.id.toolbar);
        }

        if (mScroller.getScrollY() != 0) {
            //setup some scroll listeners
            mScroller.setOnEndScrollListener(endScrollListener);
            pendingScrollAction = 1;
            mScroller.smoothScrollTo(0, 0);
        } else {
            showIntroTour(toolbar);
        }

    }

    // Lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null and inflates the form off the main thread. The callback then adds the form
        // to container and calls initViews on the main thread. The loading dialog is built
        // synchronously first from its own small layout. Because the framework receives no view,
        // getView() stays null, and the form lives only in container.
        AsyncLayoutInflater asyncInflater = new AsyncLayoutInflater(getContext());

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setView(inflater.inflate(R.layout.loading_dialog, null));
        dialogBuilder.setCancelable(false);
        progressDialog = dialogBuilder.create();

        asyncInflater.inflate(R.layout.layoutmmddyyyy, container, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int resourceId, ViewGroup parent) {
                parent.addView(view);
                initViews(view);
            }
        });
        return null;
    }

    /**
     * Listeners come off before unbind, because unbinding nulls the bound fields that
     * removeListeners reaches through.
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
     * Highlights the overflow menu, the period month and the due-date month, then moves on to the
     * fetal age tour when the sequence finishes. If the content is taller than the scroller's
     * inside, it first scrolls to the fetal age clear button and leaves endScrollListener to start
     * that tour with code 2. A cancelled sequence goes no further.
     */
    public void showIntroTour(Toolbar viewToAnimate) {
        TapTargetSequence sequence = new TapTargetSequence(getActivity())
                .targets(TapTarget.forToolbarOverflow(viewToAnimate, getString(R.string.intro))
                                .id(1),
                        TapTarget.forView(mLmpMonth, getString(R.string.lmp_date_MM_dd_YYYY))
                                .id(2),
                        TapTarget.forView(mEddLmpMonth, getString(R.string.edd_date))
                                .id(3)
                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        int childHeight = mChild.getHeight();
                        // The form fits when the scroller's height covers the child plus padding;
                        // for example, a 1800-pixel scroller with 50 pixels of padding at top and
                        // bottom fits a 1700-pixel child.
                        boolean viewAlreadyVisible = mScroller.getHeight() >= (childHeight + mScroller.getPaddingTop() + mScroller.getPaddingBottom());

                        if (!viewAlreadyVisible) {
                            mScroller.setOnEndScrollListener(endScrollListener);
                            pendingScrollAction = 2;
                            scrollToView(mScroller, mClearFetalAge);
                        } else {
                            showFetalAgeTour();
                        }

                    }

                    @Override
                    public void onSequenceStep(TapTarget target, boolean clicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget target) {

                    }
                });
        sequence.start();
    }

    /**
     * Highlights the fetal age period month, then on finish goes to the due-date tour. Unless the
     * whole form fits, it first scrolls to the due-date clear button with code 3.
     */
    public void showFetalAgeTour() {
        TapTargetSequence sequence = new TapTargetSequence(getActivity())
                .targets(TapTarget.forView(mFetalAgeLmpMonth, getString(R.string.fetal_age_lmp_date_MM_dd_YYYY))
                        .id(1)
                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        int childHeight = mChild.getHeight();
                        boolean viewAlreadyVisible = mScroller.getHeight() >= (childHeight + mScroller.getPaddingTop() + mScroller.getPaddingBottom());

                        if (!viewAlreadyVisible) {
                            mScroller.setOnEndScrollListener(endScrollListener);
                            pendingScrollAction = 3;
                            scrollToView(mScroller, mClearEdd);
                        } else {
                            showEddTour();
                        }

                    }

                    @Override
                    public void onSequenceStep(TapTarget target, boolean clicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget target) {

                    }
                });
        sequence.start();
    }

    /**
     * Highlights the due-date month, then leads to the ultrasound tour. Its test asks whether the
     * current scroll already shows the bottom of the content. For example, a 2000-pixel child with
     * scrollY 1200 and an 800-pixel viewport counts as shown, so the next tour starts without
     * scrolling; otherwise it scrolls to the ultrasound clear button with code 4.
     */
    public void showEddTour() {
        TapTargetSequence sequence = new TapTargetSequence(getActivity())
                .targets(TapTarget.forView(mEddCalLmpMonth, getString(R.string.edd_cal_lmp_date_MM_dd_YYYY))
                        .id(1)
                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        boolean viewAlreadyVisible = (mChild.getMeasuredHeight()) <= (mScroller.getScrollY() + mScroller.getHeight());
                        if (!viewAlreadyVisible) {
                            mScroller.setOnEndScrollListener(endScrollListener);
                            pendingScrollAction = 4;
                            scrollToView(mScroller, mClearUsg);
                        } else {
                            showUsgTour();
                        }

                    }

                    @Override
                    public void onSequenceStep(TapTarget target, boolean clicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget target) {

                    }

                });
        sequence.start();
    }

    /**
     * Last tour, with no listener attached. It highlights the ultrasound month and weeks, the
     * computed age, the ultrasound due date, the help icon, and the rate item on the toolbar that
     * initViews or startTutorial looked up.
     */
    public void showUsgTour() {
        TapTargetSequence sequence = new TapTargetSequence(getActivity())
                .targets(TapTarget.forView(mUsgMonths, getString(R.string.usg_date))
                                .id(1),
                        TapTarget.forView(mUsgWeeks, getString(R.string.usg_weeks))
                                .id(2),
                        TapTarget.forView(mUsgGesWeeks, getString(R.string.usg_ges_weeks))
                                .id(3),
                        TapTarget.forView(mEddUsgMonth, getString(R.string.usg_edd_date))
                                .id(4),
                        TapTarget.forView(mHelp, getString(R.string.help)),
                        TapTarget.forToolbarMenuItem(toolbar, R.id.rate_icon, getString(R.string.rate)));
        sequence.start();
    }

    /**
     * Registering delivers any sticky CycleChangeEvent at once, so a cycle change made while the
     * fragment was stopped reaches the seek bar when it starts again.
     */
    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    /**
     * Unregistering here means no events arrive while stopped; sticky ones wait for the next
     * onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the sticky event so it is handled once rather than on every onStart, and takes the
     * cycle length from stored preferences rather than from the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCycleChangeEvent(CycleChangeEvent e) {
        CycleChangeEvent event = EventBus.getDefault().getStickyEvent(CycleChangeEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            int progress = Preferences.getInt("cycle_length", 8);
            // Before the form is bound there is no seek bar yet, and initViews reads the stored
            // length itself. After it, the listener is attached, so a change in progress also
            // updates mCycleLength.
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
            }
        }
    }

    /**
     * Days in a month for the date table, using the Gregorian leap rule. 2024 gives February 29
     * days and 2023 gives 28, while years divisible by 100 need divisibility by 400. Months
     * outside 1 to 12 give 30; the loader passes only 1 to 12.
     */
    private int daysInMonth(int year, int month) {
        switch (month) {
            case 1: // January
            case 3: // March
            case 5: // May
            case 7: // July
            case 8: // August
            case 10: // October
            case 12: // December
                return 31;
            case 4: // April
            case 6: // June
            case 9: // September
            case 11: // November
                return 30;
            case 2: // February
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                return 30;
        }
    }

    /**
     * A date is valid only if its exact yyyyMMdd string was loaded. 20240229 passes and 20230229
     * fails, and so does 2024229, whose unpadded month makes it seven characters long.
     */
    private boolean isValidDate(String date) {
        return validDates.contains(date);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Builds the set of valid yyyyMMdd dates used for input validation
    private class ValidDatesLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        /**
         * Adds every calendar date from 2010-01-01 through 2049-12-31 to the synchronized set one
         * at a time, 14,610 strings in all (40 years of 365 days plus ten leap days). Lookups made
         * meanwhile therefore see a partly filled set. Each key is a four-digit year followed by a
         * two-digit month and day, as in 20240229.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            for (int year = 2010; year < 2050; year++) {
                for (int month = 1; month <= 12; month++) {
                    for (int day = 1; day <= daysInMonth(year, month); day++) {
                        // Format the date to YYYYMMDD and add to the set
                        String formattedDate = String.format("%04d", year) + String.format("%02d", month) + String.format("%02d", day);
                        validDates.add(formattedDate);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    // Inner class for digit-only filtering
    private class DigitOnlyFilter implements InputFilter {
        /**
         * Returning null keeps the inserted text, while returning an empty string drops all of it.
         * One non-digit anywhere therefore rejects the whole insertion: pasting 12a inserts
         * nothing. Deletions insert an empty range, which skips the loop and passes.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isDigit(source.charAt(i))) {
                    return "";  // Reject non-digit characters
                }
            }
            return null;
        }
    }

}
