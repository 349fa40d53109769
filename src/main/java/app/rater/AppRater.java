/*
 * Decides when to show an in-app rating prompt, and shows it. maybeShowRater counts launches in
 * Preferences and calls showRaterDialog once both the stored launch cutoff and a two-day wait are
 * reached. That dialog has three buttons: Yes starts the in-app review flow and, like No, turns
 * the prompt off for good, while the neutral button moves the cutoff seven launches ahead. The
 * static raterShown flag keeps a second dialog from opening while one is visible.
 */
package app.rater;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.pelvino.obscalc.R;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

import prefs.Preferences;

public class AppRater {
	/**
	 * Overwritten from preferences on every check. The neutral button sets the stored cutoff to 7
	 * launches past the current one.
	 */
	private static long launchCutoff = 7;
	private static boolean raterShown = false;

	public static void maybeShowRater(final Activity activity) {
		// Once Yes or No has been pressed, this return also stops the launch counting, not only
		// the prompt.
		if (Preferences.getBoolean("dont_show_rater_again", false)) return;
		long launchCount = Preferences.getLong("launch_count", 0L) + 1L;
		launchCutoff = Preferences.getLong("launch_cutoff", 0L);
		Preferences.putLong("launch_count", launchCount);
		// A stored cutoff of 0 means none was saved yet, so the first run seeds 7 and the prompt
		// can appear from the seventh counted launch.
		if(launchCutoff == 0) {
			Preferences.putLong("launch_cutoff", 7L);
			launchCutoff = 7L;
		}
		Log.d("Test", "Launch count: " + launchCount + ", Launch cut-off: " + launchCutoff);
		Long firstLaunched = Preferences.getLong("first_launch", 0L);
		// The first-launch time is recorded once and anchors the two-day wait.
		if(firstLaunched == 0L) {
			firstLaunched = System.currentTimeMillis();
			Preferences.putLong("first_launch", firstLaunched);
		}
		// prompt no earlier than two days (in milliseconds) after the first launch
		if (launchCount >= launchCutoff && System.currentTimeMillis() >= firstLaunched + 172800000L) {
			showRaterDialog(activity);
		}
	}

	public static void showRaterDialog(final Activity activity) {
		// Prevents stacking dialogs within one process; the flag is static, so it starts false
		// again after the process restarts.
		if(!raterShown) {
			View customView = LayoutInflater.from(activity).inflate(R.layout.custom_dialog, null);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setView(customView);
			final AlertDialog dialog = builder.create();

			Button yesButton = customView.findViewById(R.id.btn_yes);
			yesButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ReviewManager manager = ReviewManagerFactory.create(activity);
					Task request = manager.requestReviewFlow();
					// Runs asynchronously; the preference write and dismiss below happen straight
					// away, without waiting for the review result.
					request.addOnCompleteListener(task -> {
						if (task.isSuccessful()) {
							ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
							Task flow = manager.launchReviewFlow(activity, reviewInfo);
							flow.addOnCompleteListener(task2 -> {
								// nothing to do once the review flow has finished
							});
						} else {
							Log.d("App rater", "Error rating app");
						}
					});
					Preferences.putBoolean("dont_show_rater_again", true);
					raterShown = false;
					dialog.dismiss();
				}
			});

			Button noButton = customView.findViewById(R.id.btn_no);
			noButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Preferences.putBoolean("dont_show_rater_again", true);
					raterShown = false;
					dialog.dismiss();
				}
			});

			Button neutralButton = customView.findViewById(R.id.btn_neutral);
			neutralButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Postpones the prompt: the cutoff becomes this launch's count plus 7, so the
					// dialog returns after seven more launches.
					Preferences.putLong("launch_cutoff", Preferences.getLong("launch_count", 0L) + 7);
					raterShown = false;
					dialog.dismiss();
				}
			});

			// Neither back nor an outside tap closes the dialog, so only one of the three buttons
			// clears raterShown.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			raterShown = true;
		}
	}
}
