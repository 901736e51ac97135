/*
 * Wraps the crossword DAO in a process-wide singleton and runs its reads and writes as RxJava
 * streams, mostly on the IO scheduler. Callers call init first to attach the DAO, and every other
 * data method goes through it. Progress values drive the flow: completeLevel raises a crossword to
 * 3, while unlockCrossword and the repair and restore paths raise the next crossword in a
 * difficulty list from a negative value to 0. All writes go through updateCrossword. Backups
 * reduce state to a per-difficulty count of crosswords at progress 3 and rebuild progress from
 * those counts.
 */
package com.norbevel.jadvalplus.database.crossword;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.norbevel.jadvalplus.database.crossword.entities.Cell;
import com.norbevel.jadvalplus.database.crossword.entities.Crossword;
import com.norbevel.jadvalplus.database.crossword.relations.Level;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class CrosswordRepository {
    /**
     * Shared instance created lazily by getInstance; volatile so that a write made on one thread
     * is visible to others.
     */
    private static volatile CrosswordRepository instance;

    /**
     * Set only by init and null until then, so any DAO-backed method called before init throws
     * NullPointerException.
     */
    private CrosswordDao dao;

    /**
     * Crossword numbers that removeBadLevels moves to difficulty -5, outside the values 1, 2 and 3
     * that the rest of this class passes as a difficulty.
     */
    private static final Integer[] badLevelsNumber = {323, 343, 324, 407, 408, 424, 340, 341, 400};

    /**
     * Returns the shared instance and creates it on the first call; the DAO is not attached here,
     * so init must run before any data method.
     */
    public static CrosswordRepository getInstance() {
        return (instance != null) ? instance : (instance = new CrosswordRepository());
    }

    /**
     * Makes sure the singleton exists and sets the DAO from the database for context on that
     * shared instance, which is not necessarily this object. Calling it again replaces the DAO on
     * the same instance.
     */
    public synchronized CrosswordRepository init(Context context){
        if (instance == null)
            synchronized(CrosswordRepository.class) {
                instance = getInstance();
            }

        instance.dao = CrosswordDatabase.getInstance(context).crosswordDao();

        return instance;
    }

    /**
     * Passes straight through to the DAO with no scheduler applied, so the caller chooses the
     * threads.
     */
    public Observable<List<Crossword>> getCrosswords(int difficulty){
        return dao.getCrosswords(difficulty);
    }

    public LiveData<List<Crossword>> getCrosswordsLv(int difficulty){
        return dao.getCrosswordsLv(difficulty);
    }

    /**
     * Synchronous DAO call that runs on the caller's thread.
     */
    public Level getLevel(int crosswordId){
        return dao.getLevelByCrosswordId(crosswordId);
    }

    /**
     * Writes the cells on the IO scheduler without waiting; failures are only printed, and the
     * caller gets no completion signal.
     */
    public void saveCells(List<Cell> cells){
        dao.saveCells(cells)
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Common write path for every progress and difficulty change in this class: fire-and-forget on
     * the IO scheduler, with errors printed.
     */
    private void updateCrossword(Crossword crossword) {
        dao.updateCrossword(crossword)
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Looks up the stored crossword by number and writes newCrossword only if its progress is
     * higher, so this method never lowers progress. For example, stored 1 and new 3 writes, while
     * stored 3 and new 2 does nothing.
     */
    public void updateCrosswordProgress(Crossword newCrossword){
        dao.getCrosswordByNumber(newCrossword.getCrosswordNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<Crossword>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Crossword oldCrossword) {
                        if (newCrossword.getProgress() > oldCrossword.getProgress()){
                            updateCrossword(newCrossword);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Sets the crossword with this number to progress 3, unless it is already at 3 or above, which
     * skips a redundant write.
     */
    public void completeLevel(int crosswordNumber){
        dao.getCrosswordByNumber(crosswordNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<Crossword>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Crossword crossword) {
                        if (crossword.getProgress() >= 3){
                            return;
                        }
                        crossword.setProgress(3);
                        updateCrossword(crossword);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Finds previousCrossword in the difficulty's list and moves the crossword after it from a
     * negative progress to 0. For numbers [10, 11, 12] and previousCrossword 11, the loop matches
     * at i = 2 and updates 12; if 11 is last or absent, nothing is written.
     */
    public void unlockCrossword(int difficulty, int previousCrossword){
        dao.getCrosswordsSingle(difficulty)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<Crossword>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Crossword> crosswords) {
                        // Starting at 1 keeps i - 1 valid and guarantees that the match has a
                        // successor.
                        for (int i = 1; i<crosswords.size();i++){
                            if (crosswords.get(i-1).getCrosswordNumber() == previousCrossword){
                                Crossword crossword = crosswords.get(i);
                                // A successor already at 0 or higher is left alone, so completed
                                // levels are not reset.
                                if (crossword.getProgress() >= 0){
                                    return;
                                }

                                crossword.setProgress(0);
                                updateCrossword(crossword);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Reports, on the main thread, the number of the crossword that follows previousCrossword in
     * the difficulty's list. A query error reports -1; if previousCrossword is last or not found,
     * the loop ends and the callback is not invoked.
     */
    public void getNextCrosswordId(int difficulty, int previousCrossword, NextCrosswordCallback nextCrosswordCallback) {
        dao.getCrosswordsSingle(difficulty)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Crossword>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Crossword> crosswords) {
                        // Any exception thrown inside the loop, including one from the callback
                        // itself, is printed and reported as -1.
                        try{
                            for (int i = 1; i < crosswords.size(); i++) {
                                if (crosswords.get(i - 1).getCrosswordNumber() == previousCrossword) {
                                    Crossword crossword = crosswords.get(i);
                                    nextCrosswordCallback.onNextCrosswordReady(crossword.getCrosswordNumber());
                                    return;
                                }
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            nextCrosswordCallback.onNextCrosswordReady(-1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        nextCrosswordCallback.onNextCrosswordReady(-1);
                    }
                });
    }

    /**
     * Repairs stored progress in two steps. First it moves the listed crossword numbers to
     * difficulty -5. Then, in each of difficulties 1, 2 and 3, it gives progress 0 to the first
     * crossword at -1 whose predecessor is at 3.
     */
    public void removeBadLevels(){
        dao.getAllCrosswords()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<Crossword>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Crossword> crosswords) {
                        List<Integer> badLevels = Arrays.asList(badLevelsNumber);

                        // The difficulty is changed on these same objects before the filtering
                        // below, so these crosswords are already left out of the easy, normal and
                        // hard lists.
                        for (Crossword crossword : crosswords){
                            if (badLevels.contains(crossword.getCrosswordNumber())){
                                crossword.setDifficulty(-5);
                                updateCrossword(crossword);
                            }
                        }

                        // easy
                        List<Crossword> easies = crosswords.stream().filter(crossword -> crossword.getDifficulty() == 1).collect(Collectors.toList());
                        // Only the first gap is repaired: with progress [3, 3, -1, -1], index 2
                        // becomes 0 and the loop breaks, leaving index 3 at -1.
                        for (int i = 1; i < easies.size(); i++) {
                            Crossword crossword = easies.get(i);
                            if (crossword.getProgress() == -1 && easies.get(i-1).getProgress() == 3){
                                crossword.setProgress(0);
                                updateCrossword(crossword);
                                break;
                            }
                        }

                        // normal
                        List<Crossword> normals = crosswords.stream().filter(crossword -> crossword.getDifficulty() == 2).collect(Collectors.toList());
                        // Same single-gap rule, applied to the difficulty-2 list.
                        for (int i = 1; i < normals.size(); i++) {
                            Crossword crossword = normals.get(i);
                            if (crossword.getProgress() == -1 && normals.get(i-1).getProgress() == 3){
                                crossword.setProgress(0);
                                updateCrossword(crossword);
                                break;
                            }
                        }

                        // hard
                        List<Crossword> hards = crosswords.stream().filter(crossword -> crossword.getDifficulty() == 3).collect(Collectors.toList());
                        // Same single-gap rule, applied to the difficulty-3 list.
                        for (int i = 1; i < hards.size(); i++) {
                            Crossword crossword = hards.get(i);
                            if (crossword.getProgress() == -1 && hards.get(i-1).getProgress() == 3){
                                crossword.setProgress(0);
                                updateCrossword(crossword);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
        });
    }

    /**
     * Rebuilds progress from per-difficulty counts: the first N crosswords of each difficulty list
     * get progress 3, and crossword N is raised from a negative value to 0. The three queries run
     * as separate subscriptions on the IO scheduler, with no set order between them.
     */
    public void restoreBackup(LevelsBackup levelsBackup){
        dao.getCrosswordsSingle(1)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<Crossword>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Crossword> crosswords) {
                        // When the count is larger than the list, this difficulty is left
                        // unchanged rather than partly restored.
                        if (levelsBackup.getEasyLevels() > crosswords.size())
                            return;

                        // For easyLevels 2 and five crosswords, indices 0 and 1 get 3. Index 1
                        // first gets 0 as the successor of index 0 (if it was negative) and is
                        // then set to 3 on the next pass. Index 2 ends at 0 if it was negative.
                        for (int i = 0; i < levelsBackup.getEasyLevels(); i++) {
                            Crossword crossword = crosswords.get(i);
                            crossword.setProgress(3);
                            updateCrossword(crossword);
                            // When N equals the list size, i + 1 runs past the end on the last
                            // pass. The IndexOutOfBoundsException is caught, so that pass keeps
                            // its progress-3 write.
                            try {
                                Crossword nextCrossword = crosswords.get(i + 1);
                                if (nextCrossword.getProgress() < 0){
                                    nextCrossword.setProgress(0);
                                    updateCrossword(nextCrossword);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
        });

        // Same restore steps for difficulty 2, driven by getNormalLevels.
        dao.getCrosswordsSingle(2)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<Crossword>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Crossword> crosswords) {
                        if (levelsBackup.getNormalLevels() > crosswords.size()){
                            return;
                        }

                        for (int i = 0; i < levelsBackup.getNormalLevels(); i++) {
                            Crossword crossword = crosswords.get(i);
                            crossword.setProgress(3);
                            updateCrossword(crossword);

                            try {
                                Crossword nextCrossword = crosswords.get(i + 1);
                                if (nextCrossword.getProgress() < 0){
                                    nextCrossword.setProgress(0);
                                    updateCrossword(nextCrossword);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
        });

        // Same restore steps for difficulty 3, driven by getHardLevels.
        dao.getCrosswordsSingle(3)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<Crossword>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Crossword> crosswords) {
                        if (levelsBackup.getHardLevels() > crosswords.size()){
                            return;
                        }

                        for (int i = 0; i < levelsBackup.getHardLevels(); i++) {
                            Crossword crossword = crosswords.get(i);
                            crossword.setProgress(3);
                            updateCrossword(crossword);

                            try {
                                Crossword nextCrossword = crosswords.get(i + 1);
                                if (nextCrossword.getProgress() < 0){
                                    nextCrossword.setProgress(0);
                                    updateCrossword(nextCrossword);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
        });
    }

    /**
     * Counts the crosswords at progress 3 in each difficulty and passes the result to
     * backupListener on the IO thread, because no observeOn is applied. On a query error, the
     * listener is never called.
     */
    public void getBackupLevels(BackupListener backupListener){
        dao.getAllCrosswords()
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<Crossword>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Crossword> crosswords) {
                        LevelsBackup levelsBackup = new LevelsBackup();
                        levelsBackup.setEasyLevels((int) crosswords.stream()
                                .filter(crossword -> crossword.getDifficulty() == 1 && crossword.getProgress() == 3)
                                .count());
                        levelsBackup.setNormalLevels((int) crosswords.stream()
                                .filter(crossword -> crossword.getDifficulty() == 2 && crossword.getProgress() == 3)
                                .count());
                        levelsBackup.setHardLevels((int) crosswords.stream()
                                .filter(crossword -> crossword.getDifficulty() == 3 && crossword.getProgress() == 3)
                                .count());
                        backupListener.onBackupReady(levelsBackup);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Closes the shared database obtained through context; the reference held in dao is not
     * cleared.
     */
    public void close(Context context){
        CrosswordDatabase.getInstance(context).close();
    }

    /**
     * Receives the next crossword number, or -1 when the lookup failed.
     */
    public interface NextCrosswordCallback{
        void onNextCrosswordReady(int crosswordNumber);
    }

    /**
     * Receives the per-difficulty counts built by getBackupLevels.
     */
    public interface BackupListener{
        void onBackupReady(LevelsBackup levelsBackup);
    }
}
