/*
 * Checks how the repository keeps the crossword table in order. At start, bad levels such as 323
 * get difficulty -5, and the first locked level after a completed one opens. Progress never drops,
 * getNextCrosswordId skips removed levels, and backups count no bad level. As the expected strings
 * show, progress 3 is done, 0 is open and -1 is locked.
 */
package com.norbevel.jadvalplus.database.crossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.norbevel.jadvalplus.database.crossword.entities.Crossword;
import com.norbevel.jadvalplus.host.AppHost;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelUpkeepTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void schedulersBack() {
        // Undoes the trampoline io scheduler that the second test sets, so later tests get the
        // real one.
        RxJavaPlugins.reset();
    }

    @Test
    public void startRemovesBadLevelsAndOpensTheFirstLockedOneAfterACompletedOne() throws Exception {
        AppHost.prepare();
        // Easy: done, locked, locked (and bad 323 done); medium: done, locked, locked; hard: open, locked, locked.
        sql("UPDATE crossword SET progress = 3 WHERE crosswordNumber IN (320, 323, 330)");
        AppHost.launch();
        // Waits for the start work to finish: 323 is moved out, and 321 and 331 are opened because
        // 320 and 330 were done.
        assertTrue(AppHost.runUntil(() -> crossword(323).getDifficulty() == -5
                && crossword(321).getProgress() == 0 && crossword(331).getProgress() == 0, 10_000));
        assertEquals("[320:3, 321:0, 322:-1]", levels(1));
        assertEquals("[330:3, 331:0, 332:-1]", levels(2));
        // Hard had nothing done, so 350 stays the only open level.
        assertEquals("[350:0, 351:-1, 352:-1]", levels(3));
    }

    @Test
    public void completingUnlocksTheNextOnlyUpwardsAndBadLevelsAreNeitherNextNorBackedUp() throws Exception {
        AppHost.prepare();
        // io work now runs at once on the calling thread, so each repository call below has
        // finished when it returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        CrosswordRepository repository = CrosswordRepository.getInstance().init(context);
        repository.removeBadLevels();

        repository.completeLevel(320);
        repository.unlockCrossword(1, 320);
        assertEquals("[320:3, 321:0, 322:-1]", levels(1));
        // Progress only goes up: a lower save, a repeated unlock or completion keep what is there.
        repository.updateCrosswordProgress(new Crossword(2, 321, 4, 4, 1, 2));
        repository.updateCrosswordProgress(new Crossword(2, 321, 4, 4, 1, 1));
        repository.unlockCrossword(1, 320);
        repository.completeLevel(320);
        assertEquals("[320:3, 321:2, 322:-1]", levels(1));

        // The last easy one after the bad level left: nothing follows it, nothing is unlocked.
        List<Integer> next = new ArrayList<>();
        repository.getNextCrosswordId(1, 321, next::add);
        repository.getNextCrosswordId(1, 322, next::add);
        repository.unlockCrossword(1, 322);
        // Delivers whatever was posted to the main looper, so callbacks sent there are in the list
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the call for 321 adds an answer, 322. Nothing is added for 322, because 323 has
        // left the easy levels.
        assertEquals("[322]", next.toString());
        assertEquals(-1, crossword(323).getProgress());

        // A completed bad level is not counted in the backup.
        repository.completeLevel(323);
        repository.completeLevel(330);
        LevelsBackup[] backup = new LevelsBackup[1];
        repository.getBackupLevels(levels -> backup[0] = levels);
        // 320 counts for easy, but 321, at 2, does not. 323 is bad, and 330 is the one medium
        // level, so the counts are 1, 1 and 0.
        assertEquals("1 1 0", backup[0].getEasyLevels() + " " + backup[0].getNormalLevels() + " " + backup[0].getHardLevels());
    }

    private void sql(String statement) {
        CrosswordDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(statement);
    }

    private Crossword crossword(int number) {
        // blockingGet waits for the DAO's Single, so these helpers run on the test thread.
        return CrosswordDatabase.getInstance(context).crosswordDao().getCrosswordByNumber(number).blockingGet();
    }

    /** The crosswords of a difficulty in the library's order, as number:progress. */
    private String levels(int difficulty) {
        List<String> levels = new ArrayList<>();
        for (Crossword c : CrosswordDatabase.getInstance(context).crosswordDao().getCrosswordsSingle(difficulty).blockingGet()) {
            levels.add(c.getCrosswordNumber() + ":" + c.getProgress());
        }
        return levels.toString();
    }
}
