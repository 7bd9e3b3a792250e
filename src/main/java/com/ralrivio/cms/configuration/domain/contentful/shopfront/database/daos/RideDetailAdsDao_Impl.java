package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.converter.PairConverter;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.converter.StringListConverter;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RideDetailAdsDao_Impl implements RideDetailAdsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RideDetailAdsEntity> __insertionAdapterOfRideDetailAdsEntity;

  private final PairConverter __pairConverter = new PairConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RideDetailAdsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRideDetailAdsEntity = new EntityInsertionAdapter<RideDetailAdsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ride_detail_ads_table` (`id`,`title`,`subtitle`,`link`,`key`,`isInternalAds`,`startDate`,`endDate`,`carTakeOverIcon`,`carTakeOverIconSize`,`textColor`,`backgroundColor`,`media`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RideDetailAdsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubtitle());
        }
        if (entity.getLink() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLink());
        }
        if (entity.getKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getKey());
        }
        final int _tmp = entity.isInternalAds() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getStartDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEndDate());
        }
        if (entity.getCarTakeOverIcon() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCarTakeOverIcon());
        }
        final String _tmp_1 = __pairConverter.encode(entity.getCarTakeOverIconSize());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        statement.bindLong(11, entity.getTextColor());
        statement.bindLong(12, entity.getBackgroundColor());
        final String _tmp_2 = __stringListConverter.encodeList(entity.getMedia());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ride_detail_ads_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RideDetailAdsEntity data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRideDetailAdsEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<RideDetailAdsEntity> get() {
    final String _sql = "SELECT * FROM ride_detail_ads_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ride_detail_ads_table"}, new Callable<RideDetailAdsEntity>() {
      @Override
      @Nullable
      public RideDetailAdsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfIsInternalAds = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternalAds");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfCarTakeOverIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "carTakeOverIcon");
          final int _cursorIndexOfCarTakeOverIconSize = CursorUtil.getColumnIndexOrThrow(_cursor, "carTakeOverIconSize");
          final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final RideDetailAdsEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final boolean _tmpIsInternalAds;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInternalAds);
            _tmpIsInternalAds = _tmp != 0;
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpCarTakeOverIcon;
            if (_cursor.isNull(_cursorIndexOfCarTakeOverIcon)) {
              _tmpCarTakeOverIcon = null;
            } else {
              _tmpCarTakeOverIcon = _cursor.getString(_cursorIndexOfCarTakeOverIcon);
            }
            final Pair<Integer, Integer> _tmpCarTakeOverIconSize;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCarTakeOverIconSize)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCarTakeOverIconSize);
            }
            _tmpCarTakeOverIconSize = __pairConverter.decode(_tmp_1);
            final int _tmpTextColor;
            _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
            final int _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
            final List<String> _tmpMedia;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMedia)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMedia);
            }
            _tmpMedia = __stringListConverter.decodeList(_tmp_2);
            _result = new RideDetailAdsEntity(_tmpId,_tmpTitle,_tmpSubtitle,_tmpLink,_tmpKey,_tmpIsInternalAds,_tmpStartDate,_tmpEndDate,_tmpCarTakeOverIcon,_tmpCarTakeOverIconSize,_tmpTextColor,_tmpBackgroundColor,_tmpMedia);
          } else {
            _result = null;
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
  public Object getAll(final Continuation<? super List<RideDetailAdsEntity>> $completion) {
    final String _sql = "SELECT * FROM ride_detail_ads_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RideDetailAdsEntity>>() {
      @Override
      @NonNull
      public List<RideDetailAdsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfIsInternalAds = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternalAds");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfCarTakeOverIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "carTakeOverIcon");
          final int _cursorIndexOfCarTakeOverIconSize = CursorUtil.getColumnIndexOrThrow(_cursor, "carTakeOverIconSize");
          final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final List<RideDetailAdsEntity> _result = new ArrayList<RideDetailAdsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RideDetailAdsEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final boolean _tmpIsInternalAds;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInternalAds);
            _tmpIsInternalAds = _tmp != 0;
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpCarTakeOverIcon;
            if (_cursor.isNull(_cursorIndexOfCarTakeOverIcon)) {
              _tmpCarTakeOverIcon = null;
            } else {
              _tmpCarTakeOverIcon = _cursor.getString(_cursorIndexOfCarTakeOverIcon);
            }
            final Pair<Integer, Integer> _tmpCarTakeOverIconSize;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCarTakeOverIconSize)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCarTakeOverIconSize);
            }
            _tmpCarTakeOverIconSize = __pairConverter.decode(_tmp_1);
            final int _tmpTextColor;
            _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
            final int _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
            final List<String> _tmpMedia;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMedia)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMedia);
            }
            _tmpMedia = __stringListConverter.decodeList(_tmp_2);
            _item = new RideDetailAdsEntity(_tmpId,_tmpTitle,_tmpSubtitle,_tmpLink,_tmpKey,_tmpIsInternalAds,_tmpStartDate,_tmpEndDate,_tmpCarTakeOverIcon,_tmpCarTakeOverIconSize,_tmpTextColor,_tmpBackgroundColor,_tmpMedia);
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
