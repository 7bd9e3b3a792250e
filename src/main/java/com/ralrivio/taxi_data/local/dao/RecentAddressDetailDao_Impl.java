/*
 * Stores and reads recent address entries through a Room database. add writes one entity through
 * an insertion adapter. clear empties the RECENT_ADDRESS_DETAIL table with a pooled shared
 * statement. getById maps at most one row back into an entity. Each entity is stored flat: its
 * AddressDetailEntity is spread over the recent_-prefixed columns, and DateTypeConverters turns
 * its date into text on the way in and back on the way out. Every operation first asserts it is
 * not inside a suspending transaction, then runs in its own transaction on the shared
 * RoomDatabase, so a failure part-way leaves the table unchanged.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.AddressDetailEntity;
import com.ralrivio.taxi_data.local.entities.DateTypeConverters;
import com.ralrivio.taxi_data.local.entities.RecentAddressDetailEntity;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentAddressDetailDao_Impl extends RecentAddressDetailDao {
  /**
   * All three operations run on this database. The adapter and the shared statement are built
   * against it too.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and reuses it for every add call.
   */
  private final EntityInsertionAdapter<RecentAddressDetailEntity> __insertionAdapterOfRecentAddressDetailEntity;

  /**
   * Holds the compiled DELETE. clear borrows it with acquire and returns it with release, so
   * repeated calls need not recompile the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RecentAddressDetailDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentAddressDetailEntity = new EntityInsertionAdapter<RecentAddressDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The ten placeholders follow the column list in order, and bind below must fill them in
        // that same order. Because of OR REPLACE, a row that conflicts with an existing key
        // overwrites the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `RECENT_ADDRESS_DETAIL` (`id`,`date`,`addressId`,`recent_name`,`recent_addressLat`,`recent_addressLng`,`recent_addressRef`,`recent_block`,`recent_postcode`,`recent_geoDistance`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentAddressDetailEntity entity) {
        statement.bindString(1, entity.getId());
        final DateTypeConverters __dateTypeConverters = DateTypeConverters.INSTANCE;
        // The date is stored as text. A null date, or one the converter maps to null, is stored as
        // SQL NULL through the branch below.
        final String _tmp = DateTypeConverters.fromOffsetDateTime(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindString(3, entity.getAddressId());
        // The embedded detail fills slots 4 to 9 with bindString, which rejects null. So the
        // detail and those six values must be non-null. Only the date and geoDistance have a NULL
        // branch.
        final AddressDetailEntity _tmpAddressDetail = entity.getAddressDetail();
        statement.bindString(4, _tmpAddressDetail.getName());
        statement.bindString(5, _tmpAddressDetail.getAddressLat());
        statement.bindString(6, _tmpAddressDetail.getAddressLng());
        statement.bindString(7, _tmpAddressDetail.getAddressRef());
        statement.bindString(8, _tmpAddressDetail.getBlock());
        statement.bindString(9, _tmpAddressDetail.getPostcode());
        // geoDistance is a boxed Double. Checking for null first stores a missing distance as NULL
        // instead of unboxing it, which would throw.
        if (_tmpAddressDetail.getGeoDistance() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, _tmpAddressDetail.getGeoDistance());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM RECENT_ADDRESS_DETAIL";
        return _query;
      }
    };
  }

  /**
   * Reports that no converter instances need to be supplied. DateTypeConverters is reached only
   * through static calls.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void add(final RecentAddressDetailEntity entity) {
    // Throws if called from inside a suspending transaction, which this blocking path cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentAddressDetailEntity.insert(entity);
      // Reached only when insert did not throw. Otherwise endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally. It goes
    // back to the pool even when the delete or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // There is no WHERE clause, so every row in the table is removed.
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public RecentAddressDetailEntity getById(final String id) {
    // If several rows match the id, sorting by date descending and reading only the first row
    // returns the row whose stored date text sorts last. The sort compares the stored text, not
    // parsed instants.
    final String _sql = "SELECT * FROM RECENT_ADDRESS_DETAIL WHERE id = ? ORDER BY date DESC";
    // Takes a pooled query with one argument slot. It is released in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    // The read runs inside a transaction like the writes. setTransactionSuccessful is called
    // before returning, so endTransaction commits instead of rolling back.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
      try {
        // Indexes are resolved by column name once. If any of these columns is missing from the
        // result, this throws instead of reading the wrong column.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_name");
        final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_addressLat");
        final int _cursorIndexOfAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_addressLng");
        final int _cursorIndexOfAddressRef = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_addressRef");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_block");
        final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_postcode");
        final int _cursorIndexOfGeoDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_geoDistance");
        final RecentAddressDetailEntity _result;
        // Only the first row is mapped. An empty cursor yields null instead of an exception.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final OffsetDateTime _tmpDate;
          final String _tmp;
          // A NULL date is passed to the converter as null instead of being read as text.
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDate);
          }
          _tmpDate = DateTypeConverters.toOffsetDateTime(_tmp);
          final String _tmpAddressId;
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpAddressLat;
          _tmpAddressLat = _cursor.getString(_cursorIndexOfAddressLat);
          final String _tmpAddressLng;
          _tmpAddressLng = _cursor.getString(_cursorIndexOfAddressLng);
          final String _tmpAddressRef;
          _tmpAddressRef = _cursor.getString(_cursorIndexOfAddressRef);
          final String _tmpBlock;
          _tmpBlock = _cursor.getString(_cursorIndexOfBlock);
          final String _tmpPostcode;
          _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
          final Double _tmpGeoDistance;
          // isNull is checked first because getDouble reads NULL as a number. Without the check,
          // no distance and a zero distance would look the same.
          if (_cursor.isNull(_cursorIndexOfGeoDistance)) {
            _tmpGeoDistance = null;
          } else {
            _tmpGeoDistance = _cursor.getDouble(_cursorIndexOfGeoDistance);
          }
          // Rebuilds the embedded detail from the recent_ columns. The outer constructor takes id,
          // detail, date, addressId, an order that differs from the column order.
          final AddressDetailEntity _tmpAddressDetail = new AddressDetailEntity(_tmpName,_tmpAddressLat,_tmpAddressLng,_tmpAddressRef,_tmpBlock,_tmpPostcode,_tmpGeoDistance);
          _result = new RecentAddressDetailEntity(_tmpId,_tmpAddressDetail,_tmpDate,_tmpAddressId);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled statement are released on both the return path and the
        // exception path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
