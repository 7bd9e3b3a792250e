/*
 * Writes history rows (driver, vehicle, pickup, destination, intermediate stop, rating flag, fare,
 * status, date and type) into the HISTORY table and reads back the type-1 rows, newest first. The
 * constructor builds one insert adapter whose SQL names 25 columns and whose bind method fills the
 * 25 placeholders from a HistoryEntity. saveHistories pushes a whole list through that adapter in
 * one transaction. getPastHistories wraps the read in a Callable that turns each cursor row back
 * into a HistoryEntity, converting the date text and the 0/1 rating flag. The column list, bind
 * slot numbers and constructor argument order must be kept in step by hand.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.r;
import androidx.room.y.b;
import androidx.room.y.c;

import com.obsatix.comfort.data.local.entities.DateTypeConverters;
import com.obsatix.comfort.data.local.entities.HistoryEntity;

import g.r.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.k_2;

@SuppressWarnings("unchecked")
public final class HistoryDao_Impl implements HistoryDao {
  /**
   * Database handle given to the constructor; the adapter, the transaction in saveHistories and
   * the cursor query in getPastHistories all run against it.
   */
  private final l_2 __db;

  private final e_2<HistoryEntity> __insertionAdapterOfHistoryEntity;

  public HistoryDao_Impl(l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new e_2<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing key or unique value in HISTORY
        // removes the old row first. Saving the same history twice therefore leaves one row with
        // the later values instead of throwing. The placeholders are numbered 1 to 25 in the order
        // of this column list, and bind relies on that order.
        return "INSERT OR REPLACE INTO `HISTORY` (`referenceId`,`status`,`date`,`driverName`,`driverMobile`,`vehicleCompany`,`vehicleNumber`,`vehicleModel`,`vehicleModelDescription`,`pickupAddrRef`,`pickupLat`,`pickupLong`,`pickupAddress`,`pickupPoint`,`destinationReferenceId`,`destinationLat`,`destinationLong`,`destinationAddress`,`intermediateReferenceId`,`intermediateLat`,`intermediateLong`,`intermediateAddress`,`hasRated`,`fare`,`historyType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders by 1-based position, where a field's slot is its place in the column
      // list: driverName is fourth, so it goes to slot 4. Each nullable field is checked first,
      // and a null takes the E0 call instead of q, so q is only reached with a non-null value.
      @Override
      public void bind(f_2 stmt, HistoryEntity entity) {
        if (entity.getReferenceId() == null) {
          stmt.E0(1);
        } else {
          stmt.q(1, entity.getReferenceId());
        }
        // status (slot 2) and historyType (slot 25) go straight to S with no null branch, matching
        // the read side, which loads both with getInt into int locals.
        stmt.S(2, entity.getStatus());
        final String _tmp;
        // The date is turned into text by DateTypeConverters.fromOffsetDateTime before binding,
        // and that text, not the entity's date, is what gets the null check. getPastHistories
        // sorts with datetime(date), so the text must be a form SQLite's datetime() accepts, or
        // the row sorts as if it had no date.
        _tmp = DateTypeConverters.fromOffsetDateTime(entity.getDate());
        if (_tmp == null) {
          stmt.E0(3);
        } else {
          stmt.q(3, _tmp);
        }
        if (entity.getDriverName() == null) {
          stmt.E0(4);
        } else {
          stmt.q(4, entity.getDriverName());
        }
        if (entity.getDriverMobile() == null) {
          stmt.E0(5);
        } else {
          stmt.q(5, entity.getDriverMobile());
        }
        if (entity.getVehicleCompany() == null) {
          stmt.E0(6);
        } else {
          stmt.q(6, entity.getVehicleCompany());
        }
        if (entity.getVehicleNumber() == null) {
          stmt.E0(7);
        } else {
          stmt.q(7, entity.getVehicleNumber());
        }
        if (entity.getVehicleModel() == null) {
          stmt.E0(8);
        } else {
          stmt.q(8, entity.getVehicleModel());
        }
        if (entity.getVehicleModelDescription() == null) {
          stmt.E0(9);
        } else {
          stmt.q(9, entity.getVehicleModelDescription());
        }
        if (entity.getPickupAddrRef() == null) {
          stmt.E0(10);
        } else {
          stmt.q(10, entity.getPickupAddrRef());
        }
        // Coordinates use the same text call as the address fields and are read back with
        // getString, so they round-trip as text rather than as numbers.
        if (entity.getPickupLat() == null) {
          stmt.E0(11);
        } else {
          stmt.q(11, entity.getPickupLat());
        }
        if (entity.getPickupLong() == null) {
          stmt.E0(12);
        } else {
          stmt.q(12, entity.getPickupLong());
        }
        if (entity.getPickupAddress() == null) {
          stmt.E0(13);
        } else {
          stmt.q(13, entity.getPickupAddress());
        }
        if (entity.getPickupPoint() == null) {
          stmt.E0(14);
        } else {
          stmt.q(14, entity.getPickupPoint());
        }
        if (entity.getDestinationReferenceId() == null) {
          stmt.E0(15);
        } else {
          stmt.q(15, entity.getDestinationReferenceId());
        }
        if (entity.getDestinationLat() == null) {
          stmt.E0(16);
        } else {
          stmt.q(16, entity.getDestinationLat());
        }
        if (entity.getDestinationLong() == null) {
          stmt.E0(17);
        } else {
          stmt.q(17, entity.getDestinationLong());
        }
        if (entity.getDestinationAddress() == null) {
          stmt.E0(18);
        } else {
          stmt.q(18, entity.getDestinationAddress());
        }
        if (entity.getIntermediateReferenceId() == null) {
          stmt.E0(19);
        } else {
          stmt.q(19, entity.getIntermediateReferenceId());
        }
        if (entity.getIntermediateLat() == null) {
          stmt.E0(20);
        } else {
          stmt.q(20, entity.getIntermediateLat());
        }
        if (entity.getIntermediateLong() == null) {
          stmt.E0(21);
        } else {
          stmt.q(21, entity.getIntermediateLong());
        }
        if (entity.getIntermediateAddress() == null) {
          stmt.E0(22);
        } else {
          stmt.q(22, entity.getIntermediateAddress());
        }
        // hasRated has three states: true becomes 1, false becomes 0 and null stays null, so the
        // column keeps "unknown" apart from "not rated". Going through a nullable Integer avoids
        // unboxing a null Boolean.
        final Integer _tmp_1;
        if (entity.getHasRated() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getHasRated() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.E0(23);
        } else {
          stmt.S(23, _tmp_1);
        }
        if (entity.getFare() == null) {
          stmt.E0(24);
        } else {
          stmt.q(24, entity.getFare());
        }
        stmt.S(25, entity.getHistoryType());
      }
    };
  }

  @Override
  public void saveHistories(final List<HistoryEntity> histories) {
    // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction in the finally block rolls back every row of this call, so a list is
    // saved whole or not at all.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity.insert(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public j.a.f_2<List<HistoryEntity>> getPastHistories() {
    // LIKE with no wildcard compares the text forms, so historyType 1 matches while 11 or 0 do
    // not. A date that datetime() cannot parse yields NULL, and SQLite puts NULLs after all other
    // values in DESC order, so such rows come last.
    final String _sql = "SELECT * FROM HISTORY WHERE historyType LIKE 1 ORDER BY datetime(date) DESC";
    final p _statement = p.c(_sql, 0);
    // The query has no arguments, so one _statement is shared by every call of the Callable, which
    // is handed to r.a together with __db and the table name HISTORY.
    return r.a(__db, false, new String[]{"HISTORY"}, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReferenceId = b.b(_cursor, "referenceId");
          final int _cursorIndexOfStatus = b.b(_cursor, "status");
          final int _cursorIndexOfDate = b.b(_cursor, "date");
          final int _cursorIndexOfDriverName = b.b(_cursor, "driverName");
          final int _cursorIndexOfDriverMobile = b.b(_cursor, "driverMobile");
          final int _cursorIndexOfVehicleCompany = b.b(_cursor, "vehicleCompany");
          final int _cursorIndexOfVehicleNumber = b.b(_cursor, "vehicleNumber");
          final int _cursorIndexOfVehicleModel = b.b(_cursor, "vehicleModel");
          final int _cursorIndexOfVehicleModelDescription = b.b(_cursor, "vehicleModelDescription");
          final int _cursorIndexOfPickupAddrRef = b.b(_cursor, "pickupAddrRef");
          final int _cursorIndexOfPickupLat = b.b(_cursor, "pickupLat");
          final int _cursorIndexOfPickupLong = b.b(_cursor, "pickupLong");
          final int _cursorIndexOfPickupAddress = b.b(_cursor, "pickupAddress");
          final int _cursorIndexOfPickupPoint = b.b(_cursor, "pickupPoint");
          final int _cursorIndexOfDestinationReferenceId = b.b(_cursor, "destinationReferenceId");
          final int _cursorIndexOfDestinationLat = b.b(_cursor, "destinationLat");
          final int _cursorIndexOfDestinationLong = b.b(_cursor, "destinationLong");
          final int _cursorIndexOfDestinationAddress = b.b(_cursor, "destinationAddress");
          final int _cursorIndexOfIntermediateReferenceId = b.b(_cursor, "intermediateReferenceId");
          final int _cursorIndexOfIntermediateLat = b.b(_cursor, "intermediateLat");
          final int _cursorIndexOfIntermediateLong = b.b(_cursor, "intermediateLong");
          final int _cursorIndexOfIntermediateAddress = b.b(_cursor, "intermediateAddress");
          final int _cursorIndexOfHasRated = b.b(_cursor, "hasRated");
          final int _cursorIndexOfFare = b.b(_cursor, "fare");
          final int _cursorIndexOfHistoryType = b.b(_cursor, "historyType");
          // Sized to the cursor's row count; when there are no type-1 rows the result is an empty
          // list, never null.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryEntity _item;
            final String _tmpReferenceId;
            _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final k_2 _tmpDate;
            final String _tmp;
            // The text goes back through DateTypeConverters.toOffsetDateTime, the counterpart of
            // fromOffsetDateTime in bind, so both converters must agree on the text format.
            _tmp = _cursor.getString(_cursorIndexOfDate);
            _tmpDate = DateTypeConverters.toOffsetDateTime(_tmp);
            final String _tmpDriverName;
            _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            final String _tmpDriverMobile;
            _tmpDriverMobile = _cursor.getString(_cursorIndexOfDriverMobile);
            final String _tmpVehicleCompany;
            _tmpVehicleCompany = _cursor.getString(_cursorIndexOfVehicleCompany);
            final String _tmpVehicleNumber;
            _tmpVehicleNumber = _cursor.getString(_cursorIndexOfVehicleNumber);
            final String _tmpVehicleModel;
            _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            final String _tmpVehicleModelDescription;
            _tmpVehicleModelDescription = _cursor.getString(_cursorIndexOfVehicleModelDescription);
            final String _tmpPickupAddrRef;
            _tmpPickupAddrRef = _cursor.getString(_cursorIndexOfPickupAddrRef);
            final String _tmpPickupLat;
            _tmpPickupLat = _cursor.getString(_cursorIndexOfPickupLat);
            final String _tmpPickupLong;
            _tmpPickupLong = _cursor.getString(_cursorIndexOfPickupLong);
            final String _tmpPickupAddress;
            _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
            final String _tmpPickupPoint;
            _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
            final String _tmpDestinationReferenceId;
            _tmpDestinationReferenceId = _cursor.getString(_cursorIndexOfDestinationReferenceId);
            final String _tmpDestinationLat;
            _tmpDestinationLat = _cursor.getString(_cursorIndexOfDestinationLat);
            final String _tmpDestinationLong;
            _tmpDestinationLong = _cursor.getString(_cursorIndexOfDestinationLong);
            final String _tmpDestinationAddress;
            _tmpDestinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
            final String _tmpIntermediateReferenceId;
            _tmpIntermediateReferenceId = _cursor.getString(_cursorIndexOfIntermediateReferenceId);
            final String _tmpIntermediateLat;
            _tmpIntermediateLat = _cursor.getString(_cursorIndexOfIntermediateLat);
            final String _tmpIntermediateLong;
            _tmpIntermediateLong = _cursor.getString(_cursorIndexOfIntermediateLong);
            final String _tmpIntermediateAddress;
            _tmpIntermediateAddress = _cursor.getString(_cursorIndexOfIntermediateAddress);
            final Boolean _tmpHasRated;
            final Integer _tmp_1;
            // isNull is tested first because getInt returns a primitive and cannot express NULL,
            // which keeps the three states written by bind. Any nonzero value, such as 1 or 5,
            // reads as true, and 0 reads as false.
            if (_cursor.isNull(_cursorIndexOfHasRated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasRated);
            }
            if (_tmp_1 == null) {
              _tmpHasRated = null;
            } else {
              _tmpHasRated = _tmp_1 != 0;
            }
            final String _tmpFare;
            _tmpFare = _cursor.getString(_cursorIndexOfFare);
            final int _tmpHistoryType;
            _tmpHistoryType = _cursor.getInt(_cursorIndexOfHistoryType);
            _item = new HistoryEntity(_tmpReferenceId,_tmpStatus,_tmpDate,_tmpDriverName,_tmpDriverMobile,_tmpVehicleCompany,_tmpVehicleNumber,_tmpVehicleModel,_tmpVehicleModelDescription,_tmpPickupAddrRef,_tmpPickupLat,_tmpPickupLong,_tmpPickupAddress,_tmpPickupPoint,_tmpDestinationReferenceId,_tmpDestinationLat,_tmpDestinationLong,_tmpDestinationAddress,_tmpIntermediateReferenceId,_tmpIntermediateLat,_tmpIntermediateLong,_tmpIntermediateAddress,_tmpHasRated,_tmpFare,_tmpHistoryType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if a conversion or constructor call
          // throws partway through the rows.
          _cursor.close();
        }
      }

      // _statement is not released after each query, because every call of the Callable reads it;
      // it is released only when the Callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
