/*
 * Runs a four-page onboarding pager: welcome, disclaimer, date format, completion. Pages report
 * through PagingListener whether the user may move on, which sets the pager's swipe lock; a
 * blocked swipe or a Next press then shows what is missing. The date choice stays in
 * datePreference until Finish saves it, starts MainActivity and closes the intro. Page changes
 * move the indicator dots and swap Next for Finish on the last page.
 */
package com.pelvino.obscalc.intro;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.rater.DrawableUtils;

import com.pelvino.obscalc.MainActivity;
import com.pelvino.obscalc.R;
import com.pelvino.obscalc.views.CustomViewPager;
import com.google.android.material.snackbar.Snackbar;

import listeners.DateFormatListener;
import listeners.PagingListener;
import listeners.SwipeBlockedListener;

import welcome.WelcomeFragment;

import prefs.Preferences;

public class IntroActivity extends AppCompatActivity {

    private CustomViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Index of the shown page. onPageSelected keeps it in step with the pager, and Next advances
     * it.
     */
    private int currentPage = 0;
    private Snackbar snackbar;

    /**
     * 0 until the date page reports 1 or 2.
     */
    private int datePreference;
    private boolean pagingEnabled = true;

    private ImageView indicator0, indicator1, indicator2, indicator3;
    private ImageView[] indicators;

    private Button nextButton, finishButton;

    /**
     * Called by DatePreferenceFragment with the picked format.
     */
    private DateFormatListener datePreferenceListener = new DateFormatListener() {
        @Override
        public void onDateFormatSelected(int format) {
            datePreference = format;
            Log.d("Activity", "Date Preference: " + datePreference);
        }
    };

    /**
     * Registered on the pager. While paging is locked it names what the current page still needs;
     * once unlocked, it dismisses a leftover message.
     */
    private SwipeBlockedListener swipeBlockedListener = new SwipeBlockedListener() {
        @Override
        public void onSwipeBlocked() {
            if(!pagingEnabled)
            {
                // getItem builds a fresh fragment rather than returning the one shown, so only its
                // type is used here to pick the message.
                Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());
                if(f instanceof DisclaimerFragment) {
                    snackbar = Snackbar.make(findViewById(R.id.root_container), "Please agree to the terms.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

                if(f instanceof DatePreferenceFragment) {
                    snackbar = Snackbar.make(findViewById(R.id.root_container), "Please select a date preference.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
            else
            {
                if(snackbar != null) {
                    snackbar.dismiss();
                }
            }
        }
    };

    /**
     * One flag gates both swiping and Next: pages pass false to lock and true to unlock.
     */
    private PagingListener agreementListener = new PagingListener() {
        @Override
        public void onPagingChanged(boolean enabled) {
            pagingEnabled = enabled;
            viewPager.setPagingEnabled(pagingEnabled);
        }
    };

    /**
     * Highlights only the dot at position; position 2 selects the third of four.
     */
    void updateIndicators(int position) {
        for(int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
        }
    }

    /**
     * Pages that the system restores after a recreation, as on rotation, are not built by getItem,
     * so they get their listeners here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Pages built by getItem already hold these same listeners, so setting them again changes
        // nothing for them.
        if (fragment instanceof WelcomeFragment) {
            ((WelcomeFragment) fragment).setListener(agreementListener);
        } else if (fragment instanceof DisclaimerFragment) {
            ((DisclaimerFragment) fragment).setListener(agreementListener);
        } else if (fragment instanceof DatePreferenceFragment) {
            ((DatePreferenceFragment) fragment).setListeners(datePreferenceListener, agreementListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        indicator0 = findViewById(R.id.intro_indicator_0);
        indicator1 = findViewById(R.id.intro_indicator_1);
        indicator2 = findViewById(R.id.intro_indicator_2);
        indicator3 = findViewById(R.id.intro_indicator_3);

        indicators = new ImageView[] {
                indicator0, indicator1, indicator2, indicator3
        };

        nextButton = findViewById(R.id.intro_btn_next);
        finishButton = findViewById(R.id.intro_btn_finish);

        // Starts on page 0, with dot 0 highlighted to match.
        viewPager.setCurrentItem(currentPage);
        viewPager.setSwipeListener(swipeBlockedListener);

        updateIndicators(currentPage);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateIndicators(currentPage);

                // 3 is the last index, given a count of 4.
                if(position == 3)
                {
                    nextButton.setVisibility(View.GONE);
                    finishButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    nextButton.setVisibility(View.VISIBLE);
                    finishButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }
        });

        // Puts the arrow icon to the right of the Next label.
        nextButton.setCompoundDrawablesWithIntrinsicBounds(null, // left;
                null, // top
                DrawableUtils.getDrawable(R.drawable.ic_right_arrow, getBaseContext()), // right;
                null); // bottom


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same flag as swiping, so Next shows the same messages as a blocked
                // swipe.
                if (!pagingEnabled) {
                    Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());
                    if (f instanceof DisclaimerFragment) {
                        snackbar = Snackbar.make(findViewById(R.id.root_container), "Please agree to the terms.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }

                    if (f instanceof DatePreferenceFragment) {
                        snackbar = Snackbar.make(findViewById(R.id.root_container), "Please select a date preference.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } else {
                    if(snackbar != null) {
                        snackbar.dismiss();
                    }
                    // onPageSelected then sets currentPage to the same value; Next on page 1 makes
                    // it 2 in both places.
                    currentPage++;
                    viewPager.setCurrentItem(currentPage, true);
                }
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero means the date page never reported a choice, so any stored preference is
                // left as it is.
                if(datePreference != 0) {
                    Preferences.putInt("date_preference", datePreference);
                    Log.d("Activity", "Date Pref: " + datePreference);
                }

                startActivity(new Intent(IntroActivity.this, MainActivity.class));
                // Finishing removes the intro, so back from MainActivity doesn't return here.
                finish();
            }
        });

    }

    public class PagerAdapter extends FragmentPagerAdapter
    {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Return the Fragment associated with a specified position.
         */
        @Override
        public Fragment getItem(int position) {
            // Each call makes a new instance wired to the activity's listeners;
            // FragmentPagerAdapter asks for one only when it has no fragment for that position.
            switch(position) {
                case 0:
                    return WelcomeFragment.newInstance(agreementListener);
                case 1:
                    return DisclaimerFragment.newInstance(agreementListener);
                case 2:
                    return DatePreferenceFragment.newInstance(datePreferenceListener, agreementListener);
                case 3:
                    return new CompleteFragment();
                default:
                    // Not reached for positions 0 to 3, the only ones getCount allows.
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must match the four indicator dots and the last-page check for index 3.
            return 4;
        }
    }
}
