/*
 * Stores and reads trip history rows in the SQLite HISTORY table through Room. The constructor
 * builds one insertion adapter whose SQL and bind method map a HistoryEntity onto the 25 columns
 * by position. saveHistories runs that adapter over a whole list inside one transaction.
 * getPastHistories runs a fixed SELECT, maps each cursor row back into a HistoryEntity using the
 * same column order, and wraps this in a Flowable that re-runs the query whenever the HISTORY
 * table changes. Dates pass through DateTypeConverters as text in both directions, and hasRated is
 * kept as a nullable integer.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.DateTypeConverters;
import com.ralrivio.taxi_data.local.entities.HistoryEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  // Database that owns the connection and transactions; every method here runs its SQL on it, and
  // the Flowable watches it for table changes.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by saveHistories; it compiles the insert SQL and
  // calls bind once for each entity.
  private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on the table's primary key or a
        // unique constraint is deleted and replaced instead of the insert failing, so saving the
        // same trip again overwrites it. The 25 placeholders are filled by position in bind, so
        // the column list and the bind indices must change together.
        return "INSERT OR REPLACE INTO `HISTORY` (`referenceId`,`status`,`date`,`driverName`,`driverMobile`,`vehicleCompany`,`vehicleNumber`,`vehicleModel`,`vehicleModelDescription`,`pickupAddrRef`,`pickupLat`,`pickupLong`,`pickupAddress`,`pickupPoint`,`destinationReferenceId`,`destinationLat`,`destinationLong`,`destinationAddress`,`intermediateReferenceId`,`intermediateLat`,`intermediateLong`,`intermediateAddress`,`hasRated`,`fare`,`historyType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final HistoryEntity value) {
        // Indices start at 1 and follow the column list in createQuery. The fields bound with
        // bindString and no null check (referenceId, driverName, driverMobile, vehicleCompany,
        // vehicleNumber, vehicleModel) must be non-null; every other nullable field falls back to
        // bindNull.
        stmt.bindString(1, value.getReferenceId());
        // status and historyType are primitive ints, so they are bound as integers with no null
        // case.
        stmt.bindLong(2, value.getStatus());
        // The date is stored as the text DateTypeConverters produces, and a null result is written
        // as SQL NULL.
        final String _tmp = DateTypeConverters.fromOffsetDateTime(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindString(4, value.getDriverName());
        stmt.bindString(5, value.getDriverMobile());
        stmt.bindString(6, value.getVehicleCompany());
        stmt.bindString(7, value.getVehicleNumber());
        stmt.bindString(8, value.getVehicleModel());
        if (value.getVehicleModelDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVehicleModelDescription());
        }
        if (value.getPickupAddrRef() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPickupAddrRef());
        }
        if (value.getPickupLat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPickupLat());
        }
        if (value.getPickupLong() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPickupLong());
        }
        if (value.getPickupAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPickupAddress());
        }
        if (value.getPickupPoint() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPickupPoint());
        }
        if (value.getDestinationReferenceId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDestinationReferenceId());
        }
        if (value.getDestinationLat() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDestinationLat());
        }
        if (value.getDestinationLong() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDestinationLong());
        }
        if (value.getDestinationAddress() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDestinationAddress());
        }
        if (value.getIntermediateReferenceId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIntermediateReferenceId());
        }
        if (value.getIntermediateLat() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIntermediateLat());
        }
        if (value.getIntermediateLong() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIntermediateLong());
        }
        if (value.getIntermediateAddress() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getIntermediateAddress());
        }
        // hasRated is stored as 0/1, or NULL when unknown
        final Integer _tmp_1;
        // A null Boolean cannot be unboxed, so it is checked first and kept as null instead of
        // being mapped to 0 or 1.
        if (value.getHasRated() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasRated() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_1);
        }
        if (value.getFare() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFare());
        }
        // historyType is the value getPastHistories filters on, so only rows saved with 1 here
        // show up there.
        stmt.bindLong(25, value.getHistoryType());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter instances are needed, because DateTypeConverters is called through static
    // methods.
    return Collections.emptyList();
  }

  @Override
  public void saveHistories(final List<HistoryEntity> histories) {
    // This is Room's check that this blocking call is not made while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is inserted inside one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole list. An empty
      // list commits a transaction with no changes.
      __insertionAdapterOfHistoryEntity.insert(histories);
      __db.setTransactionSuccessful();
    } finally {
      // This always runs, so the transaction is closed on both success and failure.
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<HistoryEntity>> getPastHistories() {
    // historyType LIKE 1 compares the column as text against '1', so only rows whose historyType
    // is 1 are returned. datetime(date) reads the stored date text, so rows sort newest first when
    // that text is in a form SQLite's datetime() can parse.
    final String _sql = "SELECT `HISTORY`.`referenceId` AS `referenceId`, `HISTORY`.`status` AS `status`, `HISTORY`.`date` AS `date`, `HISTORY`.`driverName` AS `driverName`, `HISTORY`.`driverMobile` AS `driverMobile`, `HISTORY`.`vehicleCompany` AS `vehicleCompany`, `HISTORY`.`vehicleNumber` AS `vehicleNumber`, `HISTORY`.`vehicleModel` AS `vehicleModel`, `HISTORY`.`vehicleModelDescription` AS `vehicleModelDescription`, `HISTORY`.`pickupAddrRef` AS `pickupAddrRef`, `HISTORY`.`pickupLat` AS `pickupLat`, `HISTORY`.`pickupLong` AS `pickupLong`, `HISTORY`.`pickupAddress` AS `pickupAddress`, `HISTORY`.`pickupPoint` AS `pickupPoint`, `HISTORY`.`destinationReferenceId` AS `destinationReferenceId`, `HISTORY`.`destinationLat` AS `destinationLat`, `HISTORY`.`destinationLong` AS `destinationLong`, `HISTORY`.`destinationAddress` AS `destinationAddress`, `HISTORY`.`intermediateReferenceId` AS `intermediateReferenceId`, `HISTORY`.`intermediateLat` AS `intermediateLat`, `HISTORY`.`intermediateLong` AS `intermediateLong`, `HISTORY`.`intermediateAddress` AS `intermediateAddress`, `HISTORY`.`hasRated` AS `hasRated`, `HISTORY`.`fare` AS `fare`, `HISTORY`.`historyType` AS `historyType` FROM HISTORY WHERE historyType LIKE 1 ORDER BY datetime(date) DESC";
    // The query has no bound arguments, hence a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable runs call once on subscription and again each time the HISTORY table is
    // invalidated, for example after saveHistories commits. The false argument means the query is
    // not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"HISTORY"}, new Callable<List<HistoryEntity>>() {
      @Override
      @NonNull
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count; an empty result gives an empty list, not null.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpReferenceId;
            // Cursor indices start at 0 and follow the SELECT list, one below the bind indices, so
            // cursor column 0 here is bind index 1 in the insert.
            _tmpReferenceId = _cursor.getString(0);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(1);
            final OffsetDateTime _tmpDate;
            final String _tmp;
            // A NULL date is passed to the converter as null, and the converter decides what the
            // entity receives.
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpDate = DateTypeConverters.toOffsetDateTime(_tmp);
            final String _tmpDriverName;
            _tmpDriverName = _cursor.getString(3);
            final String _tmpDriverMobile;
            _tmpDriverMobile = _cursor.getString(4);
            final String _tmpVehicleCompany;
            _tmpVehicleCompany = _cursor.getString(5);
            final String _tmpVehicleNumber;
            _tmpVehicleNumber = _cursor.getString(6);
            final String _tmpVehicleModel;
            _tmpVehicleModel = _cursor.getString(7);
            final String _tmpVehicleModelDescription;
            // Each column that bind may write as NULL is checked with isNull, mirroring the null
            // handling on the way in.
            if (_cursor.isNull(8)) {
              _tmpVehicleModelDescription = null;
            } else {
              _tmpVehicleModelDescription = _cursor.getString(8);
            }
            final String _tmpPickupAddrRef;
            if (_cursor.isNull(9)) {
              _tmpPickupAddrRef = null;
            } else {
              _tmpPickupAddrRef = _cursor.getString(9);
            }
            final String _tmpPickupLat;
            if (_cursor.isNull(10)) {
              _tmpPickupLat = null;
            } else {
              _tmpPickupLat = _cursor.getString(10);
            }
            final String _tmpPickupLong;
            if (_cursor.isNull(11)) {
              _tmpPickupLong = null;
            } else {
              _tmpPickupLong = _cursor.getString(11);
            }
            final String _tmpPickupAddress;
            if (_cursor.isNull(12)) {
              _tmpPickupAddress = null;
            } else {
              _tmpPickupAddress = _cursor.getString(12);
            }
            final String _tmpPickupPoint;
            if (_cursor.isNull(13)) {
              _tmpPickupPoint = null;
            } else {
              _tmpPickupPoint = _cursor.getString(13);
            }
            final String _tmpDestinationReferenceId;
            if (_cursor.isNull(14)) {
              _tmpDestinationReferenceId = null;
            } else {
              _tmpDestinationReferenceId = _cursor.getString(14);
            }
            final String _tmpDestinationLat;
            if (_cursor.isNull(15)) {
              _tmpDestinationLat = null;
            } else {
              _tmpDestinationLat = _cursor.getString(15);
            }
            final String _tmpDestinationLong;
            if (_cursor.isNull(16)) {
              _tmpDestinationLong = null;
            } else {
              _tmpDestinationLong = _cursor.getString(16);
            }
            final String _tmpDestinationAddress;
            if (_cursor.isNull(17)) {
              _tmpDestinationAddress = null;
            } else {
              _tmpDestinationAddress = _cursor.getString(17);
            }
            final String _tmpIntermediateReferenceId;
            if (_cursor.isNull(18)) {
              _tmpIntermediateReferenceId = null;
            } else {
              _tmpIntermediateReferenceId = _cursor.getString(18);
            }
            final String _tmpIntermediateLat;
            if (_cursor.isNull(19)) {
              _tmpIntermediateLat = null;
            } else {
              _tmpIntermediateLat = _cursor.getString(19);
            }
            final String _tmpIntermediateLong;
            if (_cursor.isNull(20)) {
              _tmpIntermediateLong = null;
            } else {
              _tmpIntermediateLong = _cursor.getString(20);
            }
            final String _tmpIntermediateAddress;
            if (_cursor.isNull(21)) {
              _tmpIntermediateAddress = null;
            } else {
              _tmpIntermediateAddress = _cursor.getString(21);
            }
            final Boolean _tmpHasRated;
            final Integer _tmp_1;
            if (_cursor.isNull(22)) {
              _tmp_1 = null;
            } else {
              // The value is read into an Integer so that a NULL column stays distinct from 0.
              _tmp_1 = _cursor.getInt(22);
            }
            if (_tmp_1 == null) {
              _tmpHasRated = null;
            } else {
              // Any non-zero value reads as true, e.g. 1 gives true and 0 gives false, while NULL
              // stays null.
              _tmpHasRated = _tmp_1 != 0;
            }
            final String _tmpFare;
            if (_cursor.isNull(23)) {
              _tmpFare = null;
            } else {
              _tmpFare = _cursor.getString(23);
            }
            final int _tmpHistoryType;
            _tmpHistoryType = _cursor.getInt(24);
            // The constructor arguments follow the column order. Many of them are Strings, so
            // reordering either side would swap fields without a compile error.
            _result.add(new HistoryEntity(_tmpReferenceId, _tmpStatus, _tmpDate, _tmpDriverName,
                _tmpDriverMobile, _tmpVehicleCompany, _tmpVehicleNumber, _tmpVehicleModel,
                _tmpVehicleModelDescription, _tmpPickupAddrRef, _tmpPickupLat, _tmpPickupLong,
                _tmpPickupAddress, _tmpPickupPoint, _tmpDestinationReferenceId, _tmpDestinationLat,
                _tmpDestinationLong, _tmpDestinationAddress, _tmpIntermediateReferenceId,
                _tmpIntermediateLat, _tmpIntermediateLong, _tmpIntermediateAddress, _tmpHasRated,
                _tmpFare, _tmpHistoryType));
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including failed ones, because call runs again on
          // each table change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is garbage-collected, because call may
        // run many times over the Flowable's lifetime and each run needs it.
        _statement.release();
      }
    });
  }
}
