/*
 * Stores notifications (id, title, subtitle, date, read flag, image and link text) in the
 * NOTIFICATIONS table. Writes can save one or many rows through the insert adapter, rewrite a row
 * through the update adapter, delete every row, or delete every row whose id is not in a given
 * list. Each write runs in its own transaction on the shared __db. Reads return the list newest
 * first through r.a, the unread count as LiveData through the invalidation tracker, and a single
 * row by id. The read flag is stored as 1 or 0, and the unread count keys on 0.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.d;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.r;
import androidx.room.u;
import androidx.room.y.b;
import androidx.room.y.c;

import com.obsatix.comfort.data.local.entities.NotificationEntity;

import g.r.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the NOTIFICATIONS table. Inserts replace rows that already exist, and updates and
 * lookups match on id.
 */
@SuppressWarnings("unchecked")
public final class NotificationDao_Impl implements NotificationDao {
  private final l_2 __db;

  private final e_2<NotificationEntity> __insertionAdapterOfNotificationEntity;

  /**
   * Holds the UPDATE statement that updateNotification passes each entity through.
   */
  private final d<NotificationEntity> __updateAdapterOfNotificationEntity;

  private final u __preparedStmtOfDeleteNotifications;

  public NotificationDao_Impl(l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new e_2<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a notification whose key already exists, including its read flag.
        return "INSERT OR REPLACE INTO `NOTIFICATIONS` (`id`,`title`,`subtitle`,`date`,`read`,`imageUrl`,`url`) VALUES (?,?,?,?,?,?,?)";
      }

      // Binds the seven columns by 1-based position, in column-list order. Text fields take the E0
      // branch when null; read has no null branch and is written as 1 for true and 0 for false.
      @Override
      public void bind(f_2 stmt, NotificationEntity entity) {
        if (entity.getId() == null) {
          stmt.E0(1);
        } else {
          stmt.q(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          stmt.E0(2);
        } else {
          stmt.q(2, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          stmt.E0(3);
        } else {
          stmt.q(3, entity.getSubtitle());
        }
        if (entity.getDate() == null) {
          stmt.E0(4);
        } else {
          stmt.q(4, entity.getDate());
        }
        final int _tmp;
        _tmp = entity.getRead() ? 1 : 0;
        stmt.S(5, _tmp);
        if (entity.getImageUrl() == null) {
          stmt.E0(6);
        } else {
          stmt.q(6, entity.getImageUrl());
        }
        if (entity.getUrl() == null) {
          stmt.E0(7);
        } else {
          stmt.q(7, entity.getUrl());
        }
      }
    };
    this.__updateAdapterOfNotificationEntity = new d<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // id is both set (slot 1) and matched (slot 8) from the same getId value, so the row keeps
        // its id. OR ABORT makes a constraint clash throw and undo this statement. If no row has
        // the id, the statement changes nothing.
        return "UPDATE OR ABORT `NOTIFICATIONS` SET `id` = ?,`title` = ?,`subtitle` = ?,`date` = ?,`read` = ?,`imageUrl` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, NotificationEntity entity) {
        if (entity.getId() == null) {
          stmt.E0(1);
        } else {
          stmt.q(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          stmt.E0(2);
        } else {
          stmt.q(2, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          stmt.E0(3);
        } else {
          stmt.q(3, entity.getSubtitle());
        }
        if (entity.getDate() == null) {
          stmt.E0(4);
        } else {
          stmt.q(4, entity.getDate());
        }
        final int _tmp;
        _tmp = entity.getRead() ? 1 : 0;
        stmt.S(5, _tmp);
        if (entity.getImageUrl() == null) {
          stmt.E0(6);
        } else {
          stmt.q(6, entity.getImageUrl());
        }
        if (entity.getUrl() == null) {
          stmt.E0(7);
        } else {
          stmt.q(7, entity.getUrl());
        }
        // Slot 8 feeds WHERE id = ?. In SQL, id = NULL is never true, so an entity whose id is
        // null matches no row.
        if (entity.getId() == null) {
          stmt.E0(8);
        } else {
          stmt.q(8, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteNotifications = new u(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every notification row is removed.
        final String _query = "DELETE FROM NOTIFICATIONS";
        return _query;
      }
    };
  }

  @Override
  public long saveNotification(final NotificationEntity notificationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replaced row.
      final long _result = __insertionAdapterOfNotificationEntity.insertAndReturnId(notificationEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so an exception on any row rolls back the rows
   * already inserted by this call.
   */
  @Override
  public void saveNotifications(final List<NotificationEntity> notificationEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEntity.insert(notificationEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The count of changed rows from handle is discarded, so callers cannot tell whether a row with
   * that id existed.
   */
  @Override
  public void updateNotification(final NotificationEntity notificationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotificationEntity.handle(notificationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before the transaction and releases it in finally, so it is
   * returned even if executing throws.
   */
  @Override
  public void deleteNotifications() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteNotifications.acquire();
    __db.beginTransaction();
    try {
      _stmt.y();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotifications.release(_stmt);
    }
  }

  /**
   * The SQL is rebuilt on each call around the size of ids, and each id is bound to positions from
   * 1 onward in list order: ["a","b"] binds "a" at 1 and "b" at 2. The lower-case table name still
   * works because SQLite table names are case-insensitive.
   */
  @Override
  public void deleteNotificationsOtherThan(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = androidx.room.y.f_2.b();
    _stringBuilder.append("DELETE FROM notifications WHERE id NOT IN (");
    final int _inputSize = ids.size();
    androidx.room.y.f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f_2 _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // Under SQL rules, x NOT IN a list that holds NULL is never true. If a null entry reaches
      // the list as NULL, the statement deletes nothing.
      if (_item == null) {
        _stmt.E0(_argIndex);
      } else {
        _stmt.q(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.y();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public j.a.f_2<List<NotificationEntity>> getNotifications() {
    // DISTINCT * drops rows that are equal in every column. ORDER BY date DESC compares the stored
    // values with no datetime() parsing, so dates stored as text sort character by character; for
    // example, "9" ranks above "10".
    final String _sql = "SELECT DISTINCT * from NOTIFICATIONS ORDER BY date DESC";
    final p _statement = p.c(_sql, 0);
    return r.a(__db, false, new String[]{"NOTIFICATIONS"}, new Callable<List<NotificationEntity>>() {
      @Override
      public List<NotificationEntity> call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfTitle = b.b(_cursor, "title");
          final int _cursorIndexOfSubtitle = b.b(_cursor, "subtitle");
          final int _cursorIndexOfDate = b.b(_cursor, "date");
          final int _cursorIndexOfRead = b.b(_cursor, "read");
          final int _cursorIndexOfImageUrl = b.b(_cursor, "imageUrl");
          final int _cursorIndexOfUrl = b.b(_cursor, "url");
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRead);
            // Any nonzero stored value, such as 1, reads as true, and 0 reads as false.
            _tmpRead = _tmp != 0;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new NotificationEntity(_tmpId,_tmpTitle,_tmpSubtitle,_tmpDate,_tmpRead,_tmpImageUrl,_tmpUrl);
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

  /**
   * Returns the LiveData produced by the invalidation tracker's d method, given the table name
   * NOTIFICATIONS and a Callable that runs the count query.
   */
  @Override
  public LiveData<Integer> getNumUnreadNotifications() {
    // COUNT(id) counts only rows that have a non-null id and read exactly 0, so rows whose read is
    // NULL or nonzero are left out. COUNT always yields one row with a number, so an empty table
    // gives 0, not null.
    final String _sql = "SELECT COUNT(id) FROM NOTIFICATIONS WHERE read = 0";
    final p _statement = p.c(_sql, 0);
    return __db.getInvalidationTracker().d(new String[]{"NOTIFICATIONS"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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

  @Override
  public NotificationEntity getNotification(final String id) {
    // id is compared for exact equality. If
    // several rows match, only the first is returned, in no set order. A null id matches nothing.
    final String _sql = "SELECT * FROM NOTIFICATIONS WHERE id = ?";
    final p _statement = p.c(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.E0(_argIndex);
    } else {
      _statement.q(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.b(_cursor, "id");
      final int _cursorIndexOfTitle = b.b(_cursor, "title");
      final int _cursorIndexOfSubtitle = b.b(_cursor, "subtitle");
      final int _cursorIndexOfDate = b.b(_cursor, "date");
      final int _cursorIndexOfRead = b.b(_cursor, "read");
      final int _cursorIndexOfImageUrl = b.b(_cursor, "imageUrl");
      final int _cursorIndexOfUrl = b.b(_cursor, "url");
      final NotificationEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result = new NotificationEntity(_tmpId,_tmpTitle,_tmpSubtitle,_tmpDate,_tmpRead,_tmpImageUrl,_tmpUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement serves this one lookup only, so it is released with the cursor in finally.
      // The Callable-based reads keep theirs until finalize instead.
      _statement.release();
    }
  }
}
