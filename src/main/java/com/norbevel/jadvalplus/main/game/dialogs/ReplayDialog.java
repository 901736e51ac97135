/*
 * Confirmation dialog for replaying. The replay button calls the optional ReplayListener and then
 * dismisses, while cancel only dismisses.
 */
package com.norbevel.jadvalplus.main.game.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.norbevel.jadvalplus.databinding.DialogReplayBinding;

public class ReplayDialog extends AlertDialog {

    private DialogReplayBinding binding;

    private final ReplayListener replayListener;

    public ReplayDialog(@NonNull Context context, ReplayListener replayListener) {
        super(context);
        this.replayListener = replayListener;
        // A transparent background lets the layout's own drawable define the dialog's visible
        // shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogReplayBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.cancel.setOnClickListener(view -> dismiss());

        // A null listener is skipped, so the dialog still closes.
        binding.replay.setOnClickListener(view -> {
            if (replayListener != null)
                replayListener.replay();
            dismiss();
        });
    }

    /**
     * Called when the user confirms replay.
     */
    public interface ReplayListener {
        void replay();
    }
}
