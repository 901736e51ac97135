/*
 * Room implementation of RequestQueueDao over the IapRequest table. The constructor prepares one
 * insertion adapter and one deletion adapter that bind an IapRequest to SQL; saveRequest and
 * deleteRequest run these inside a transaction, while getRequests and getRequestQueueSize run read
 * queries through RxRoom. All four return deferred Rx types, so the work happens on whichever
 * scheduler subscribes.
 */
package com.norbevel.jadvalplus.database.iap;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RequestQueueDao_Impl implements RequestQueueDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<IapRequest> __insertionAdapterOfIapRequest;

  private final EntityDeletionOrUpdateAdapter<IapRequest> __deletionAdapterOfIapRequest;

  public RequestQueueDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfIapRequest = new EntityInsertionAdapter<IapRequest>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a requestId of 0 into NULL so SQLite assigns a new id; any other id
        // is inserted as given, and OR ABORT makes a duplicate id fail the Completable.
        return "INSERT OR ABORT INTO `IapRequest` (`requestId`,`type`,`param`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IapRequest value) {
        stmt.bindLong(1, value.getRequestId());
        stmt.bindLong(2, value.getType());
        // Checked first so that a null param is stored as SQL NULL instead of being passed to
        // bindString.
        if (value.getParam() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParam());
        }
      }
    };
    this.__deletionAdapterOfIapRequest = new EntityDeletionOrUpdateAdapter<IapRequest>(__db) {
      @Override
      public String createQuery() {
        // Deletes by requestId alone, so the passed object must carry the id read back from the
        // table; an object still holding 0 matches no row, since inserts never store 0, and the
        // delete completes without error.
        return "DELETE FROM `IapRequest` WHERE `requestId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IapRequest value) {
        stmt.bindLong(1, value.getRequestId());
      }
    };
  }

  @Override
  public Completable saveRequest(final IapRequest iapRequest) {
    // fromCallable defers the insert until subscription; the callable returns null because a
    // Completable carries no value.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // setTransactionSuccessful is reached only when the insert returns normally; on an
        // exception endTransaction rolls back and the error reaches the subscriber through the
        // Completable.
        db.beginTransaction();
        try {
          __insertionAdapterOfIapRequest.insert(iapRequest);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteRequest(final IapRequest iapRequest) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          // handle deletes the matching row; its row count is dropped, so deleting a missing row
          // is not reported.
          __deletionAdapterOfIapRequest.handle(iapRequest);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Single<List<IapRequest>> getRequests() {
    final String _sql = "SELECT * FROM IapRequest";
    // The query has no bind arguments, hence 0. The pooled statement is released in finalize once
    // the callable is collected, not after each run, so the Single can be subscribed more than
    // once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<IapRequest>>() {
      @Override
      public List<IapRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter, and a
          // missing column throws.
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
          // Sized to the row count to avoid regrowth; an empty table yields an empty list rather
          // than an error.
          final List<IapRequest> _result = new ArrayList<IapRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IapRequest _item;
            final int _tmpRequestId;
            _tmpRequestId = _cursor.getInt(_cursorIndexOfRequestId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpParam;
            // getString returns null for a NULL param, matching what the insert stores.
            _tmpParam = _cursor.getString(_cursorIndexOfParam);
            _item = new IapRequest(_tmpRequestId,_tmpType,_tmpParam);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getRequestQueueSize() {
    final String _sql = "SELECT COUNT(requestId) FROM iaprequest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always returns one row with a non-null number, so an empty queue emits 0 rather
          // than an EmptyResultSetException.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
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
}
