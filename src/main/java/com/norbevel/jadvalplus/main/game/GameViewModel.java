/*
 * View model for one crossword game screen. getLevel(int) loads a level on an IO thread, delivers
 * it on the main thread and caches it in a field. saveCells, unlockNextLevel and the no-argument
 * getLevel all read that cache, so the load must have finished before they are called.
 * completeLevel sets a flag that stops saveCells from writing progress afterwards. backupLevels
 * reads backup data from the repository and queues it as a request with the stored device id and
 * token.
 */
package com.norbevel.jadvalplus.main.game;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.norbevel.jadvalplus.database.crossword.CrosswordRepository;
import com.norbevel.jadvalplus.database.crossword.entities.Cell;
import com.norbevel.jadvalplus.database.crossword.entities.Crossword;
import com.norbevel.jadvalplus.database.crossword.relations.Level;
import com.norbevel.jadvalplus.iap.IapApi;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.api.BackupLevels;
import com.norbevel.jadvalplus.settings.SettingsPrefs;
import com.norbevel.jadvalplus.utils.SoundManager;
import com.norbevel.jadvalplus.view.GameCell;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GameViewModel extends AndroidViewModel {

    /**
     * Level cached by the last load; it is null until getLevel(int) has emitted.
     */
    private Level level;

    /**
     * Set by completeLevel so that later saves do not overwrite the crossword's progress.
     */
    private boolean isLevelCompleted;

    public GameViewModel(@NonNull Application application) {
        super(application);
    }

    Observable<Level> getLevel(int crosswordId) {
        // The assignment inside the callable caches the level as a side effect of subscribing, so
        // nothing is loaded until something subscribes.
        return Observable.fromCallable(() -> level = CrosswordRepository.getInstance()
                .init(getApplication()).getLevel(crosswordId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    Level getLevel() {
        return level;
    }

    /**
     * Flattens the grid row by row, saves every cell, then derives a progress stage for the
     * crossword.
     */
    void saveCells(GameCell[][] cells) {
        List<Cell> cellList = new ArrayList<>();

        for (GameCell[] gameCells : cells) {
            for (GameCell gameCell : gameCells) {
                cellList.add(gameCell.cell);
            }
        }
        CrosswordRepository.getInstance().saveCells(cellList);

        Crossword crossword = level.getCrossword();
        // Both counters start at 1, and the counts come from the cached level's cells rather than
        // from the grid passed in. For example, 10 non-black cells with 4 completed give
        // totalCells 11 and answered 5. Since 5 > 11 / 3 = 3, progress becomes 1, and since 5 is
        // not > 11 / 3 * 2 = 6, progress stays at 1.
        int totalCells = 1;
        int answered = 1;
        for (Cell cell : level.getCells()) {
            if (!cell.isBlack())
                totalCells++;
            if (cell.isCompleted())
                answered++;
        }
        // Integer division truncates both thresholds, and the second check runs after the first,
        // so stage 2 overrides stage 1.
        if (answered > totalCells / 3)
            crossword.setProgress(1);

        if (answered > totalCells / 3 * 2)
            crossword.setProgress(2);

        // Once the level is completed, the progress computed above is not written.
        if (!isLevelCompleted)
            CrosswordRepository.getInstance().updateCrosswordProgress(crossword);
    }

    public void playClickSound() {
        if (SettingsPrefs.getInstance(getApplication()).isSoundEnable())
            SoundManager.getInstance(getApplication()).playClickSound();
    }

    /**
     * Sets the flag before calling the repository, so any save that follows skips the progress
     * update.
     */
    public void completeLevel(int crosswordId) {
        isLevelCompleted = true;
        CrosswordRepository.getInstance().completeLevel(crosswordId);
    }

    /**
     * Passes the difficulty of the cached level along with the previous crossword id, so the level
     * must already be loaded.
     */
    public void unlockNextLevel(int previousCrossword) {
        CrosswordRepository.getInstance().unlockCrossword(level.getCrossword().getDifficulty(), previousCrossword);
    }

    /**
     * The repository hands the backup data to a callback, which wraps it with the device id and
     * token into a request and adds it to the API queue.
     */
    public void backupLevels() {

        CrosswordRepository.getInstance().init(getApplication()).getBackupLevels(levelsBackup ->
                IapApi.getInstance(getApplication()).addRequestToQueue(new BackupLevels().setParams(IapPrefs.getInstance(getApplication()).getDeviceId(),
                        IapPrefs.getInstance(getApplication()).getToken(),
                        levelsBackup)));
    }
}
