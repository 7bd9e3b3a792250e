package com.ralrivio.ngp.car_ride_data.data_source.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.AddressConverter;
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.BookingRequestEntity;
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingRequestDao_Impl implements BookingRequestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookingRequestEntity> __insertionAdapterOfBookingRequestEntity;

  private final EntityDeletionOrUpdateAdapter<BookingRequestEntity> __updateAdapterOfBookingRequestEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfRemoveInvalidBooking;

  public BookingRequestDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookingRequestEntity = new EntityInsertionAdapter<BookingRequestEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `booking_request` (`refId`,`bookingPayload`,`hasShowPhcCashPrompt`,`createdAt`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BookingRequestEntity entity) {
        if (entity.getRefId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRefId());
        }
        final String _tmp = AddressConverter.INSTANCE.fromBookingPayload(entity.getBookingPayload());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final int _tmp_1 = entity.getHasShowPhcCashPrompt() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        statement.bindLong(4, entity.getCreatedAt());
      }
    };
    this.__updateAdapterOfBookingRequestEntity = new EntityDeletionOrUpdateAdapter<BookingRequestEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `booking_request` SET `refId` = ?,`bookingPayload` = ?,`hasShowPhcCashPrompt` = ?,`createdAt` = ? WHERE `refId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BookingRequestEntity entity) {
        if (entity.getRefId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRefId());
        }
        final String _tmp = AddressConverter.INSTANCE.fromBookingPayload(entity.getBookingPayload());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final int _tmp_1 = entity.getHasShowPhcCashPrompt() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        statement.bindLong(4, entity.getCreatedAt());
        if (entity.getRefId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRefId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM booking_request WHERE refId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveInvalidBooking = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM booking_request WHERE createdAt = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BookingRequestEntity request,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBookingRequestEntity.insert(request);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final BookingRequestEntity request,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBookingRequestEntity.handle(request);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String refId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (refId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, refId);
        }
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object removeInvalidBooking(final long timeStamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveInvalidBooking.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timeStamp);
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
          __preparedStmtOfRemoveInvalidBooking.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final String refId,
      final Continuation<? super BookingRequestEntity> $completion) {
    final String _sql = "SELECT * FROM booking_request WHERE refId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (refId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, refId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BookingRequestEntity>() {
      @Override
      @Nullable
      public BookingRequestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "refId");
          final int _cursorIndexOfBookingPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingPayload");
          final int _cursorIndexOfHasShowPhcCashPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShowPhcCashPrompt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final BookingRequestEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpRefId;
            if (_cursor.isNull(_cursorIndexOfRefId)) {
              _tmpRefId = null;
            } else {
              _tmpRefId = _cursor.getString(_cursorIndexOfRefId);
            }
            final NgpBookingPayload _tmpBookingPayload;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingPayload)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingPayload);
            }
            _tmpBookingPayload = AddressConverter.INSTANCE.toBookingPayload(_tmp);
            final boolean _tmpHasShowPhcCashPrompt;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowPhcCashPrompt);
            _tmpHasShowPhcCashPrompt = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new BookingRequestEntity(_tmpRefId,_tmpBookingPayload,_tmpHasShowPhcCashPrompt,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<BookingRequestEntity>> $completion) {
    final String _sql = "SELECT * FROM booking_request";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BookingRequestEntity>>() {
      @Override
      @NonNull
      public List<BookingRequestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "refId");
          final int _cursorIndexOfBookingPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingPayload");
          final int _cursorIndexOfHasShowPhcCashPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShowPhcCashPrompt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<BookingRequestEntity> _result = new ArrayList<BookingRequestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookingRequestEntity _item;
            final String _tmpRefId;
            if (_cursor.isNull(_cursorIndexOfRefId)) {
              _tmpRefId = null;
            } else {
              _tmpRefId = _cursor.getString(_cursorIndexOfRefId);
            }
            final NgpBookingPayload _tmpBookingPayload;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookingPayload)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookingPayload);
            }
            _tmpBookingPayload = AddressConverter.INSTANCE.toBookingPayload(_tmp);
            final boolean _tmpHasShowPhcCashPrompt;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowPhcCashPrompt);
            _tmpHasShowPhcCashPrompt = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BookingRequestEntity(_tmpRefId,_tmpBookingPayload,_tmpHasShowPhcCashPrompt,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
