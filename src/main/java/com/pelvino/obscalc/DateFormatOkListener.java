/*
 * Handles OK in the date format dialog. It updates the summary, and if the choice differs from the
 * stored one it saves the choice and replaces the sticky IntHolder on the default EventBus, so
 * later subscribers still get the latest format.
 */
package com.pelvino.obscalc;

import android.content.DialogInterface;
import android.util.Log;

import app.holder.IntHolder;

import org.greenrobot.eventbus.EventBus;

import prefs.Preferences;

class DateFormatOkListener implements DialogInterface.OnClickListener {

    final DateFormatClickListener clickListener;
    final int[] selected;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.formatPreference.setSummary(clickListener.formats[selected[0]]);

        // Converts the zero-based row back to the stored one-based value, so row 0 becomes 1.
        int selectedCalc = selected[0] + 1;

        if (selectedCalc != SettingsActivity.dateFormatIndex) {
            Preferences.putInt("date_preference", selectedCalc);
            IntHolder intHolder = new IntHolder();

            // The old sticky event is removed first so that only the newest value stays pending.
            IntHolder existingEvent = EventBus.getDefault().getStickyEvent(IntHolder.class);
            if(existingEvent != null) {
                EventBus.getDefault().removeStickyEvent(existingEvent);
            }

            // Only 1 and 2 post an event; any other value is saved without a broadcast.
            switch (selectedCalc) {
                case 1:
                    intHolder.setValue(1);
                    EventBus.getDefault().postSticky(intHolder);
                    break;
                case 2:
                    intHolder.setValue(2);
                    EventBus.getDefault().postSticky(intHolder);
                    break;
            }
        }
        else {
            Log.d("Settings", "Do nothing");
        }

        dialog.dismiss();
    }

    DateFormatOkListener(DateFormatClickListener clickListener, int[] selected) {
        this.clickListener = clickListener;
        this.selected = selected;
    }
}
