package com.norbevel.jadvalplus.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.database.iap.IapRequest;
import com.norbevel.jadvalplus.database.iap.RequestQueueRepository;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.iap.api.AppendCoin;
import com.norbevel.jadvalplus.main.MainActivity;
import com.norbevel.jadvalplus.r_plus.RPlus;
import com.norbevel.jadvalplus.standin.StandInServer;
import com.norbevel.jadvalplus.view.GameCell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CoinAccountTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The server the tests switch offline with setFailing and whose per-device records, looked up
     * by the locally stored device id, they read and edit.
     */
    private final StandInServer server = StandInServer.start();

    /**
     * Runs after every test, failed ones too, so the next test's starts can reach the server.
     */
    @After
    public void online() {
        server.setFailing(false);
    }

    @Test
    public void onlineStartStoresTheServersConfigAndAccount() throws Exception {
        MainActivity main = start();
        RPlus rPlus = RPlus.getInstance(main);
        // The server's config holds the ad ids as Base64 text; RPlus must hand them out decoded.
        assertEquals(decoded("aoa"), rPlus.getAdMobAppOpenId());
        assertEquals(decoded("ant"), rPlus.getAdMobNativeId());
        IapPrefs prefs = IapPrefs.getInstance(main);
        // The device id kept in IapPrefs must be one the server registered, and the token and
        // username kept locally must match that record.
        StandInServer.Device device = server.device(prefs.getDeviceId());
        assertNotNull(device);
        assertEquals(device.token, prefs.getToken());
        assertEquals(device.username, prefs.getUsername());
    }

    @Test
    public void everyScreenShowsTheServersBalanceAndTheCachedOneOffline() throws Exception {
        AppHost.prepare();
        Activity splash = AppHost.launch();
        // Waits until the splash has set up the account, so the server's balance can be changed to
        // 137 before the splash opens MainActivity.
        assertTrue(AppHost.runUntil(() -> IapPrefs.getInstance(context).isIapApiInitialized(), 20_000));
        StandInServer.Device device = server.device(IapPrefs.getInstance(context).getDeviceId());
        device.coins = 137;
        MainActivity main = (MainActivity) AppHost.next(splash, 30_000);
        assertCoins(main, R.id.playFragment, 137);
        // Each screen has its own coin label; assertCoins reads the one in the current
        // destination's view.
        main.findViewById(R.id.play).performClick();
        assertCoins(main, R.id.mapFragment, 137);
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        nav.navigate(R.id.actionMapToLibrary);
        assertCoins(main, R.id.libraryFragment, 137);
        openGame(main);
        assertCoins(main, R.id.gameFragment, 137);

        // With the server failing, a new start must show the 137 cached earlier, not the server's
        // 55.
        device.coins = 55;
        server.setFailing(true);
        assertCoins(start(), R.id.playFragment, 137);
    }

    @Test
    public void lettersRevealedOfflineAreQueuedAndReplayedAtTheNextStart() throws Exception {
        MainActivity main = start();
        StandInServer.Device device = server.device(IapPrefs.getInstance(main).getDeviceId());
        assertCoins(main, R.id.playFragment, StandInServer.INITIAL_COINS);
        UserDataPrefs.getInstance(main).tutorialShown();
        openGame(main);
        // From here the server fails, so the reveals below can only be recorded locally.
        server.setFailing(true);
        List<GameCell> cells = new ArrayList<>();
        // Polls until the game view has laid out its open cells; the list is cleared each round so
        // a partial walk is not kept.
        assertTrue(AppHost.runUntil(() -> {
            cells.clear();
            return screen(main).getView() != null && !openCells(screen(main).getView(), cells).isEmpty();
        }, 10_000));
        // A long press reveals a cell's letter for 10 coins: the label drops and the cell shows
        // its solution although the server cannot be reached.
        cells.get(0).performLongClick();
        assertCoins(main, R.id.gameFragment, StandInServer.INITIAL_COINS - 10);
        assertEquals(cells.get(0).cell.getContent(), cells.get(0).getText().toString());
        cells.get(1).performLongClick();
        assertCoins(main, R.id.gameFragment, StandInServer.INITIAL_COINS - 20);
        // Both spends wait in the queue as type 6 with parameter 10, while the server's balance
        // stays untouched.
        assertTrue(AppHost.runUntil(() -> queued().equals("6:10,6:10"), 5_000));
        assertEquals(StandInServer.INITIAL_COINS, device.coins);

        server.setFailing(false);
        // Back online, the test expects the queued spends to reach the server by the time start
        // returns; the queue then empties.
        MainActivity next = start();
        assertEquals(StandInServer.INITIAL_COINS - 20, device.coins);
        assertTrue(AppHost.runUntil(() -> queued().isEmpty(), 5_000));
        assertCoins(next, R.id.playFragment, StandInServer.INITIAL_COINS - 20);
    }

    @Test
    public void replayGoesInOrderAndStopsAtTheFirstError() throws Exception {
        // No activity is launched here: IapApi is initialized directly and the test waits for its
        // init listener.
        AppHost.prepare();
        boolean[] ready = {false};
        IapApi.getInstance(context).setInitListener(new InitListener() {
            public void onIapInitialized() {
                ready[0] = true;
            }

            public void onError() {
            }
        }).init(context);
        assertTrue(AppHost.runUntil(() -> ready[0], 10_000));
        StandInServer.Device device = server.device(IapPrefs.getInstance(context).getDeviceId());
        // Puts the device's next Daily gift an hour ahead, so the Daily request at the end is not
        // due.
        device.nextDailyMillis = System.currentTimeMillis() + 3_600_000;
        RequestQueueRepository repository = RequestQueueRepository.getInstance(context);
        // Spends made one after another.
        for (String coins : new String[]{"30", "80", "x", "10"}) {
            // Builds the expected queue text before saving: the new entry after a comma, the
            // leading comma dropped when the queue was empty, so on the first pass "" becomes
            // "6:30".
            String expected = (queued() + ",6:" + coins).replaceFirst("^,", "");
            // "x" is saved like any other parameter; the queue does not check it, and only the
            // server refuses it.
            repository.saveRequest(new IapRequest(IapApi.RequestTag.UseCoin, coins));
            assertTrue(AppHost.runUntil(() -> queued().equals(expected), 5_000));
        }

        // 30 then 80: 80 is more than the 70 left (in the other order 20 would be left). The
        // server refuses "x": the replay stops there, "x" and what follows stay queued.
        assertEquals("1/3 2/2 2/-2", replay(repository.getRequests().subscribeOn(Schedulers.io()).blockingGet()));
        // Only the spend of 30 went through, and the local balance follows the server's.
        assertEquals(70, device.coins);
        assertEquals(70, IapPrefs.getInstance(context).getUserCoins());
        // 30 and the refused 80 have left the queue; the replay stopped at x, so x and 10 remain
        // in their order.
        assertTrue(AppHost.runUntil(() -> queued().equals("6:x,6:10"), 5_000));

        // A Daily gift that is not due is refused as well.
        assertEquals("0/-3", replay(List.of(new IapRequest(IapApi.RequestTag.AppendCoin,
                AppendCoin.AppendType.Daily.getCode()))));
        assertEquals(70, device.coins);
    }

    /**
     * Replays the given requests with a new RequestQueue and returns its progress reports, each
     * completed/remaining, joined by spaces.
     */
    private String replay(List<IapRequest> requests) throws InterruptedException {
        List<String> reports = new ArrayList<>();
        new RequestQueue(context).setQueueList(requests)
                .setQueueListener((completed, remaining) -> reports.add(completed + "/" + remaining))
                .carryOnWithQueue();
        // A remaining count of 0 or a negative one ends the replays in this test; on timeout the
        // reports gathered so far are returned as they are.
        AppHost.runUntil(() -> !reports.isEmpty() && reports.get(reports.size() - 1).matches(".*/(0|-.*)"), 10_000);
        return String.join(" ", reports);
    }

    /** The queued requests as type:param, in the order they are replayed. */
    private String queued() {
        // Runs the read on Rx's io scheduler and blocks the calling thread until the list comes
        // back.
        return RequestQueueRepository.getInstance(context).getRequests().subscribeOn(Schedulers.io()).blockingGet()
                .stream().map(request -> request.getType() + ":" + request.getParam()).collect(Collectors.joining(","));
    }

    /** A start as the app's process would make it, through the splash to the play screen. */
    private MainActivity start() throws Exception {
        AppHost.prepare();
        return (MainActivity) AppHost.next(AppHost.launch(), 30_000);
    }

    private static String decoded(String key) throws Exception {
        // Decodes the config value under the key from Base64 to the UTF-8 text the app is expected
        // to use.
        return new String(Base64.decode(StandInServer.start().config().getString(key), Base64.DEFAULT), "UTF-8");
    }

    private static void openGame(MainActivity main) {
        Bundle args = new Bundle();
        // Goes straight to crossword 320 through the gameFragment destination's crosswordId
        // argument, without the library list.
        args.putInt("crosswordId", 320);
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.gameFragment, args);
    }

    private static Fragment screen(MainActivity main) {
        // The nav host's primary navigation fragment is the fragment of the current destination.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits for the destination's own coin label to read the balance. */
    private static void assertCoins(MainActivity main, int destination, int coins) throws InterruptedException {
        String text = String.valueOf(coins);
        String[] seen = {null};
        AppHost.runUntil(() -> {
            Fragment screen = screen(main);
            if (screen == null || screen.getView() == null) return false;
            // A matching label on another destination does not count; the named destination must
            // be the current one.
            if (Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId() != destination) {
                return false;
            }
            seen[0] = ((TextView) screen.getView().findViewById(R.id.actionCoinsText)).getText().toString();
            return text.equals(seen[0]);
        }, 10_000);
        // Runs after a timeout too: the message names the destination's resource entry, and seen
        // holds the last text read, or null if that destination's view never came up.
        assertEquals(main.getResources().getResourceEntryName(destination), text, seen[0]);
    }

    private static List<GameCell> openCells(View view, List<GameCell> cells) {
        // Black cells are skipped; open cells are gathered depth first in view-tree order, so the
        // first two found are the first two open cells in the layout.
        if (view instanceof GameCell && !((GameCell) view).cell.isBlack()) cells.add((GameCell) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                openCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
        return cells;
    }
}
