package com.ralrivio.marketplace_data.local.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ralrivio.marketplace_data.local.entity.SearchKeywordsEntity;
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
public final class SearchKeywordQueryDao_Impl implements SearchKeywordQueryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchKeywordsEntity> __insertionAdapterOfSearchKeywordsEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearIfExceed10Rows;

  public SearchKeywordQueryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchKeywordsEntity = new EntityInsertionAdapter<SearchKeywordsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `search_keyword` (`keyword`,`timeStamp`,`id`,`isSelectedLocation`,`placeId`,`name`,`address`,`latitude`,`longitude`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchKeywordsEntity entity) {
        if (entity.getKeyword() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKeyword());
        }
        statement.bindLong(2, entity.getTimeStamp());
        statement.bindLong(3, entity.getId());
        final int _tmp = entity.isSelectedLocation() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getPlaceId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPlaceId());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAddress());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getLongitude());
        }
      }
    };
    this.__preparedStmtOfClearIfExceed10Rows = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM search_keyword WHERE isSelectedLocation = 0 AND id NOT IN (SELECT id FROM search_keyword WHERE isSelectedLocation = 0 ORDER BY id DESC LIMIT 10)";
        return _query;
      }
    };
  }

  @Override
  public Object addKeyword(final SearchKeywordsEntity data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchKeywordsEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void clearIfExceed10Rows() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearIfExceed10Rows.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearIfExceed10Rows.release(_stmt);
    }
  }

  @Override
  public List<String> getAllKeywords() {
    final String _sql = "SELECT * FROM search_keyword WHERE isSelectedLocation = 0 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
