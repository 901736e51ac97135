/*
 * Asks the user for a star rating and shows a banner ad from AdMan. The first rating the user
 * gives stops the dialog from being offered again through UserDataPrefs and dismisses it: five
 * stars opens this app's Play Store page, anything lower shows a short confirmation toast. Closing
 * with the close button leaves the preference unchanged.
 */
package com.norbevel.jadvalplus.view.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.databinding.DialogRateBinding;
import com.norbevel.jadvalplus.r_plus.AdMan;

public class RateDialog extends AlertDialog {

    private DialogRateBinding binding;

    public RateDialog(@NonNull Context context) {
        super(context);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogRateBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        AdMan.getInstance().showRateBanner(binding.adView);

        binding.close.setOnClickListener(v -> dismiss());

        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Ratings changed in code, not by the user, are ignored.
            if(!fromUser)return;

            // Rating is a float, so for example 4.5 counts as below five.
            if(rating < 5){
                Toast.makeText(getContext(),"بازخورد شما ثبت شد",Toast.LENGTH_SHORT).show();
            } else {
                // Builds the store link from this app's package name; if no app handles
                // ACTION_VIEW, startActivity throws ActivityNotFoundException.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+
                                getContext().getApplicationContext().getPackageName())));
            }
            // Runs for both branches, so any user rating stops the dialog from being offered
            // again.
            UserDataPrefs.getInstance(getContext()).setRateDialogShouldShown(false);
            dismiss();
        });
    }
}
