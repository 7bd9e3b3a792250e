/*
 * Stores and reads calendar events in the CALENDAR_EVENT table through Room. The constructor
 * builds two reusable adapters: one for inserting and one for deleting by id. Each adapter holds
 * its SQL and copies entity fields into placeholders. The write methods run their adapter inside
 * one transaction, so a failure partway through a batch undoes the whole call. The two read
 * methods take a pooled query, run it, build one CalendarEventEntity per row through its
 * all-arguments constructor, and always close the cursor and release the query.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.CalendarEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarEventDao_Impl implements CalendarEventDao {
  // The database given to the constructor; every method runs its statements and transactions on
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CalendarEventEntity> __insertionAdapterOfCalendarEventEntity;

  // Matches rows only by id, so the other fields of a passed entity play no part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<CalendarEventEntity> __deletionAdapterOfCalendarEventEntity;

  public CalendarEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarEventEntity = new EntityInsertionAdapter<CalendarEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. Any other id
        // that a row already has aborts the insert. For example, id 0 inserts a new row, while id
        // 7 fails if row 7 exists.
        return "INSERT OR ABORT INTO `CALENDAR_EVENT` (`id`,`allDayEvent`,`dateTimeInMillis`,`calendarAddressString`,`addressString`,`addressRef`,`addressLat`,`addressLng`,`favouriteId`,`addressType`,`tradeName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalendarEventEntity value) {
        // Positions 1 to 11 follow the column list in createQuery, so reordering either side alone
        // would put values into the wrong columns.
        statement.bindLong(1, value.getId());
        // SQLite has no boolean type, so allDayEvent is stored as 1 for true and 0 for false; both
        // readers below turn any nonzero value back into true.
        final int _tmp = value.getAllDayEvent() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getDateTimeInMillis());
        statement.bindString(4, value.getCalendarAddressString());
        statement.bindString(5, value.getAddressString());
        statement.bindString(6, value.getAddressRef());
        statement.bindString(7, value.getAddressLat());
        statement.bindString(8, value.getAddressLng());
        statement.bindString(9, value.getFavouriteId());
        statement.bindString(10, value.getAddressType());
        statement.bindString(11, value.getTradeName());
      }
    };
    this.__deletionAdapterOfCalendarEventEntity = new EntityDeletionOrUpdateAdapter<CalendarEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `CALENDAR_EVENT` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalendarEventEntity value) {
        // An entity whose id has no row deletes nothing and raises no error.
        statement.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertCalendarEvent(final CalendarEventEntity... event) {
    // Room throws here when called from inside a suspending transaction, because this method opens
    // its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities are inserted one after another in the same transaction. If any insert aborts, the
      // exception skips setTransactionSuccessful, and endTransaction rolls back the rows already
      // inserted in this call.
      __insertionAdapterOfCalendarEventEntity.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvents(final CalendarEventEntity... events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One delete runs per entity, all in this transaction, so a failure on any of them leaves
      // every row of the call in place.
      __deletionAdapterOfCalendarEventEntity.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CalendarEventEntity> getAllEvents() {
    final String _sql = "SELECT `CALENDAR_EVENT`.`id` AS `id`, `CALENDAR_EVENT`.`allDayEvent` AS `allDayEvent`, `CALENDAR_EVENT`.`dateTimeInMillis` AS `dateTimeInMillis`, `CALENDAR_EVENT`.`calendarAddressString` AS `calendarAddressString`, `CALENDAR_EVENT`.`addressString` AS `addressString`, `CALENDAR_EVENT`.`addressRef` AS `addressRef`, `CALENDAR_EVENT`.`addressLat` AS `addressLat`, `CALENDAR_EVENT`.`addressLng` AS `addressLng`, `CALENDAR_EVENT`.`favouriteId` AS `favouriteId`, `CALENDAR_EVENT`.`addressType` AS `addressType`, `CALENDAR_EVENT`.`tradeName` AS `tradeName` FROM CALENDAR_EVENT";
    // acquire takes a query object from Room's shared pool, which is why the finally block must
    // release it once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count up front; an empty table yields an empty list, never null.
      final List<CalendarEventEntity> _result = new ArrayList<CalendarEventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CalendarEventEntity _item;
        final int _tmpId;
        // Fixed indexes 0 to 10 rely on the order of the aliased columns in the SELECT above, so
        // that list and these reads must change together.
        _tmpId = _cursor.getInt(0);
        final boolean _tmpAllDayEvent;
        final int _tmp;
        _tmp = _cursor.getInt(1);
        _tmpAllDayEvent = _tmp != 0;
        final long _tmpDateTimeInMillis;
        _tmpDateTimeInMillis = _cursor.getLong(2);
        final String _tmpCalendarAddressString;
        _tmpCalendarAddressString = _cursor.getString(3);
        final String _tmpAddressString;
        _tmpAddressString = _cursor.getString(4);
        final String _tmpAddressRef;
        _tmpAddressRef = _cursor.getString(5);
        final String _tmpAddressLat;
        _tmpAddressLat = _cursor.getString(6);
        final String _tmpAddressLng;
        _tmpAddressLng = _cursor.getString(7);
        final String _tmpFavouriteId;
        _tmpFavouriteId = _cursor.getString(8);
        final String _tmpAddressType;
        _tmpAddressType = _cursor.getString(9);
        final String _tmpTradeName;
        _tmpTradeName = _cursor.getString(10);
        // Arguments follow the entity constructor's parameter order, which happens to match the
        // column order.
        _item = new CalendarEventEntity(_tmpId,_tmpAllDayEvent,_tmpDateTimeInMillis,_tmpCalendarAddressString,_tmpAddressString,_tmpAddressRef,_tmpAddressLat,_tmpAddressLng,_tmpFavouriteId,_tmpAddressType,_tmpTradeName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor first and then releasing the query returns the pooled object only after
      // nothing reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CalendarEventEntity> getEventsWithinThisTimeFrame(final long start, final long end) {
    // Timed events inside the window are returned, and so are all-day events whose day, starting
    // at dateTimeInMillis, overlaps it. BETWEEN is inclusive: start=1000 and end=2000 include both
    // 1000 and 2000. Every matching row is returned, even when rows share a
    // calendarAddressString.
    final String _sql = "SELECT * FROM CALENDAR_EVENT WHERE dateTimeInMillis BETWEEN ?1 AND ?2 OR (allDayEvent = 1 AND dateTimeInMillis > ?1 - 86400000 AND dateTimeInMillis <= ?2)";
    // Worked case: start=100000000, end=200000000. A timed event at 50000000 is left out. An
    // all-day event at 20000000 is kept, because 20000000 > 100000000 - 86400000 = 13600000 and
    // 20000000 <= 200000000. ?1 and ?2 each appear twice in the SQL but are bound once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so each index is looked up by name once before the
      // loop, and a missing column throws here instead of in the middle of a row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAllDayEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "allDayEvent");
      final int _cursorIndexOfDateTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeInMillis");
      final int _cursorIndexOfCalendarAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarAddressString");
      final int _cursorIndexOfAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "addressString");
      final int _cursorIndexOfAddressRef = CursorUtil.getColumnIndexOrThrow(_cursor, "addressRef");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLat");
      final int _cursorIndexOfAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLng");
      final int _cursorIndexOfFavouriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteId");
      final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _cursorIndexOfTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeName");
      final List<CalendarEventEntity> _result = new ArrayList<CalendarEventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CalendarEventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpAllDayEvent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDayEvent);
        _tmpAllDayEvent = _tmp != 0;
        final long _tmpDateTimeInMillis;
        _tmpDateTimeInMillis = _cursor.getLong(_cursorIndexOfDateTimeInMillis);
        final String _tmpCalendarAddressString;
        _tmpCalendarAddressString = _cursor.getString(_cursorIndexOfCalendarAddressString);
        final String _tmpAddressString;
        _tmpAddressString = _cursor.getString(_cursorIndexOfAddressString);
        final String _tmpAddressRef;
        _tmpAddressRef = _cursor.getString(_cursorIndexOfAddressRef);
        final String _tmpAddressLat;
        _tmpAddressLat = _cursor.getString(_cursorIndexOfAddressLat);
        final String _tmpAddressLng;
        _tmpAddressLng = _cursor.getString(_cursorIndexOfAddressLng);
        final String _tmpFavouriteId;
        _tmpFavouriteId = _cursor.getString(_cursorIndexOfFavouriteId);
        final String _tmpAddressType;
        _tmpAddressType = _cursor.getString(_cursorIndexOfAddressType);
        final String _tmpTradeName;
        _tmpTradeName = _cursor.getString(_cursorIndexOfTradeName);
        _item = new CalendarEventEntity(_tmpId,_tmpAllDayEvent,_tmpDateTimeInMillis,_tmpCalendarAddressString,_tmpAddressString,_tmpAddressRef,_tmpAddressLat,_tmpAddressLng,_tmpFavouriteId,_tmpAddressType,_tmpTradeName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
