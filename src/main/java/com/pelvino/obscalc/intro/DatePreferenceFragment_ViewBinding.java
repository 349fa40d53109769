/*
 * Assigns DatePreferenceFragment's radio group from the given root view and clears it on unbind.
 * Unbinding twice throws IllegalStateException, because the first call nulls the stored target.
 */
package com.pelvino.obscalc.intro;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.pelvino.obscalc.R;

import butterknife.internal.Utils;

public class DatePreferenceFragment_ViewBinding implements Unbinder {
  private DatePreferenceFragment target;

  public DatePreferenceFragment_ViewBinding(DatePreferenceFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks R.id.date_group or it isn't a RadioGroup.
    target.mFormatGroup = Utils.findRequiredViewAsType(source, R.id.date_group, "field 'mFormatGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    DatePreferenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormatGroup = null;
  }
}
