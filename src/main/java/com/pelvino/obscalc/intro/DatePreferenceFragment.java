/*
 * Intro page where the user picks a date format with two radio buttons. A pick is reported as 1 or
 * 2 to the DateFormatListener and unlocks paging through the PagingListener, while showing the
 * page with no pick locks paging. Listeners come from newInstance or the activity's
 * onAttachFragment, and are dropped in onDetach. setUserVisibleHint re-runs onResume when the page
 * becomes visible while resumed, and hiding the page dismisses the last Snackbar.
 */
package com.pelvino.obscalc.intro;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvino.obscalc.R;
import com.google.android.material.snackbar.Snackbar;

import listeners.DateFormatListener;
import listeners.PagingListener;

public class DatePreferenceFragment extends Fragment {

    @BindView(R.id.date_group)
    RadioGroup mFormatGroup;


    private Unbinder unbinder;
    private DateFormatListener formatListener;
    private PagingListener agreementListener;

    /**
     * 0 means nothing picked, 1 means dd/MM/yyyy and 2 means MM/dd/yyyy. It is a fragment field,
     * so it outlives view recreation.
     */
    private int selectedFormat = 0;

    /**
     * Kept so that a message still showing can be dismissed when the page is left.
     */
    private Snackbar snackbar;

    /**
     * Listeners are set directly rather than through arguments, so a fragment the system recreates
     * has none until the activity sets them in onAttachFragment.
     */
    public static DatePreferenceFragment newInstance(DateFormatListener formatListener, PagingListener pagingListener) {
        DatePreferenceFragment fragment = new DatePreferenceFragment();
        fragment.setListeners(formatListener, pagingListener);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_date_picker,
                container, false);

        Log.d("Fragment DatePreference", "onCreate, Preference: " + selectedFormat);

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d("Fragment DatePrefs", "Destroyed view...");
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the detached fragment keeps no reference to the activity's listeners.
        agreementListener = null;
        formatListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Off-screen pages are resumed too; without this check a neighbouring page would change
        // the paging lock.
        if(!getUserVisibleHint()) {
            return;
        }


        // Set on each visible resume; setting replaces the earlier listener, so only one stays
        // active.
        mFormatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId) {
                    case R.id.date:
                        selectedFormat = 1;
                        formatListener.onDateFormatSelected(1);
                        snackbar = Snackbar.make(getView(), "You have selected dd/MM/yyyy.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        agreementListener.onPagingChanged(true);
                        break;
                    case R.id.month:
                        selectedFormat = 2;
                        formatListener.onDateFormatSelected(2);
                        snackbar = Snackbar.make(getView(), "You have selected MM/dd/yyyy.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        agreementListener.onPagingChanged(true);
                        break;
                    default:
                        break;
                }
            }
        });

        // Re-applies the saved pick to the pager lock. Returning after picking 2 keeps paging on,
        // while 0 blocks moving forward until a button is picked.
        switch(selectedFormat) {
            case 0:
                agreementListener.onPagingChanged(false);
                break;
            case 1:
                agreementListener.onPagingChanged(true);
                break;
            case 2:
                agreementListener.onPagingChanged(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the page is hidden, its message is dismissed so it doesn't linger over the next
        // page.
        if(!isVisibleToUser) {
            if(snackbar != null) {
                snackbar.dismiss();
            }
        } else {
            // isVisibleToUser is already true here, so only isResumed decides.
            if(!(isVisibleToUser && isResumed()))
                return;

            onResume();

        }
    }

    public void setListeners(DateFormatListener l, PagingListener p) {
        formatListener = l;
        agreementListener = p;
    }
}
