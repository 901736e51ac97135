/*
 * Checks that a long press on a game cell reveals its letter for ten coins. The coins come from
 * the device's balance on StandInServer when the server answers; otherwise they come from the
 * cached IapPrefs balance, with a UseCoin request queued. A balance too small for the cost offers
 * the shop instead. GameTest's helpers reach crossword 320 and do the tapping and typing, the coin
 * text is read from the toolbar, and queued requests are counted through RequestQueueRepository.
 * The @After method switches failure back off on the server that start() returns.
 */
package com.norbevel.jadvalplus.main.game;

import static com.norbevel.jadvalplus.main.game.GameTest.cell;
import static com.norbevel.jadvalplus.main.game.GameTest.openFirstBook;
import static com.norbevel.jadvalplus.main.game.GameTest.startWithoutTutorial;
import static com.norbevel.jadvalplus.main.game.GameTest.tap;
import static com.norbevel.jadvalplus.main.game.GameTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.database.iap.IapRequest;
import com.norbevel.jadvalplus.database.iap.RequestQueueRepository;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.iap.IapApi;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.shop.IapDialog;
import com.norbevel.jadvalplus.standin.StandInServer;
import com.norbevel.jadvalplus.view.GameCell;
import com.norbevel.jadvalplus.view.dialogs.BasicDialog;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Crossword 320: row 1 د ر خ ت, row 2 خ # ر و, row 3 ت ن # ش, row 4 ر ی ش ه (column 1 on the right). */
@RunWith(RobolectricTestRunner.class)
public class RevealLetterTest {

    @After
    public void serverBack() {
        StandInServer.start().setFailing(false);
    }

    @Test
    public void longPressRevealsTheLetterForTenCoinsOrOpensTheShop() throws Exception {
        Activity main = startWithoutTutorial();
        openFirstBook(main);
        // The server's record for this device id; it starts the test with 100 coins.
        StandInServer.Device device = StandInServer.start().device(IapPrefs.getInstance(main).getDeviceId());
        assertEquals(100, device.coins);

        // The black cell (1,1) is long-pressed first; it costs nothing, since the reveal of (0,3)
        // takes 100 only to 90.
        cell(main, 1, 1).performLongClick();
        tap(cell(main, 0, 0));
        // Three letters of row 1 leave only (0,3), so revealing it finishes the word.
        type(main, "درخ");
        reveal(main, 0, 3);
        assertEquals("ت", cell(main, 0, 3).getText().toString());
        for (int c = 0; c < 4; c++) assertTrue("the revealed letter ends the word", cell(main, 0, c).cell.isCompleted());
        assertEquals(90, device.coins);
        assertTrue(AppHost.runUntil(() -> "90".equals(coins(main)), 5_000));

        // The already completed (0,3) costs nothing: the reveal of (1,0) takes 90 to 80.
        cell(main, 0, 3).performLongClick();
        reveal(main, 1, 0);
        assertEquals("black and completed cells cost nothing", 80, device.coins);

        StandInServer.start().setFailing(true);
        // With the server failing, the cached 80 pays, giving 70, and one request waits in the
        // queue.
        reveal(main, 2, 0);
        assertEquals("server down: the cached balance pays", 70, IapPrefs.getInstance(main).getUserCoins());
        assertEquals(1, queued(main));
        StandInServer.start().setFailing(false);

        // Five coins on the server is below the ten a reveal costs, so the long press shows a
        // dialog and the letter stays hidden; its button opens the shop.
        device.coins = 5;
        cell(main, 3, 0).performLongClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof BasicDialog, 5_000));
        assertFalse(cell(main, 3, 0).cell.isCompleted());
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof IapDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutAnAccountTheCachedBalancePaysAndTheSpendIsQueued() throws Exception {
        // Failing from the start leaves the IAP account uninitialised.
        StandInServer.start().setFailing(true);
        Activity main = startWithoutTutorial();
        openFirstBook(main);
        assertFalse(IapPrefs.getInstance(main).isIapApiInitialized());

        // Before any cached balance is set, the long press offers the shop and reveals nothing.
        cell(main, 0, 0).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BasicDialog);
        assertEquals("", cell(main, 0, 0).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof IapDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // With 50 cached coins the reveal goes ahead offline: 50 less 10 gives 40, and the queued
        // UseCoin request carries "10", the cost.
        IapPrefs.getInstance(main).setUserCoins(50);
        reveal(main, 0, 0);
        assertEquals(40, IapPrefs.getInstance(main).getUserCoins());
        assertTrue(AppHost.runUntil(() -> "40".equals(coins(main)), 5_000));
        assertEquals(1, queued(main));
        // The blocking read is subscribed on the IO scheduler, off the thread running the test.
        IapRequest request = RequestQueueRepository.getInstance(main).getRequests().subscribeOn(Schedulers.io()).blockingGet().get(0);
        assertEquals(IapApi.RequestTag.UseCoin, request.getTypeTag());
        assertEquals("10", request.getParam());
    }

    private static void reveal(Activity main, int row, int column) throws Exception {
        GameCell cell = cell(main, row, column);
        cell.performLongClick();
        assertTrue(AppHost.runUntil(() -> cell.cell.isCompleted(), 5_000));
        // The shown text must equal the cell's content, the letter that was revealed.
        assertEquals(cell.cell.getContent(), cell.getText().toString());
    }

    private static int queued(Activity main) throws Exception {
        int[] size = new int[1];
        // Polls up to 5 s for a non-empty queue and returns the last size read, which is 0 if it
        // stayed empty.
        AppHost.runUntil(() -> (size[0] = RequestQueueRepository.getInstance(main).getRequests()
                .subscribeOn(Schedulers.io()).blockingGet().size()) > 0, 5_000);
        return size[0];
    }

    private static String coins(Activity main) {
        return ((TextView) main.findViewById(R.id.actionCoinsText)).getText().toString();
    }
}
