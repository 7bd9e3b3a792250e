/*
 * Stores journey rows in the SQLite `journey` table for a Room database and reads them back. Each
 * write method is a suspend call run through CoroutinesRoom.execute inside its own transaction.
 * The constructor builds one insertion adapter and two shared delete statements, and later calls
 * reuse them. Pickup and dropoff addresses become strings through AddressConverter on write and
 * are parsed back on read. getJourneys returns a Flow that runs its query again whenever the
 * journey table changes.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.core.ngp.model.NgpAddress;
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.AddressConverter;
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.JourneyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JourneyDao_Impl implements JourneyDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a journey whose journeyID already exists overwrites that
  // row instead of failing with a constraint error.
  private final EntityInsertionAdapter<JourneyEntity> __insertionAdapterOfJourneyEntity;

  // Pooled statement: every acquire must be paired with a release so it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfRemoveJourney;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllJourneys;

  public JourneyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJourneyEntity = new EntityInsertionAdapter<JourneyEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final JourneyEntity entity) {
        // Bind positions 1 to 5 must follow the column order in createQuery; binding in another
        // order would store values in the wrong columns.
        statement.bindLong(1, entity.getJourneyID());
        statement.bindString(2, entity.getDispName());
        statement.bindLong(3, entity.getOrder());
        final String _tmp = AddressConverter.INSTANCE.fromNgpAddress(entity.getPickup());
        // A null string from the converter is bound as SQL NULL, because bindString does not
        // accept null.
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = AddressConverter.INSTANCE.fromNgpAddress(entity.getDropoff());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `journey` (`journeyID`,`dispName`,`order`,`pickup`,`dropoff`) VALUES (?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfRemoveJourney = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM journey WHERE journeyID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllJourneys = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM journey";
        return _query;
      }
    };
  }

  // Returns an empty list: this DAO names no converter classes for Room to supply, since
  // AddressConverter is called directly through its INSTANCE.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertJourney(final JourneyEntity journey,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a transaction on Room's transaction dispatcher instead of
    // the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfJourneyEntity.insert(journey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertJourneys(final List<JourneyEntity> journeys,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so either every row is stored or none
          // is; an empty list commits no change.
          __insertionAdapterOfJourneyEntity.insert(journeys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object removeAndInsertJourneys(final List<JourneyEntity> entities,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a single transaction
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> JourneyDao.DefaultImpls.removeAndInsertJourneys(JourneyDao_Impl.this, entities, __cont),
        $completion);
  }

  @Override
  public Object removeJourney(final int journeyId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before binding and released in the outer finally, so it
        // returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveJourney.acquire();
        // An ID that matches no row deletes zero rows, and the call still completes normally.
        _stmt.bindLong(1, journeyId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveJourney.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object removeAllJourneys(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // No argument is bound because this statement has no placeholder; it deletes every row in
        // the table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllJourneys.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveAllJourneys.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<JourneyEntity>> getJourneys() {
    // Rows come out with the highest journeyID first: stored IDs 3, 7 and 5 are emitted as 7, 5,
    // 3.
    final String _sql = "SELECT `journey`.`journeyID` AS `journeyID`, `journey`.`dispName` AS `dispName`, `journey`.`order` AS `order`, `journey`.`pickup` AS `pickup`, `journey`.`dropoff` AS `dropoff` FROM journey ORDER BY journeyID DESC";
    // Zero arguments because the query has no placeholders; the statement is kept for the Flow's
    // whole life and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which table's changes trigger a new query and emission; false
    // means the read runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"journey"}, new Callable<List<JourneyEntity>>() {
      @Override
      @NonNull
      public List<JourneyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed indexes 0 to 4 depend on the SELECT listing the columns in this order.
          final int _cursorIndexOfJourneyID = 0;
          final int _cursorIndexOfDispName = 1;
          final int _cursorIndexOfOrder = 2;
          final int _cursorIndexOfPickup = 3;
          final int _cursorIndexOfDropoff = 4;
          final List<JourneyEntity> _result = new ArrayList<JourneyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JourneyEntity _item;
            final int _tmpJourneyID;
            _tmpJourneyID = _cursor.getInt(_cursorIndexOfJourneyID);
            final String _tmpDispName;
            _tmpDispName = _cursor.getString(_cursorIndexOfDispName);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final NgpAddress _tmpPickup;
            final String _tmp;
            // A NULL column becomes a null string that is still passed to the converter; only a
            // null result from the converter is rejected.
            if (_cursor.isNull(_cursorIndexOfPickup)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPickup);
            }
            final NgpAddress _tmp_1 = AddressConverter.INSTANCE.toNgpAddress(_tmp);
            if (_tmp_1 == null) {
              // A null address throws, and the Flow ends with that error instead of emitting a
              // partial list.
              throw new IllegalStateException("Expected NON-NULL 'com.ralrivio.core.ngp.model.NgpAddress', but it was NULL.");
            } else {
              _tmpPickup = _tmp_1;
            }
            final NgpAddress _tmpDropoff;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDropoff)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDropoff);
            }
            final NgpAddress _tmp_3 = AddressConverter.INSTANCE.toNgpAddress(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.ralrivio.core.ngp.model.NgpAddress', but it was NULL.");
            } else {
              _tmpDropoff = _tmp_3;
            }
            // The constructor arguments follow the same order as the columns read above.
            _item = new JourneyEntity(_tmpJourneyID,_tmpDispName,_tmpOrder,_tmpPickup,_tmpDropoff);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a conversion throws partway through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the callable is garbage-collected, because every rerun of
        // the Flow uses the same statement.
        _statement.release();
      }
    });
  }
}
