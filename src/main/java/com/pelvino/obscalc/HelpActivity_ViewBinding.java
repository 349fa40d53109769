/*
 * Assigns HelpActivity's mScreenShot ImageView (from R.id.imageView) and its toolbar from a given
 * root view. Each lookup checks that the view exists and has the expected type. unbind then sets
 * both fields back to null.
 */
package com.pelvino.obscalc;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    public HelpActivity_ViewBinding(HelpActivity target, View view) {
        this.target = target;

        target.mScreenShot = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'mScreenShot'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        // A second call finds target already null and throws, so only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScreenShot = null;
        target.toolbar = null;
    }
}
