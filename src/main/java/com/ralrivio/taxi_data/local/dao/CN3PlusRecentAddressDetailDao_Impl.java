/*
 * Maps recent address-detail records to the CN3_PLUS_RECENT_ADDRESS_DETAIL table through Room. An
 * insertion adapter writes one entity as a single row and flattens its nested details object into
 * details_-prefixed columns. A shared DELETE statement empties the table, and a lookup by id reads
 * one row back and rebuilds the nested objects. Each of the three operations first asserts that
 * the caller is not inside a suspending transaction, then runs inside its own transaction on the
 * same database handle. Dates pass through DateTypeConverters as text in both directions, so a
 * lookup whose date converts to null throws instead of returning an entity.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.AddressDetailEntity;
import com.ralrivio.taxi_data.local.entities.CN3PlusRecentAddressDetailEntity;
import com.ralrivio.taxi_data.local.entities.DateTypeConverters;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class CN3PlusRecentAddressDetailDao_Impl extends CN3PlusRecentAddressDetailDao {
  /**
   * Database handle shared by the insertion adapter, the shared DELETE statement and the lookup
   * query; every transaction in this class is opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds one entity's fields by position into the INSERT OR REPLACE statement. Because of OR
   * REPLACE, adding a row that collides with an existing key or unique constraint overwrites the
   * earlier row instead of failing.
   */
  private final EntityInsertionAdapter<CN3PlusRecentAddressDetailEntity> __insertionAdapterOfCN3PlusRecentAddressDetailEntity;

  /**
   * Compiled DELETE statement reused across calls; each acquire must be matched by a release, or
   * later calls cannot reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CN3PlusRecentAddressDetailDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCN3PlusRecentAddressDetailEntity = new EntityInsertionAdapter<CN3PlusRecentAddressDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 11 used in bind below. Adding,
        // removing or reordering a column means changing both places together.
        return "INSERT OR REPLACE INTO `CN3_PLUS_RECENT_ADDRESS_DETAIL` (`id`,`addressId`,`isOuterDetails`,`date`,`details_name`,`details_addressLat`,`details_addressLng`,`details_addressRef`,`details_block`,`details_postcode`,`details_geoDistance`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CN3PlusRecentAddressDetailEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getAddressId());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getById reads it back as
        // true for any nonzero value.
        final int _tmp = entity.isOuterDetails() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // The converter turns the date into text. A null result is bound explicitly as SQL NULL
        // rather than passed to bindString.
        final String _tmp_1 = DateTypeConverters.INSTANCE.fromOffsetDateTime(entity.getDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final AddressDetailEntity _tmpDetails = entity.getDetails();
        // Detail fields 5 to 10 are bound with bindString and no null check; only geoDistance at
        // index 11 has a NULL branch.
        statement.bindString(5, _tmpDetails.getName());
        statement.bindString(6, _tmpDetails.getAddressLat());
        statement.bindString(7, _tmpDetails.getAddressLng());
        statement.bindString(8, _tmpDetails.getAddressRef());
        statement.bindString(9, _tmpDetails.getBlock());
        statement.bindString(10, _tmpDetails.getPostcode());
        if (_tmpDetails.getGeoDistance() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, _tmpDetails.getGeoDistance());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CN3_PLUS_RECENT_ADDRESS_DETAIL";
        return _query;
      }
    };
  }

  /**
   * Lists no converters for callers to supply; DateTypeConverters is reached directly through its
   * INSTANCE field.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void add(final CN3PlusRecentAddressDetailEntity addressDetailEntity) {
    // setTransactionSuccessful runs only after insert returns, so if the insert throws,
    // endTransaction in the finally ends the transaction without committing the row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCN3PlusRecentAddressDetailEntity.insert(addressDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally.
    // This returns it to reuse even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // The statement has no WHERE clause, so every row in the table is removed.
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
  public CN3PlusRecentAddressDetailEntity getById(final String id) {
    // Only the first cursor row is read. If several rows share an id, the one whose stored date
    // text sorts highest is returned, because the date column holds converter text, not a number.
    final String _sql = "SELECT * FROM CN3_PLUS_RECENT_ADDRESS_DETAIL WHERE id = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Committing happens only after the entity is fully built. endTransaction sits in the outer
    // finally, so it runs after the cursor is closed and the query released.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // SELECT * does not fix column positions, so each index is looked up by name, and a
        // missing column throws at once.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
        final int _cursorIndexOfIsOuterDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "isOuterDetails");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "details_name");
        final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "details_addressLat");
        final int _cursorIndexOfAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "details_addressLng");
        final int _cursorIndexOfAddressRef = CursorUtil.getColumnIndexOrThrow(_cursor, "details_addressRef");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "details_block");
        final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "details_postcode");
        final int _cursorIndexOfGeoDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "details_geoDistance");
        final CN3PlusRecentAddressDetailEntity _result;
        // When no row matches, the result is null, and the transaction is still marked successful.
        if (_cursor.moveToFirst()) {
          final String _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
          final boolean _tmpIsOuterDetails;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsOuterDetails);
          _tmpIsOuterDetails = _tmp != 0;
          final OffsetDateTime _tmpDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDate);
          }
          // A NULL date column, or any text the converter maps to null, ends in
          // IllegalStateException. That exception skips setTransactionSuccessful, so the
          // transaction ends without committing.
          final OffsetDateTime _tmp_2 = DateTypeConverters.INSTANCE.toOffsetDateTime(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
          } else {
            _tmpDate = _tmp_2;
          }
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
          // getDouble returns a primitive and cannot express NULL, so the column is tested first
          // and NULL becomes a null Double.
          if (_cursor.isNull(_cursorIndexOfGeoDistance)) {
            _tmpGeoDistance = null;
          } else {
            _tmpGeoDistance = _cursor.getDouble(_cursorIndexOfGeoDistance);
          }
          // The embedded details object is built first from the details_ columns. It is then
          // passed with the top-level fields in the order the entity constructor takes them.
          final AddressDetailEntity _tmpDetails = new AddressDetailEntity(_tmpName,_tmpAddressLat,_tmpAddressLng,_tmpAddressRef,_tmpBlock,_tmpPostcode,_tmpGeoDistance);
          _result = new CN3PlusRecentAddressDetailEntity(_tmpId,_tmpAddressId,_tmpIsOuterDetails,_tmpDate,_tmpDetails);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query object released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
