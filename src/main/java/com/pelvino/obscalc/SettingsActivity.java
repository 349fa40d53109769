/*
 * Hosts the settings screen. The activity binds its toolbar, enables up navigation and puts in
 * SettingsFragment, which loads the preferences from XML and wires each one. The date entry hands
 * off to DateFormatClickListener through the static dateFormatIndex. The ads checkbox and the
 * cycle-length dialog save through Preferences and post sticky EventBus events so that other
 * screens pick up the changes. Cycle length is stored as days minus 20.
 */
package com.pelvino.obscalc;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.holder.AdsEvent;
import app.holder.CycleChangeEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import prefs.Preferences;

public class SettingsActivity extends AppCompatActivity
{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * One-based stored date format (1 or 2), shared with both date listeners. It is reloaded
     * before each use and compared to spot a changed choice.
     */
    static int dateFormatIndex = 0;

    @Override
    public void onBackPressed()
    {
        // Finishes before the default handling so that back always closes settings.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        // Binding must follow setContentView because it looks up the toolbar in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");

        // replace swaps out any fragment already in R.id.content, including one restored after
        // recreation, so only one settings fragment shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new SettingsFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow arrives as android.R.id.home and closes the screen the same
            // way back does.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The XML must load first; findPreference finds only preferences already in the
            // hierarchy.
            setPreferencesFromResource(R.xml.prefs, rootKey);

            // Ads Preference
            final CheckBoxPreference adsPreference = findPreference("ads");
            // Date Preference
            final Preference datePreference = findPreference("date");
            // Cycle Length Preference
            final Preference cyclePreference = findPreference("default_cycle");
            // Version Preference
            Preference versionPreference = findPreference("version");

            final String[] dateFormats = {"dd/MM/YYYY", "MM/dd/YYYY"};
            // One-based stored value minus one gives the array index, so 2 selects "MM/dd/YYYY".
            dateFormatIndex = Preferences.getInt("date_preference", 0);
            int index = dateFormatIndex - 1;
            datePreference.setSummary(dateFormats[index]);

            // Gets the labels and this preference so that the dialog shows the same text and can
            // update this summary.
            datePreference.setOnPreferenceClickListener(new DateFormatClickListener(this, dateFormats, datePreference));



            // Ads count as enabled when nothing is stored.
            boolean adsEnabled = Preferences.getBoolean("ads_enabled", true);
            adsPreference.setChecked(adsEnabled);

            adsPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Enabling is saved at once with no event. Disabling asks for confirmation,
                    // and returning true lets the box show unchecked while the dialog is open.
                    if(newValue instanceof Boolean) {
                        final Boolean enabled = (Boolean) newValue;
                        if(enabled) {
                            Preferences.putBoolean("ads_enabled", enabled);
                        }
                        else {
                            MaterialAlertDialogBuilder disableDialog = new MaterialAlertDialogBuilder(getContext());
                            // The dialog can't be cancelled, so the user must answer. "No"
                            // re-checks the box with the stored value still true, and "Yes" stores
                            // false, so both paths leave box and storage matching.
                            disableDialog.setTitle("Disable Ads?")
                                    .setMessage("Ads are the only source of revenue for this app. Are you sure you want to disable?")
                                    .setCancelable(false)
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            adsPreference.setChecked(true);
                                        }
                                    })
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Preferences.putBoolean("ads_enabled", enabled);
                                            AdsEvent adsEvent = new AdsEvent();

                                            // Drops any pending sticky AdsEvent so that
                                            // subscribers see a single, current one.
                                            AdsEvent existingEvent = EventBus.getDefault().getStickyEvent(AdsEvent.class);
                                            if(existingEvent != null) {
                                                EventBus.getDefault().removeStickyEvent(existingEvent);
                                            }

                                            EventBus.getDefault().postSticky(adsEvent);
                                        }
                                    })
                                    .show();
                        }
                    }
                    return true;
                }
            });

            // Stored as days minus 20, so the default 8 means 28 days; the summary adds 20 back.
            final int cycleLength = Preferences.getInt("cycle_length", 8);
            cyclePreference.setSummary((Integer.toString(cycleLength + 20)) + " days");
            cyclePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(final Preference preference) {

                    MaterialAlertDialogBuilder cycleLengthDialog = new MaterialAlertDialogBuilder(getActivity());
                    cycleLengthDialog.setTitle("Default Cycle Duration");
                    cycleLengthDialog.setMessage("Please pick a default cycle duration between 20 to 45 days.");
                    LayoutInflater inflater=getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.dialog_edittext, null);
                    final EditText cycleText = dialogLayout.findViewById(R.id.editText);
                    cycleLengthDialog.setView(dialogLayout);
                    // Shows the stored offset converted back to days, e.g. 8 is shown as 28. Read
                    // again here, as a length saved since the screen opened is the current one.
                    cycleText.setText(Integer.toString(Preferences.getInt("cycle_length", 8) + 20));
                    cycleLengthDialog.setPositiveButton("Okay", (dialog, which) -> saveCycleLength(cycleText, cyclePreference, dialog, which));
                    cycleLengthDialog.show();

                    // Returning false leaves the click unhandled, so the preference's own click
                    // handling may still run after the dialog opens.
                    return false;
                }

                // Parses the typed days. A value from 20 to 45 inclusive is stored as days minus
                // 20 (30 is stored as 10), the summary is updated and a sticky CycleChangeEvent is
                // posted. Anything else, including non-numbers, only shows a Snackbar and keeps
                // the old length. The dialog closes in both cases.
                private void saveCycleLength(EditText text, Preference cyclePreference, DialogInterface dialog, int which) {
                    int entered;
                    try {
                        entered = Integer.parseInt(text.getText().toString());
                    } catch (NumberFormatException e) {
                        // Not a number; treated as out of range below
                        entered = -1;
                    }

                    if(entered >= 20 && entered <= 45) {
                        int pref = entered - 20;
                        Preferences.putInt("cycle_length", pref);
                        cyclePreference.setSummary(entered + " days");

                        CycleChangeEvent cycleChangeEvent = new CycleChangeEvent();
                        // postSticky keeps one sticky event per class, so this replaces any
                        // earlier CycleChangeEvent for late subscribers.
                        EventBus.getDefault().postSticky(cycleChangeEvent);
                    } else {
                        Snackbar.make(getView(), "Please enter a valid number between 20 to 45.", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });

            // Reads the versionName of this app's own package. If the lookup throws
            // NameNotFoundException, the summary is left as the XML set it.
            try {
                String pkg = getActivity().getPackageName();
                String versionName = getActivity().getPackageManager().getPackageInfo(pkg, 0).versionName;
                versionPreference.setSummary(versionName);
            }catch (PackageManager.NameNotFoundException e) {
            }
        }

    }

}
