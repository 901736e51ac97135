/*
 * Dialog that shows a hint layout and closes itself from its close button.
 */
package com.norbevel.jadvalplus.main.game.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.norbevel.jadvalplus.databinding.DialogHintBinding;

public class HintDialog extends AlertDialog {

    private DialogHintBinding binding;

    public HintDialog(@NonNull Context context) {
        super(context);
        // The window is checked for null before its background is made transparent.
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogHintBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.close.setOnClickListener(view -> dismiss());
    }
}
