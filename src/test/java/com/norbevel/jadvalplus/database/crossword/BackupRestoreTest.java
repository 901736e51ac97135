/*
 * Checks that completed level counts reach the server and come back after app data is cleared.
 * Levels are completed through the repository, and GameViewModel.backupLevels sends the counts.
 * The test then reads the device record of StandInServer, and expects a fresh launch to restore
 * the progress under the same device id.
 */
package com.norbevel.jadvalplus.database.crossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.main.game.GameViewModel;
import com.norbevel.jadvalplus.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;

import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private StandInServer.Device device;
    private Activity splash;

    @Before
    public void registerOnAFreshInstall() throws Exception {
        AppHost.prepare();
        splash = AppHost.launch();
        // Registration must have finished before the device record can be looked up by its id.
        assertTrue(AppHost.runUntil(() -> IapPrefs.getInstance(context).isIapApiInitialized(), 20_000));
        device = StandInServer.start().device(IapPrefs.getInstance(context).getDeviceId());
    }

    @Test
    public void completedCountsAreBackedUpAndComeBackAfterAReinstall() throws Exception {
        assertTrue(AppHost.next(splash, 30_000) != null);
        CrosswordRepository repository = CrosswordRepository.getInstance().init(context);
        // 323 is one of the bad levels the start moved out of every difficulty.
        for (int number : new int[]{320, 321, 323, 330}) repository.completeLevel(number);
        // The gaps in the pattern let 322 and the hard levels sit in between. 323 never shows,
        // because progress() keeps only difficulties above 0.
        assertTrue(AppHost.runUntil(() -> progress().matches("320:3 321:3 .*330:3.*"), 5_000));

        // What the game runs once a level is complete.
        new GameViewModel(context).backupLevels();
        // 320 and 321 are easy and 330 is medium; the completed 323 adds nothing, so the expected
        // counts are 2, 1 and 0.
        assertTrue(AppHost.runUntil(() -> device.easyLevel == 2 && device.normalLevel == 1, 10_000));
        assertEquals(0, device.hardLevel);

        String deviceId = IapPrefs.getInstance(context).getDeviceId();
        AppHost.clearData();
        AppHost.prepare();
        assertTrue(AppHost.next(AppHost.launch(), 30_000) != null);
        assertEquals(deviceId, IapPrefs.getInstance(context).getDeviceId());
        // From counts 2, 1 and 0, the restore is expected to mark that many levels of each
        // difficulty done and open the next one. That leaves 322, 331 and 350 at 0 and the rest
        // locked at -1.
        assertTrue(AppHost.runUntil(() -> progress().equals(
                "320:3 321:3 322:0 330:3 331:0 332:-1 350:0 351:-1 352:-1"), 10_000));
        assertFalse(UserDataPrefs.getInstance(context).shouldShowTutorial());
    }

    /** number:progress of the crosswords of the three difficulties. */
    private String progress() {
        return CrosswordDatabase.getInstance(context).crosswordDao().getAllCrosswords().subscribeOn(Schedulers.io())
                .blockingGet().stream().filter(crossword -> crossword.getDifficulty() > 0)
                .map(crossword -> crossword.getCrosswordNumber() + ":" + crossword.getProgress())
                .collect(Collectors.joining(" "));
    }
}
