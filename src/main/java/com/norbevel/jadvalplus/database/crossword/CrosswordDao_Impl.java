/*
 * Reads and writes crossword rows, their cells and their vertical and horizontal questions in a
 * Room database, and returns results as RxJava Completable, Observable or Single values, as
 * LiveData, or as a direct blocking return. The constructor builds two update adapters that hold
 * the UPDATE statements for cells and crosswords, and saveCells and updateCrossword run them
 * inside a transaction once the returned Completable is subscribed. getLevelByCrosswordId reads
 * crossword rows, sets up one empty list per crosswordNumber, then calls the three private fetch
 * methods to fill those lists from the child tables before it builds a Level from the first row.
 * The list queries bind their statement up front and release it only when the callback object is
 * finalized, because the observable and LiveData forms may run the same query again after the
 * crossword table changes.
 */
package com.norbevel.jadvalplus.database.crossword;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbevel.jadvalplus.database.crossword.entities.Cell;
import com.norbevel.jadvalplus.database.crossword.entities.Crossword;
import com.norbevel.jadvalplus.database.crossword.entities.HorizontalQuestion;
import com.norbevel.jadvalplus.database.crossword.entities.VerticalQuestion;
import com.norbevel.jadvalplus.database.crossword.relations.Level;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every query and update in this class goes through the single database handle passed to the
 * constructor, so all of them share its transactions and its invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CrosswordDao_Impl implements CrosswordDao {
  // Database every statement runs against; it supplies transactions, query execution and the
  // invalidation tracker used by getCrosswordsLv.
  private final RoomDatabase __db;

  // Holds the cell UPDATE statement; saveCells hands it a whole list, and it binds and runs the
  // statement once per element.
  private final EntityDeletionOrUpdateAdapter<Cell> __updateAdapterOfCell;

  // Holds the crossword UPDATE statement; updateCrossword uses it for a single row.
  private final EntityDeletionOrUpdateAdapter<Crossword> __updateAdapterOfCrossword;

  // Both adapters are created here, once per instance, so each write reuses the same SQL text
  // instead of building it on every call.
  public CrosswordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the nine placeholders of the cell UPDATE in order: eight column values, then the
    // cellId again for the WHERE clause.
    this.__updateAdapterOfCell = new EntityDeletionOrUpdateAdapter<Cell>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this one statement with an error instead of
        // replacing or ignoring rows; the WHERE on cellId picks the row to change.
        return "UPDATE OR ABORT `cell` SET `cellId` = ?,`crosswordId` = ?,`content` = ?,`isBlack` = ?,`cellColumn` = ?,`cellRow` = ?,`progress` = ?,`isCompleted` = ? WHERE `cellId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cell value) {
        stmt.bindLong(1, value.getCellId());
        stmt.bindLong(2, value.getCrosswordId());
        // content may be null, so it is bound as SQL NULL; binding a null String directly is not
        // an option for a String bind.
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0, and
        // fetchCellRelation reads any non-zero value back as true.
        final int _tmp;
        _tmp = value.isBlack() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getCellColumn());
        stmt.bindLong(6, value.getCellRow());
        // progress on a cell is a String and may be null, so it gets the same NULL handling as
        // content.
        if (value.getProgress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProgress());
        }
        final int _tmp_1;
        _tmp_1 = value.isCompleted() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // Placeholder 9 is the WHERE key, and it repeats the id bound at placeholder 1, so this
        // statement can never move a row to a different cellId.
        stmt.bindLong(9, value.getCellId());
      }
    };
    // Binds the seven placeholders of the crossword UPDATE: the six columns in declaration order,
    // then crosswordId again for the WHERE clause.
    this.__updateAdapterOfCrossword = new EntityDeletionOrUpdateAdapter<Crossword>(__db) {
      @Override
      public String createQuery() {
        // Unlike the cell update, every crossword column is an integer here, so no null branches
        // are needed when binding.
        return "UPDATE OR ABORT `crossword` SET `crosswordId` = ?,`crosswordNumber` = ?,`crosswordColumns` = ?,`crosswordRows` = ?,`difficulty` = ?,`progress` = ? WHERE `crosswordId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Crossword value) {
        stmt.bindLong(1, value.getCrosswordId());
        stmt.bindLong(2, value.getCrosswordNumber());
        stmt.bindLong(3, value.getCrosswordColumns());
        stmt.bindLong(4, value.getCrosswordRows());
        stmt.bindLong(5, value.getDifficulty());
        stmt.bindLong(6, value.getProgress());
        // Placeholder 7 repeats crosswordId from placeholder 1, so a crossword is always updated
        // in place under its own id.
        stmt.bindLong(7, value.getCrosswordId());
      }
    };
  }

  // Returns a Completable that does nothing until it is subscribed; each subscription then updates
  // every cell in the list inside one transaction and completes with no value.
  @Override
  public Completable saveCells(final List<Cell> cells) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction groups all cell updates, so if one of them throws, the ones already run
        // are rolled back with it.
        __db.beginTransaction();
        try {
          __updateAdapterOfCell.handleMultiple(cells);
          // Only reached when every update succeeded; without this mark, endTransaction rolls the
          // whole batch back.
          __db.setTransactionSuccessful();
        } finally {
          // Runs in finally so the transaction is always closed, whether the updates succeeded or
          // threw; the exception then passes on to the Completable as an error.
          __db.endTransaction();
        }
        // Callable<Void> must return something, and null is the only Void value.
        return null;
      }
    });
  }

  // Same deferred, transactional pattern as saveCells, applied to one crossword row.
  @Override
  public Completable updateCrossword(final Crossword crossword) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // If no row has this crossword's id, the UPDATE changes nothing and no error is raised.
          __updateAdapterOfCrossword.handle(crossword);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Runs on the calling thread and blocks until the Level is built, or returns null when no
  // crossword row matches. The argument is bound against the crosswordNumber column, and the child
  // lists are keyed by that number value.
  @Override
  public Level getLevelByCrosswordId(final int crosswordId) {
    // Reads full crossword rows; several rows may match, but only the first one becomes the Level,
    // while every matching number still gets its child lists loaded.
    final String _sql = "SELECT * FROM crossword WHERE crosswordNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, crosswordId);
    // Guards against running this blocking read while a suspending transaction is open on this
    // thread, which the call would refuse.
    __db.assertNotSuspendingTransaction();
    // The crossword read and the three child-table reads all happen in this one transaction, so
    // they see a single consistent state of the database.
    __db.beginTransaction();
    try {
      // Resolves every column index up front; the OrThrow form makes a missing column fail
      // immediately instead of returning -1.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCrosswordId = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordId");
        final int _cursorIndexOfCrosswordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordNumber");
        final int _cursorIndexOfCrosswordColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordColumns");
        final int _cursorIndexOfCrosswordRows = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordRows");
        final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
        final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
        // These three maps are keyed by crosswordNumber; each holds the list that the matching
        // fetch method appends child rows to.
        final LongSparseArray<ArrayList<VerticalQuestion>> _collectionVerticalQuestions = new LongSparseArray<ArrayList<VerticalQuestion>>();
        final LongSparseArray<ArrayList<HorizontalQuestion>> _collectionHorizontalQuestions = new LongSparseArray<ArrayList<HorizontalQuestion>>();
        final LongSparseArray<ArrayList<Cell>> _collectionCells = new LongSparseArray<ArrayList<Cell>>();
        // First pass over the rows: it only sets up one empty list per distinct crosswordNumber,
        // so two rows with the same number share a list instead of each getting a new one.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          // A row whose crosswordNumber is NULL gets no list and is later given an empty one.
          if (!_cursor.isNull(_cursorIndexOfCrosswordNumber)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfCrosswordNumber);
            ArrayList<VerticalQuestion> _tmpVerticalQuestionsCollection = _collectionVerticalQuestions.get(_tmpKey);
            if (_tmpVerticalQuestionsCollection == null) {
              _tmpVerticalQuestionsCollection = new ArrayList<VerticalQuestion>();
              _collectionVerticalQuestions.put(_tmpKey, _tmpVerticalQuestionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfCrosswordNumber)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfCrosswordNumber);
            ArrayList<HorizontalQuestion> _tmpHorizontalQuestionsCollection = _collectionHorizontalQuestions.get(_tmpKey_1);
            if (_tmpHorizontalQuestionsCollection == null) {
              _tmpHorizontalQuestionsCollection = new ArrayList<HorizontalQuestion>();
              _collectionHorizontalQuestions.put(_tmpKey_1, _tmpHorizontalQuestionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfCrosswordNumber)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfCrosswordNumber);
            ArrayList<Cell> _tmpCellsCollection = _collectionCells.get(_tmpKey_2);
            if (_tmpCellsCollection == null) {
              _tmpCellsCollection = new ArrayList<Cell>();
              _collectionCells.put(_tmpKey_2, _tmpCellsCollection);
            }
          }
        }
        // Rewinds the cursor to before the first row after the first pass has moved it past the
        // end.
        _cursor.moveToPosition(-1);
        // Fills the lists in place: each fetch method finds the list by key and appends to it, so
        // nothing needs to be returned.
        fetchVerticalQuestionRelation(_collectionVerticalQuestions);
        fetchHorizontalQuestionRelation(_collectionHorizontalQuestions);
        fetchCellRelation(_collectionCells);
        final Level _result;
        // Only the first row is turned into a Level; later rows only took part in the child
        // loading above.
        if(_cursor.moveToFirst()) {
          final Crossword _tmpCrossword;
          // The Crossword is null only when all six of its columns are NULL in this row; if any
          // one has a value, the object is built.
          if (! (_cursor.isNull(_cursorIndexOfCrosswordId) && _cursor.isNull(_cursorIndexOfCrosswordNumber) && _cursor.isNull(_cursorIndexOfCrosswordColumns) && _cursor.isNull(_cursorIndexOfCrosswordRows) && _cursor.isNull(_cursorIndexOfDifficulty) && _cursor.isNull(_cursorIndexOfProgress))) {
            final int _tmpCrosswordId;
            _tmpCrosswordId = _cursor.getInt(_cursorIndexOfCrosswordId);
            final int _tmpCrosswordNumber;
            _tmpCrosswordNumber = _cursor.getInt(_cursorIndexOfCrosswordNumber);
            final int _tmpCrosswordColumns;
            _tmpCrosswordColumns = _cursor.getInt(_cursorIndexOfCrosswordColumns);
            final int _tmpCrosswordRows;
            _tmpCrosswordRows = _cursor.getInt(_cursorIndexOfCrosswordRows);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _tmpCrossword = new Crossword(_tmpCrosswordId,_tmpCrosswordNumber,_tmpCrosswordColumns,_tmpCrosswordRows,_tmpDifficulty,_tmpProgress);
          }  else  {
            _tmpCrossword = null;
          }
          // For each child kind, the list comes from the map by this row's crosswordNumber; a NULL
          // number or a missing key falls back to a new empty list, so the Level never holds a
          // null list.
          ArrayList<VerticalQuestion> _tmpLevelVerticalQuestions;
          if (!_cursor.isNull(_cursorIndexOfCrosswordNumber)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfCrosswordNumber);
            _tmpLevelVerticalQuestions = _collectionVerticalQuestions.get(_tmpKey_3);
          }  else  {
            _tmpLevelVerticalQuestions = null;
          }
          if (_tmpLevelVerticalQuestions == null) {
            _tmpLevelVerticalQuestions = new ArrayList<VerticalQuestion>();
          }
          ArrayList<HorizontalQuestion> _tmpLevelHorizontalQuestions;
          if (!_cursor.isNull(_cursorIndexOfCrosswordNumber)) {
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfCrosswordNumber);
            _tmpLevelHorizontalQuestions = _collectionHorizontalQuestions.get(_tmpKey_4);
          }  else  {
            _tmpLevelHorizontalQuestions = null;
          }
          if (_tmpLevelHorizontalQuestions == null) {
            _tmpLevelHorizontalQuestions = new ArrayList<HorizontalQuestion>();
          }
          ArrayList<Cell> _tmpLevelCells;
          if (!_cursor.isNull(_cursorIndexOfCrosswordNumber)) {
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfCrosswordNumber);
            _tmpLevelCells = _collectionCells.get(_tmpKey_5);
          }  else  {
            _tmpLevelCells = null;
          }
          if (_tmpLevelCells == null) {
            _tmpLevelCells = new ArrayList<Cell>();
          }
          // The constructor takes the crossword and the vertical questions, and the horizontal
          // questions and cells are set afterwards through setters.
          _result = new com.norbevel.jadvalplus.database.crossword.relations.Level(_tmpCrossword,_tmpLevelVerticalQuestions);
          _result.setHorizontalQuestions(_tmpLevelHorizontalQuestions);
          _result.setCells(_tmpLevelCells);
        }  else  {
          // No matching crossword row, so the method returns null instead of throwing, unlike
          // getCrosswordByNumber.
          _result = null;
        }
        // Marks the read transaction successful before returning; endTransaction in the outer
        // finally then commits it instead of rolling it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled statement are released on every path, including when a column
        // lookup throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a stream that runs the query on subscription and again each time the crossword table
  // is invalidated, so subscribers receive a fresh list after every write to that table.
  @Override
  public Observable<List<Crossword>> getCrosswords(final int difficulty) {
    final String _sql = "SELECT * FROM crossword WHERE difficulty = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, difficulty);
    // The table name array is what links this observable to invalidation; a write to any other
    // table does not make it re-query.
    return RxRoom.createObservable(__db, false, new String[]{"crossword"}, new Callable<List<Crossword>>() {
      @Override
      public List<Crossword> call() throws Exception {
        // The callable may run many times on one statement, so the cursor is closed after each run
        // while the statement stays open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCrosswordId = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordId");
          final int _cursorIndexOfCrosswordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordNumber");
          final int _cursorIndexOfCrosswordColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordColumns");
          final int _cursorIndexOfCrosswordRows = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordRows");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          // The list is sized from the row count up front; with no matching rows it is simply
          // empty, and no error is raised.
          final List<Crossword> _result = new ArrayList<Crossword>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Crossword _item;
            final int _tmpCrosswordId;
            _tmpCrosswordId = _cursor.getInt(_cursorIndexOfCrosswordId);
            final int _tmpCrosswordNumber;
            _tmpCrosswordNumber = _cursor.getInt(_cursorIndexOfCrosswordNumber);
            final int _tmpCrosswordColumns;
            _tmpCrosswordColumns = _cursor.getInt(_cursorIndexOfCrosswordColumns);
            final int _tmpCrosswordRows;
            _tmpCrosswordRows = _cursor.getInt(_cursorIndexOfCrosswordRows);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item = new Crossword(_tmpCrosswordId,_tmpCrosswordNumber,_tmpCrosswordColumns,_tmpCrosswordRows,_tmpDifficulty,_tmpProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released here and not after each call, because the observable may need it
      // for later re-runs; it stays open as long as this callback object is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query as getCrosswords, but as a Single: it runs once per subscription, emits the list,
  // and does not follow later table changes.
  @Override
  public Single<List<Crossword>> getCrosswordsSingle(final int difficulty) {
    final String _sql = "SELECT * FROM crossword WHERE difficulty = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, difficulty);
    // createSingle does not take table names, because a Single never re-queries after it emits.
    return RxRoom.createSingle(new Callable<List<Crossword>>() {
      @Override
      public List<Crossword> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCrosswordId = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordId");
          final int _cursorIndexOfCrosswordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordNumber");
          final int _cursorIndexOfCrosswordColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordColumns");
          final int _cursorIndexOfCrosswordRows = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordRows");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final List<Crossword> _result = new ArrayList<Crossword>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Crossword _item;
            final int _tmpCrosswordId;
            _tmpCrosswordId = _cursor.getInt(_cursorIndexOfCrosswordId);
            final int _tmpCrosswordNumber;
            _tmpCrosswordNumber = _cursor.getInt(_cursorIndexOfCrosswordNumber);
            final int _tmpCrosswordColumns;
            _tmpCrosswordColumns = _cursor.getInt(_cursorIndexOfCrosswordColumns);
            final int _tmpCrosswordRows;
            _tmpCrosswordRows = _cursor.getInt(_cursorIndexOfCrosswordRows);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item = new Crossword(_tmpCrosswordId,_tmpCrosswordNumber,_tmpCrosswordColumns,_tmpCrosswordRows,_tmpDifficulty,_tmpProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData form of the same query; it re-queries when the crossword table changes while the
  // LiveData is observed.
  @Override
  public LiveData<List<Crossword>> getCrosswordsLv(final int difficulty) {
    final String _sql = "SELECT * FROM crossword WHERE difficulty = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, difficulty);
    // The false flag runs the query outside a transaction, matching the flag given to
    // createObservable above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"crossword"}, false, new Callable<List<Crossword>>() {
      @Override
      public List<Crossword> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCrosswordId = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordId");
          final int _cursorIndexOfCrosswordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordNumber");
          final int _cursorIndexOfCrosswordColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordColumns");
          final int _cursorIndexOfCrosswordRows = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordRows");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final List<Crossword> _result = new ArrayList<Crossword>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Crossword _item;
            final int _tmpCrosswordId;
            _tmpCrosswordId = _cursor.getInt(_cursorIndexOfCrosswordId);
            final int _tmpCrosswordNumber;
            _tmpCrosswordNumber = _cursor.getInt(_cursorIndexOfCrosswordNumber);
            final int _tmpCrosswordColumns;
            _tmpCrosswordColumns = _cursor.getInt(_cursorIndexOfCrosswordColumns);
            final int _tmpCrosswordRows;
            _tmpCrosswordRows = _cursor.getInt(_cursorIndexOfCrosswordRows);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item = new Crossword(_tmpCrosswordId,_tmpCrosswordNumber,_tmpCrosswordColumns,_tmpCrosswordRows,_tmpDifficulty,_tmpProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the first crossword with the given number, or fails with EmptyResultSetException when
  // none exists, because a Single cannot emit null.
  @Override
  public Single<Crossword> getCrosswordByNumber(final int crosswordNumber) {
    final String _sql = "SELECT * FROM crossword WHERE crosswordNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, crosswordNumber);
    return RxRoom.createSingle(new Callable<Crossword>() {
      @Override
      public Crossword call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCrosswordId = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordId");
          final int _cursorIndexOfCrosswordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordNumber");
          final int _cursorIndexOfCrosswordColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordColumns");
          final int _cursorIndexOfCrosswordRows = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordRows");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final Crossword _result;
          // If several rows share the number, only the first one returned is used.
          if (_cursor.moveToFirst()) {
            final int _tmpCrosswordId;
            _tmpCrosswordId = _cursor.getInt(_cursorIndexOfCrosswordId);
            final int _tmpCrosswordNumber;
            _tmpCrosswordNumber = _cursor.getInt(_cursorIndexOfCrosswordNumber);
            final int _tmpCrosswordColumns;
            _tmpCrosswordColumns = _cursor.getInt(_cursorIndexOfCrosswordColumns);
            final int _tmpCrosswordRows;
            _tmpCrosswordRows = _cursor.getInt(_cursorIndexOfCrosswordRows);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _result = new Crossword(_tmpCrosswordId,_tmpCrosswordNumber,_tmpCrosswordColumns,_tmpCrosswordRows,_tmpDifficulty,_tmpProgress);
          } else {
            _result = null;
          }
          // Turns an empty result into an error on the Single, and names the SQL text in the
          // message.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every crossword row once per subscription; an empty table gives an empty list.
  @Override
  public Single<List<Crossword>> getAllCrosswords() {
    final String _sql = "SELECT * FROM crossword";
    // Zero bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Crossword>>() {
      @Override
      public List<Crossword> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCrosswordId = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordId");
          final int _cursorIndexOfCrosswordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordNumber");
          final int _cursorIndexOfCrosswordColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordColumns");
          final int _cursorIndexOfCrosswordRows = CursorUtil.getColumnIndexOrThrow(_cursor, "crosswordRows");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final List<Crossword> _result = new ArrayList<Crossword>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Crossword _item;
            final int _tmpCrosswordId;
            _tmpCrosswordId = _cursor.getInt(_cursorIndexOfCrosswordId);
            final int _tmpCrosswordNumber;
            _tmpCrosswordNumber = _cursor.getInt(_cursorIndexOfCrosswordNumber);
            final int _tmpCrosswordColumns;
            _tmpCrosswordColumns = _cursor.getInt(_cursorIndexOfCrosswordColumns);
            final int _tmpCrosswordRows;
            _tmpCrosswordRows = _cursor.getInt(_cursorIndexOfCrosswordRows);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item = new Crossword(_tmpCrosswordId,_tmpCrosswordNumber,_tmpCrosswordColumns,_tmpCrosswordRows,_tmpDifficulty,_tmpProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Adds vertical questions to the list stored under their crosswordId key in the map. Rows whose
  // crosswordId is NULL, or whose id is not a key in the map, are skipped.
  private void fetchVerticalQuestionRelation(final LongSparseArray<ArrayList<VerticalQuestion>> _map) {
    // With no keys, the IN list would be empty, so the method returns without querying.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split into sub-maps that fit the limit and each sub-map recurses. With a
    // limit of N and 2N+3 keys, this makes two calls of N keys and one of 3.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches that stay within SQLite's bind parameter limit.
      LongSparseArray<ArrayList<VerticalQuestion>> _tmpInnerMap = new LongSparseArray<ArrayList<VerticalQuestion>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The sub-map holds the same ArrayList objects as the outer map, so rows the recursive
        // call appends land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a batch is full it is queried at once and replaced with a fresh map, and the
        // counter restarts from zero.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchVerticalQuestionRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<VerticalQuestion>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial batch; it is skipped when the key count was an exact multiple of
      // the limit.
      if (_tmpIndex > 0) {
        fetchVerticalQuestionRelation(_tmpInnerMap);
      }
      return;
    }
    // Builds an IN clause with one placeholder per key, so the SQL text changes with the size of
    // the map.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `verticalQuestionId`,`crosswordId`,`column`,`question` FROM `vertical_question` WHERE `crosswordId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The count is only the placeholder count, since the query has no other bound arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's own order, which matches the placeholder order, starting at bind
    // index 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs without its own transaction; when called from getLevelByCrosswordId, it runs inside the
    // transaction that method opened.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is missing from the result, no row can be matched to a list, so the
      // method returns and the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "crosswordId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfVerticalQuestionId = CursorUtil.getColumnIndex(_cursor, "verticalQuestionId");
      final int _cursorIndexOfCrosswordId = CursorUtil.getColumnIndex(_cursor, "crosswordId");
      final int _cursorIndexOfColumn = CursorUtil.getColumnIndex(_cursor, "column");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndex(_cursor, "question");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // The crosswordId column is read as a long to match the long keys of the map.
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A row whose key has no list in the map is skipped, not added as a new entry.
          final ArrayList<VerticalQuestion> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final VerticalQuestion _item_1;
            final int _tmpVerticalQuestionId;
            // The non-key columns use the lookup that can return -1; when a column is missing, it
            // falls back to 0 for numbers or null for text instead of throwing.
            if (_cursorIndexOfVerticalQuestionId == -1) {
              _tmpVerticalQuestionId = 0;
            } else {
              _tmpVerticalQuestionId = _cursor.getInt(_cursorIndexOfVerticalQuestionId);
            }
            final int _tmpCrosswordId;
            if (_cursorIndexOfCrosswordId == -1) {
              _tmpCrosswordId = 0;
            } else {
              _tmpCrosswordId = _cursor.getInt(_cursorIndexOfCrosswordId);
            }
            final int _tmpColumn;
            if (_cursorIndexOfColumn == -1) {
              _tmpColumn = 0;
            } else {
              _tmpColumn = _cursor.getInt(_cursorIndexOfColumn);
            }
            final String _tmpQuestion;
            if (_cursorIndexOfQuestion == -1) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            _item_1 = new VerticalQuestion(_tmpVerticalQuestionId,_tmpCrosswordId,_tmpColumn,_tmpQuestion);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batched, in-place loading as fetchVerticalQuestionRelation, for horizontal_question rows,
  // which carry a row number where vertical questions carry a column.
  private void fetchHorizontalQuestionRelation(final LongSparseArray<ArrayList<HorizontalQuestion>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // The same split into batches of at most the bind limit, recursing on each sub-map that shares
    // the caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches that stay within SQLite's bind parameter limit.
      LongSparseArray<ArrayList<HorizontalQuestion>> _tmpInnerMap = new LongSparseArray<ArrayList<HorizontalQuestion>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchHorizontalQuestionRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<HorizontalQuestion>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchHorizontalQuestionRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `horizontalQuestionId`,`crosswordId`,`row`,`question` FROM `horizontal_question` WHERE `crosswordId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing crosswordId column in the result ends the method early and leaves every list
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "crosswordId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHorizontalQuestionId = CursorUtil.getColumnIndex(_cursor, "horizontalQuestionId");
      final int _cursorIndexOfCrosswordId = CursorUtil.getColumnIndex(_cursor, "crosswordId");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndex(_cursor, "row");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndex(_cursor, "question");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<HorizontalQuestion> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final HorizontalQuestion _item_1;
            final int _tmpHorizontalQuestionId;
            if (_cursorIndexOfHorizontalQuestionId == -1) {
              _tmpHorizontalQuestionId = 0;
            } else {
              _tmpHorizontalQuestionId = _cursor.getInt(_cursorIndexOfHorizontalQuestionId);
            }
            final int _tmpCrosswordId;
            if (_cursorIndexOfCrosswordId == -1) {
              _tmpCrosswordId = 0;
            } else {
              _tmpCrosswordId = _cursor.getInt(_cursorIndexOfCrosswordId);
            }
            final int _tmpRow;
            if (_cursorIndexOfRow == -1) {
              _tmpRow = 0;
            } else {
              _tmpRow = _cursor.getInt(_cursorIndexOfRow);
            }
            final String _tmpQuestion;
            if (_cursorIndexOfQuestion == -1) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            _item_1 = new HorizontalQuestion(_tmpHorizontalQuestionId,_tmpCrosswordId,_tmpRow,_tmpQuestion);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batched, in-place loading for cell rows, which are mapped to Cell objects with eight
  // fields each.
  private void fetchCellRelation(final LongSparseArray<ArrayList<Cell>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // The same split into batches of at most the bind limit as the two question loaders.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches that stay within SQLite's bind parameter limit.
      LongSparseArray<ArrayList<Cell>> _tmpInnerMap = new LongSparseArray<ArrayList<Cell>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchCellRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Cell>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchCellRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Names the eight cell columns explicitly, in the same order the Cell constructor below takes
    // them.
    _stringBuilder.append("SELECT `cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted` FROM `cell` WHERE `crosswordId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column no cell can be placed in a list, so the method returns before
      // reading any row.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "crosswordId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCellId = CursorUtil.getColumnIndex(_cursor, "cellId");
      final int _cursorIndexOfCrosswordId = CursorUtil.getColumnIndex(_cursor, "crosswordId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
      final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndex(_cursor, "isBlack");
      final int _cursorIndexOfCellColumn = CursorUtil.getColumnIndex(_cursor, "cellColumn");
      final int _cursorIndexOfCellRow = CursorUtil.getColumnIndex(_cursor, "cellRow");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndex(_cursor, "progress");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndex(_cursor, "isCompleted");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<Cell> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Cell _item_1;
            final int _tmpCellId;
            if (_cursorIndexOfCellId == -1) {
              _tmpCellId = 0;
            } else {
              _tmpCellId = _cursor.getInt(_cursorIndexOfCellId);
            }
            final int _tmpCrosswordId;
            if (_cursorIndexOfCrosswordId == -1) {
              _tmpCrosswordId = 0;
            } else {
              _tmpCrosswordId = _cursor.getInt(_cursorIndexOfCrosswordId);
            }
            final String _tmpContent;
            if (_cursorIndexOfContent == -1) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final boolean _tmpIsBlack;
            // isBlack and isCompleted are read as integers, where any non-zero value means true; a
            // missing column gives false.
            if (_cursorIndexOfIsBlack == -1) {
              _tmpIsBlack = false;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsBlack);
              _tmpIsBlack = _tmp != 0;
            }
            final int _tmpCellColumn;
            if (_cursorIndexOfCellColumn == -1) {
              _tmpCellColumn = 0;
            } else {
              _tmpCellColumn = _cursor.getInt(_cursorIndexOfCellColumn);
            }
            final int _tmpCellRow;
            if (_cursorIndexOfCellRow == -1) {
              _tmpCellRow = 0;
            } else {
              _tmpCellRow = _cursor.getInt(_cursorIndexOfCellRow);
            }
            final String _tmpProgress;
            // A missing progress column and a NULL progress value both leave the String null.
            if (_cursorIndexOfProgress == -1) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getString(_cursorIndexOfProgress);
            }
            final boolean _tmpIsCompleted;
            if (_cursorIndexOfIsCompleted == -1) {
              _tmpIsCompleted = false;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
              _tmpIsCompleted = _tmp_1 != 0;
            }
            // Each cell is appended to its crossword's list in cursor order; this code does no
            // sorting by row or column.
            _item_1 = new Cell(_tmpCellId,_tmpCrosswordId,_tmpContent,_tmpIsBlack,_tmpCellColumn,_tmpCellRow,_tmpProgress,_tmpIsCompleted);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
