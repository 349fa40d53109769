/*
 * Assigns SettingsActivity's toolbar from the given view when constructed, and clears it on
 * unbind.
 */
package com.pelvino.obscalc;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Fails if the layout has no R.id.toolbar or it isn't a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
