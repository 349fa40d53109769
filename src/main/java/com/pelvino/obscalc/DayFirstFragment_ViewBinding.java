/*
 * Connects a DayFirstFragment's view fields to views in an inflated layout, and later detaches
 * them. The constructor looks up each view by resource id in the given source view, checks its
 * type, and assigns it straight to the fragment's field, so those fields must be reachable from
 * this package. unbind reverses the work by nulling every field the constructor set. It may run
 * only once per binding, because the cleared target is what marks the binding as used.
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

/**
 *  Binds the views of a DayFirstFragment to its fields
 */
public class DayFirstFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; set once by the constructor and set to null by unbind, which is the
   * only state this binding keeps.
   */
  private DayFirstFragment target;

  /**
   * Must be called with the root view that holds every id listed below; source is only read here
   * and not stored.
   */
  public DayFirstFragment_ViewBinding(DayFirstFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not an instance of the
    // requested class, and the quoted field name appears in that message. Lookups run in order, so
    // a failure partway leaves earlier fields assigned and later ones untouched.
    target.mUsgDate = Utils.findRequiredViewAsType(source, R.id.usg_date, "field 'mUsgDate'", EditText.class);
    target.mUsgMonths = Utils.findRequiredViewAsType(source, R.id.usg_month, "field 'mUsgMonths'", EditText.class);
    target.mUsgYear = Utils.findRequiredViewAsType(source, R.id.usg_year, "field 'mUsgYear'", EditText.class);
    // Weeks and days sit in separate EditText fields, just as each date above is split into date,
    // month and year boxes.
    target.mUsgWeeks = Utils.findRequiredViewAsType(source, R.id.usg_weeks, "field 'mUsgWeeks'", EditText.class);
    target.mUsgDays = Utils.findRequiredViewAsType(source, R.id.usg_days, "field 'mUsgDays'", EditText.class);
    // The current_usg ids feed the mUsgGes fields, so field names and id names do not always
    // match; the id is what the layout must contain.
    target.mUsgGesWeeks = Utils.findRequiredViewAsType(source, R.id.current_usg_weeks, "field 'mUsgGesWeeks'", EditText.class);
    target.mUsgGesDays = Utils.findRequiredViewAsType(source, R.id.current_usg_days, "field 'mUsgGesDays'", EditText.class);
    target.mEddUsgDate = Utils.findRequiredViewAsType(source, R.id.usg_edd_date, "field 'mEddUsgDate'", EditText.class);
    target.mEddUsgMonth = Utils.findRequiredViewAsType(source, R.id.usg_edd_month, "field 'mEddUsgMonth'", EditText.class);
    target.mEddUsgYear = Utils.findRequiredViewAsType(source, R.id.usg_edd_year, "field 'mEddUsgYear'", EditText.class);
    target.mLmpDate = Utils.findRequiredViewAsType(source, R.id.lmp_date, "field 'mLmpDate'", EditText.class);
    target.mLmpMonth = Utils.findRequiredViewAsType(source, R.id.lmp_month, "field 'mLmpMonth'", EditText.class);
    target.mLmpYear = Utils.findRequiredViewAsType(source, R.id.lmp_year, "field 'mLmpYear'", EditText.class);
    target.mLmpWeeks = Utils.findRequiredViewAsType(source, R.id.lmp_weeks, "field 'mLmpWeeks'", EditText.class);
    target.mLmpDays = Utils.findRequiredViewAsType(source, R.id.lmp_days, "field 'mLmpDays'", EditText.class);
    // The plain edd_date, edd_month and edd_year ids bind to the mEddLmp fields, not to fields
    // named after edd alone.
    target.mEddLmpDate = Utils.findRequiredViewAsType(source, R.id.edd_date, "field 'mEddLmpDate'", EditText.class);
    target.mEddLmpMonth = Utils.findRequiredViewAsType(source, R.id.edd_month, "field 'mEddLmpMonth'", EditText.class);
    target.mEddLmpYear = Utils.findRequiredViewAsType(source, R.id.edd_year, "field 'mEddLmpYear'", EditText.class);
    // mSeekBar is the only SeekBar in this binding; the other input boxes are all EditText.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mCycleLength = Utils.findRequiredViewAsType(source, R.id.cycle_length, "field 'mCycleLength'", EditText.class);
    // The edd_to_lmp ids go to the mEddCalLmp fields, and the cal_lmp ids that follow go to the
    // mCalculatedLmp fields.
    target.mEddCalLmpDate = Utils.findRequiredViewAsType(source, R.id.edd_to_lmp_date, "field 'mEddCalLmpDate'", EditText.class);
    target.mEddCalLmpMonth = Utils.findRequiredViewAsType(source, R.id.edd_to_lmp_month, "field 'mEddCalLmpMonth'", EditText.class);
    target.mEddCalLmpYear = Utils.findRequiredViewAsType(source, R.id.edd_to_lmp_year, "field 'mEddCalLmpYear'", EditText.class);
    target.mCalculatedLmpDate = Utils.findRequiredViewAsType(source, R.id.cal_lmp_date, "field 'mCalculatedLmpDate'", EditText.class);
    target.mCalculatedLmpMonth = Utils.findRequiredViewAsType(source, R.id.cal_lmp_month, "field 'mCalculatedLmpMonth'", EditText.class);
    target.mCalculatedLmpYear = Utils.findRequiredViewAsType(source, R.id.cal_lmp_year, "field 'mCalculatedLmpYear'", EditText.class);
    target.mFetalAgeLmpDate = Utils.findRequiredViewAsType(source, R.id.fetal_age_lmp_date, "field 'mFetalAgeLmpDate'", EditText.class);
    target.mFetalAgeLmpMonth = Utils.findRequiredViewAsType(source, R.id.fetal_age_lmp_month, "field 'mFetalAgeLmpMonth'", EditText.class);
    target.mFetalAgeLmpYear = Utils.findRequiredViewAsType(source, R.id.fetal_age_lmp_year, "field 'mFetalAgeLmpYear'", EditText.class);
    target.mFetalAgeSpecificDate = Utils.findRequiredViewAsType(source, R.id.fetal_age_specific_date, "field 'mFetalAgeSpecificDate'", EditText.class);
    target.mFetalAgeSpecificMonth = Utils.findRequiredViewAsType(source, R.id.fetal_age_specific_month, "field 'mFetalAgeSpecificMonth'", EditText.class);
    target.mFetalAgeSpecificYear = Utils.findRequiredViewAsType(source, R.id.fetal_age_specific_year, "field 'mFetalAgeSpecificYear'", EditText.class);
    target.mFetalAgeCalculatedWeeks = Utils.findRequiredViewAsType(source, R.id.fetal_age_weeks, "field 'mFetalAgeCalculatedWeeks'", EditText.class);
    target.mFetalAgeCalculatedDays = Utils.findRequiredViewAsType(source, R.id.fetal_age_days, "field 'mFetalAgeCalculatedDays'", EditText.class);
    // Bound as a TextView, so the type check also passes if the layout uses an EditText here,
    // since EditText extends TextView.
    target.mFetalAgeDaysText = Utils.findRequiredViewAsType(source, R.id.fetal_age_calculate_gestational_age_date_text, "field 'mFetalAgeDaysText'", TextView.class);
    // Buttons are matched by id only; clear1 to clear4 map in that order to the LMP, USG, EDD and
    // fetal age clear buttons.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mLmpButton = Utils.findRequiredViewAsType(source, R.id.lmp_button, "field 'mLmpButton'", Button.class);
    target.mCalculateLmp = Utils.findRequiredViewAsType(source, R.id.lmp_cal_button, "field 'mCalculateLmp'", Button.class);
    target.mCalculateFetalAge = Utils.findRequiredViewAsType(source, R.id.fetal_age_calculate, "field 'mCalculateFetalAge'", Button.class);
    target.mClearLmp = Utils.findRequiredViewAsType(source, R.id.clear1, "field 'mClearLmp'", Button.class);
    target.mClearUsg = Utils.findRequiredViewAsType(source, R.id.clear2, "field 'mClearUsg'", Button.class);
    target.mClearEdd = Utils.findRequiredViewAsType(source, R.id.clear3, "field 'mClearEdd'", Button.class);
    target.mClearFetalAge = Utils.findRequiredViewAsType(source, R.id.clear4, "field 'mClearFetalAge'", Button.class);
    target.mHelp = Utils.findRequiredViewAsType(source, R.id.help, "field 'mHelp'", ImageView.class);
    // The layout must use ResponsiveScrollView and LinearLayout, or subclasses of them, for these
    // two type checks to pass.
    target.mScroller = Utils.findRequiredViewAsType(source, R.id.scrollbar, "field 'mScroller'", ResponsiveScrollView.class);
    target.mChild = Utils.findRequiredViewAsType(source, R.id.child, "field 'mChild'", LinearLayout.class);
    // Six ErrorDisplay views follow, one per error id; edd_to_lmp_date_error feeds
    // mEddDateErrorDisplay.
    target.mLmpDateErrorDisplay = Utils.findRequiredViewAsType(source, R.id.lmp_date_error, "field 'mLmpDateErrorDisplay'", ErrorDisplay.class);
    target.mUsgDateErrorDisplay = Utils.findRequiredViewAsType(source, R.id.usg_date_error, "field 'mUsgDateErrorDisplay'", ErrorDisplay.class);
    target.mGestationalAgeErrorDisplay = Utils.findRequiredViewAsType(source, R.id.gestational_age_error, "field 'mGestationalAgeErrorDisplay'", ErrorDisplay.class);
    target.mEddDateErrorDisplay = Utils.findRequiredViewAsType(source, R.id.edd_to_lmp_date_error, "field 'mEddDateErrorDisplay'", ErrorDisplay.class);
    target.mFetalAgeLmpDateErrorDisplay = Utils.findRequiredViewAsType(source, R.id.fetal_age_lmp_date_error, "field 'mFetalAgeLmpDateErrorDisplay'", ErrorDisplay.class);
    target.mFetalAgeSpecificDateErrorDisplay = Utils.findRequiredViewAsType(source, R.id.fetal_age_specific_date_error, "field 'mFetalAgeSpecificDateErrorDisplay'", ErrorDisplay.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared through it after this.target is nulled.
    final DayFirstFragment target = this.target;
    // A second call, or any call after an earlier unbind, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first; this null is what the check above detects on any later call.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the fragment keeps no
    // references to the bound views; a field added to the constructor needs a matching line here.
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
