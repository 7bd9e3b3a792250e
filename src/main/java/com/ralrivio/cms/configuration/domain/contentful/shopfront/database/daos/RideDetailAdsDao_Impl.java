package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.converter.PairConverter;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity;
import com.ralrivio.core.database.converter.StringListConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class RideDetailAdsDao_Impl implements RideDetailAdsDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<RideDetailAdsEntity> insertionAdapter;

  /**
   * One converter instance serves both the binding in inserts and the decoding in both reads.
   */
  private final PairConverter converter = new PairConverter();

  private final SharedSQLiteStatement deleteStatement;

  public RideDetailAdsDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RideDetailAdsEntity>(database) {
      @Override
      protected String createQuery() {
        // The placeholders map to bind indices 1 to 13 in column order. With OR REPLACE, a row
        // that conflicts with an existing one overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `ride_detail_ads` (`id`,`title`,`subtitle`,`link`,`key`,`isInternalAds`,`startDate`,`endDate`,`carTakeOverIcon`,`carTakeOverIconSize`,`textColor`,`backgroundColor`,`media`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RideDetailAdsEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getSubtitle());
        statement.bindString(4, entity.getLink());
        statement.bindString(5, entity.getKey());
        // The boolean is stored as 1 or 0, and reads turn any nonzero value back into true.
        statement.bindLong(6, entity.isInternalAds() ? 1L : 0L);
        statement.bindString(7, entity.getStartDate());
        statement.bindString(8, entity.getEndDate());
        statement.bindString(9, entity.getCarTakeOverIcon());
        // The size pair is written as the text the PairConverter produces. Reads must decode it
        // with the same converter.
        statement.bindString(10, RideDetailAdsDao_Impl.this.converter.encode(entity.getCarTakeOverIconSize()));
        statement.bindLong(11, entity.getTextColor());
        statement.bindLong(12, entity.getBackgroundColor());
        // The media list is flattened to a single text column and split back with
        // StringListConverter.toList on read.
        statement.bindString(13, StringListConverter.INSTANCE.fromList(entity.getMedia()));
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ride_detail_ads";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RideDetailAdsEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // If insert throws, the transaction ends without being marked successful, so nothing is
        // committed.
        database.beginTransaction();
        try {
          insertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is shared across calls. The outer finally returns it even when the
        // transaction throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<RideDetailAdsEntity> get() {
    final String _sql = "SELECT `ride_detail_ads`.`id` AS `id`, `ride_detail_ads`.`title` AS `title`, `ride_detail_ads`.`subtitle` AS `subtitle`, `ride_detail_ads`.`link` AS `link`, `ride_detail_ads`.`key` AS `key`, `ride_detail_ads`.`isInternalAds` AS `isInternalAds`, `ride_detail_ads`.`startDate` AS `startDate`, `ride_detail_ads`.`endDate` AS `endDate`, `ride_detail_ads`.`carTakeOverIcon` AS `carTakeOverIcon`, `ride_detail_ads`.`carTakeOverIconSize` AS `carTakeOverIconSize`, `ride_detail_ads`.`textColor` AS `textColor`, `ride_detail_ads`.`backgroundColor` AS `backgroundColor`, `ride_detail_ads`.`media` AS `media` FROM ride_detail_ads limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow is tied to the ride_detail_ads table name and emits again on any write to it,
    // including insert and deleteAll.
    return CoroutinesRoom.createFlow(database, false, new String[] {"ride_detail_ads"}, new Callable<RideDetailAdsEntity>() {
      @Override
      public RideDetailAdsEntity call() throws IOException {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The fixed indices 0 to 12 follow the order of the aliased columns in the SELECT.
          // Reordering the SQL columns without renumbering these indices reads the wrong fields.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfTitle = 1;
          final int _cursorIndexOfSubtitle = 2;
          final int _cursorIndexOfLink = 3;
          final int _cursorIndexOfKey = 4;
          final int _cursorIndexOfIsInternalAds = 5;
          final int _cursorIndexOfStartDate = 6;
          final int _cursorIndexOfEndDate = 7;
          final int _cursorIndexOfCarTakeOverIcon = 8;
          final int _cursorIndexOfCarTakeOverIconSize = 9;
          final int _cursorIndexOfTextColor = 10;
          final int _cursorIndexOfBackgroundColor = 11;
          final int _cursorIndexOfMedia = 12;
          final RideDetailAdsEntity _result;
          // An empty table yields null. Because LIMIT 1 has no ORDER BY, which row is returned
          // when there are several is not defined here.
          if(_cursor.moveToFirst()) {
            final Pair _tmpCarTakeOverIconSize = RideDetailAdsDao_Impl.this.converter.decode(_cursor.getString(_cursorIndexOfCarTakeOverIconSize));
            // A stored size that decodes to null fails the whole read rather than building an
            // entity without a size.
            if (_tmpCarTakeOverIconSize == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlin.Pair<java.lang.Integer, java.lang.Integer>', but it was NULL.");
            }
            _result = new RideDetailAdsEntity(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfTitle),_cursor.getString(_cursorIndexOfSubtitle),_cursor.getString(_cursorIndexOfLink),_cursor.getString(_cursorIndexOfKey),_cursor.getInt(_cursorIndexOfIsInternalAds) != 0,_cursor.getString(_cursorIndexOfStartDate),_cursor.getString(_cursorIndexOfEndDate),_cursor.getString(_cursorIndexOfCarTakeOverIcon),_tmpCarTakeOverIconSize,_cursor.getInt(_cursorIndexOfTextColor),_cursor.getInt(_cursorIndexOfBackgroundColor),StringListConverter.INSTANCE.toList(_cursor.getString(_cursorIndexOfMedia)));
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
        // The flow re-runs this query every time ride_detail_ads changes, so the statement cannot
        // be released after one run. It is returned to the pool only when this callable is
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAll(final Continuation<? super List<RideDetailAdsEntity>> $completion) {
    final String _sql = "SELECT `ride_detail_ads`.`id` AS `id`, `ride_detail_ads`.`title` AS `title`, `ride_detail_ads`.`subtitle` AS `subtitle`, `ride_detail_ads`.`link` AS `link`, `ride_detail_ads`.`key` AS `key`, `ride_detail_ads`.`isInternalAds` AS `isInternalAds`, `ride_detail_ads`.`startDate` AS `startDate`, `ride_detail_ads`.`endDate` AS `endDate`, `ride_detail_ads`.`carTakeOverIcon` AS `carTakeOverIcon`, `ride_detail_ads`.`carTakeOverIconSize` AS `carTakeOverIconSize`, `ride_detail_ads`.`textColor` AS `textColor`, `ride_detail_ads`.`backgroundColor` AS `backgroundColor`, `ride_detail_ads`.`media` AS `media` FROM ride_detail_ads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RideDetailAdsEntity>>() {
      @Override
      public List<RideDetailAdsEntity> call() throws IOException {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfTitle = 1;
          final int _cursorIndexOfSubtitle = 2;
          final int _cursorIndexOfLink = 3;
          final int _cursorIndexOfKey = 4;
          final int _cursorIndexOfIsInternalAds = 5;
          final int _cursorIndexOfStartDate = 6;
          final int _cursorIndexOfEndDate = 7;
          final int _cursorIndexOfCarTakeOverIcon = 8;
          final int _cursorIndexOfCarTakeOverIconSize = 9;
          final int _cursorIndexOfTextColor = 10;
          final int _cursorIndexOfBackgroundColor = 11;
          final int _cursorIndexOfMedia = 12;
          // The list is presized to the cursor's row count. An empty table gives an empty list,
          // not null.
          final List<RideDetailAdsEntity> _result = new ArrayList<RideDetailAdsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RideDetailAdsEntity _item;
            final Pair _tmpCarTakeOverIconSize = RideDetailAdsDao_Impl.this.converter.decode(_cursor.getString(_cursorIndexOfCarTakeOverIconSize));
            if (_tmpCarTakeOverIconSize == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlin.Pair<java.lang.Integer, java.lang.Integer>', but it was NULL.");
            }
            _item = new RideDetailAdsEntity(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfTitle),_cursor.getString(_cursorIndexOfSubtitle),_cursor.getString(_cursorIndexOfLink),_cursor.getString(_cursorIndexOfKey),_cursor.getInt(_cursorIndexOfIsInternalAds) != 0,_cursor.getString(_cursorIndexOfStartDate),_cursor.getString(_cursorIndexOfEndDate),_cursor.getString(_cursorIndexOfCarTakeOverIcon),_tmpCarTakeOverIconSize,_cursor.getInt(_cursorIndexOfTextColor),_cursor.getInt(_cursorIndexOfBackgroundColor),StringListConverter.INSTANCE.toList(_cursor.getString(_cursorIndexOfMedia)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flow in get(), this query runs only once, so the statement is released
          // right after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
