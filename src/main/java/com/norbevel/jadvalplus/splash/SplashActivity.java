/*
 * Runs startup work behind a splash screen, then opens MainActivity. onCreate forces light mode,
 * asks the view model to remove bad levels, and starts a Fetcher whose callback sets up ads and
 * then in-app-purchase handling; the purchase queue listener calls splashToMain once it reports no
 * remaining requests. splashToMain fills the progress bar over a timeout read from RPlus, shows an
 * app-open ad, and from that ad's callback starts MainActivity and finishes the splash. The
 * countdown lives in the timer field so that onDestroy can cancel it.
 */
package com.norbevel.jadvalplus.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import com.norbevel.jadvalplus.App;
import com.norbevel.jadvalplus.databinding.SplashScreenBinding;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.notification.NotificationWorker;
import com.norbevel.jadvalplus.r_plus.AdMan;
import com.norbevel.jadvalplus.r_plus.Fetcher;
import com.norbevel.jadvalplus.r_plus.RPlus;

import io.reactivex.disposables.CompositeDisposable;

public class SplashActivity extends AppCompatActivity {

    SplashScreenBinding binding;
    private SplashViewModel viewModel;
    private CompositeDisposable disposables = new CompositeDisposable();
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisableNightMode();
        binding = SplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.loading.setProgress(1);

        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);

        viewModel.removeBadLevels();

        // Obtains the RPlus singleton with this activity as context before the fetch; splashToMain
        // reads its timeout later.
        RPlus.getInstance(this);

        new Fetcher().fetch(this, () -> {
            AdMan.getInstance().initializeAds((App)getApplication());
            AdMan.getInstance().loadFirstBanner(this);
            viewModel.initIap((completed, remaining) -> {
                // The failure path in SplashViewModel reports (0, -1), so a failed purchase setup
                // still reaches the main screen.
                if(remaining <= 0){
                    splashToMain();
                }
            });
        });
    }

    private void splashToMain(){
        RPlus rPlus = RPlus.getInstance(this);

        // The timeout string is read as milliseconds and must parse as a long; anything else
        // throws NumberFormatException.
        long timeout = Long.parseLong(rPlus.getTimeout());

        // The queue listener can be called on an RxJava io thread, and CountDownTimer must be
        // created on a thread with a Looper, so creation is posted to the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            timer = new CountDownTimer(timeout,10) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed share of the timeout as a percentage, e.g. timeout 2000 and 1500 ms
                    // left gives 500 * 100 / 2000 = 25.
                    binding.loading.setProgress((int)((timeout - millisUntilFinished) * 100 / timeout));
                }
                @Override
                public void onFinish() {
                    binding.loading.setProgress(100);

                    AdMan.getInstance().showAppOpenAd(()->{
                        // True only when extras exist, contain the key and hold true under it; any
                        // other case is false.
                        boolean cameFromNotification = getIntent().getExtras() != null
                                &&
                                getIntent().hasExtra(NotificationWorker.CAME_FROM_NOTIFICATION)
                                &&
                                getIntent().getExtras().getBoolean(NotificationWorker.CAME_FROM_NOTIFICATION, false);

                        // The flag is forwarded under the literal key "CAME_FROM_NOTIFICATION",
                        // not under the NotificationWorker constant.
                        startActivity(
                                new Intent(SplashActivity.this, MainActivity.class)
                                        .putExtra("CAME_FROM_NOTIFICATION", cameFromNotification)
                        );
                        //Finish the splash after a short delay
                        new Handler(Looper.getMainLooper()).postDelayed(SplashActivity.this::finish, 100);
                    });
                }
            }.start();
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash that is left or rotated away does not open the main screen.
        if (timer != null) timer.cancel();
    }

    /**
     * Sets light mode only when another mode is active; any exception is printed and startup goes
     * on.
     */
    private void DisableNightMode() {
        try {
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } catch (Exception e) {e.printStackTrace();}
    }

}
