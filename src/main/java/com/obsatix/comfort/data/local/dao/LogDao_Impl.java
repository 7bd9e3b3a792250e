/*
 * Keeps a LOG table of id, description and dateTime rows. addLogEntry inserts one entry,
 * deleteLogs removes given entries by id, and trimLogs cuts the table down to the 100 largest ids.
 * getAllLogs and getAllLogsObservable read every row. Each write runs in its own transaction on
 * the shared __db. Nothing here trims automatically, so the table grows until trimLogs is called.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.room.d;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.r;
import androidx.room.u;
import androidx.room.y.b;
import androidx.room.y.c;

import com.obsatix.comfort.data.local.entities.LogEntity;

import g.r.a.f_2;

import j.a.n;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LogDao_Impl implements LogDao {
  private final l_2 __db;

  private final e_2<LogEntity> __insertionAdapterOfLogEntity;

  private final d<LogEntity> __deletionAdapterOfLogEntity;

  private final u __preparedStmtOfTrimLogs;

  public LogDao_Impl(l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEntity = new e_2<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, while any other id, such as 7, is written as
        // given. OR ABORT makes a clash with an existing row throw instead of replacing it.
        return "INSERT OR ABORT INTO `LOG` (`id`,`description`,`dateTime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(f_2 stmt, LogEntity entity) {
        stmt.S(1, entity.getId());
        if (entity.getDescription() == null) {
          stmt.E0(2);
        } else {
          stmt.q(2, entity.getDescription());
        }
        if (entity.getDateTime() == null) {
          stmt.E0(3);
        } else {
          stmt.q(3, entity.getDateTime());
        }
      }
    };
    this.__deletionAdapterOfLogEntity = new d<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone; the description and dateTime of the passed entity play no
        // part.
        return "DELETE FROM `LOG` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, LogEntity entity) {
        stmt.S(1, entity.getId());
      }
    };
    this.__preparedStmtOfTrimLogs = new u(__db) {
      @Override
      public String createQuery() {
        // Keeps the rows whose id is among the 100 largest. With ids 1 to 150, ids 1 to 50 are
        // deleted; with 100 rows or fewer, nothing is removed.
        final String _query = "DELETE FROM LOG where id NOT IN (SELECT id from LOG ORDER BY id DESC LIMIT 100)";
        return _query;
      }
    };
  }

  @Override
  public void addLogEntry(final LogEntity logEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogEntity.insert(logEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All given entries are deleted in one transaction. The return value is the count reported by
   * handleMultiple, so an entry whose id has no row adds nothing to it.
   */
  @Override
  public int deleteLogs(final LogEntity... logEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfLogEntity.handleMultiple(logEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void trimLogs() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after
    // endTransaction, so it is given back even when executing or committing throws.
    final f_2 _stmt = __preparedStmtOfTrimLogs.acquire();
    __db.beginTransaction();
    try {
      _stmt.y();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTrimLogs.release(_stmt);
    }
  }

  /**
   * Reads once on the calling thread. There is no ORDER BY, so callers cannot count on rows coming
   * back in id order.
   */
  @Override
  public List<LogEntity> getAllLogs() {
    final String _sql = "SELECT * FROM LOG";
    final p _statement = p.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.b(_cursor, "id");
      final int _cursorIndexOfDescription = b.b(_cursor, "description");
      final int _cursorIndexOfDateTime = b.b(_cursor, "dateTime");
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDateTime;
        _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        _item = new LogEntity(_tmpId,_tmpDescription,_tmpDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement serves only this single read, so it is released here together with the
      // cursor.
      _statement.release();
    }
  }

  /**
   * Maps rows exactly as getAllLogs does, but hands the Callable to r.c with the table name LOG.
   * It keeps _statement until finalize because every call of the Callable reads it.
   */
  @Override
  public n<List<LogEntity>> getAllLogsObservable() {
    final String _sql = "SELECT * FROM LOG";
    final p _statement = p.c(_sql, 0);
    return r.c(__db, false, new String[]{"LOG"}, new Callable<List<LogEntity>>() {
      @Override
      public List<LogEntity> call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfDescription = b.b(_cursor, "description");
          final int _cursorIndexOfDateTime = b.b(_cursor, "dateTime");
          final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LogEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDateTime;
            _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            _item = new LogEntity(_tmpId,_tmpDescription,_tmpDateTime);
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
}
