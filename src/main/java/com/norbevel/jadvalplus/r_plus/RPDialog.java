/*
 * Shows a dialog whose texts come from the server once every skip+1 calls. The call count is kept
 * in RPlus and in RPlusPrefs, so Fetcher can restore it on the next launch. Type "0" turns the
 * dialog off. On confirm, type "1" opens a URL and type "2" opens an SMS composer.
 */
package com.norbevel.jadvalplus.r_plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norbevel.jadvalplus.R;

import java.lang.ref.WeakReference;

public class RPDialog {
    private final WeakReference<Context> weakContext;
    private final RPlus plus;

    public RPDialog (Context context){
        this.weakContext = new WeakReference<>(context);
        plus = RPlus.getInstance(weakContext.get());
    }

    /**
     * Example with skip count 2: the counter goes 0→1, then 1→2, and on the third call it equals
     * 2, so the dialog shows and the counter goes back to 0. A skip count of 0 shows it on every
     * call.
     */
    public void checkRPlusDialog() {
        if (!plus.getDialogType().equals("0")) {
            if (plus.getDialogSkipCount() == plus.getDialogShowCount()) {
                // The counter resets even when showDialog shows nothing because all its texts are
                // blank.
                showDialog(plus.getDialogType());
                plus.setDialogShowCount(0);
                RPlusPrefs rPlusPrefs = new RPlusPrefs(weakContext.get());
                // Persisted so that Fetcher's next successful fetch can carry the counter over
                // when the skip count is unchanged.
                rPlusPrefs.setDialogShowCount(0);
            } else {
                plus.setDialogShowCount(plus.getDialogShowCount() + 1);
                RPlusPrefs rPlusPrefs = new RPlusPrefs(weakContext.get());
                rPlusPrefs.setDialogShowCount(plus.getDialogShowCount());
            }
        }
    }

    private void showDialog(final String type) {
        // Shows nothing when the title, description and both button labels are all blank.
        if (!(plus.getDialogTitle().trim().equals("") && plus.getDialogDescription().trim().equals("") && plus.getDialogOk().trim().equals("") && plus.getDialogCancel().trim().equals(""))) {
            final AlertDialog alertDialog = new AlertDialog.Builder(weakContext.get())
                    .setView(R.layout.dialog_r_plus)
                    .create();
            // A forced dialog cannot be dismissed with back or an outside tap.
            alertDialog.setCancelable(!plus.isDialogForced());
            alertDialog.show();
            ((TextView) alertDialog.findViewById(R.id.RPlusTitle)).setText(plus.getDialogTitle());
            ((TextView) alertDialog.findViewById(R.id.RPlusDescription)).setText(plus.getDialogDescription());
            ((TextView) alertDialog.findViewById(R.id.RPlusOk)).setText(plus.getDialogOk());
            ((TextView) alertDialog.findViewById(R.id.RPlusCancel)).setText(plus.getDialogCancel());
            alertDialog.findViewById(R.id.RPlusOk).setOnClickListener(v -> {
                // Any type other than "1" or "2" just closes the dialog on confirm.
                if (type.equals("1"))
                    weakContext.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(plus.getDialogUrl())));
                else if (type.equals("2")) {
                    // The body is expected as "address,message", e.g. "12345,Hello" gives address
                    // "12345" and message "Hello". Text after a second comma is dropped.
                    String[] phoneNumber = plus.getDialogBody().split(",");
                    String address = phoneNumber[0];
                    String smsMessage = phoneNumber[1];
                    Intent sendSms = new Intent(Intent.ACTION_VIEW);
                    // This MIME type addresses the SMS composer, which reads the "address" and
                    // "sms_body" extras.
                    sendSms.setType("vnd.android-dir/mms-sms");
                    sendSms.putExtra("address", address);
                    sendSms.putExtra("sms_body", smsMessage);
                    weakContext.get().startActivity(sendSms);
                }
                alertDialog.dismiss();
            });
            alertDialog.findViewById(R.id.RPlusCancel).setOnClickListener(v -> {
                alertDialog.dismiss();
                // When forced, cancelling ends the process.
                if (plus.isDialogForced()) {
                    System.exit(0);
                }
            });
        }
    }
}
