/*
 * Drives the in-app shop dialog end to end under Robolectric. Each UI test starts the main
 * activity through AppHost, opens the shop by clicking the coins action, and polls with
 * AppHost.runUntil until either the products or the retry panel appear. Product data and failures
 * come from StandInServer, whose address-valid and failing switches the tests flip, so the @After
 * method sets both back. The last test checks price grouping and discount truncation directly on
 * CurrencySeparator and IapProduct, with no dialog.
 */
package com.norbevel.jadvalplus.iap.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.standin.StandInServer;
import com.norbevel.jadvalplus.utils.CurrencySeparator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Suffix on every rendered price, leading space included, so each expected price string is the
     * digits plus TOMAN.
     */
    private static final String TOMAN = " تومان";

    @After
    public void resetServer() {
        // Both switches are reset on the server that start() returns, because the tests below set
        // them off on that same object.
        StandInServer.start().setAddressValid(true);
        StandInServer.start().setFailing(false);
    }

    /** Opens the shop from the play screen's coins, as a player does. */
    private static Dialog openShop(MainActivity main) throws Exception {
        main.findViewById(R.id.actionCoins).performClick();
        // The condition never holds, so this only pumps the app for 100 ms to let the click show
        // its dialog; the result is ignored.
        AppHost.runUntil(() -> false, 100);
        Dialog shop = null;
        // Keeps the last shown IapDialog among all dialogs Robolectric recorded, skipping dialogs
        // of other types; if none was shown it returns null and the caller fails on first use.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof IapDialog) shop = dialog;
        }
        return shop;
    }

    private static boolean productsShown(Dialog shop) {
        // The tests treat product 4's visibility as the sign that the loaded list is on screen;
        // after a failed load it is asserted not visible.
        return shop.findViewById(R.id.iapProduct4).getVisibility() == View.VISIBLE;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void shopShowsPricesOpensPaymentAndLinksToSupport() throws Exception {
        MainActivity main = AppHost.startMain();
        Dialog shop = openShop(main);
        // The 10 s budget covers the asynchronous product load from the server.
        assertTrue(AppHost.runUntil(() -> productsShown(shop), 10_000));

        // Product 1 has no discount: no badge, no struck price, the base price alone.
        assertEquals(View.GONE, shop.findViewById(R.id.discount1).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.iapProductPriceOrigin1).getVisibility());
        assertEquals("10000" + TOMAN, text(shop, R.id.iapProductPrice1));
        // Product 2: badge, base price struck through, current price with grouped digits.
        assertEquals("۲۵۰ سکه", text(shop, R.id.iapProductContent2));
        assertEquals("%20", text(shop, R.id.discount2));
        TextView origin2 = shop.findViewById(R.id.iapProductPriceOrigin2);
        assertEquals("25000" + TOMAN, origin2.getText().toString());
        // The bitwise AND tests only the strike-through flag, whatever other paint flags the view
        // has.
        assertTrue((origin2.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Only the current price is grouped: the base price reads 25000 while the current price
        // reads 20,000, which is 25000 less the 20 % shown in the badge.
        assertEquals("20,000" + TOMAN, text(shop, R.id.iapProductPrice2));
        assertEquals("80,000" + TOMAN, text(shop, R.id.iapProductPrice4));

        shop.findViewById(R.id.iapProduct2).performClick();
        // A one-element array lets the lambda store the intent it polls for, since lambdas can
        // only capture effectively final locals.
        Intent[] page = new Intent[1];
        assertTrue(AppHost.runUntil(() -> (page[0] = shadowOf(main).getNextStartedActivity()) != null, 10_000));
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertTrue(page[0].getDataString().startsWith("https://payment.example/pay/"));

        shop.findViewById(R.id.sendTicket).performClick();
        // Pumps 200 ms so the dismissal and the navigation to the ticket screen settle before they
        // are checked.
        AppHost.runUntil(() -> false, 200);
        assertFalse(shop.isShowing());
        assertEquals(R.id.ticketFragment, Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
    }

    @Test
    public void vpnAndNetworkErrorsShowTheRetryPanelAndRetryLoadsProducts() throws Exception {
        MainActivity main = AppHost.startMain();
        StandInServer server = StandInServer.start();

        // An invalid address must produce the VPN message, not the generic network one asserted in
        // the second half.
        server.setAddressValid(false);
        Dialog shop = openShop(main);
        View panel = shop.findViewById(R.id.networkErrorRetry);
        assertTrue(AppHost.runUntil(() -> panel.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(main.getString(R.string.vpnError), text(shop, R.id.networkErrorText));
        server.setAddressValid(true);
        // The panel itself is the retry button; the address is made valid first so that this retry
        // succeeds and the panel goes away.
        panel.performClick();
        assertTrue(AppHost.runUntil(() -> productsShown(shop), 10_000));
        assertEquals(View.GONE, panel.getVisibility());
        shop.findViewById(R.id.close).performClick();
        assertFalse(shop.isShowing());

        // A failing server gives the generic network message and leaves the products hidden until
        // a retry after failure is switched off.
        server.setFailing(true);
        Dialog failed = openShop(main);
        View retry = failed.findViewById(R.id.networkErrorRetry);
        assertTrue(AppHost.runUntil(() -> retry.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(main.getString(R.string.networkError), text(failed, R.id.networkErrorText));
        assertFalse(productsShown(failed));
        server.setFailing(false);
        retry.performClick();
        assertTrue(AppHost.runUntil(() -> productsShown(failed), 10_000));
    }

    @Test
    public void discountDisplayRules() {
        // Digits grouped in thousands.
        assertEquals("100", CurrencySeparator.numberToCurrency("100"));
        assertEquals("1,000", CurrencySeparator.numberToCurrency("1000"));
        assertEquals("150,000", CurrencySeparator.numberToCurrency("150000"));
        assertEquals("1,500,000", CurrencySeparator.numberToCurrency("1500000"));
        // A fractional discount is cut to whole percent; under 1 % counts as none.
        IapProduct product = new IapProduct(1, "", "", "", "", "", "", 1500000, 12.9, 1700000);
        assertEquals(12, product.getDiscount());
        assertEquals("1,500,000", product.getProductCurrency());
        product.setDiscount(0.6);
        assertEquals(0, product.getDiscount());
    }
}
