/*
 * Room database holding one table, IapRequest, at schema version 1. It follows the same flow as
 * the crossword database. A RoomOpenHelper delegate creates or drops the table and checks its
 * columns, the InvalidationTracker watches IapRequest, clearAllTables empties it, and
 * requestQueueDao hands out a single lazily made DAO.
 */
package com.norbevel.jadvalplus.database.iap;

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
public final class RequestQueueDatabase_Impl extends RequestQueueDatabase {
  // Set once by requestQueueDao. It is volatile so a reader outside the lock sees a fully built
  // DAO.
  private volatile RequestQueueDao _requestQueueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 of this schema. Raising it without a migration or a destructive fallback on the
    // builder makes Room refuse the old file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // requestId is AUTOINCREMENT, so SQLite never reuses the id of a deleted row and ids only
        // grow. type may not be null; param may.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IapRequest` (`requestId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `param` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the first string passed with the delegate below, or a file that holds another
        // hash is rejected on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee0cc77e0400924c930be2841a3cad02')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive fallback. The table is gone before callbacks hear of it, and
        // createAllTables then rebuilds it empty.
        _db.execSQL("DROP TABLE IF EXISTS `IapRequest`");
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
        // Set before the tracker starts, since the tracker issues its own statements through this
        // connection.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of IapRequest: requestId is the first key column, type is not null and
        // param is nullable. Any difference from TableInfo.read, including an added index, returns
        // false with both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsIapRequest = new HashMap<String, TableInfo.Column>(3);
        _columnsIapRequest.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIapRequest.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIapRequest.put("param", new TableInfo.Column("param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIapRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIapRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIapRequest = new TableInfo("IapRequest", _columnsIapRequest, _foreignKeysIapRequest, _indicesIapRequest);
        final TableInfo _existingIapRequest = TableInfo.read(_db, "IapRequest");
        if (! _infoIapRequest.equals(_existingIapRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "IapRequest(com.norbevel.jadvalplus.database.iap.IapRequest).\n"
                  + " Expected:\n" + _infoIapRequest + "\n"
                  + " Found:\n" + _existingIapRequest);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ee0cc77e0400924c930be2841a3cad02", "c9800e824d4f1f9ee107336e04ea8bfd");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so only IapRequest is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "IapRequest");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleting rows leaves SQLite's sequence for requestId untouched, so new requests continue
      // after the highest id used before.
      _db.execSQL("DELETE FROM `IapRequest`");
      super.setTransactionSuccessful();
    } finally {
      // Rolls back unless the delete reached setTransactionSuccessful. The log checkpoint then
      // lets VACUUM shrink the file, and VACUUM is skipped inside an outer transaction, where it
      // would fail.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RequestQueueDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public RequestQueueDao requestQueueDao() {
    // Double-checked locking, so racing callers share one RequestQueueDao_Impl.
    if (_requestQueueDao != null) {
      return _requestQueueDao;
    } else {
      synchronized(this) {
        if(_requestQueueDao == null) {
          _requestQueueDao = new RequestQueueDao_Impl(this);
        }
        return _requestQueueDao;
      }
    }
  }
}
