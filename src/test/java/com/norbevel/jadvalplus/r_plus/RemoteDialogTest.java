/*
 * Edits the server config's "dli" and "au" objects in place before each app start, then looks for
 * a remote dialog and clicks its OK button to capture the intent it starts. Type "1" must show the
 * config's texts and open "dliu". Type "2" must skip one start for a "dlsc" of 1, then open an SMS
 * draft built from "dlib". An "au" with "tp" "2" must prompt only when "lv" counts as newer, and
 * open the store page. After each test the types are set back to "0" and the counts to 0.
 */
package com.norbevel.jadvalplus.r_plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoteDialogTest {

    private static JSONObject dialogConfig() throws Exception {
        // getJSONObject returns the nested object held by the config, so puts on it change the
        // config itself.
        return StandInServer.start().config().getJSONObject("dli");
    }

    private static JSONObject updateConfig() throws Exception {
        return StandInServer.start().config().getJSONObject("au");
    }

    @After
    public void resetConfig() throws Exception {
        dialogConfig().put("dltp", "0").put("dlsc", 0);
        updateConfig().put("tp", "0").put("lv", "0");
    }

    /** The remote dialog shown now, or null. */
    private static Dialog remoteDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every shown dialog is searched, not only the latest, and the remote one is known by
            // having an R.id.RPlusTitle view.
            if (dialog.isShowing() && dialog.findViewById(R.id.RPlusTitle) != null) return dialog;
        }
        return null;
    }

    private static Intent clickOk(MainActivity main, Dialog dialog) {
        dialog.findViewById(R.id.RPlusOk).performClick();
        // Clicking OK must also dismiss the dialog.
        assertFalse(dialog.isShowing());
        // getNextStartedActivity hands back the next intent started from main and removes it, so
        // each call sees a new one.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void urlDialogShowsTheConfigsTextsAndOpensItsUrl() throws Exception {
        dialogConfig().put("dltp", "1").put("dlt", "Hello").put("dlbto", "Open");
        MainActivity main = AppHost.startMain();
        Dialog dialog = remoteDialog();
        assertEquals("Hello", ((TextView) dialog.findViewById(R.id.RPlusTitle)).getText().toString());
        assertEquals("Open", ((TextView) dialog.findViewById(R.id.RPlusOk)).getText().toString());
        Intent page = clickOk(main, dialog);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The test never sets "dliu"; it reads back whatever the config holds and expects that
        // exact URL.
        assertEquals(dialogConfig().getString("dliu"), page.getDataString());
    }

    @Test
    public void smsDialogWaitsForItsSkipCountThenOpensAnSmsDraft() throws Exception {
        // "dlib" holds "number,body"; the checks below expect it split at the comma into the
        // address and sms_body extras.
        dialogConfig().put("dltp", "2").put("dlsc", 1).put("dlib", "10001000,Hi there");
        AppHost.startMain();
        // With a "dlsc" of 1, the first start shows nothing and the second start shows the dialog.
        assertNull(remoteDialog());

        MainActivity main = AppHost.startMain();
        Intent sms = clickOk(main, remoteDialog());
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("10001000", sms.getStringExtra("address"));
        assertEquals("Hi there", sms.getStringExtra("sms_body"));

        // The count starts again after a show.
        AppHost.startMain();
        // A third start is skipped again, so the count was reset by the show.
        assertNull(remoteDialog());
    }

    @Test
    public void manualUpdatePromptOpensTheStorePageOnlyForANewerVersion() throws Exception {
        // An "lv" of "10" must not prompt but "11" must, so the installed version counts as not
        // older than 10 and older than 11.
        updateConfig().put("tp", "2").put("lv", "10");
        AppHost.startMain();
        assertNull(remoteDialog());

        updateConfig().put("lv", "11");
        MainActivity main = AppHost.startMain();
        Dialog dialog = remoteDialog();
        assertEquals(updateConfig().getString("dt"), ((TextView) dialog.findViewById(R.id.RPlusTitle)).getText().toString());
        Intent store = clickOk(main, dialog);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URL carries the app's package id.
        assertEquals("https://play.google.com/store/apps/details?id=com.norbevel.jadvalplus", store.getDataString());
    }
}
