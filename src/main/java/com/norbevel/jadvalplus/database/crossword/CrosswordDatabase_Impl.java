/*
 * Room database of four crossword tables, cell, crossword, horizontal_question and
 * vertical_question, at schema version 1. createOpenHelper wraps a RoomOpenHelper delegate in the
 * SupportSQLiteOpenHelper that the configuration's factory makes. The delegate builds the tables
 * in a new file, drops them on a destructive migration, and checks the columns of each table
 * against the file when RoomOpenHelper asks. The InvalidationTracker watches the same four tables
 * so observers hear of writes. clearAllTables empties all four, and crosswordDao hands out one
 * lazily made DAO that every caller shares.
 */
package com.norbevel.jadvalplus.database.crossword;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CrosswordDatabase_Impl extends CrosswordDatabase {
  // Set once by crosswordDao. It is volatile so that a thread which sees it non-null outside the
  // lock also sees a fully built DAO.
  private volatile CrosswordDao _crosswordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version this delegate serves. Raising it needs a migration or a
    // destructive fallback on the database builder; without one, Room refuses to open a file of
    // the old version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Neither cellId nor crosswordId carries AUTOINCREMENT, unlike the two question tables, so
        // rows here keep the keys they are inserted with. No foreign key ties cell.crosswordId to
        // crossword, so deleting a crossword leaves its cells in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cell` (`cellId` INTEGER NOT NULL, `crosswordId` INTEGER NOT NULL, `content` TEXT, `isBlack` INTEGER NOT NULL, `cellColumn` INTEGER NOT NULL, `cellRow` INTEGER NOT NULL, `progress` TEXT, `isCompleted` INTEGER NOT NULL, PRIMARY KEY(`cellId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `crossword` (`crosswordId` INTEGER NOT NULL, `crosswordNumber` INTEGER NOT NULL, `crosswordColumns` INTEGER NOT NULL, `crosswordRows` INTEGER NOT NULL, `difficulty` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`crosswordId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `horizontal_question` (`horizontalQuestionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crosswordId` INTEGER NOT NULL, `row` INTEGER NOT NULL, `question` TEXT)");
        // `column` is an SQL keyword, so it must stay quoted in every query that names it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vertical_question` (`verticalQuestionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crosswordId` INTEGER NOT NULL, `column` INTEGER NOT NULL, `question` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first string passed with the delegate.
        // RoomOpenHelper compares the two when it opens the file, so a file that holds another
        // hash is rejected unless a migration covers it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c157681fc9fa5c868790f64ab98af7df')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration. The tables are gone before the
        // callbacks hear of it, and createAllTables then builds them anew.
        _db.execSQL("DROP TABLE IF EXISTS `cell`");
        _db.execSQL("DROP TABLE IF EXISTS `crossword`");
        _db.execSQL("DROP TABLE IF EXISTS `horizontal_question`");
        _db.execSQL("DROP TABLE IF EXISTS `vertical_question`");
        // mCallbacks is null when the builder was given no callbacks, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts, since the tracker issues its own
        // bookkeeping statements through this connection before any callback runs queries.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS content-sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables or views there is nothing to rebuild after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with TableInfo.read of the file,
        // table by table. The first mismatch returns false with both shapes in the message, and
        // the later tables go unchecked. The Column arguments are name, affinity, not-null,
        // primary-key position (1 for the first key column, 0 for none) and default. For example,
        // content is TEXT, nullable and not a key, which matches its CREATE line.
        final HashMap<String, TableInfo.Column> _columnsCell = new HashMap<String, TableInfo.Column>(8);
        _columnsCell.put("cellId", new TableInfo.Column("cellId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCell.put("crosswordId", new TableInfo.Column("crosswordId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCell.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCell.put("isBlack", new TableInfo.Column("isBlack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCell.put("cellColumn", new TableInfo.Column("cellColumn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCell.put("cellRow", new TableInfo.Column("cellRow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCell.put("progress", new TableInfo.Column("progress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCell.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty key and index sets mean that an index or foreign key added to the file by hand
        // also counts as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCell = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCell = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCell = new TableInfo("cell", _columnsCell, _foreignKeysCell, _indicesCell);
        final TableInfo _existingCell = TableInfo.read(_db, "cell");
        // Columns sit in a map keyed by name, so their order in the file does not affect the
        // comparison.
        if (! _infoCell.equals(_existingCell)) {
          return new RoomOpenHelper.ValidationResult(false, "cell(com.norbevel.jadvalplus.database.crossword.entities.Cell).\n"
                  + " Expected:\n" + _infoCell + "\n"
                  + " Found:\n" + _existingCell);
        }
        final HashMap<String, TableInfo.Column> _columnsCrossword = new HashMap<String, TableInfo.Column>(6);
        _columnsCrossword.put("crosswordId", new TableInfo.Column("crosswordId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossword.put("crosswordNumber", new TableInfo.Column("crosswordNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossword.put("crosswordColumns", new TableInfo.Column("crosswordColumns", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossword.put("crosswordRows", new TableInfo.Column("crosswordRows", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossword.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossword.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrossword = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrossword = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCrossword = new TableInfo("crossword", _columnsCrossword, _foreignKeysCrossword, _indicesCrossword);
        final TableInfo _existingCrossword = TableInfo.read(_db, "crossword");
        if (! _infoCrossword.equals(_existingCrossword)) {
          return new RoomOpenHelper.ValidationResult(false, "crossword(com.norbevel.jadvalplus.database.crossword.entities.Crossword).\n"
                  + " Expected:\n" + _infoCrossword + "\n"
                  + " Found:\n" + _existingCrossword);
        }
        final HashMap<String, TableInfo.Column> _columnsHorizontalQuestion = new HashMap<String, TableInfo.Column>(4);
        _columnsHorizontalQuestion.put("horizontalQuestionId", new TableInfo.Column("horizontalQuestionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHorizontalQuestion.put("crosswordId", new TableInfo.Column("crosswordId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHorizontalQuestion.put("row", new TableInfo.Column("row", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHorizontalQuestion.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHorizontalQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHorizontalQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHorizontalQuestion = new TableInfo("horizontal_question", _columnsHorizontalQuestion, _foreignKeysHorizontalQuestion, _indicesHorizontalQuestion);
        final TableInfo _existingHorizontalQuestion = TableInfo.read(_db, "horizontal_question");
        if (! _infoHorizontalQuestion.equals(_existingHorizontalQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "horizontal_question(com.norbevel.jadvalplus.database.crossword.entities.HorizontalQuestion).\n"
                  + " Expected:\n" + _infoHorizontalQuestion + "\n"
                  + " Found:\n" + _existingHorizontalQuestion);
        }
        final HashMap<String, TableInfo.Column> _columnsVerticalQuestion = new HashMap<String, TableInfo.Column>(4);
        _columnsVerticalQuestion.put("verticalQuestionId", new TableInfo.Column("verticalQuestionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerticalQuestion.put("crosswordId", new TableInfo.Column("crosswordId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerticalQuestion.put("column", new TableInfo.Column("column", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerticalQuestion.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVerticalQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVerticalQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVerticalQuestion = new TableInfo("vertical_question", _columnsVerticalQuestion, _foreignKeysVerticalQuestion, _indicesVerticalQuestion);
        final TableInfo _existingVerticalQuestion = TableInfo.read(_db, "vertical_question");
        if (! _infoVerticalQuestion.equals(_existingVerticalQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "vertical_question(com.norbevel.jadvalplus.database.crossword.entities.VerticalQuestion).\n"
                  + " Expected:\n" + _infoVerticalQuestion + "\n"
                  + " Found:\n" + _existingVerticalQuestion);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c157681fc9fa5c868790f64ab98af7df", "6c87ce9a4c29e79ff85e83a1029c353d");
    // configuration.name is the file name. Room passes null for an in-memory database, and the
    // helper then keeps no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder, so this class does not fix which SQLite
    // implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the four named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements; a table left out here would change without
    // notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cell","crossword","horizontal_question","vertical_question");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure part way leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cell`");
      _db.execSQL("DELETE FROM `crossword`");
      _db.execSQL("DELETE FROM `horizontal_question`");
      _db.execSQL("DELETE FROM `vertical_question`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even after a failed delete; without setTransactionSuccessful it rolls
      // back.
      super.endTransaction();
      // Moves the write-ahead log into the main file first, so the following VACUUM can give freed
      // pages back. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when this call ran within an outer
      // one. In that case the rows are deleted once the outer transaction commits.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO needs no type converters, so it maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CrosswordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CrosswordDao crosswordDao() {
    // Double-checked locking: the unlocked read is the fast path, and the second check inside the
    // lock makes two racing callers still share one CrosswordDao_Impl.
    if (_crosswordDao != null) {
      return _crosswordDao;
    } else {
      synchronized(this) {
        if(_crosswordDao == null) {
          _crosswordDao = new CrosswordDao_Impl(this);
        }
        return _crosswordDao;
      }
    }
  }
}
