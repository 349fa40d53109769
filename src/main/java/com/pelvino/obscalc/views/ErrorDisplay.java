/*
 * Replaces TextView's setError so the message becomes this view's own text rather than an icon
 * with a popup.
 */
package com.pelvino.obscalc.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows an error text under a group of fields, and stays hidden while there is none.
 */
public class ErrorDisplay extends AppCompatTextView {

    public ErrorDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the error, or clears and hides the display when it is null.
     */
    @Override
    public void setError(CharSequence error) {
        setText(error);
        // GONE rather than INVISIBLE, so the hidden display takes no room in the layout.
        setVisibility(error == null ? GONE : VISIBLE);
    }
}
