package com.ralrivio.ngp.car_ride_data.data_source.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.ChildPointEntity;
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.ChildPointTypeConverterList;
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.FavTypeTypeConverter;
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.FavoriteEntity;
import com.ralrivio.ngp.car_ride_data.domain.FavType;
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
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Impl implements FavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFavorite;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllFavorites;

  public FavoriteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `favorite` (`favID`,`name`,`displayName`,`address`,`addrRef`,`parentAddrRef`,`lat`,`lng`,`favOrder`,`ngpChildPoints`,`favType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteEntity entity) {
        if (entity.getFavID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFavID());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDisplayName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAddress());
        }
        if (entity.getAddrRef() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddrRef());
        }
        if (entity.getParentAddrRef() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParentAddrRef());
        }
        statement.bindDouble(7, entity.getLat());
        statement.bindDouble(8, entity.getLng());
        statement.bindLong(9, entity.getOrder());
        final String _tmp = ChildPointTypeConverterList.INSTANCE.fromList(entity.getNgpChildPoints());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        final String _tmp_1 = FavTypeTypeConverter.INSTANCE.toString(entity.getFavType());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfRemoveFavorite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM favorite WHERE favID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllFavorites = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM favorite";
        return _query;
      }
    };
  }

  @Override
  public Object insertFavorites(final List<FavoriteEntity> favourites,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavoriteEntity.insert(favourites);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertFavorite(final FavoriteEntity favourite,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavoriteEntity.insert(favourite);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object removeAndInsertFavourites(final List<FavoriteEntity> entities,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FavoriteDao.DefaultImpls.removeAndInsertFavourites(FavoriteDao_Impl.this, entities, __cont), $completion);
  }

  @Override
  public Object removeAndInsert(final FavoriteEntity favRemove, final FavoriteEntity favInsert,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FavoriteDao.DefaultImpls.removeAndInsert(FavoriteDao_Impl.this, favRemove, favInsert, __cont), $completion);
  }

  @Override
  public Object removeFavorite(final String favId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFavorite.acquire();
        int _argIndex = 1;
        if (favId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, favId);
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
          __preparedStmtOfRemoveFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object removeAllFavorites(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllFavorites.acquire();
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
          __preparedStmtOfRemoveAllFavorites.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<FavoriteEntity>> getFavorites() {
    final String _sql = "SELECT * FROM favorite ORDER BY favOrder DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite"}, new Callable<List<FavoriteEntity>>() {
      @Override
      @NonNull
      public List<FavoriteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFavID = CursorUtil.getColumnIndexOrThrow(_cursor, "favID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddrRef = CursorUtil.getColumnIndexOrThrow(_cursor, "addrRef");
          final int _cursorIndexOfParentAddrRef = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAddrRef");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favOrder");
          final int _cursorIndexOfNgpChildPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ngpChildPoints");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "favType");
          final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteEntity _item;
            final String _tmpFavID;
            if (_cursor.isNull(_cursorIndexOfFavID)) {
              _tmpFavID = null;
            } else {
              _tmpFavID = _cursor.getString(_cursorIndexOfFavID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpAddrRef;
            if (_cursor.isNull(_cursorIndexOfAddrRef)) {
              _tmpAddrRef = null;
            } else {
              _tmpAddrRef = _cursor.getString(_cursorIndexOfAddrRef);
            }
            final String _tmpParentAddrRef;
            if (_cursor.isNull(_cursorIndexOfParentAddrRef)) {
              _tmpParentAddrRef = null;
            } else {
              _tmpParentAddrRef = _cursor.getString(_cursorIndexOfParentAddrRef);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final List<ChildPointEntity> _tmpNgpChildPoints;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNgpChildPoints)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNgpChildPoints);
            }
            _tmpNgpChildPoints = ChildPointTypeConverterList.INSTANCE.fromString(_tmp);
            final FavType _tmpFavType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFavType);
            }
            _tmpFavType = FavTypeTypeConverter.INSTANCE.fromString(_tmp_1);
            _item = new FavoriteEntity(_tmpFavID,_tmpName,_tmpDisplayName,_tmpAddress,_tmpAddrRef,_tmpParentAddrRef,_tmpLat,_tmpLng,_tmpOrder,_tmpNgpChildPoints,_tmpFavType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getFavorite(final String favId,
      final Continuation<? super FavoriteEntity> $completion) {
    final String _sql = "SELECT * FROM favorite WHERE favID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (favId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, favId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FavoriteEntity>() {
      @Override
      @Nullable
      public FavoriteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFavID = CursorUtil.getColumnIndexOrThrow(_cursor, "favID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddrRef = CursorUtil.getColumnIndexOrThrow(_cursor, "addrRef");
          final int _cursorIndexOfParentAddrRef = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAddrRef");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favOrder");
          final int _cursorIndexOfNgpChildPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ngpChildPoints");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "favType");
          final FavoriteEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpFavID;
            if (_cursor.isNull(_cursorIndexOfFavID)) {
              _tmpFavID = null;
            } else {
              _tmpFavID = _cursor.getString(_cursorIndexOfFavID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpAddrRef;
            if (_cursor.isNull(_cursorIndexOfAddrRef)) {
              _tmpAddrRef = null;
            } else {
              _tmpAddrRef = _cursor.getString(_cursorIndexOfAddrRef);
            }
            final String _tmpParentAddrRef;
            if (_cursor.isNull(_cursorIndexOfParentAddrRef)) {
              _tmpParentAddrRef = null;
            } else {
              _tmpParentAddrRef = _cursor.getString(_cursorIndexOfParentAddrRef);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final List<ChildPointEntity> _tmpNgpChildPoints;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNgpChildPoints)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNgpChildPoints);
            }
            _tmpNgpChildPoints = ChildPointTypeConverterList.INSTANCE.fromString(_tmp);
            final FavType _tmpFavType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFavType);
            }
            _tmpFavType = FavTypeTypeConverter.INSTANCE.fromString(_tmp_1);
            _result = new FavoriteEntity(_tmpFavID,_tmpName,_tmpDisplayName,_tmpAddress,_tmpAddrRef,_tmpParentAddrRef,_tmpLat,_tmpLng,_tmpOrder,_tmpNgpChildPoints,_tmpFavType);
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
  public Object firstFavouriteByName(final String displayName,
      final Continuation<? super FavoriteEntity> $completion) {
    final String _sql = "SELECT * FROM favorite WHERE displayName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (displayName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, displayName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FavoriteEntity>() {
      @Override
      @Nullable
      public FavoriteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFavID = CursorUtil.getColumnIndexOrThrow(_cursor, "favID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddrRef = CursorUtil.getColumnIndexOrThrow(_cursor, "addrRef");
          final int _cursorIndexOfParentAddrRef = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAddrRef");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favOrder");
          final int _cursorIndexOfNgpChildPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ngpChildPoints");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "favType");
          final FavoriteEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpFavID;
            if (_cursor.isNull(_cursorIndexOfFavID)) {
              _tmpFavID = null;
            } else {
              _tmpFavID = _cursor.getString(_cursorIndexOfFavID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpAddrRef;
            if (_cursor.isNull(_cursorIndexOfAddrRef)) {
              _tmpAddrRef = null;
            } else {
              _tmpAddrRef = _cursor.getString(_cursorIndexOfAddrRef);
            }
            final String _tmpParentAddrRef;
            if (_cursor.isNull(_cursorIndexOfParentAddrRef)) {
              _tmpParentAddrRef = null;
            } else {
              _tmpParentAddrRef = _cursor.getString(_cursorIndexOfParentAddrRef);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final List<ChildPointEntity> _tmpNgpChildPoints;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNgpChildPoints)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNgpChildPoints);
            }
            _tmpNgpChildPoints = ChildPointTypeConverterList.INSTANCE.fromString(_tmp);
            final FavType _tmpFavType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFavType);
            }
            _tmpFavType = FavTypeTypeConverter.INSTANCE.fromString(_tmp_1);
            _result = new FavoriteEntity(_tmpFavID,_tmpName,_tmpDisplayName,_tmpAddress,_tmpAddrRef,_tmpParentAddrRef,_tmpLat,_tmpLng,_tmpOrder,_tmpNgpChildPoints,_tmpFavType);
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
  public Object firstFavouriteByType(final FavType type,
      final Continuation<? super FavoriteEntity> $completion) {
    final String _sql = "SELECT * FROM favorite WHERE favType = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = FavTypeTypeConverter.INSTANCE.toString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FavoriteEntity>() {
      @Override
      @Nullable
      public FavoriteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFavID = CursorUtil.getColumnIndexOrThrow(_cursor, "favID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddrRef = CursorUtil.getColumnIndexOrThrow(_cursor, "addrRef");
          final int _cursorIndexOfParentAddrRef = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAddrRef");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favOrder");
          final int _cursorIndexOfNgpChildPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ngpChildPoints");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "favType");
          final FavoriteEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpFavID;
            if (_cursor.isNull(_cursorIndexOfFavID)) {
              _tmpFavID = null;
            } else {
              _tmpFavID = _cursor.getString(_cursorIndexOfFavID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpAddrRef;
            if (_cursor.isNull(_cursorIndexOfAddrRef)) {
              _tmpAddrRef = null;
            } else {
              _tmpAddrRef = _cursor.getString(_cursorIndexOfAddrRef);
            }
            final String _tmpParentAddrRef;
            if (_cursor.isNull(_cursorIndexOfParentAddrRef)) {
              _tmpParentAddrRef = null;
            } else {
              _tmpParentAddrRef = _cursor.getString(_cursorIndexOfParentAddrRef);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final List<ChildPointEntity> _tmpNgpChildPoints;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNgpChildPoints)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNgpChildPoints);
            }
            _tmpNgpChildPoints = ChildPointTypeConverterList.INSTANCE.fromString(_tmp_1);
            final FavType _tmpFavType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFavType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFavType);
            }
            _tmpFavType = FavTypeTypeConverter.INSTANCE.fromString(_tmp_2);
            _result = new FavoriteEntity(_tmpFavID,_tmpName,_tmpDisplayName,_tmpAddress,_tmpAddrRef,_tmpParentAddrRef,_tmpLat,_tmpLng,_tmpOrder,_tmpNgpChildPoints,_tmpFavType);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
