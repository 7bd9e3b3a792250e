/*
 * Stores notifications in SQLite through Room. Three prepared writers (replace-insert for lists,
 * ignore-insert for one row, update by id) share one binding routine, and every row read goes
 * through readAll, which turns cursor rows back into entities. Each write runs synchronously in
 * its own transaction and must not be called inside a suspending transaction. The list read is a
 * Flow and the unread count a LiveData, and both are queried again whenever Room's invalidation
 * tracker sees the NOTIFICATIONS table change.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.NotificationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the NOTIFICATIONS table (ComfortDb_Impl's schema), in the shape of the other
 * generated DAOs of this package; the queries are NotificationDao's own. The table names the entity's
 * date and read columns as those queries read them: timestamp and isRead.
 */
@SuppressWarnings("unchecked")
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  /**
   * Replaces any stored row that conflicts on a key; saveNotifications uses it.
   */
  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  /**
   * Skips a row whose key already exists, leaving the stored row untouched; saveNotification uses
   * it.
   */
  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity_1;

  private final EntityDeletionOrUpdateAdapter<NotificationEntity> __updateAdapterOfNotificationEntity;

  /**
   * The clear-all statement, shared and reused: each call acquires it and releases it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotifications;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NOTIFICATIONS` (`id`,`title`,`subtitle`,`timestamp`,`isRead`,`imageUrl`,`url`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotificationEntity entity) {
        bindEntity(statement, entity);
      }
    };
    this.__insertionAdapterOfNotificationEntity_1 = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `NOTIFICATIONS` (`id`,`title`,`subtitle`,`timestamp`,`isRead`,`imageUrl`,`url`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotificationEntity entity) {
        bindEntity(statement, entity);
      }
    };
    this.__updateAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `NOTIFICATIONS` SET `id` = ?,`title` = ?,`subtitle` = ?,`timestamp` = ?,`isRead` = ?,`imageUrl` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotificationEntity entity) {
        bindEntity(statement, entity);
        // The eighth placeholder is the WHERE id = ? clause, bound to the same id as column one,
        // so the row is found by its current id.
        statement.bindString(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteNotifications = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM notifications";
      }
    };
  }

  /**
   * Binds the seven columns in the order the insert and update queries list them. The date goes
   * into timestamp, and read goes in as 1 or 0 because SQLite has no boolean type. A null image or
   * url is bound as SQL NULL.
   */
  private static void bindEntity(final SupportSQLiteStatement statement, final NotificationEntity entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getTitle());
    statement.bindString(3, entity.getSubtitle());
    statement.bindString(4, entity.getDate());
    statement.bindLong(5, entity.getRead() ? 1 : 0);
    if (entity.getImageUrl() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getImageUrl());
    }
    if (entity.getUrl() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getUrl());
    }
  }

  /**
   * Looks each column index up by name once, then reads every row into a new entity. Any non-zero
   * isRead maps back to true, and NULL image or url columns stay null.
   */
  private static List<NotificationEntity> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    // getCount sizes the list up front; the cursor starts before the first row, so moveToNext
    // visits each row once.
    final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new NotificationEntity(_cursor.getString(_cursorIndexOfId),
          _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfSubtitle),
          _cursor.getString(_cursorIndexOfDate), _cursor.getInt(_cursorIndexOfRead) != 0,
          _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl),
          _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl)));
    }
    return _result;
  }

  @Override
  public long saveNotification(final NotificationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid; when the id already exists, OR IGNORE writes nothing and Android
      // reports -1.
      final long _result = __insertionAdapterOfNotificationEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveNotifications(final List<NotificationEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure part way rolls back every row of the
      // batch.
      __insertionAdapterOfNotificationEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNotification(final NotificationEntity notificationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this entity; when no row has that id, nothing changes and no
      // error is raised.
      __updateAdapterOfNotificationEntity.handle(notificationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NotificationEntity getNotification(final String id) {
    // Returns the first row readAll yields, or null when no row has the id.
    final String _sql = "SELECT * FROM notifications WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NotificationEntity> _rows = readAll(_cursor);
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<NotificationEntity>> getNotifications() {
    final String _sql = "SELECT * FROM notifications ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement lives as long as the Flow's callable and is released in finalize, not after
    // each run, because every table change runs the same statement again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"NOTIFICATIONS"}, new Callable<List<NotificationEntity>>() {
      @Override
      @NonNull
      public List<NotificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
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
  public LiveData<Integer> getNumUnreadNotifications() {
    // COUNT always yields one non-null row, so the callable returns a number, 0 when every
    // notification is read.
    final String _sql = "SELECT COUNT(id) FROM notifications WHERE isRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NOTIFICATIONS"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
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
  public void deleteNotifications() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the statement goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotifications.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNotifications.release(_stmt);
    }
  }

  @Override
  public void deleteNotificationsOtherThan(final List<String> thoseIds) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per id, so three ids give NOT IN (?,?,?); the ids are then bound in
    // list order, starting at index 1.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM notifications WHERE id NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, thoseIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : thoseIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every column binds as a plain string, long or null, so no type converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
