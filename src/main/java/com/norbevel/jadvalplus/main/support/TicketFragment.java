/*
 * Lets the player send a support message made of a phone number and a problem text. Two text
 * watchers switch both send buttons between an active and a dimmed image whenever the two fields
 * meet the length rules, and either button runs the same send path. That path checks the input
 * again, hides the buttons, shows the progress view and queues a SendTicket request through IapApi
 * with ids read from IapPrefs. A reply either leaves the screen or restores the buttons, and the
 * soft keyboard is closed when the view is destroyed.
 */
package com.norbevel.jadvalplus.main.support;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.norbevel.jadvalplus.BuildConfig;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.databinding.TicketFragmentBinding;
import com.norbevel.jadvalplus.iap.IapApi;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.api.SendTicket;

public class TicketFragment extends Fragment {

    /**
     * Set in onCreateView and read by every listener and request callback, which reach the views
     * only through it.
     */
    private TicketFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TicketFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The progress view starts hidden and is shown only while a ticket request is pending.
        binding.loading.hide();

        binding.phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button image changes here, and both buttons stay clickable either way,
                // because sendTicket does the real checks. Example: an 11-character number with a
                // 5-character problem keeps the dimmed image, and a sixth problem character
                // switches both buttons to btn_send.
                if (s.length() == 11 && binding.problem.getText().length() > 5) {
                    Glide.with(binding.getRoot())
                            .load(R.drawable.btn_send)
                            .into(binding.sendTicket);
                    Glide.with(binding.getRoot())
                            .load(R.drawable.btn_send)
                            .into(binding.sendTicketBot);

                } else {
                    Glide.with(binding.getRoot())
                            .load(R.drawable.btn_send_d)
                            .into(binding.sendTicket);
                    Glide.with(binding.getRoot())
                            .load(R.drawable.btn_send_d)
                            .into(binding.sendTicketBot);
                }
            }
        });

        binding.problem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone watcher with the fields swapped, so the image is right
                // whichever field was edited last.
                if (s.length() > 5 && binding.phoneNumber.getText().length() == 11) {
                    Glide.with(binding.getRoot())
                            .load(R.drawable.btn_send)
                            .into(binding.sendTicket);
                    Glide.with(binding.getRoot())
                            .load(R.drawable.btn_send)
                            .into(binding.sendTicketBot);

                } else {
                    Glide.with(binding.getRoot())
                            .load(R.drawable.btn_send_d)
                            .into(binding.sendTicket);
                    Glide.with(binding.getRoot())
                            .load(R.drawable.btn_send_d)
                            .into(binding.sendTicketBot);
                }
            }
        });

        binding.sendTicket.setOnClickListener(v -> sendTicket());

        binding.sendTicketBot.setOnClickListener(v -> sendTicket());
    }

    /**
     * Checks run in this order: the phone number must be exactly 11 characters and start with
     * "09", or a toast reports it invalid; then the problem needs at least 6 characters, matching
     * the watchers' more-than-5 rule. The watchers do not check the "09" prefix, so a button
     * showing the active image can still lead to the invalid-number toast, for example with
     * "12345678901".
     */
    private void sendTicket() {
        if (binding.phoneNumber.getText().length() == 11 &&
                binding.phoneNumber.getText().toString().startsWith("09")) {
            if (binding.problem.getText().length() < 6) {
                Toast.makeText(getContext(), "لطفآ مشکل خود را بنویسید!", Toast.LENGTH_SHORT).show();
            } else {
                // Both send buttons are hidden while the request runs. The error callback shows
                // them again and hides the progress.
                binding.sendTicket.setVisibility(View.INVISIBLE);
                binding.sendTicketBot.setVisibility(View.INVISIBLE);
                binding.loading.show();
                // Params in order: device id, token, problem text, phone number, and the app's
                // version code. An answer that comes after the player has left the screen is
                // dropped.
                IapApi.getInstance(getContext()).addRequestToQueue(new SendTicket(
                        response -> {
                            if (!isAdded()) return;
                            Toast.makeText(getContext(), "پیام شما با موفقیت دریافت شد منتظر پاسخ کارشناسان ما باشید", Toast.LENGTH_LONG).show();
                            // On success the fragment is left through back navigation, so the
                            // buttons are not restored.
                            requireActivity().onBackPressed();
                        },
                        error -> {
                            if (!isAdded()) return;
                            Toast.makeText(getContext(), "خطا! لطفآ مجددا تلاش کنید", Toast.LENGTH_LONG).show();
                            // The fields keep their text, so the player can press send again
                            // without retyping.
                            binding.sendTicket.setVisibility(View.VISIBLE);
                            binding.sendTicketBot.setVisibility(View.VISIBLE);
                            binding.loading.hide();
                        }
                ).setParams(
                        IapPrefs.getInstance(getContext()).getDeviceId(),
                        IapPrefs.getInstance(getContext()).getToken(),
                        binding.problem.getText().toString(),
                        binding.phoneNumber.getText().toString(),
                        String.valueOf(BuildConfig.VERSION_CODE)
                ));
            }
        } else {
            Toast.makeText(getContext(), "شماره موبایل نامعتبر", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The keyboard is closed here because the edit fields belong to this view. When the fragment
     * is no longer attached, getActivity returns null and nothing is done.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (getActivity() != null) {
            hideKeyboard(getActivity());
        }
    }

    /**
     * Static, so it needs only an Activity. With no focused view it falls back to a fresh View so
     * the call never runs on null; that view is never attached, so its window token is null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
