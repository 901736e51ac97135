/*
 * Shows the settings screen. It draws each sound, music and notification switch from the
 * SettingsPrefs singleton, and wires buttons that flip those flags, navigate to the ticket screen
 * or open external pages. When arguments are present it plays a circular reveal centred on the
 * passed coordinates. It reuses that centre for the exit reveal when the fragment is popped. The
 * binding created in onCreateView is used by every click handler afterward.
 */
package com.norbevel.jadvalplus.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.work.WorkManager;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.databinding.SettingsFragmentBinding;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.main.map.MapFragmentArgs;
import com.norbevel.jadvalplus.notification.NotificationWorker;
import com.norbevel.jadvalplus.r_plus.RPlus;
import com.norbevel.jadvalplus.utils.CircularTransitionAnimation;

import io.reactivex.disposables.CompositeDisposable;

public class SettingsFragment extends Fragment implements CircularTransitionAnimation.CircularTransition {

    private SettingsViewModel viewModel;

    /**
     * Reveal centre read from the arguments, kept so onPopExit can shrink the view back to the
     * same point.
     */
    private int centerX;
    private int centerY;
    /**
     * Set after the first reveal so the animation does not replay when this same fragment instance
     * recreates its view.
     */
    private boolean isRevealed;
    private SettingsFragmentBinding binding;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsFragmentBinding.inflate(inflater, container, false);
        binding.usernameText.setText(IapPrefs.getInstance(requireContext()).getUsername());
        // Switch images mirror the stored flags, which read as on when never written.
        binding.soundsSwitch.setImageResource(SettingsPrefs.getInstance(requireContext()).isSoundEnable() ? R.drawable.switch_on : R.drawable.switch_off);
        binding.musicSwitch.setImageResource(SettingsPrefs.getInstance(requireContext()).isMusicEnable() ? R.drawable.switch_on : R.drawable.switch_off);
        binding.notificationSwitch.setImageResource(SettingsPrefs.getInstance(requireContext()).isNotificationEnable() ? R.drawable.switch_on : R.drawable.switch_off);
        binding.actionBack.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.soundsSwitch.setOnClickListener(v -> toggleSoundSettings());
        binding.musicSwitch.setOnClickListener(v -> toggleMusicSettings());
        binding.notification.setOnClickListener(v -> toggleNotificationSettings());
        // Support opens the ticket destination through the navigation graph that contains this
        // view.
        binding.support.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.ticketFragment));
        // Builds the store page address from the application package name, so it follows whatever
        // package the app is installed under.
        binding.rateUs.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().getApplicationContext().getPackageName()))));
        binding.privacyPolicy.setOnClickListener(v -> {
            // The policy address comes from RPlus. Any exception from parsing it or starting a
            // viewer is only printed, so the tap does nothing rather than crashing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(RPlus.getInstance(requireContext()).getPrivacyPolicy()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reveal needs API 21 and the centre arguments; without arguments the screen appears
        // with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getArguments() != null && !isRevealed) {
            isRevealed = true;
            MapFragmentArgs fragmentArgs = MapFragmentArgs.fromBundle(getArguments());
            centerX = fragmentArgs.getCenterX();
            centerY = fragmentArgs.getCenterY();
            CircularTransitionAnimation.enterCircularReveal(view, centerX, centerY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
    }

    /**
     * Called through the CircularTransition contract when this screen is popped. It reverses the
     * reveal toward the stored centre, which stays 0,0 if no arguments arrived.
     */
    @Override
    public void onPopExit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            CircularTransitionAnimation.exitCircularReveal(binding.getRoot(), centerX, centerY);
    }

    private void toggleSoundSettings() {
        // The toggle returns the newly saved value, so the image shows what was just stored.
        binding.soundsSwitch.setImageResource(SettingsPrefs.getInstance(requireContext()).toggleSoundSettings() ? R.drawable.switch_on : R.drawable.switch_off);
    }

    private void toggleMusicSettings() {
        binding.musicSwitch.setImageResource(SettingsPrefs.getInstance(requireContext()).toggleMusicSettings() ? R.drawable.switch_on : R.drawable.switch_off);
    }

    /**
     * Turning notifications off also cancels the unique work named by NotificationWorker; turning
     * them on only updates the image and schedules nothing here.
     */
    private void toggleNotificationSettings() {
        if (SettingsPrefs.getInstance(requireContext()).toggleNotificationSettings())
            binding.notificationSwitch.setImageResource(R.drawable.switch_on);
        else {
            binding.notificationSwitch.setImageResource(R.drawable.switch_off);
            WorkManager.getInstance(requireContext()).cancelUniqueWork(NotificationWorker.WORKER_NAME);
        }
    }
}
