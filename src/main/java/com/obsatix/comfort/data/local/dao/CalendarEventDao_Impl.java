/*
 * Stores, deletes and reads calendar event rows in the CALENDAR_EVENT table for the
 * CalendarEventDao interface. The constructor builds an insert statement and a delete statement on
 * the shared database handle. The varargs write methods run each batch in one transaction. Both
 * reads run at once on the calling thread and map each row into a CalendarEventEntity through its
 * eleven-value constructor, in column order. One read filters by a time window; the other returns
 * every row.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.room.d;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.y.b;
import androidx.room.y.c;

import com.obsatix.comfort.data.local.entities.CalendarEventEntity;

import g.r.a.f_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarEventDao_Impl implements CalendarEventDao {
    // The database handle shared by both adapters and both queries.
    private final l_2 __db;

    // Built once in the constructor and reused by every insertCalendarEvent call.
    private final e_2<CalendarEventEntity> __insertionAdapterOfCalendarEventEntity;

    // Built once in the constructor and reused by every deleteEvents call.
    private final d<CalendarEventEntity> __deletionAdapterOfCalendarEventEntity;

    public CalendarEventDao_Impl(l_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalendarEventEntity = new e_2<CalendarEventEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity whose id is still 0 is not
                // stored with a literal 0 key. INSERT OR REPLACE makes a clash on a key replace
                // the existing row.
                return "INSERT OR REPLACE INTO `CALENDAR_EVENT` (`id`,`allDayEvent`,`dateTimeInMillis`,`calendarAddressString`,`addressString`,`addressRef`,`addressLat`,`addressLng`,`favouriteId`,`addressType`,`tradeName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(f_2 stmt, CalendarEventEntity value) {
                // Position 1 is the id. The SQL above maps 0 to NULL, so only nonzero ids are
                // stored as given.
                stmt.S(1, value.getId());
                final int _tmp;
                // true is stored as 1 and false as 0.
                _tmp = value.getAllDayEvent() ? 1 : 0;
                stmt.S(2, _tmp);
                // The timestamp is stored as a whole number, the same value the time-window query
                // compares against.
                stmt.S(3, value.getDateTimeInMillis());
                if (value.getCalendarAddressString() == null) {
                    stmt.E0(4);
                } else {
                    stmt.q(4, value.getCalendarAddressString());
                }
                if (value.getAddressString() == null) {
                    stmt.E0(5);
                } else {
                    stmt.q(5, value.getAddressString());
                }
                if (value.getAddressRef() == null) {
                    stmt.E0(6);
                } else {
                    stmt.q(6, value.getAddressRef());
                }
                if (value.getAddressLat() == null) {
                    stmt.E0(7);
                } else {
                    stmt.q(7, value.getAddressLat());
                }
                if (value.getAddressLng() == null) {
                    stmt.E0(8);
                } else {
                    stmt.q(8, value.getAddressLng());
                }
                if (value.getFavouriteId() == null) {
                    stmt.E0(9);
                } else {
                    stmt.q(9, value.getFavouriteId());
                }
                if (value.getAddressType() == null) {
                    stmt.E0(10);
                } else {
                    stmt.q(10, value.getAddressType());
                }
                if (value.getTradeName() == null) {
                    stmt.E0(11);
                } else {
                    stmt.q(11, value.getTradeName());
                }
            }
        };
        this.__deletionAdapterOfCalendarEventEntity = new d<CalendarEventEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `CALENDAR_EVENT` WHERE `id` = ?";
            }

            @Override
            public void bind(f_2 stmt, CalendarEventEntity value) {
                // Only the id is bound, so every other field of each entity is ignored when
                // deleting.
                stmt.S(1, value.getId());
            }
        };
    }

    @Override
    public void insertCalendarEvent(final CalendarEventEntity... calendarEventEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entities passed in one call are written in one transaction, so a single failure
            // keeps none of them.
            __insertionAdapterOfCalendarEventEntity.insert(calendarEventEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEvents(final CalendarEventEntity... calendarEventEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is deleted by its id, and the whole batch shares one transaction.
            __deletionAdapterOfCalendarEventEntity.handleMultiple(calendarEventEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CalendarEventEntity> getEventsWithinThisTimeFrame(long now, long oneWeek) {
        // Timed events inside the window are returned, and so are all-day events whose day,
        // starting at dateTimeInMillis, overlaps it. BETWEEN includes both ends. For example,
        // now=1000 and oneWeek=5000 match times 1000 through 5000. Every matching row is returned,
        // even when rows share a calendarAddressString. No ORDER BY is given, so the order of
        // results is not defined.
        final String _sql = "SELECT * FROM CALENDAR_EVENT WHERE dateTimeInMillis BETWEEN ?1 AND ?2 OR (allDayEvent = 1 AND dateTimeInMillis > ?1 - 86400000 AND dateTimeInMillis <= ?2)";
        // The query uses the numbered parameters ?1 and ?2, each twice, so only two values are
        // bound.
        final p _statement = p.c(_sql, 2);
        int _argIndex = 1;
        // now fills ?1 and oneWeek fills ?2. oneWeek is compared directly with dateTimeInMillis,
        // so it must be an end time, not a length. If now is larger than oneWeek, the BETWEEN part
        // matches nothing. For the all-day part, now=100000000 and oneWeek=700000000 give a lower
        // bound of 13600000, so an all-day event at 20000000 is returned even though it lies
        // before now.
        _statement.S(_argIndex, now);
        _argIndex = 2;
        _statement.S(_argIndex, oneWeek);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
            // Each of these eleven values is computed once from a column name and reused for every
            // row.
            final int _cursorIndexOfId = b.b(_cursor, "id");
            final int _cursorIndexOfAllDayEvent = b.b(_cursor, "allDayEvent");
            final int _cursorIndexOfDateTimeInMillis = b.b(_cursor, "dateTimeInMillis");
            final int _cursorIndexOfCalendarAddressString = b.b(_cursor, "calendarAddressString");
            final int _cursorIndexOfAddressString = b.b(_cursor, "addressString");
            final int _cursorIndexOfAddressRef = b.b(_cursor, "addressRef");
            final int _cursorIndexOfAddressLat = b.b(_cursor, "addressLat");
            final int _cursorIndexOfAddressLng = b.b(_cursor, "addressLng");
            final int _cursorIndexOfFavouriteId = b.b(_cursor, "favouriteId");
            final int _cursorIndexOfAddressType = b.b(_cursor, "addressType");
            final int _cursorIndexOfTradeName = b.b(_cursor, "tradeName");
            final List<CalendarEventEntity> _result = new ArrayList<CalendarEventEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CalendarEventEntity _item;
                final int _tmpId;
                // id is read as an int and dateTimeInMillis as a long, while allDayEvent is true
                // for any nonzero stored value.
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
                // The eleven values go to the constructor in column order, so any change to that
                // parameter order needs the same change here.
                _item = new CalendarEventEntity(_tmpId,_tmpAllDayEvent,_tmpDateTimeInMillis,_tmpCalendarAddressString,_tmpAddressString,_tmpAddressRef,_tmpAddressLat,_tmpAddressLng,_tmpFavouriteId,_tmpAddressType,_tmpTradeName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and statement are both released in finally, even if a row fails to map.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CalendarEventEntity> getAllEvents() {
        // There is no filter and no ORDER BY, so every stored event comes back in undefined order;
        // an empty table gives an empty list.
        final String _sql = "SELECT * FROM CALENDAR_EVENT";
        final p _statement = p.c(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b.b(_cursor, "id");
            final int _cursorIndexOfAllDayEvent = b.b(_cursor, "allDayEvent");
            final int _cursorIndexOfDateTimeInMillis = b.b(_cursor, "dateTimeInMillis");
            final int _cursorIndexOfCalendarAddressString = b.b(_cursor, "calendarAddressString");
            final int _cursorIndexOfAddressString = b.b(_cursor, "addressString");
            final int _cursorIndexOfAddressRef = b.b(_cursor, "addressRef");
            final int _cursorIndexOfAddressLat = b.b(_cursor, "addressLat");
            final int _cursorIndexOfAddressLng = b.b(_cursor, "addressLng");
            final int _cursorIndexOfFavouriteId = b.b(_cursor, "favouriteId");
            final int _cursorIndexOfAddressType = b.b(_cursor, "addressType");
            final int _cursorIndexOfTradeName = b.b(_cursor, "tradeName");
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
}
