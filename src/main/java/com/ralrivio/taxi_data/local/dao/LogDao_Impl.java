/*
 * Keeps a LOG table of id, description and dateTime rows through Room. It supports single inserts,
 * deletes by id, a synchronous read and an Observable read of every row, and a trim that keeps
 * only the highest ids. Each write runs in its own transaction on the shared RoomDatabase. The
 * insertion, deletion and trim statements are built once in the constructor and reused by the
 * methods.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.LogEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao_Impl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogEntity> __insertionAdapterOfLogEntity;

  private final EntityDeletionOrUpdateAdapter<LogEntity> __deletionAdapterOfLogEntity;

  // This compiled DELETE is reused by trimLogs and must be acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfTrimLogs;

  public LogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEntity = new EntityInsertionAdapter<LogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unset id is not stored as 0. Any other id
        // is inserted as given, and OR ABORT makes a clash fail the insert, which addLogEntry's
        // transaction then rolls back.
        return "INSERT OR ABORT INTO `LOG` (`id`,`description`,`dateTime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final LogEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getDescription());
        stmt.bindString(3, value.getDateTime());
      }
    };
    this.__deletionAdapterOfLogEntity = new EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `LOG` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final LogEntity value) {
        // Only the id is bound, so a LogEntity needs just the right id to delete its row; its
        // other fields are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfTrimLogs = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // keeps only the 100 newest entries
        final String _query = "DELETE FROM LOG where id NOT IN (SELECT id from LOG ORDER BY id DESC LIMIT 100)";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addLogEntry(final LogEntity logEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure throws before setTransactionSuccessful, so nothing is committed.
      __insertionAdapterOfLogEntity.insert(logEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteLogSyncs(final LogEntity... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows deleted per entity, e.g. three logs of which one id no longer
      // exists return 2, and an empty array returns 0.
      final int _total = __deletionAdapterOfLogEntity.handleMultiple(logs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteLogs(final LogEntity... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This takes the same path as deleteLogSyncs: one transaction, returning the count of rows
      // actually removed.
      final int _total = __deletionAdapterOfLogEntity.handleMultiple(logs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogEntity> getAllLogs() {
    // There is no ORDER BY, so callers get rows in whatever order SQLite returns them.
    final String _sql = "SELECT `LOG`.`id` AS `id`, `LOG`.`description` AS `description`, `LOG`.`dateTime` AS `dateTime` FROM LOG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(1);
        final String _tmpDateTime;
        _tmpDateTime = _cursor.getString(2);
        _result.add(new LogEntity(_tmpId, _tmpDescription, _tmpDateTime));
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is used only once, so it goes back to the pool here rather than in a
      // finalizer.
      _statement.release();
    }
  }

  @Override
  public Observable<List<LogEntity>> getAllLogsObservable() {
    final String _sql = "SELECT `LOG`.`id` AS `id`, `LOG`.`description` AS `description`, `LOG`.`dateTime` AS `dateTime` FROM LOG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the full list on subscription and again whenever LOG is invalidated, such as after
    // addLogEntry, a delete or trimLogs.
    return RxRoom.createObservable(__db, false, new String[]{"LOG"}, new Callable<List<LogEntity>>() {
      @Override
      @NonNull
      public List<LogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(1);
            final String _tmpDateTime;
            _tmpDateTime = _cursor.getString(2);
            _result.add(new LogEntity(_tmpId, _tmpDescription, _tmpDateTime));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalize because call re-runs for every emission.
        _statement.release();
      }
    });
  }

  @Override
  public void trimLogs() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so the
    // shared statement is returned even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimLogs.acquire();
    try {
      __db.beginTransaction();
      try {
        // With 100 rows or fewer, the subquery covers every id and nothing is deleted; with 130
        // rows, the 30 lowest ids are removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfTrimLogs.release(_stmt);
    }
  }
}
