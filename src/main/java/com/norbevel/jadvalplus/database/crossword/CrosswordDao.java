package com.norbevel.jadvalplus.database.crossword;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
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
     * Highest roundedRating first, with ties going to more votes; the three variants differ only
     * in return type, and the LiveData and Observable ones re-emit when the table changes.
     */
    @Transaction
    @Query("SELECT * FROM Crosswords WHERE category IS :category ORDER BY roundedRating DESC, numberOfVotes DESC")
    Single<List<Crossword>> getCrosswordsSingle(int category);

    @Transaction
    @Query("SELECT * FROM Crosswords WHERE category IS :category ORDER BY roundedRating DESC, numberOfVotes DESC")
    LiveData<List<Crossword>> getCrosswordsLv(int category);

    @Transaction
    @Query("SELECT * FROM Crosswords WHERE category IS :category ORDER BY roundedRating DESC, numberOfVotes DESC")
    Observable<List<Crossword>> getCrosswords(int category);

    /**
     * This is a plain synchronous call and relies on the database allowing main-thread queries.
     */
    @Transaction
    @Query("SELECT * FROM Crosswords WHERE id = :index")
    Level getLevelByCrosswordId(int index);

    @Transaction
    @Query("SELECT * FROM Crosswords WHERE id = :index")
    Single<Crossword> getCrosswordByNumber(int index);

    @Update
    Completable updateCrossword(Crossword entity);

    @Transaction
    @Query("SELECT * FROM Crosswords")
    Single<List<Crossword>> getAllCrosswords();

    /**
     * Cells whose primary key already exists overwrite the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable saveCells(List<Cell> data);
}
