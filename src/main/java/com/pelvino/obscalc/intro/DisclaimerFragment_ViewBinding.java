/*
 * Assigns DisclaimerFragment's disclaimer text, agreement checkbox and privacy text from the given
 * root view, and clears all three on unbind.
 */
package com.pelvino.obscalc.intro;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvino.obscalc.R;

import butterknife.internal.Utils;

public class DisclaimerFragment_ViewBinding implements Unbinder {
  private DisclaimerFragment target;

  public DisclaimerFragment_ViewBinding(DisclaimerFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent from the layout or the view has another type.
    target.mDisclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer_text, "field 'mDisclaimer'", TextView.class);
    target.mAgreed = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mAgreed'", CheckBox.class);
    target.mPrivacy = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'mPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    DisclaimerFragment target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisclaimer = null;
    target.mAgreed = null;
    target.mPrivacy = null;
  }
}
