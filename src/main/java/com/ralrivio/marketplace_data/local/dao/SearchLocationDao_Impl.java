package com.ralrivio.marketplace_data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.ralrivio.marketplace_data.local.entity.SearchLocationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.im8;
import unnamed.lk1;
import unnamed.nj1;
import unnamed.px6;
import kotlin.coroutines.Continuation;
import unnamed.wy7;

/**
 * Room DAO for recently searched places, stored in search_location and keyed by placeId.
 */
public final class SearchLocationDao_Impl implements SearchLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchLocationEntity> __insertionAdapterOfSearchLocationEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearIfExceed10Rows;

  public SearchLocationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchLocationEntity = new EntityInsertionAdapter<SearchLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // Saving a place again replaces its old row, which refreshes its name, address,
        // coordinates and timestamp.
        return "INSERT OR REPLACE INTO `search_location` (`placeId`,`name`,`address`,`latitude`,`longitude`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final wy7 statement,
          final SearchLocationEntity entity) {
        if (entity.getPlaceId() == null) {
          statement.f2(1);
        } else {
          statement.n1(1, entity.getPlaceId());
        }
        if (entity.getName() == null) {
          statement.f2(2);
        } else {
          statement.n1(2, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.f2(3);
        } else {
          statement.n1(3, entity.getAddress());
        }
        // Latitude and longitude are nullable REAL columns, so a place without coordinates is
        // stored as NULL, not 0.
        if (entity.getLatitude() == null) {
          statement.f2(4);
        } else {
          statement.p(4, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.f2(5);
        } else {
          statement.p(5, entity.getLongitude());
        }
        // The timestamp is a primitive long and its column is NOT NULL, so it is always bound.
        statement.G1(6, entity.getTimeStamp());
      }
    };
    this.__preparedStmtOfClearIfExceed10Rows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the 10 most recent places by timestamp; for example, 11 rows lose the single
        // oldest. This runs only when called, because addSearchLocation does not trim.
        final String _query = "DELETE FROM search_location WHERE placeId NOT IN (SELECT placeId FROM search_location ORDER BY timeStamp DESC LIMIT 10)";
        return _query;
      }
    };
  }

  @Override
  public Object addSearchLocation(final SearchLocationEntity location,
      final Continuation<? super im8> continuation) {
    // The insert runs in its own transaction, and the continuation resumes only after the commit.
    return CoroutinesRoom.execute(__db, true, new Callable<im8>() {
      @Override
      public im8 call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchLocationEntity.insert(location);
          __db.setTransactionSuccessful();
          return im8.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void clearIfExceed10Rows() {
    // This is a blocking call and must not be made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final wy7 _stmt = __preparedStmtOfClearIfExceed10Rows.acquire();
    __db.beginTransaction();
    try {
      _stmt.b0();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared pool even if the delete fails.
      __preparedStmtOfClearIfExceed10Rows.release(_stmt);
    }
  }

  @Override
  public List<SearchLocationEntity> getAllSearchLocations() {
    final String _sql = "select * from search_location ORDER BY timeStamp DESC";
    final px6 _statement = px6.b(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = lk1.b(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of select * does not matter. The
      // timestamp column is matched by its lowercase schema name.
      final int _cursorIndexOfPlaceId = nj1.d(_cursor, "placeId");
      final int _cursorIndexOfName = nj1.d(_cursor, "name");
      final int _cursorIndexOfAddress = nj1.d(_cursor, "address");
      final int _cursorIndexOfLatitude = nj1.d(_cursor, "latitude");
      final int _cursorIndexOfLongitude = nj1.d(_cursor, "longitude");
      final int _cursorIndexOfTimeStamp = nj1.d(_cursor, "timestamp");
      final List<SearchLocationEntity> _result = new ArrayList<SearchLocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchLocationEntity _item;
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final long _tmpTimeStamp;
        // No null check is needed because the column is NOT NULL.
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        // The argument order must match the SearchLocationEntity constructor.
        _item = new SearchLocationEntity(_tmpPlaceId,_tmpName,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and statement are released even when reading a row throws.
      _cursor.close();
      _statement.w();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
