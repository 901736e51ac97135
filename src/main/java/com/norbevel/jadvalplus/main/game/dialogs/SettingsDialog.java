/*
 * In-game settings dialog. The sound and music switches flip stored preferences and redraw their
 * icons from the new values. The replay and exit buttons close this dialog and open the matching
 * confirmation dialog, passing on the listeners held here. The chained setters store those
 * listeners, and the click handlers read the fields only when clicked.
 */
package com.norbevel.jadvalplus.main.game.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.databinding.DialogSettingsBinding;
import com.norbevel.jadvalplus.settings.SettingsPrefs;

public class SettingsDialog extends AlertDialog {

    private DialogSettingsBinding binding;

    private ReplayDialog.ReplayListener replayListener;

    private ExitDialog.ExitListener exitListener;

    private SupportListener supportListener;

    public SettingsDialog(@NonNull Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSettingsBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.close.setOnClickListener(view -> dismiss());

        // The icon starts from the stored setting, so the switch matches the preference each time
        // the dialog is created.
        binding.soundsSwitch.setImageResource(SettingsPrefs.getInstance(getContext()).isSoundEnable() ?
                R.drawable.switch_on : R.drawable.switch_off);
        // The toggle returns the new state, and the icon is drawn from that return value rather
        // than flipped locally.
        binding.soundsSwitch.setOnClickListener(view ->
                binding.soundsSwitch.setImageResource(SettingsPrefs.getInstance(getContext()).toggleSoundSettings() ?
                        R.drawable.switch_on : R.drawable.switch_off));

        binding.musicSwitch.setImageResource(SettingsPrefs.getInstance(getContext()).isMusicEnable() ?
                R.drawable.switch_on : R.drawable.switch_off);

        binding.musicSwitch.setOnClickListener(view ->
                binding.musicSwitch.setImageResource(SettingsPrefs.getInstance(getContext()).toggleMusicSettings() ?
                        R.drawable.switch_on : R.drawable.switch_off));

        // Opens the replay confirmation with the current listener, which may be null, then closes
        // this dialog.
        binding.replay.setOnClickListener(view -> {
            new ReplayDialog(getContext(), replayListener).show();
            dismiss();
        });

        // Does the same for exit: it shows the confirmation first and then dismisses itself.
        binding.exit.setOnClickListener(view -> {
            new ExitDialog(getContext(), exitListener).show();
            dismiss();
        });

        binding.support.setOnClickListener(view -> {
            supportListener.onSupportClicked();
            dismiss();
        });
    }

    /**
     * Returns this so the setters can be chained before show.
     */
    public SettingsDialog setReplayListener(ReplayDialog.ReplayListener replayListener) {
        this.replayListener = replayListener;
        return this;
    }

    public SettingsDialog setExitListener(ExitDialog.ExitListener exitListener) {
        this.exitListener = exitListener;
        return this;
    }

    public SettingsDialog setSupportListener(SupportListener supportListener) {
        this.supportListener = supportListener;
        return this;
    }
}
