/*
 * Assigns MainActivity's container FrameLayout and toolbar from a given root view, checking that
 * each exists with the expected type. MainActivity keeps the returned Unbinder and calls unbind in
 * onDestroy.
 */
package com.pelvino.obscalc;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared first, so only the first unbind succeeds and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.toolbar = null;
    }
}
