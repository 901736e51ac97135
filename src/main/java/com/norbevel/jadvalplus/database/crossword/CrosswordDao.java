package com.norbevel.jadvalplus.database.crossword;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.norbevel.jadvalplus.database.crossword.entities.Cell;
import com.norbevel.jadvalplus.database.crossword.entities.Crossword;
import com.norbevel.jadvalplus.database.crossword.relations.Level;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface CrosswordDao {
    /**
     * Crosswords of one difficulty in table order; the three variants differ only in return type,
     * and the LiveData and Observable ones re-emit when the table changes.
     */
    @Query("SELECT * FROM crossword WHERE difficulty = :difficulty")
    Single<List<Crossword>> getCrosswordsSingle(int difficulty);

    @Query("SELECT * FROM crossword WHERE difficulty = :difficulty")
    LiveData<List<Crossword>> getCrosswordsLv(int difficulty);

    @Query("SELECT * FROM crossword WHERE difficulty = :difficulty")
    Observable<List<Crossword>> getCrosswords(int difficulty);

    /**
     * This is a plain synchronous call and relies on the database allowing main-thread queries.
     */
    @Transaction
    @Query("SELECT * FROM crossword WHERE crosswordNumber = :crosswordId")
    Level getLevelByCrosswordId(int crosswordId);

    @Query("SELECT * FROM crossword WHERE crosswordNumber = :crosswordNumber")
    Single<Crossword> getCrosswordByNumber(int crosswordNumber);

    @Update
    Completable updateCrossword(Crossword entity);

    @Query("SELECT * FROM crossword")
    Single<List<Crossword>> getAllCrosswords();

    /**
     * Updates the stored cells matched by cellId; cells with no stored row change nothing.
     */
    @Update
    Completable saveCells(List<Cell> data);
}
