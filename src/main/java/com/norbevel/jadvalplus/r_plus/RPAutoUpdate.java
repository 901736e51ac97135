/*
 * Decides from the fetched RPlus values whether an in-app update should run, comparing against the
 * installed version code of 10 that is written into the code. In some cases it shows a dialog
 * linking to the store page instead. RPlus should be ready before any method here is called.
 */
package com.norbevel.jadvalplus.r_plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norbevel.jadvalplus.R;

import java.lang.ref.WeakReference;

public class RPAutoUpdate {
    private final WeakReference<Context> weakContext;
    private final RPlus plus;

    public RPAutoUpdate (Context context){
        this.weakContext = new WeakReference<>(context);
        plus = RPlus.getInstance(context);
    }

    /**
     * Examples: last version "12" with type "2" shows the dialog and returns false; with type "1"
     * on a recent API level it returns true; a non-numeric version throws in parseInt and returns
     * false.
     */
    public boolean needInAppUpdate() {
        try {
            // A last version of "0" is taken to mean that no update is offered.
            if (plus.getLastVersion().equals("0"))
                return false;

            // 10 is the installed version code
            if (10 == Integer.parseInt(plus.getLastVersion()))
                return false;

            // The dialog appears only for a higher version; a lower one with type "2" reaches the
            // final return, which gives false.
            if (plus.getAutoUpdateType().equals("2") && Integer.parseInt(plus.getLastVersion()) > 10) {
                showManualUpdate();
                return false;
            }
            // On Lollipop or lower, type "1" with a higher version falls back to the manual dialog
            // and returns false.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP && plus.getAutoUpdateType().equals("1") && Integer.parseInt(plus.getLastVersion()) > 10) {
                showManualUpdate();
                return false;
            }
            return plus.getAutoUpdateType().equals("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showManualUpdate(){
        // Nothing is shown when all four texts are blank.
        if (!(plus.getAutoUpdateTitle().trim().equals("") && plus.getAutoUpdateDescription().trim().equals("") && plus.getAutoUpdateOk().trim().equals("") && plus.getAutoUpdateCancel().trim().equals(""))) {
            final String playStoreLink = "https://play.google.com/store/apps/details?id=";
            final AlertDialog alertDialog = new AlertDialog.Builder(weakContext.get())
                    .setView(R.layout.dialog_r_plus)
                    .create();
            // A forced update cannot be dismissed with back or an outside tap.
            alertDialog.setCancelable(!plus.isAutoUpdateForced());
            alertDialog.show();
            ((TextView) alertDialog.findViewById(R.id.RPlusTitle)).setText(plus.getAutoUpdateTitle());
            ((TextView) alertDialog.findViewById(R.id.RPlusDescription)).setText(plus.getAutoUpdateDescription());
            ((TextView) alertDialog.findViewById(R.id.RPlusOk)).setText(plus.getAutoUpdateOk());
            ((TextView) alertDialog.findViewById(R.id.RPlusCancel)).setText(plus.getAutoUpdateCancel());
            alertDialog.findViewById(R.id.RPlusOk).setOnClickListener(v -> {
                // Opens the store listing for this app's package.
                weakContext.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink + weakContext.get().getPackageName())));
                alertDialog.dismiss();
            });
            alertDialog.findViewById(R.id.RPlusCancel).setOnClickListener(v -> {
                alertDialog.dismiss();
                // When forced, declining ends the process.
                if (plus.isAutoUpdateForced()) {
                    System.exit(0);
                }
            });
        }
    }
}
