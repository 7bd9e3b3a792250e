/*
 * Reads and writes payment-method rows for one app through Room. Writes bind the six columns
 * through an insertion adapter, and the list is turned into a string by the converter field. The
 * suspend read and the Flow read both build their entity through readFirst. Each read takes a
 * pooled query object: the suspend read releases it after its single run, and the Flow releases it
 * only when its callable is finalized, because Room runs that callable again on every table
 * change.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.PaymentMethodEntity;
import com.ralrivio.taxi_data.local.entities.PaymentMethodItemConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the PAYMENTMETHOD table (ComfortDb_Impl's schema), in the shape of the other
 * generated DAOs of this package. paymentMethodList is stored as JSON through
 * PaymentMethodItemConverter, the database's type converter.
 */
@SuppressWarnings("unchecked")
public final class PaymentMethodDao_Impl implements PaymentMethodDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaymentMethodEntity> __insertionAdapterOfPaymentMethodEntity;

  /**
   * One converter instance does both directions: listToString when binding column 6 and
   * stringToList when readFirst rebuilds the entity.
   */
  private final PaymentMethodItemConverter __paymentMethodItemConverter = new PaymentMethodItemConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentMethod;

  public PaymentMethodDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 6 follow the column order in the INSERT text, so reordering one without
    // the other writes values into the wrong columns. OR REPLACE replaces a row that clashes on a
    // table key instead of failing the insert.
    this.__insertionAdapterOfPaymentMethodEntity = new EntityInsertionAdapter<PaymentMethodEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PAYMENTMETHOD` (`app`,`announcements`,`announcementsFlag`,`instructions`,`instructionsFlag`,`paymentMethodList`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PaymentMethodEntity entity) {
        statement.bindString(1, entity.getApp());
        statement.bindString(2, entity.getAnnouncements());
        statement.bindLong(3, entity.getAnnouncementsFlag());
        statement.bindString(4, entity.getInstructions());
        statement.bindLong(5, entity.getInstructionsFlag());
        statement.bindString(6, __paymentMethodItemConverter.listToString(entity.getPaymentMethodList()));
      }
    };
    // The statement is compiled once and lent out through acquire and release. It has no WHERE
    // clause, so it empties the table for every app.
    this.__preparedStmtOfDeletePaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM PaymentMethod";
      }
    };
  }

  /**
   * Column indexes are looked up before the cursor moves, so a missing column throws even when no
   * row matches. Only the first row is read, and an empty result gives null. A null
   * paymentMethodList column reaches the converter as null.
   */
  private PaymentMethodEntity readFirst(final Cursor _cursor) {
    final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
    final int _cursorIndexOfAnnouncements = CursorUtil.getColumnIndexOrThrow(_cursor, "announcements");
    final int _cursorIndexOfAnnouncementsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "announcementsFlag");
    final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
    final int _cursorIndexOfInstructionsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionsFlag");
    final int _cursorIndexOfPaymentMethodList = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodList");
    if (!_cursor.moveToFirst()) {
      return null;
    }
    return new PaymentMethodEntity(_cursor.getString(_cursorIndexOfApp),
        _cursor.getString(_cursorIndexOfAnnouncements), _cursor.getInt(_cursorIndexOfAnnouncementsFlag),
        _cursor.getString(_cursorIndexOfInstructions), _cursor.getInt(_cursorIndexOfInstructionsFlag),
        __paymentMethodItemConverter.stringToList(_cursor.isNull(_cursorIndexOfPaymentMethodList) ? null : _cursor.getString(_cursorIndexOfPaymentMethodList)));
  }

  @Override
  public void savePaymentMethod(final PaymentMethodEntity paymentMethod) {
    // The assertion throws if this blocking write runs inside a suspending Room transaction. The
    // explicit transaction makes the insert commit or roll back as one unit.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentMethodEntity.insert(paymentMethod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<PaymentMethodEntity> getPaymentMethodFlow(final String app) {
    final String _sql = "SELECT * FROM PaymentMethod WHERE app = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, app);
    // The Flow runs the callable when collected and again each time Room invalidates
    // PAYMENTMETHOD. It emits null while no row matches.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PAYMENTMETHOD"}, new Callable<PaymentMethodEntity>() {
      @Override
      public PaymentMethodEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readFirst(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Because the callable can run many times, the pooled statement is released only when the
      // callable object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getPaymentMethod(final String app,
      final Continuation<? super PaymentMethodEntity> $completion) {
    final String _sql = "SELECT * FROM PaymentMethod WHERE app = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, app);
    // The signal lets Room abort the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PaymentMethodEntity>() {
      @Override
      public PaymentMethodEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readFirst(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The finally blocks end the transaction and return the shared statement even when
   * executeUpdateDelete throws.
   */
  @Override
  public Object deletePaymentMethod(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentMethod.acquire();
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
          __preparedStmtOfDeletePaymentMethod.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The list is empty because the converter is created directly in the field above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
