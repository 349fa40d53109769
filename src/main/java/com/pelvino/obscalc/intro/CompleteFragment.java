/*
 * Shows the last intro page and plays its Lottie animation once per fragment instance. Playback
 * needs the page to be both resumed and the visible pager page. onResume checks the visible hint,
 * and setUserVisibleHint calls onResume when the page becomes visible while already resumed, so
 * whichever happens last starts the animation.
 */
package com.pelvino.obscalc.intro;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvino.obscalc.R;

public class CompleteFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.animation_view)
    LottieAnimationView mAnimationView;

    /**
     * Lives on the fragment, not the view, so a destroyed and recreated view doesn't replay the
     * animation.
     */
    private boolean animationPlayed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_complete,
                container, false);

        // Kept so that onDestroyView can clear the bound view field.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d("Fragment Complete", "Destroyed view...");

        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The pager also resumes neighbouring off-screen pages; this stops them from starting the
        // animation unseen.
        if(!getUserVisibleHint()) {
            return;
        }

        if(!animationPlayed) {
            mAnimationView.playAnimation();
            animationPlayed= true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Calls onResume() directly so the one-time animation also runs when the pager shows the page
        // without a lifecycle resume.
        if(!(isVisibleToUser && isResumed()))
            return;

        onResume();

    }
}
