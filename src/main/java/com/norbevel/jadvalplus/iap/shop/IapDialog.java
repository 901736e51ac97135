/*
 * Shows an in-app purchase dialog that first queues an IP check on the shared IapApi, then fetches
 * the product list with the stored device id and token, and fills four fixed product cards. Each
 * request answers through a callback. A failed check puts the vpnError text in the error panel. A
 * network error, or a list with fewer than four items, shows the same panel, and its retry button
 * starts again from the IP check. Tapping a card queues a payment request, and the URL it returns
 * is opened with a view intent. The binding is created in onCreate and read by the result
 * callbacks, so requests start only after it exists.
 */
package com.norbevel.jadvalplus.iap.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.databinding.DialogIapBinding;
import com.norbevel.jadvalplus.iap.IapApi;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.api.GetProducts;
import com.norbevel.jadvalplus.iap.api.IpDetector;
import com.norbevel.jadvalplus.iap.api.RequestPayment;
import com.norbevel.jadvalplus.main.game.dialogs.SupportListener;

import java.util.ArrayList;

/**
 * Dialog that owns the whole shop flow: IP check, product loading, card rendering and starting a
 * payment.
 */
public class IapDialog extends AlertDialog {

    /**
     * Set once in onCreate; every view update below goes through it.
     */
    private DialogIapBinding binding;
    /**
     * Stays null until setSupportListener is called, and while it is null the send-ticket button
     * does nothing, not even dismiss.
     */
    private SupportListener supportListener;

    public IapDialog(@NonNull Context context) {
        super(context);
        // Clears the window background in the constructor, before the dialog is shown, so only the
        // inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned inside this call so that it exists before checkIp below queues
        // requests whose callbacks touch it.
        setContentView((binding = DialogIapBinding.inflate(LayoutInflater.from(getContext()))).getRoot());
        binding.close.setOnClickListener(view -> dismiss());
        binding.networkErrorRetry.setOnClickListener(view -> retry());
        // Starts the chain IP check, then products, then cards. Product loading never starts
        // without a valid IP result.
        checkIp();
        binding.sendTicket.setOnClickListener(view -> {
            // Closing happens only after the listener has been told, so a dialog without a
            // listener stays open.
            if (supportListener != null) {
                supportListener.onSupportClicked();
                dismiss();
            }
        });

    }

    private void checkIp() {
        // The detector's boolean picks the branch: true goes on to load products, false shows the
        // IP error. Transport failures go to the generic network error.
        IapApi.getInstance(getContext()).addRequestToQueue(new IpDetector()
                .setIpDetectorListener(isValid -> {
                    if (isValid) getProducts();
                    else handleIpError();
                })
                .setErrorListener(this::handleNetworkError));
    }

    private void getProducts() {
        // Both the device id and the token are read from IapPrefs at request time, so the current
        // stored values are the ones sent.
        IapApi.getInstance(getContext()).addRequestToQueue(new GetProducts()
                .setProductsListener(this::initProducts)
                .setErrorListener(this::handleNetworkError)
                .getProducts(IapPrefs.getInstance(getContext()).getDeviceId(),
                        IapPrefs.getInstance(getContext()).getToken()));
    }

    @Override
    public void dismiss() {
        // Cancels queued requests tagged GetProducts before closing. This names only that tag, so
        // requests under other tags are left alone.
        IapApi.getInstance(getContext()).cancelWithTag(IapApi.RequestTag.GetProducts);
        super.dismiss();
    }

    /**
     * Fills four hard-wired cards from list positions 0 to 3. Any items after the fourth are
     * ignored.
     */
    private void initProducts(ArrayList<IapProduct> products) {
        // Fewer than four products is handled like a network failure: the else branch at the end
        // shows the error panel instead of partial cards.
        if (products.size() >= 4) {
            binding.loading.setVisibility(View.GONE);
            //init product1
            binding.iapProduct1.setVisibility(View.VISIBLE);
            binding.iapProductContent1.setText(products.get(0).getProductNameFa());
            Glide.with(getContext()).load(R.drawable.iap_1).into(binding.iapProductIcon1);
            // The payment request sends the card position ("1" to "4"), not the product's
            // productId, so list order decides what is bought.
            binding.iapProduct1.setOnClickListener(view -> requestPayment("1"));
            // getDiscount truncates, so a discount of 0.6 reads as 0 and takes this no-discount
            // branch, while 12.7 reads as 12 and takes the else branch.
            if (products.get(0).getDiscount() == 0) {
                binding.discount1.setVisibility(View.GONE);
                binding.discountBackground1.setVisibility(View.GONE);
                binding.iapProductPriceOrigin1.setVisibility(View.GONE);
                // With no discount, only basePrice is shown, followed by the Persian unit.
                // productPrice is not used here.
                binding.iapProductPrice1.setText(products.get(0).getBasePrice() + " " + products.get(0).getProductFaUnit());
                // setPadding takes pixels, so this is 30 px on every side whatever the screen
                // density.
                final int padding = 30;
                binding.iapProductPrice1.setPadding(padding, padding, padding, padding);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iapProductPrice1.getLayoutParams();
                // Raises the price view's vertical weight in its ConstraintLayout chain to 4 while
                // the struck-through original price is hidden.
                layoutParams.verticalWeight = 4f;
                binding.iapProductPrice1.setLayoutParams(layoutParams);
            } else {
                // The percent sign comes first. For example, a discount of 15.0 gives "%15".
                binding.discount1.setText("%" + products.get(0).getDiscount());
                // OR-ing keeps the view's existing paint flags and adds strike-through to the
                // original price.
                binding.iapProductPriceOrigin1.setPaintFlags(binding.iapProductPriceOrigin1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.iapProductPriceOrigin1.setText(products.get(0).getBasePrice() + " " + products.get(0).getProductFaUnit());
                // The discounted price is productPrice, formatted through getProductCurrency,
                // while the struck line above shows basePrice.
                binding.iapProductPrice1.setText(products.get(0).getProductCurrency() + " " + products.get(0).getProductFaUnit());
            }

            //init product2
            binding.iapProduct2.setVisibility(View.VISIBLE);
            // The second card repeats the first card's steps with list index 1, its own views and
            // payment number "2".
            binding.iapProductContent2.setText(products.get(1).getProductNameFa());
            Glide.with(getContext()).load(R.drawable.iap_2).into(binding.iapProductIcon2);
            binding.iapProduct2.setOnClickListener(view -> requestPayment("2"));
            if (products.get(1).getDiscount() == 0) {
                binding.discount2.setVisibility(View.GONE);
                binding.discountBackground2.setVisibility(View.GONE);
                binding.iapProductPriceOrigin2.setVisibility(View.GONE);
                binding.iapProductPrice2.setText(products.get(1).getBasePrice() + " " + products.get(1).getProductFaUnit());
                final int padding = 30;
                binding.iapProductPrice2.setPadding(padding, padding, padding, padding);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iapProductPrice2.getLayoutParams();
                layoutParams.verticalWeight = 4f;
                binding.iapProductPrice2.setLayoutParams(layoutParams);
            } else {
                binding.discount2.setText("%" + products.get(1).getDiscount());
                binding.iapProductPriceOrigin2.setPaintFlags(binding.iapProductPriceOrigin2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.iapProductPriceOrigin2.setText(products.get(1).getBasePrice() + " " + products.get(1).getProductFaUnit());
                binding.iapProductPrice2.setText(products.get(1).getProductCurrency() + " " + products.get(1).getProductFaUnit());
            }

            //init product3
            binding.iapProduct3.setVisibility(View.VISIBLE);
            // The third card uses list index 2 and payment number "3".
            binding.iapProductContent3.setText(products.get(2).getProductNameFa());
            Glide.with(getContext()).load(R.drawable.iap_3).into(binding.iapProductIcon3);
            binding.iapProduct3.setOnClickListener(view -> requestPayment("3"));
            if (products.get(2).getDiscount() == 0) {
                binding.discount3.setVisibility(View.GONE);
                binding.discountBackground3.setVisibility(View.GONE);
                binding.iapProductPriceOrigin3.setVisibility(View.GONE);
                binding.iapProductPrice3.setText(products.get(2).getBasePrice() + " " + products.get(2).getProductFaUnit());
                final int padding = 30;
                binding.iapProductPrice3.setPadding(padding, padding, padding, padding);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iapProductPrice3.getLayoutParams();
                layoutParams.verticalWeight = 4f;
                binding.iapProductPrice3.setLayoutParams(layoutParams);
            } else {
                binding.discount3.setText("%" + products.get(2).getDiscount());
                binding.iapProductPriceOrigin3.setPaintFlags(binding.iapProductPriceOrigin3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.iapProductPriceOrigin3.setText(products.get(2).getBasePrice() + " " + products.get(2).getProductFaUnit());
                binding.iapProductPrice3.setText(products.get(2).getProductCurrency() + " " + products.get(2).getProductFaUnit());
            }

            //init product4
            binding.iapProduct4.setVisibility(View.VISIBLE);
            // The fourth card uses list index 3 and payment number "4".
            binding.iapProductContent4.setText(products.get(3).getProductNameFa());
            Glide.with(getContext()).load(R.drawable.iap_4).into(binding.iapProductIcon4);
            binding.iapProduct4.setOnClickListener(view -> requestPayment("4"));
            if (products.get(3).getDiscount() == 0) {
                binding.discount4.setVisibility(View.GONE);
                binding.discountBackground4.setVisibility(View.GONE);
                binding.iapProductPriceOrigin4.setVisibility(View.GONE);
                binding.iapProductPrice4.setText(products.get(3).getBasePrice() + " " + products.get(3).getProductFaUnit());
                final int padding = 30;
                binding.iapProductPrice4.setPadding(padding, padding, padding, padding);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.iapProductPrice4.getLayoutParams();
                layoutParams.verticalWeight = 4f;
                binding.iapProductPrice4.setLayoutParams(layoutParams);
            } else {
                binding.discount4.setText("%" + products.get(3).getDiscount());
                binding.iapProductPriceOrigin4.setPaintFlags(binding.iapProductPriceOrigin4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.iapProductPriceOrigin4.setText(products.get(3).getBasePrice() + " " + products.get(3).getProductFaUnit());
                binding.iapProductPrice4.setText(products.get(3).getProductCurrency() + " " + products.get(3).getProductFaUnit());
            }
        } else handleNetworkError();
    }

    /**
     * Hides the spinner and shows the error panel. The panel's text is whatever was last set,
     * either from the layout or from handleIpError.
     */
    private void handleNetworkError() {
        binding.loading.setVisibility(View.GONE);
        binding.networkError.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps in the vpnError string before showing the shared error panel.
     */
    private void handleIpError() {
        binding.networkErrorText.setText(R.string.vpnError);
        handleNetworkError();
    }

    /**
     * Puts the dialog back into its loading state and reruns the whole chain from the IP check,
     * not just the product fetch.
     */
    private void retry() {
        binding.loading.setVisibility(View.VISIBLE);
        binding.networkError.setVisibility(View.GONE);
        checkIp();
    }

    /**
     * On success, the returned URL is parsed and opened with ACTION_VIEW from the dialog's
     * context. The dialog itself stays open.
     */
    private void requestPayment(String productNo) {
        IapApi.getInstance(getContext()).addRequestToQueue(new RequestPayment()
                .setPaymentUrlListener(paymentUrl -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(paymentUrl));
                    getContext().startActivity(intent);
                })
                .setErrorListener(() -> {
                })
                .requestPayment(IapPrefs.getInstance(getContext()).getDeviceId(),
                        IapPrefs.getInstance(getContext()).getToken(), productNo));
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public IapDialog setSupportListener(SupportListener supportListener) {
        this.supportListener = supportListener;
        return this;
    }
}
