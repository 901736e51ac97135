/*
 * Confirmation dialog with cancel and ok buttons. Ok calls the optional ExitListener and then
 * closes the dialog, while cancel only closes it.
 */
package com.norbevel.jadvalplus.main.game.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.norbevel.jadvalplus.databinding.DialogExitBinding;

public class ExitDialog extends AlertDialog {

    private DialogExitBinding binding;

    private final ExitListener exitListener;

    public ExitDialog(@NonNull Context context, ExitListener exitListener) {
        super(context);
        this.exitListener = exitListener;
        // A transparent window background lets the inflated layout's own shape show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogExitBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.cancel.setOnClickListener(view -> dismiss());

        // The listener runs before the dialog is dismissed, and a null listener is simply skipped.
        binding.ok.setOnClickListener(view -> {
            if (exitListener != null)
                exitListener.exit();
            dismiss();
        });
    }

    /**
     * Called when the user confirms exit.
     */
    public interface ExitListener {
        void exit();
    }
}
