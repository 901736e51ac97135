/*
 * Shows an offer as a dialog whose background and buy button are images loaded from the offer's
 * URLs. Tapping the button asks the server for a payment URL and opens it with an ACTION_VIEW
 * intent. The constructor stores the offer and clears the window background. onCreate inflates the
 * layout, loads the images with Glide and wires the clicks. requestPayment takes the device id and
 * token from IapPrefs. Attaching a cancel listener marks the dialog as canceled, and onCreate then
 * dismisses it without building the layout.
 */
package com.norbevel.jadvalplus.iap.offer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.norbevel.jadvalplus.databinding.DialogOfferBinding;
import com.norbevel.jadvalplus.iap.IapApi;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.api.RequestPayment;

public class OfferDialog extends AlertDialog {

    private DialogOfferBinding binding;
    private IapOffer offer;
    /**
     * Set by setOnCancelListener and read only in onCreate.
     */
    private Boolean isCanceled = false;


    public OfferDialog(Context context, IapOffer offer) {
        super(context);

        this.offer = offer;

        // Transparent window background
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check canceled or not
        if (isCanceled) {
            dismiss();
            return;
        }

        // Layout
        binding = DialogOfferBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // Image
        Glide.with(getContext())
                .load(offer.getBackgroundImageUrl())
                .into(binding.back);

        Glide.with(getContext())
                .load(offer.getButtonImageUrl())
                .into(binding.button);

        // Click listeners
        binding.close.setOnClickListener(view -> dismiss());
        // The int product id is sent as text, so 12 becomes "12".
        binding.button.setOnClickListener(view -> requestPayment(String.valueOf(offer.getProductId())));

    }

    /**
     * Queues the payment request through the shared IapApi queue. On success it opens the URL and
     * closes the dialog. On error it only closes the dialog.
     */
    private void requestPayment(String productId) {
        IapApi.getInstance(getContext()).addRequestToQueue(
                new RequestPayment()
                        .setPaymentUrlListener(paymentUrl -> {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(paymentUrl));
                                    getContext().startActivity(i);
                                    dismiss();
                                }
                        )
                        .setErrorListener(this::dismiss)
                        .requestPayment(IapPrefs.getInstance(getContext()).getDeviceId(), IapPrefs.getInstance(getContext()).getToken(), productId)

        );
    }

    /**
     * Any call marks the dialog as canceled, even one that passes a null listener.
     */
    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        this.isCanceled = true;
    }
}
