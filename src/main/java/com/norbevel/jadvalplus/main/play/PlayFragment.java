/*
 * Drives the main play screen: it shows the coin balance, a daily free-coin countdown, and buttons
 * that lead to the map, settings, music toggle and the coin shop. Coin totals and the daily timer
 * come from the activity-scoped MainViewModel, while the music toggle and the notification flag go
 * through this screen's own PlayViewModel. When the countdown reaches zero, isDailyReady is set
 * and the gift icon appears. The claim dialog is then opened either automatically after arriving
 * from a notification or by tapping the icon after an interstitial ad. Claiming appends daily
 * coins through the parent view model, and its coin observer animates the new balance.
 */
package com.norbevel.jadvalplus.main.play;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.databinding.PlayFragmentBinding;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.api.AppendCoin;
import com.norbevel.jadvalplus.iap.shop.IapDialog;
import com.norbevel.jadvalplus.main.MainViewModel;
import com.norbevel.jadvalplus.r_plus.AdMan;
import com.norbevel.jadvalplus.utils.NumberAnimator;
import com.norbevel.jadvalplus.utils.RemainingTimer;
import com.norbevel.jadvalplus.view.dialogs.BasicDialog;

public class PlayFragment extends Fragment {

    private PlayFragmentBinding binding;
    private PlayViewModel viewModel;
    private MainViewModel parentViewModel;
    /**
     * Set only by the countdown callback at zero and cleared by showClaimDailyDialog, so the
     * dialog needs a fresh zero reading before it can open again.
     */
    private boolean isDailyReady = false;
    private boolean isDialogShown = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PlayFragmentBinding.inflate(inflater, container, false);
        Glide.with(this).asGif().load(R.drawable.gif_freecoin).into(binding.gifCoin);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here because the fragment instance can outlive its view, and a new view should be
        // allowed to show the claim dialog again.
        isDialogShown = false;

        viewModel = new ViewModelProvider(this).get(PlayViewModel.class);

        // play and settings pass the clicked view, which navigation uses to find the NavController
        // and whose sibling button sizes give the reveal center.
        binding.play.setOnClickListener(this::navigateToMap);
        binding.mainMusic.setOnClickListener(v -> viewModel.toggleMusicSettings());
        binding.settings.setOnClickListener(this::playToSettings);


        binding.actionCoins.setOnClickListener(v -> {

            new IapDialog(requireContext()).setSupportListener(() -> {
                // The shop dialog's support action jumps straight to the ticket destination by id
                // rather than through a directions action.
                Navigation.findNavController(view).navigate(R.id.ticketFragment);
            }).show();

        });

        parentViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        // Seeded from stored preferences so the coin observer below has a numeric starting value
        // to parse on its first emission.
        binding.actionCoinsText.setText(String.valueOf(IapPrefs.getInstance(requireContext()).getUserCoins()));

        parentViewModel.getUserCoins()
                .observe(getViewLifecycleOwner(), coins -> {
                    // Animates from the number currently on screen to the new total, e.g. text
                    // "120" and coins 150 counts up to 150; parseInt depends on the text holding
                    // only digits, which the seed and onTick keep true.
                    new NumberAnimator().setStartingNumber(Integer.parseInt(binding.actionCoinsText.getText().toString()))
                            .setTargetNumber(coins)
                            .onTick(animatedNumber -> binding.actionCoinsText.setText(String.valueOf(animatedNumber)))
                            .start();
                });

        parentViewModel.getDailyRemainingTime((hours, minutes, seconds) -> {
            binding.dailyHoursLeft.setText(String.format("%02d", hours));
            binding.dailyMinutesLeft.setText(String.format("%02d", minutes));
            binding.dailySecondsLeft.setText(String.format("%02d", seconds));
            // Only an exact 0:00:00 reading marks the reward ready; any other tick hides the gift
            // icon.
            if (hours == 0 && minutes == 0 && seconds == 0) {
                isDailyReady = true;

                // Arriving from a notification opens the claim dialog without a tap, and after
                // claiming it chains the notification dialog, whose button leads to settings and
                // whose dismissal records that it was shown.
                if (parentViewModel.isCameFromNotification()) {
                    showClaimDailyDialog(v -> {
                        
                        new BasicDialog(requireContext()).setDialogType(BasicDialog.DialogType.Notification)
                                .setButtonListener(button -> playToSettings(binding.settings))
                                .setOnDisListener( dialog -> viewModel.setNotificationDialogShown())
                                .show();
                        
                    });
                }


                binding.gifCoin.setVisibility(View.VISIBLE);
            }
            else
                binding.gifCoin.setVisibility(View.GONE);
        });
        
        binding.gifCoin.setOnClickListener(v -> {
            // The ad runs first and the claim dialog opens in its callback with no follow-up
            // listener; the guard inside showClaimDailyDialog still blocks it unless the timer has
            // reached zero.
            AdMan.getInstance().showInterstitial(requireActivity(), () -> showClaimDailyDialog(null));
        });
        
        // Music setting
        parentViewModel.getMusicLiveSettings()
                .observe(getViewLifecycleOwner(), isMusicEnabled -> Glide.with(this)
                        .load(isMusicEnabled ? R.drawable.main_sound_on : R.drawable.main_sound_off)
                        .into(binding.mainMusic));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isDestroyed is accessed through the class, so it is a static flag shared by every
        // RemainingTimer rather than state of this view.
        RemainingTimer.isDestroyed = true;
    }

    /**
     * isDailyReady is cleared before showing, and isDialogShown is reset only when a new view is
     * created. So each view instance shows the claim dialog at most once. The dialog cannot be
     * cancelled, so it closes only through its button.
     */
    private void showClaimDailyDialog(BasicDialog.ButtonListener listener) {
        if (isDailyReady && !isDialogShown) {
            isDailyReady = false;
            new BasicDialog(requireContext()).setDialogType(BasicDialog.DialogType.ClaimCoin)
                    .setButtonListener(view -> {
                        parentViewModel.appendCoin(AppendCoin.AppendType.Daily);
                        binding.gifCoin.setVisibility(View.GONE);
                        if (listener != null)
                            listener.onCtaClick(view);
                    }).makeNotCancelable().show();

            isDialogShown = true;
        }
    }

    private void navigateToMap(@NonNull View view) {
        try {
            // On API 21 and up the button's center and custom exit animations are passed along;
            // older versions navigate by action id with no coordinates or animations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NavOptions navOptions = new NavOptions.Builder()
                        .setExitAnim(R.anim.idle_1000)
                        .setPopExitAnim(R.anim.fade_out_300).build();

                // The center is in the button's parent coordinates, e.g. left 100 and width 200
                // give centerX 100 + 100 = 200.
                PlayFragmentDirections.ActionPlayToMap action = PlayFragmentDirections.actionPlayToMap(
                        binding.play.getLeft() + (binding.play.getWidth() / 2),
                        binding.play.getTop() + (binding.play.getHeight() / 2));

                NavController navController = Navigation.findNavController(view);
                navController.navigate(action, navOptions);
            }
            else
                Navigation.findNavController(view).navigate(R.id.actionPlayToMap);
        }
        catch (Exception e) {
            // Navigation failures are printed and swallowed, so the user stays on this screen
            // instead of the app crashing.
            e.printStackTrace();
        }
    }

    private void playToSettings(@NonNull View view) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NavOptions navOptions = new NavOptions.Builder()
                        .setExitAnim(R.anim.idle_1000)
                        .setPopExitAnim(R.anim.fade_out_300).build();

                // Same center calculation as the map action, taken from the settings button
                // instead.
                PlayFragmentDirections.ActionPlayToSettings action = PlayFragmentDirections.actionPlayToSettings(
                        binding.settings.getLeft() + (binding.settings.getWidth() / 2),
                        binding.settings.getTop() + (binding.settings.getHeight() / 2));
                Navigation.findNavController(view).navigate(action, navOptions);
            }
            else
                Navigation.findNavController(view).navigate(R.id.actionPlayToSettings);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void navigateToTicket(@NonNull View view) {
        try {
            Navigation.findNavController(view).navigate(R.id.ticketFragment);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
