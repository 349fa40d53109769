/*
 * Assigns CompleteFragment's animation view from the given root view and clears it on unbind.
 * Unbinding twice throws IllegalStateException, because the first call nulls the stored target.
 */
package com.pelvino.obscalc.intro;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvino.obscalc.R;

import butterknife.internal.Utils;

public class CompleteFragment_ViewBinding implements Unbinder {
  private CompleteFragment target;

  public CompleteFragment_ViewBinding(CompleteFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks R.id.animation_view or it isn't a LottieAnimationView.
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    CompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimationView = null;
  }
}
