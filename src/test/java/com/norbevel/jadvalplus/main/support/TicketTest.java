/*
 * Tests the support ticket screen, reached from the shop dialog's support link. A valid phone and
 * problem reach the StandInServer as a ticket, and the app returns to the play screen. An answer
 * that arrives after the screen has been left causes no navigation. Invalid input is refused
 * before anything is sent, and a failed send keeps the screen open. send reads the result from the
 * latest toast, and the server's failure mode is turned off after each test.
 */
package com.norbevel.jadvalplus.main.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.shop.IapDialog;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    /**
     * The exact toast texts the screen shows, compared word for word.
     */
    private static final String INVALID_PHONE = "شماره موبایل نامعتبر";
    private static final String NO_PROBLEM = "لطفآ مشکل خود را بنویسید!";
    private static final String SENT = "پیام شما با موفقیت دریافت شد منتظر پاسخ کارشناسان ما باشید";
    private static final String FAILED = "خطا! لطفآ مجددا تلاش کنید";

    /**
     * Set by openTicketScreen, which every test calls first.
     */
    private MainActivity main;

    @After
    public void resetServer() {
        StandInServer.start().setFailing(false);
    }

    /** Starts the app and goes to the ticket screen through the shop's support link. */
    private NavController openTicketScreen() throws Exception {
        main = AppHost.startMain();
        main.findViewById(R.id.actionCoins).performClick();
        // Gives the shop dialog 100 ms to show before the shown dialogs are searched.
        AppHost.runUntil(() -> false, 100);
        // Every shown shop dialog's support link is tapped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof IapDialog) dialog.findViewById(R.id.sendTicket).performClick();
        }
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        assertTrue(AppHost.runUntil(() -> nav.getCurrentDestination().getId() == R.id.ticketFragment, 5_000));
        // Lets the ticket screen settle before its fields are used.
        AppHost.runUntil(() -> false, 100);
        return nav;
    }

    /** Types the phone and problem and taps send; returns the toast shown. */
    private String send(String phone, String problem) throws Exception {
        // Clears earlier toasts, so the wait below ends only on this send's toast; null comes back
        // if none arrives in 10 s.
        ShadowToast.reset();
        tapSend(phone, problem);
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        return ShadowToast.getTextOfLatestToast();
    }

    private void tapSend(String phone, String problem) {
        ((EditText) main.findViewById(R.id.phoneNumber)).setText(phone);
        ((EditText) main.findViewById(R.id.problem)).setText(problem);
        // Unlike send, this does not wait for any result.
        main.findViewById(R.id.sendTicket).performClick();
    }

    @Test
    public void validTicketReachesTheServerAndGoesBack() throws Exception {
        NavController nav = openTicketScreen();
        assertEquals(SENT, send("09123456789", "The hint button does nothing"));
        // The last ticket the server recorded, with keys device_id, mobile and text.
        Map<String, String> ticket = StandInServer.start().tickets().get(StandInServer.start().tickets().size() - 1);
        assertEquals(IapPrefs.getInstance(main).getDeviceId(), ticket.get("device_id"));
        assertEquals("09123456789", ticket.get("mobile"));
        assertEquals("The hint button does nothing", ticket.get("text"));
        // A successful send leaves the ticket screen for the play screen.
        assertTrue(AppHost.runUntil(() -> nav.getCurrentDestination().getId() == R.id.playFragment, 5_000));
    }

    @Test
    public void anAnswerThatComesAfterTheScreenIsLeftIsDropped() throws Exception {
        NavController nav = openTicketScreen();
        int received = StandInServer.start().tickets().size();
        tapSend("09123456789", "The hint button does nothing");
        nav.popBackStack(); // before the answer is delivered on the main looper
        // Runs the pending pop at once, so the screen is really gone before the server answers.
        main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().executePendingTransactions();
        // The server still receives the ticket even though the screen is gone.
        assertTrue(AppHost.runUntil(() -> StandInServer.start().tickets().size() > received, 10_000));
        AppHost.runUntil(() -> false, 500);
        // The late answer must neither navigate nor finish the activity.
        assertEquals(R.id.playFragment, nav.getCurrentDestination().getId());
        assertFalse(main.isFinishing());
    }

    @Test
    public void inputChecksAndAFailedSend() throws Exception {
        NavController nav = openTicketScreen();
        int received = StandInServer.start().tickets().size();
        // A 10-digit number and an 11-digit number that does not start with 0 are refused, as is a
        // problem as short as "short".
        assertEquals(INVALID_PHONE, send("0912345678", "The hint button does nothing"));
        assertEquals(INVALID_PHONE, send("19123456789", "The hint button does nothing"));
        assertEquals(NO_PROBLEM, send("09123456789", "short"));
        // None of the refused inputs reached the server.
        assertEquals(received, StandInServer.start().tickets().size());

        StandInServer.start().setFailing(true);
        assertEquals(FAILED, send("09123456789", "The hint button does nothing"));
        // After a failed send the button stays visible, and the screen remains, so the user can
        // try again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.sendTicket).getVisibility());
        assertEquals(R.id.ticketFragment, nav.getCurrentDestination().getId());
    }
}
