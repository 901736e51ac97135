/*
 * Alert dialog with a transparent window, one message and one action button, both chosen by
 * DialogType. The fluent setters only store values, which onCreate reads when the dialog is first
 * shown, so the type, the button listener and the close-button flag must be set before show(). The
 * action button calls the listener and then dismisses; the close button only dismisses.
 */
package com.norbevel.jadvalplus.view.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.databinding.DialogBasicBinding;

public class BasicDialog extends AlertDialog {

    private DialogBasicBinding binding;
    private DialogType dialogType;
    private boolean isCloseButtonEnabled = false;
    private ButtonListener buttonListener;

    public BasicDialog(@NonNull Context context) {
        super(context);

        // Clears the window's default background so that only the layout's own drawing is visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBasicBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // The dialog type must be set before showing; a switch on a null enum throws
        // NullPointerException.
        switch (dialogType){
            case NetworkError:
                binding.message.setText(R.string.networkError);
                binding.button.setImageResource(R.drawable.dialog_btn_retry);
                break;
            case CoinError:
                binding.message.setText(R.string.outOfCoin);
                binding.button.setImageResource(R.drawable.dialog_btn_shop);
                break;
            case ClaimCoin:
                binding.message.setText(R.string.claimCoin);
                binding.button.setImageResource(R.drawable.dialog_btn_ok);
                break;
            case Notification:
                binding.message.setText(R.string.notificationSettings);
                binding.button.setImageResource(R.drawable.dialogs_settings_btn);
                break;
            // Each DialogType constant has its own case, so this branch is never taken by the
            // current values.
            default:
                break;
        }

        // The listener runs before dismissal and must be set, or the click throws.
        binding.button.setOnClickListener(v -> {
            buttonListener.onCtaClick(v);
            dismiss();
        });

        // The close button is only made visible here; otherwise it keeps the visibility given in
        // the layout.
        if(isCloseButtonEnabled){
            binding.close.setVisibility(View.VISIBLE);
        }

        binding.close.setOnClickListener(v -> dismiss());

    }

    /**
     * A null listener is ignored, leaving any listener set before in place.
     */
    public BasicDialog setOnDisListener(DialogInterface.OnDismissListener onDisListener) {
        if(onDisListener != null){
            super.setOnDismissListener(onDisListener);
        }
        return this;
    }

    public BasicDialog setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public BasicDialog setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    /**
     * Turns off cancelling by the back button and by touches outside the dialog.
     */
    public BasicDialog makeNotCancelable(){
        super.setCancelable(false);
        return this;
    }

    public BasicDialog enableCloseButton(){
        isCloseButtonEnabled = true;
        return this;
    }

    public enum DialogType{
        NetworkError, CoinError, ClaimCoin, Notification
    }

    public interface ButtonListener{
        void onCtaClick(View view);
    }
}
