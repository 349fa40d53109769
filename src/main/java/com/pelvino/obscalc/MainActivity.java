/*
 * Hosts one of two date-entry fragments chosen by the stored date_preference value: 1 adds
 * DayFirstFragment tagged "Date", 2 adds MonthFirstFragment tagged "Month", and 0 starts
 * IntroActivity instead. onCreate reads that value and checks for an immediate in-app update. The
 * first onStart adds the fragment and, if ads_enabled is true, builds the banner ad. Between
 * onResume and onPause the activity is registered with EventBus: a sticky IntHolder swaps the
 * fragment when the preference changes, and a sticky AdsEvent removes the banner once ads are off.
 */
package com.pelvino.obscalc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvino.obscalc.intro.IntroActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.holder.AdsEvent;
import app.holder.IntHolder;
import app.rater.AppRater;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import prefs.Preferences;
import net.danlew.android.joda.JodaTimeAndroid;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set by ButterKnife.bind in onCreate; it stays null when onCreate returns early for the
     * intro, which is why onDestroy checks it.
     */
    private Unbinder unbinder;

    /**
     * Looked up inside loadAdBanner's background task; it is hidden when ads are disabled and made
     * visible only after an ad loads.
     */
    private LinearLayout bannerContainer;

    /**
     * Created in loadAdBanner, so it is null before that and is set back to null after ads are
     * disabled; onBackPressed, onDestroy and the AdsEvent handler check it before use.
     */
    private AdView adView;

    private FragmentManager fragmentManager;
    private AppUpdateManager appUpdateManager;

    /**
     * 0 means no choice has been made yet and the intro is shown, 1 selects DayFirstFragment and 2
     * selects MonthFirstFragment; any other value falls through every switch without adding a
     * fragment.
     */
    private int datePreference;

    /**
     * Makes onStart add the fragment and load the banner only once per activity instance, not on
     * every return to the foreground.
     */
    private boolean initialized = false;
    /**
     * Set and cleared within the same IntHolder handler call, so it only carries that call's
     * decision to rebuild the container.
     */
    private boolean preferenceChanged;
    /**
     * Passed to both startUpdateFlowForResult calls and matched in onActivityResult to pick out
     * the update flow's result.
     */
    private static int updateRequestCode = 1234;

    /**
     * True during the 2000 ms window after a first back press; a second press inside that window
     * exits.
     */
    boolean backPressedOnce = false;

  @Override
  public void onBackPressed() {
      // Second press within the window: the banner is released before the activity finishes.
      if (backPressedOnce) {
          if (adView != null) {
              adView.removeAllViews();
              Log.d("Facebook Ads", "Ads destroyed");
              adView.destroy();
          }
          super.onBackPressed();
      } else {
          // First press only arms the flag and shows the hint. For example, two presses 3 seconds
          // apart each just show the snackbar, because the flag has already been reset.
          backPressedOnce = true;

          Snackbar.make(container, "Please click BACK again to exit", Snackbar.LENGTH_SHORT).show();

          // The no-argument Handler posts to the current (main) thread's looper, so the reset runs
          // on the UI thread 2000 ms later.
          new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                  backPressedOnce = false;
              }
          }, 2000);
      }
  }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update flow's result is logged; every other request code is left to the super
        // call alone.
        if (requestCode == updateRequestCode) {
            if (resultCode != Activity.RESULT_OK) {
                Log.d("Update", "Update flow failed! Result code: " + resultCode);
            } else {
                Log.d("Update", "Update flow complete! Result code: " + resultCode);
            }
        }
    }

    /**
     * Called when requestReviewFlow completes: on success it launches the in-app review flow,
     * otherwise it falls back to opening the app's store listing.
     */
    private void handleReviewTask(ReviewManager reviewManager, String packageName, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();
            reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
        } else {
            Log.d("AppRater", "Error rating app");
            // The store app is targeted by package first; if no activity handles that, the catch
            // retries the same address with no package so any viewer can open it.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        final String appPackageName = getPackageName();
        switch (item.getItemId()) {

            case R.id.share:
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out ObsCalc https://play.google.com/store/apps/details?id=" + appPackageName);
                startActivity(Intent.createChooser(shareIntent, "Share ObsCalc"));
                return true;

            // Both menu entries share the review path; the outcome is handled asynchronously in
            // handleReviewTask.
            case R.id.rate:
            case R.id.rate_icon:
                final ReviewManager reviewManager = ReviewManagerFactory.create(this);

                reviewManager.requestReviewFlow()
                        .addOnCompleteListener(task -> handleReviewTask(reviewManager, appPackageName, task));
                return true;

            case R.id.about:
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                return true;

            case R.id.help:
                startActivity(new Intent(MainActivity.this, HelpActivity.class));
                return true;

            case R.id.policy:
                Uri webpage = Uri.parse("https://app-vendor.example/privacy-policy");
                startActivity(new Intent(Intent.ACTION_VIEW, webpage));
                return true;

            // Finds the fragment matching datePreference by the tag it was added with and replays
            // its tutorial; a missing fragment or an unknown preference does nothing, but the item
            // still counts as handled.
            case R.id.show_tutorial:
                switch (datePreference) {
                    case 1:
                        DayFirstFragment dayFirstFragment = (DayFirstFragment) getSupportFragmentManager().findFragmentByTag("Date");
                        if (dayFirstFragment != null) {
                            dayFirstFragment.showTourFromTop();
                        }

                        break;

                    case 2:
                        MonthFirstFragment monthFirstFragment = (MonthFirstFragment) getSupportFragmentManager().findFragmentByTag("Month");
                        if (monthFirstFragment != null) {
                            monthFirstFragment.startTutorial();
                        }

                        break;
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Saved state is dropped here, so the previous fragment is never restored by the
        // framework; onStart adds one when findFragmentById returns null or fails the isVisible() check.
        super.onCreate(null);

        // Runs first, before any fragment is created, so the Joda-Time library is set up for the
        // rest of the app.
        JodaTimeAndroid.init(this);

        // Defaults to 0 when the key is absent, which is treated as a first launch.
        datePreference = Preferences.getInt("date_preference", 0);

        // On a first launch the intro is started and this activity finishes; returning here skips
        // layout and binding, so unbinder and appUpdateManager stay null.
        if (datePreference == 0) {
            startActivity(new Intent(MainActivity.this, IntroActivity.class));
            finish();
            return;
        }

        // The layout must be inflated before ButterKnife.bind, which looks up container and
        // toolbar in it.
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Kept so onStart and the IntHolder handler can replace the container's fragment.
        fragmentManager = getSupportFragmentManager();
        appUpdateManager = AppUpdateManagerFactory.create(getBaseContext());

    // Returns a task that checks for an update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

    // Checks that an update is available and that the immediate update type is allowed.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Only an available update that allows the IMMEDIATE type starts the flow; its
                // result returns to onActivityResult under updateRequestCode.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                  // Request the update.
                    try {
                        // A failure to launch the flow is only printed, and the app carries on
                        // with the installed version.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                            MainActivity.this, updateRequestCode);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Called from onResume with fresh update info; only an update already in progress restarts the
     * flow, with the same type and request code as onCreate.
     */
    private void startUpdateIfReady(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // If an in-app update is already running, resume the update.
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                    MainActivity.this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early for the intro, because binding never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // However the screen ends, the banner is released with it.
        if (adView != null) {
            // Covers the exits that skip the double-back path, for example the system destroying
            // the activity.
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Acts only when ads are off and a banner exists; nulling adView afterwards stops
     * onBackPressed and onDestroy from destroying it a second time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdsEvent event) {
        Log.d("Test", "Ad event called");
        // Defaults to true, so ads count as enabled unless the preference was stored as false.
        boolean adsEnabled = Preferences.getBoolean("ads_enabled", true);

        // The sticky event is removed whether or not ads end up disabled.
        EventBus.getDefault().removeStickyEvent(event);

        // An event with ads still enabled changes nothing; a banner is only ever built by
        // onStart's first run.
        if (!adsEnabled) {
            if (adView != null) {
                bannerContainer.setVisibility(View.GONE);
                adView.destroy();
                adView = null;
                Log.d("Facebook Ads", "Ads disabled");
            }
        }
    }

    /**
     * Builds the banner on a new single-thread executor, shut down once that one task is done, then
     * posts the view insertion and load request through a main-looper Handler; only onAdLoaded
     * makes the container visible.
     */
    private void loadAdBanner() {
        ExecutorService service = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        service.execute(new Runnable() {
            @Override
            public void run() {
                // Initialize the Audience Network SDK
                AudienceNetworkAds.initialize(getApplicationContext());

                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

                // bannerContainer and adView are assigned on the executor thread before the post,
                // so the posted runnable sees both already set.
                bannerContainer = findViewById(R.id.banner_container);

                // Initialize the banner ad
                adView = new AdView(getApplicationContext(),
                        "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                // Adding the view and requesting the ad go through the main-looper handler, so
                // those view changes run on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.addView(adView);

                        // Request a banner ad
                        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The container is shown only once an ad arrives; an error leaves
                                // it in whatever visibility the layout gave it.
                                bannerContainer.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        }).build());
                    }
                });
            }
        });
        // shutdown lets the already submitted task run to completion and only refuses new tasks,
        // so the executor's thread ends after this one banner job.
        service.shutdown();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder message) {
        Log.d("Test", "Received UI update " + message.getValue() + ", Preference: " + datePreference);

        // The payload is a date preference. For example, with datePreference 1, a message of 2
        // rebuilds the screen with MonthFirstFragment, while 1 or 0 leaves it unchanged.
        int preference = message.getValue();

        if ((preference != 0) && (preference != datePreference)) {
            preferenceChanged = true;
            datePreference = preference;
        }

        // Remove the sticky event once it has been handled
        IntHolder event = EventBus.getDefault().getStickyEvent(IntHolder.class);
        // The sticky event is fetched by class, so whatever IntHolder is currently sticky is
        // removed; otherwise the next register in onResume would deliver it again.
        if (event != null) {
            Log.d("Test", "Destroyed sticky event");
            EventBus.getDefault().removeStickyEvent(event);
        }

        if (preferenceChanged) {
            container.removeAllViews();
            switch (datePreference) {
                case 1:
                    // There is no back stack entry, so Back never returns to the previous layout;
                    // commitAllowingStateLoss lets the swap happen even after state has been
                    // saved.
                    fragmentManager
                        .beginTransaction()
                        .replace(R.id.container, new DayFirstFragment(), "Date")
                        .disallowAddToBackStack()
                        .commitAllowingStateLoss();
                    break;

                case 2:
                    fragmentManager
                        .beginTransaction()
                        .replace(R.id.container, new MonthFirstFragment(), "Month")
                        .disallowAddToBackStack()
                        .commitAllowingStateLoss();
                    break;
            }

            // Reset so that only a later event carrying a new, non-zero preference triggers
            // another rebuild.
            preferenceChanged = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!initialized) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.container);

            // A fragment that exists but is not visible is replaced as well, with the one
            // datePreference selects.
            if (fragment == null || !fragment.isVisible()) {
                switch (datePreference) {
                    case 1:
                        fragmentManager
                            .beginTransaction()
                            .replace(R.id.container, new DayFirstFragment(), "Date")
                            .disallowAddToBackStack()
                            .commitAllowingStateLoss();
                        break;

                    case 2:
                        fragmentManager
                            .beginTransaction()
                            .replace(R.id.container, new MonthFirstFragment(), "Month")
                            .disallowAddToBackStack()
                            .commitAllowingStateLoss();
                        break;
                }
            }

            // Set before the banner loads, so later onStart calls, for example after returning
            // from settings, neither re-add the fragment nor build a second banner.
            initialized = true;
            boolean adsEnabled = Preferences.getBoolean("ads_enabled", true);
            if (adsEnabled) {
                loadAdBanner();
            } else {
                Log.d("Facebook Ads", "Ads disabled");
            }
        }
        // This call runs on every start, unlike the one-time block above.
        AppRater.maybeShowRater(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here delivers any IntHolder or AdsEvent still held as sticky right away on
        // the main thread; the handlers remove them so they are not delivered again on the next
        // resume.
        EventBus.getDefault().register(this);

        // Guards against onCreate having returned before the manager was created.
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(MainActivity.this::startUpdateIfReady);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume; EventBus rejects registering a subscriber that is
        // already registered, so each resume needs this matching unregister.
        EventBus.getDefault().unregister(this);
    }
}
