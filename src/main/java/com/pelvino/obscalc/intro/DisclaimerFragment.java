/*
 * Intro page showing the disclaimer and a checkbox the user must tick before paging on. The agreed
 * flag goes to the PagingListener both when the box changes and whenever the page is visible and
 * resumed, so the pager lock follows the checkbox on this page. onCreateView builds the styled
 * text, and onViewCreated restores the box and wires its listener.
 */
package com.pelvino.obscalc.intro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvino.obscalc.R;

import listeners.PagingListener;

public class DisclaimerFragment extends Fragment {


    @BindView(R.id.disclaimer_text)
    TextView mDisclaimer;

    @BindView(R.id.checkBox)
    CheckBox mAgreed;

    @BindView(R.id.privacy_text)
    TextView mPrivacy;

    private Unbinder unbinder;
    private PagingListener agreementListener;

    /**
     * A fragment field rather than a read of the checkbox, so it outlives view recreation and can
     * restore the box.
     */
    private boolean agreed = false;

    public static DisclaimerFragment newInstance(PagingListener agree) {
        DisclaimerFragment fragment = new DisclaimerFragment();
        fragment.setListener(agree);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_disclaimer,
                container, false);

        unbinder = ButterKnife.bind(this, rootView);

        String bold = getString(R.string.disclaimer_bold);
        String normal = getString(R.string.disclaimer_normal);

        // Normal text comes first and bold text after, so the bold span runs from normal.length()
        // to the end. With 10 normal and 5 bold characters, it covers 10 to 15.
        final Spannable disclaimerText = new SpannableString(normal + bold);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the bold style.
        disclaimerText.setSpan(new StyleSpan(Typeface.BOLD), normal.length(), disclaimerText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDisclaimer.setText(disclaimerText);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d("Fragment Disclaimer", "Destroyed view...");
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        agreementListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the resume of a page the pager keeps off-screen, so it can't change the lock.
        if(!getUserVisibleHint()) {
            return;
        }

        Log.d("Fragment Disclaimer", "Setting ViewPager: " + agreed);
        agreementListener.onPagingChanged(agreed);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(!(isVisibleToUser && isResumed()))
            return;

        onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("Fragment Disclaimer", "Created view...");
        // Needed for links in the privacy text to respond to taps.
        mPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        // Restored before the listener is attached, so restoring doesn't report a change.
        mAgreed.setChecked(agreed);
        mAgreed.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
                agreementListener.onPagingChanged(agreed);
            }
        });
    }

    /**
     * Also called by IntroActivity.onAttachFragment for a fragment restored by the system.
     */
    public void setListener(PagingListener l) {
        agreementListener = l;
    }
}
