/*
 * Shows a single-choice dialog of date formats when the date preference is tapped. The choice is
 * kept in a one-element array that is shared with DateFormatOkListener, which saves the choice and
 * broadcasts it when OK is pressed.
 */
package com.pelvino.obscalc;

import android.content.DialogInterface;

import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import prefs.Preferences;

class DateFormatClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity.SettingsFragment fragment;
    final String[] formats;
    final Preference formatPreference;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Held in an array because the lambda cannot reassign a local int, and the OK listener
        // needs the same slot after this method returns.
        final int[] selected = new int[1];
        // Refreshes the shared static index so DateFormatOkListener can compare against what is
        // stored now.
        SettingsActivity.dateFormatIndex = Preferences.getInt("date_preference", 0);
        // The stored value is one-based and the list rows are zero-based, so a stored 2 preselects
        // row 1.
        selected[0] = SettingsActivity.dateFormatIndex - 1;

        new MaterialAlertDialogBuilder(fragment.getActivity()).setTitle("Date Format")
                .setSingleChoiceItems(formats, selected[0], (dialog, which) -> onDateSelected(selected, dialog, which))
                .setPositiveButton("OKAY", new DateFormatOkListener(this, selected))
                .show();

        return true;
    }

    DateFormatClickListener(SettingsActivity.SettingsFragment fragment, String[] formats, Preference formatPreference) {
        this.fragment = fragment;
        this.formats = formats;
        this.formatPreference = formatPreference;
    }

    private static void onDateSelected(int[] selected, DialogInterface dialog, int which) {
        selected[0] = which;
    }
}
