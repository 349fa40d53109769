/*
 * Binds 52 view fields of MonthFirstFragment to views looked up by id under a given root view, and
 * sets the same 52 fields back to null on unbind. Each lookup checks that the view exists and has
 * the declared type. A layout missing one of these ids, or holding a different widget type under
 * one, therefore fails in the constructor with a message naming the field. unbind may run only
 * once; a second call throws.
 */
package com.pelvino.obscalc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvino.obscalc.views.ErrorDisplay;
import com.pelvino.obscalc.views.ResponsiveScrollView;

import butterknife.internal.Utils;

public class MonthFirstFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and the first unbind; null after that marks the
     * bindings as cleared.
     */
    private MonthFirstFragment target;

    /**
     * Each lookup passes the root view, an id, a description used in the failure message and the
     * expected class. The result goes straight into a fragment field, so those fields must stay
     * visible to this same-package class.
     */
    public MonthFirstFragment_ViewBinding(MonthFirstFragment target, View view) {
        this.target = target;

        // Usg date entry: day, month and year fields, then weeks and days from the usg_weeks and
        // usg_days ids; note that mUsgMonths reads the singular usg_month id.
        target.mUsgDate = Utils.findRequiredViewAsType(view, R.id.usg_date, "field 'mUsgDate'", EditText.class);
        target.mUsgMonths = Utils.findRequiredViewAsType(view, R.id.usg_month, "field 'mUsgMonths'", EditText.class);
        target.mUsgYear = Utils.findRequiredViewAsType(view, R.id.usg_year, "field 'mUsgYear'", EditText.class);
        target.mUsgWeeks = Utils.findRequiredViewAsType(view, R.id.usg_weeks, "field 'mUsgWeeks'", EditText.class);
        target.mUsgDays = Utils.findRequiredViewAsType(view, R.id.usg_days, "field 'mUsgDays'", EditText.class);
        // Here field and id names differ: mUsgGesWeeks and mUsgGesDays come from current_usg_weeks
        // and current_usg_days.
        target.mUsgGesWeeks = Utils.findRequiredViewAsType(view, R.id.current_usg_weeks, "field 'mUsgGesWeeks'", EditText.class);
        target.mUsgGesDays = Utils.findRequiredViewAsType(view, R.id.current_usg_days, "field 'mUsgGesDays'", EditText.class);
        // The Usg Edd values come from the usg_edd_ ids, one EditText each for date, month and
        // year.
        target.mEddUsgDate = Utils.findRequiredViewAsType(view, R.id.usg_edd_date, "field 'mEddUsgDate'", EditText.class);
        target.mEddUsgMonth = Utils.findRequiredViewAsType(view, R.id.usg_edd_month, "field 'mEddUsgMonth'", EditText.class);
        target.mEddUsgYear = Utils.findRequiredViewAsType(view, R.id.usg_edd_year, "field 'mEddUsgYear'", EditText.class);
        // Lmp group: date, month and year, then weeks and days, all EditTexts under lmp_ ids.
        target.mLmpDate = Utils.findRequiredViewAsType(view, R.id.lmp_date, "field 'mLmpDate'", EditText.class);
        target.mLmpMonth = Utils.findRequiredViewAsType(view, R.id.lmp_month, "field 'mLmpMonth'", EditText.class);
        target.mLmpYear = Utils.findRequiredViewAsType(view, R.id.lmp_year, "field 'mLmpYear'", EditText.class);
        target.mLmpWeeks = Utils.findRequiredViewAsType(view, R.id.lmp_weeks, "field 'mLmpWeeks'", EditText.class);
        target.mLmpDays = Utils.findRequiredViewAsType(view, R.id.lmp_days, "field 'mLmpDays'", EditText.class);
        // The Lmp-based Edd fields use the unprefixed ids edd_date, edd_month and edd_year, unlike
        // the usg_edd_ ids above.
        target.mEddLmpDate = Utils.findRequiredViewAsType(view, R.id.edd_date, "field 'mEddLmpDate'", EditText.class);
        target.mEddLmpMonth = Utils.findRequiredViewAsType(view, R.id.edd_month, "field 'mEddLmpMonth'", EditText.class);
        target.mEddLmpYear = Utils.findRequiredViewAsType(view, R.id.edd_year, "field 'mEddLmpYear'", EditText.class);
        // seekBar must resolve to a SeekBar and cycle_length to an EditText, or construction
        // fails.
        target.mSeekBar = Utils.findRequiredViewAsType(view, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.mCycleLength = Utils.findRequiredViewAsType(view, R.id.cycle_length, "field 'mCycleLength'", EditText.class);
        // The EddCalLmp inputs read edd_to_lmp_ ids, while the calculated result fields below read
        // cal_lmp_ ids.
        target.mEddCalLmpDate = Utils.findRequiredViewAsType(view, R.id.edd_to_lmp_date, "field 'mEddCalLmpDate'", EditText.class);
        target.mEddCalLmpMonth = Utils.findRequiredViewAsType(view, R.id.edd_to_lmp_month, "field 'mEddCalLmpMonth'", EditText.class);
        target.mEddCalLmpYear = Utils.findRequiredViewAsType(view, R.id.edd_to_lmp_year, "field 'mEddCalLmpYear'", EditText.class);
        target.mCalculatedLmpDate = Utils.findRequiredViewAsType(view, R.id.cal_lmp_date, "field 'mCalculatedLmpDate'", EditText.class);
        target.mCalculatedLmpMonth = Utils.findRequiredViewAsType(view, R.id.cal_lmp_month, "field 'mCalculatedLmpMonth'", EditText.class);
        target.mCalculatedLmpYear = Utils.findRequiredViewAsType(view, R.id.cal_lmp_year, "field 'mCalculatedLmpYear'", EditText.class);
        // FetalAge section: an Lmp date and a specific date, each split into day, month and year
        // EditTexts, followed by the calculated weeks and days fields.
        target.mFetalAgeLmpDate = Utils.findRequiredViewAsType(view, R.id.fetal_age_lmp_date, "field 'mFetalAgeLmpDate'", EditText.class);
        target.mFetalAgeLmpMonth = Utils.findRequiredViewAsType(view, R.id.fetal_age_lmp_month, "field 'mFetalAgeLmpMonth'", EditText.class);
        target.mFetalAgeLmpYear = Utils.findRequiredViewAsType(view, R.id.fetal_age_lmp_year, "field 'mFetalAgeLmpYear'", EditText.class);
        target.mFetalAgeSpecificDate = Utils.findRequiredViewAsType(view, R.id.fetal_age_specific_date, "field 'mFetalAgeSpecificDate'", EditText.class);
        target.mFetalAgeSpecificMonth = Utils.findRequiredViewAsType(view, R.id.fetal_age_specific_month, "field 'mFetalAgeSpecificMonth'", EditText.class);
        target.mFetalAgeSpecificYear = Utils.findRequiredViewAsType(view, R.id.fetal_age_specific_year, "field 'mFetalAgeSpecificYear'", EditText.class);
        target.mFetalAgeCalculatedWeeks = Utils.findRequiredViewAsType(view, R.id.fetal_age_weeks, "field 'mFetalAgeCalculatedWeeks'", EditText.class);
        target.mFetalAgeCalculatedDays = Utils.findRequiredViewAsType(view, R.id.fetal_age_days, "field 'mFetalAgeCalculatedDays'", EditText.class);
        // mFetalAgeDaysText is the only TextView in this binding, under the id
        // fetal_age_calculate_gestational_age_date_text.
        target.mFetalAgeDaysText = Utils.findRequiredViewAsType(view, R.id.fetal_age_calculate_gestational_age_date_text, "field 'mFetalAgeDaysText'", TextView.class);
        // Button ids don't follow the field names: mButton is R.id.button, mLmpButton is
        // lmp_button, mCalculateLmp is lmp_cal_button and mCalculateFetalAge is
        // fetal_age_calculate.
        target.mButton = Utils.findRequiredViewAsType(view, R.id.button, "field 'mButton'", Button.class);
        target.mLmpButton = Utils.findRequiredViewAsType(view, R.id.lmp_button, "field 'mLmpButton'", Button.class);
        target.mCalculateLmp = Utils.findRequiredViewAsType(view, R.id.lmp_cal_button, "field 'mCalculateLmp'", Button.class);
        target.mCalculateFetalAge = Utils.findRequiredViewAsType(view, R.id.fetal_age_calculate, "field 'mCalculateFetalAge'", Button.class);
        // The clear buttons map by number: clear1 to mClearLmp, clear2 to mClearUsg, clear3 to
        // mClearEdd and clear4 to mClearFetalAge. Reordering those ids in the layout swaps which
        // field holds which button without any error, since all four are Buttons.
        target.mClearLmp = Utils.findRequiredViewAsType(view, R.id.clear1, "field 'mClearLmp'", Button.class);
        target.mClearUsg = Utils.findRequiredViewAsType(view, R.id.clear2, "field 'mClearUsg'", Button.class);
        target.mClearEdd = Utils.findRequiredViewAsType(view, R.id.clear3, "field 'mClearEdd'", Button.class);
        target.mClearFetalAge = Utils.findRequiredViewAsType(view, R.id.clear4, "field 'mClearFetalAge'", Button.class);
        target.mHelp = Utils.findRequiredViewAsType(view, R.id.help, "field 'mHelp'", ImageView.class);
        // The cast only accepts a ResponsiveScrollView or a subclass of it, so a plain ScrollView
        // under this id fails; mChild is the LinearLayout under R.id.child.
        target.mScroller = Utils.findRequiredViewAsType(view, R.id.scrollbar, "field 'mScroller'", ResponsiveScrollView.class);
        target.mChild = Utils.findRequiredViewAsType(view, R.id.child, "field 'mChild'", LinearLayout.class);
        // Six ErrorDisplay views come from ids ending in _error; mEddDateErrorDisplay reads
        // edd_to_lmp_date_error rather than an edd_date id.
        target.mLmpDateErrorDisplay = Utils.findRequiredViewAsType(view, R.id.lmp_date_error, "field 'mLmpDateErrorDisplay'", ErrorDisplay.class);
        target.mUsgDateErrorDisplay = Utils.findRequiredViewAsType(view, R.id.usg_date_error, "field 'mUsgDateErrorDisplay'", ErrorDisplay.class);
        target.mGestationalAgeErrorDisplay = Utils.findRequiredViewAsType(view, R.id.gestational_age_error, "field 'mGestationalAgeErrorDisplay'", ErrorDisplay.class);
        target.mEddDateErrorDisplay = Utils.findRequiredViewAsType(view, R.id.edd_to_lmp_date_error, "field 'mEddDateErrorDisplay'", ErrorDisplay.class);
        target.mFetalAgeLmpDateErrorDisplay = Utils.findRequiredViewAsType(view, R.id.fetal_age_lmp_date_error, "field 'mFetalAgeLmpDateErrorDisplay'", ErrorDisplay.class);
        target.mFetalAgeSpecificDateErrorDisplay = Utils.findRequiredViewAsType(view, R.id.fetal_age_specific_date_error, "field 'mFetalAgeSpecificDateErrorDisplay'", ErrorDisplay.class);
    }

    @Override
    public void unbind() {
        MonthFirstFragment target = this.target;
        // Reading the field into a local lets the check and the clearing use one reference; a
        // second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first, so the binding no longer holds the fragment even before its fields are
        // nulled.
        this.target = null;

        // Nulls the same 52 fields in the same order the constructor bound them, releasing the
        // fragment's references to the old view tree; a field added to one list must be added to
        // the other.
        target.mUsgDate = null;
        target.mUsgMonths = null;
        target.mUsgYear = null;
        target.mUsgWeeks = null;
        target.mUsgDays = null;
        target.mUsgGesWeeks = null;
        target.mUsgGesDays = null;
        target.mEddUsgDate = null;
        target.mEddUsgMonth = null;
        target.mEddUsgYear = null;
        target.mLmpDate = null;
        target.mLmpMonth = null;
        target.mLmpYear = null;
        target.mLmpWeeks = null;
        target.mLmpDays = null;
        target.mEddLmpDate = null;
        target.mEddLmpMonth = null;
        target.mEddLmpYear = null;
        target.mSeekBar = null;
        target.mCycleLength = null;
        target.mEddCalLmpDate = null;
        target.mEddCalLmpMonth = null;
        target.mEddCalLmpYear = null;
        target.mCalculatedLmpDate = null;
        target.mCalculatedLmpMonth = null;
        target.mCalculatedLmpYear = null;
        target.mFetalAgeLmpDate = null;
        target.mFetalAgeLmpMonth = null;
        target.mFetalAgeLmpYear = null;
        target.mFetalAgeSpecificDate = null;
        target.mFetalAgeSpecificMonth = null;
        target.mFetalAgeSpecificYear = null;
        target.mFetalAgeCalculatedWeeks = null;
        target.mFetalAgeCalculatedDays = null;
        target.mFetalAgeDaysText = null;
        target.mButton = null;
        target.mLmpButton = null;
        target.mCalculateLmp = null;
        target.mCalculateFetalAge = null;
        target.mClearLmp = null;
        target.mClearUsg = null;
        target.mClearEdd = null;
        target.mClearFetalAge = null;
        target.mHelp = null;
        target.mScroller = null;
        target.mChild = null;
        target.mLmpDateErrorDisplay = null;
        target.mUsgDateErrorDisplay = null;
        target.mGestationalAgeErrorDisplay = null;
        target.mEddDateErrorDisplay = null;
        target.mFetalAgeLmpDateErrorDisplay = null;
        target.mFetalAgeSpecificDateErrorDisplay = null;
    }
}
