/*
 * Hosts the navigation graph and handles app-wide work around it: a banner ad hidden on the game,
 * ticket and settings screens, and looping background music that follows the music setting. It
 * also runs an optional flexible in-app update, the offer and rate dialogs, and a reminder
 * notification scheduled on destroy. MainViewModel is scoped to this activity and supplies the
 * coin refresh, the offer check and the music setting. Back presses go through a throttled
 * RxBackPress whose subscriptions share the activity's CompositeDisposable, which onDestroy clears
 * along with the music player, sound player and update listener.
 */
package com.norbevel.jadvalplus.main;

import android.content.Context;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.databinding.ActivityMainBinding;
import com.norbevel.jadvalplus.iap.offer.OfferDialog;
import com.norbevel.jadvalplus.main.play.PlayFragment;
import com.norbevel.jadvalplus.notification.NotificationWorker;
import com.norbevel.jadvalplus.r_plus.AdMan;
import com.norbevel.jadvalplus.r_plus.RPAutoUpdate;
import com.norbevel.jadvalplus.r_plus.RPDialog;
import com.norbevel.jadvalplus.rx.click.RxBackPress;
import com.norbevel.jadvalplus.settings.SettingsPrefs;
import com.norbevel.jadvalplus.utils.CircularTransitionAnimation;
import com.norbevel.jadvalplus.utils.SoundManager;
import com.norbevel.jadvalplus.view.dialogs.RateDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ActivityMainBinding binding;
    private MainViewModel viewModel;
    /**
     * Created lazily by playMusic on the first enabled music emission and stays null while music
     * is off, which is why every use checks it first.
     */
    private MediaPlayer mediaPlayer;
    private RxBackPress rxBackPress;
    /**
     * Both stay null unless RPAutoUpdate asks for an in-app update, so teardown and the snackbar
     * action check the manager before using it.
     */
    private AppUpdateManager mAppUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = new Configuration();
        Context context = newBase.createConfigurationContext(configuration);
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdMan.getInstance().showFirstBanner(binding.adView);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Destinations are compared by identity with the graph's nodes, and the listener also
        // fires for the current destination when added, so the ad's visibility is right from the
        // first screen.
        navController.addOnDestinationChangedListener((controller, destination, args) -> {
            if (destination == navController.getGraph().findNode(R.id.gameFragment) || destination == navController.getGraph().findNode(R.id.ticketFragment) || destination == navController.getGraph().findNode(R.id.settingsFragment)) {
                binding.adView.setVisibility(View.GONE);
            } else {
                binding.adView.setVisibility(View.VISIBLE);
            }
        });

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // True only when the launching intent carries the extra set to true; missing extras or a
        // missing key give false, and the ViewModel drops it again if the notification was already
        // marked shown.
        viewModel.setCameFromNotification(getIntent().getExtras() != null && getIntent().hasExtra("CAME_FROM_NOTIFICATION") && getIntent().getBooleanExtra("CAME_FROM_NOTIFICATION", false));

        // The ViewModel asks at most once in its lifetime, so recreating the activity on a
        // configuration change does not query the offer again.
        viewModel.shouldShowOffer(offer -> new OfferDialog(this, offer).show());
        RPAutoUpdate rPAutoUpdate = new RPAutoUpdate(this);
        if (rPAutoUpdate.needInAppUpdate()) {
            mAppUpdateManager = AppUpdateManagerFactory.create(this);
            installStateUpdatedListener = installState -> {
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackBarForCompleteUpdate();
                } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                    if (mAppUpdateManager != null) {
                        unregisterListener();
                    }
                }
            };

            // The listener is registered before the info request so the DOWNLOADED state of a
            // flexible download reaches the snackbar; on INSTALLED it unregisters itself.
            mAppUpdateManager.registerListener(installStateUpdatedListener);
            mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                // An available flexible update starts the Play flow with request code 2020; if an
                // update is already downloaded but not installed, only the install snackbar is
                // shown.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 2020);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackBarForCompleteUpdate();
                }
            });
        }
        new RPDialog(this).checkRPlusDialog();

        // The same guard in onBackPressed means whichever runs first creates the single instance.
        if (rxBackPress == null) {
            initRxBackPress();
        }

        // Observed with the activity as owner, so emissions arrive only while it is started; true
        // creates or restarts the player, false pauses it only if it is playing.
        viewModel.getMusicLiveSettings().observe(this, isMusicEnable -> {

            if (isMusicEnable) {
                playMusic();
            } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the coin balance each time the activity returns to the foreground, from the
        // server or from the cached value.
        viewModel.updateUserInfo();
        // Only resumes an existing player; the first player is created by the music observer, not
        // here.
        if (viewModel.getMusicSettings() && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing ends the back-press subscriptions so they no longer call into this destroyed
        // activity.
        disposables.clear();
        releaseMusicPlayer();
        SoundManager.getInstance(this).releasePlayer();
        // The update listener holds this activity.
        if (mAppUpdateManager != null) unregisterListener();
        // Runs on every destroy, including configuration changes, and so reschedules the reminder
        // each time.
        prepareNotification();
    }

    @Override
    public void onBackPressed() {
        if (rxBackPress == null) {
            initRxBackPress();
        }
        // Every press goes through the throttled stream rather than straight to handleBackPress.
        rxBackPress.onBackPressed();
    }

    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void playMusic() {
        if (mediaPlayer == null) {
            // Looping is set once at creation; later calls only restart the same player.
            mediaPlayer = MediaPlayer.create(this, R.raw.music);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(100, 100);
        }
        mediaPlayer.start();
    }

    private void releaseMusicPlayer() {
        if (mediaPlayer != null) {
            // A paused or prepared player is released without stopping; only a playing one is
            // stopped first.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    private void initRxBackPress() {
        // Presses are throttled over a 500 ms window, and onError also calls handleBackPress, so
        // an error in the stream still performs the back action.
        rxBackPress = new RxBackPress().setThrottleOptions(500, TimeUnit.MILLISECONDS).onSubscribe(disposables::add).onClick(() -> {
            handleBackPress();
        }).onError(e -> {
            handleBackPress();
        }).init();
    }

    private void handleBackPress() {
        // Only the first child fragment of the nav host is examined, taken as the screen on
        // display.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment != null) {
            Fragment fragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
            // A circular-transition screen plays its exit animation and the default back still
            // runs afterwards; a play screen consumes the press only when the rate dialog is
            // shown; every other screen gets the default back.
            if (fragment instanceof CircularTransitionAnimation.CircularTransition) {
                ((CircularTransitionAnimation.CircularTransition) fragment).onPopExit();
            } else if (fragment instanceof PlayFragment && showRateDialog()) return;
        }
        super.onBackPressed();
    }

    private boolean showRateDialog() {
        // Both preferences must allow it; the dialog then takes the place of the default back
        // action for that press.
        if (!UserDataPrefs.getInstance(this).shouldShowRateDialog())
            return false;
        if (!UserDataPrefs.getInstance(this).getRateDialogShouldShown())
            return false;
        new RateDialog(this).show();
        return true;
    }

    private void popupSnackBarForCompleteUpdate() {
        // Stays until dismissed or acted on; the install action asks the Play update manager to
        // complete the downloaded flexible update.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), getString(R.string.updateReadyToInstall), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.install), view -> {
            if (mAppUpdateManager != null) {
                mAppUpdateManager.completeUpdate();
            }
        });
        // Laid out right to left regardless of the device's layout direction.
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);

        try {
            // A failure loading the bundled font or finding the text view is ignored, so the
            // snackbar still shows with its default typeface.
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "irym_bold.ttf"));
        } catch (Exception ignored) {
        }
        snackbar.show();
    }

    private void unregisterListener() {
        mAppUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    private void prepareNotification() {
        // With notifications off nothing is scheduled, and a reminder already queued is left as it
        // is.
        if (!SettingsPrefs.getInstance(getApplication()).isNotificationEnable()) return;
        // REPLACE under a fixed unique name keeps at most one pending reminder and restarts its
        // 48-hour delay: a destroy at noon schedules it for noon two days later, and any later
        // destroy pushes it on again.
        OneTimeWorkRequest notificationWorkRequest = new OneTimeWorkRequest.Builder(NotificationWorker.class).setInitialDelay(48, TimeUnit.HOURS).addTag(NotificationWorker.WORKER_TAG).build();
        WorkManager.getInstance(getApplication()).enqueueUniqueWork(NotificationWorker.WORKER_NAME, ExistingWorkPolicy.REPLACE, notificationWorkRequest);
    }

}
