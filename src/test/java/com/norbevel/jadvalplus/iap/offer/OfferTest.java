package com.norbevel.jadvalplus.iap.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    /**
     * Runs after every test, failed ones too, so later starts see Duration 2 and a valid address.
     */
    @After
    public void resetServer() throws Exception {
        StandInServer.start().offer().put("Duration", 2);
        StandInServer.start().setAddressValid(true);
    }

    /**
     * True only while the latest dialog Robolectric recorded is an OfferDialog still showing; a
     * dismissed offer or a later dialog of another kind makes it false.
     */
    private static boolean offerShown() {
        return ShadowDialog.getLatestDialog() instanceof OfferDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    private static int skipped() {
        return OfferPrefs.getInstance(RuntimeEnvironment.getApplication()).getSkipped();
    }

    @Test
    public void offerShowsWhenSkipsReachItsDurationAndItsButtonOpensThePaymentPage() throws Exception {
        StandInServer.start().offer().put("Duration", 1);
        AppHost.startMain();
        // The first start only counts a skip.
        assertTrue(AppHost.runUntil(() -> skipped() == 1, 10_000));
        assertFalse(offerShown());

        // The second start reaches the Duration of 1: the offer shows and the skip count goes back
        // to 0.
        MainActivity main = AppHost.startMain();
        assertTrue(AppHost.runUntil(OfferTest::offerShown, 10_000));
        assertEquals(0, skipped());
        Dialog offer = ShadowDialog.getLatestDialog();
        // The button must open the payment page through an ACTION_VIEW intent and then dismiss the
        // dialog.
        offer.findViewById(R.id.button).performClick();
        Intent[] page = new Intent[1];
        assertTrue(AppHost.runUntil(() -> (page[0] = shadowOf(main).getNextStartedActivity()) != null, 10_000));
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertTrue(page[0].getDataString().startsWith("https://payment.example/pay/"));
        assertTrue(AppHost.runUntil(() -> !offer.isShowing(), 1_000));
    }

    @Test
    public void closeDismissesAndABadAddressShowsNoOffer() throws Exception {
        // With Duration 0 the very first start shows the offer.
        StandInServer.start().offer().put("Duration", 0);
        AppHost.startMain();
        assertTrue(AppHost.runUntil(OfferTest::offerShown, 10_000));
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.close).performClick();
        // Close dismisses at once, without any looper time run.
        assertFalse(offer.isShowing());

        // Behind a VPN the offer is not even fetched: the skip count stays.
        StandInServer.start().setAddressValid(false);
        // One skip recorded by hand; with the address reported invalid, the start must leave it at
        // 1.
        OfferPrefs.getInstance(RuntimeEnvironment.getApplication()).incrementSkipped();
        AppHost.startMain();
        // Gives the start 2 s of looper time in which an offer would have shown.
        AppHost.runUntil(() -> false, 2_000);
        assertEquals(1, skipped());
        // The latest dialog is still the one closed above, so no new offer dialog was made.
        assertEquals(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void offerValidity() {
        // A first value of 0 is accepted and a negative one refused; a blank or empty address for
        // either image makes the offer invalid.
        assertTrue(new IapOffer(0, 3, "https://a/b.png", "https://a/c.png").isOfferValid());
        assertFalse(new IapOffer(-1, 3, "https://a/b.png", "https://a/c.png").isOfferValid());
        assertFalse(new IapOffer(2, 3, "  ", "https://a/c.png").isOfferValid());
        assertFalse(new IapOffer(2, 3, "https://a/b.png", "").isOfferValid());
        // A JSON null arrives as the text "null".
        assertFalse(new IapOffer(2, 3, "null", "https://a/c.png").isOfferValid());
        assertFalse(new IapOffer(2, 3, "https://a/b.png", "null").isOfferValid());
    }
}
