/*
 * Implements the DAO over the `loyalty` table with one upsert and one observable read. The
 * constructor prepares an insertion adapter whose bind maps each entity getter to a positional
 * placeholder, binding SQL NULL for null fields. insertCabRewardInfo runs that adapter inside a
 * transaction as a suspending call. getCabRewardInfo returns a Flow that re-queries the first row
 * whenever Room reports a change to `loyalty`, and rebuilds the entity column by column.
 */
package com.ralrivio.loyalty_data.data_source.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.ralrivio.loyalty_data.data_source.local.entity.CabRewardInfoEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class LoyaltyDao_Impl implements LoyaltyDao {
  /**
   * Shared by both operations; it supplies the transactions, query execution and change
   * notifications that drive the Flow.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CabRewardInfoEntity> __insertionAdapterOfCabRewardInfoEntity;

  public LoyaltyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Created once per DAO instance, so every insert goes through the same adapter.
    this.__insertionAdapterOfCabRewardInfoEntity = new EntityInsertionAdapter<CabRewardInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes this an upsert on the primary key id: inserting an entity whose id
        // already exists replaces the whole row instead of failing.
        return "INSERT OR REPLACE INTO `loyalty` (`id`,`dob`,`points`,`tierCardImage`,`tierNameCurrent`,`tierNameNext`,`tierProgress`,`tierProgressToMaintain`,`tierPtsToMaintain`,`tierPtsToNext`,`redeemableAmt`,`pointsAmt`,`responseCode`,`message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CabRewardInfoEntity entity) {
        // Placeholders are 1-based and follow the column list above, so index 1 is id and 14 is
        // message. Adding a column means updating the SQL and every later index.
        statement.bindLong(1, entity.getId());
        // Nullable fields bind SQL NULL explicitly, because bindString and bindLong take a
        // non-null value.
        if (entity.getDob() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDob());
        }
        if (entity.getPoints() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPoints());
        }
        if (entity.getTierCardImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTierCardImage());
        }
        if (entity.getTierNameCurrent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTierNameCurrent());
        }
        if (entity.getTierNameNext() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTierNameNext());
        }
        if (entity.getTierProgress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTierProgress());
        }
        if (entity.getTierProgressToMaintain() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTierProgressToMaintain());
        }
        if (entity.getTierPtsToMaintain() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTierPtsToMaintain());
        }
        if (entity.getTierPtsToNext() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTierPtsToNext());
        }
        // These two amounts are bound without a null check, matching their NOT NULL columns.
        statement.bindDouble(11, entity.getRedeemableAmt());
        statement.bindDouble(12, entity.getPointsAmt());
        if (entity.getResponseCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getResponseCode());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getMessage());
        }
      }
    };
  }

  @Override
  public Flow<CabRewardInfoEntity> getCabRewardInfo() {
    // With no ORDER BY, SQLite decides which row comes first when more than one id is stored.
    final String _sql = "SELECT * FROM loyalty LIMIT 1";
    // Zero arguments. The acquired statement stays with the callable and is released from
    // finalize, because the Flow may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. The table array names what invalidation
    // watches, so any write to `loyalty` re-runs call and emits a new value.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"loyalty"}, new Callable<CabRewardInfoEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public CabRewardInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the code does not depend on the order SELECT
          // * returns. A missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfTierCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tierCardImage");
          final int _cursorIndexOfTierNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tierNameCurrent");
          final int _cursorIndexOfTierNameNext = CursorUtil.getColumnIndexOrThrow(_cursor, "tierNameNext");
          final int _cursorIndexOfTierProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "tierProgress");
          final int _cursorIndexOfTierProgressToMaintain = CursorUtil.getColumnIndexOrThrow(_cursor, "tierProgressToMaintain");
          final int _cursorIndexOfTierPtsToMaintain = CursorUtil.getColumnIndexOrThrow(_cursor, "tierPtsToMaintain");
          final int _cursorIndexOfTierPtsToNext = CursorUtil.getColumnIndexOrThrow(_cursor, "tierPtsToNext");
          final int _cursorIndexOfRedeemableAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemableAmt");
          final int _cursorIndexOfPointsAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsAmt");
          final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCode");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final CabRewardInfoEntity _result;
          // On an empty table moveToFirst is false, so the Flow emits null instead of an entity.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // Read as a primitive int with no null check, since the column is NOT NULL.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDob;
            // Each nullable column is checked with isNull first, so a stored NULL becomes null
            // instead of whatever getString, getInt or getDouble would return for it.
            if (_cursor.isNull(_cursorIndexOfDob)) {
              _tmpDob = null;
            } else {
              _tmpDob = _cursor.getString(_cursorIndexOfDob);
            }
            final Integer _tmpPoints;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            }
            final String _tmpTierCardImage;
            if (_cursor.isNull(_cursorIndexOfTierCardImage)) {
              _tmpTierCardImage = null;
            } else {
              _tmpTierCardImage = _cursor.getString(_cursorIndexOfTierCardImage);
            }
            final String _tmpTierNameCurrent;
            if (_cursor.isNull(_cursorIndexOfTierNameCurrent)) {
              _tmpTierNameCurrent = null;
            } else {
              _tmpTierNameCurrent = _cursor.getString(_cursorIndexOfTierNameCurrent);
            }
            final String _tmpTierNameNext;
            if (_cursor.isNull(_cursorIndexOfTierNameNext)) {
              _tmpTierNameNext = null;
            } else {
              _tmpTierNameNext = _cursor.getString(_cursorIndexOfTierNameNext);
            }
            final Double _tmpTierProgress;
            if (_cursor.isNull(_cursorIndexOfTierProgress)) {
              _tmpTierProgress = null;
            } else {
              _tmpTierProgress = _cursor.getDouble(_cursorIndexOfTierProgress);
            }
            final String _tmpTierProgressToMaintain;
            if (_cursor.isNull(_cursorIndexOfTierProgressToMaintain)) {
              _tmpTierProgressToMaintain = null;
            } else {
              _tmpTierProgressToMaintain = _cursor.getString(_cursorIndexOfTierProgressToMaintain);
            }
            final String _tmpTierPtsToMaintain;
            if (_cursor.isNull(_cursorIndexOfTierPtsToMaintain)) {
              _tmpTierPtsToMaintain = null;
            } else {
              _tmpTierPtsToMaintain = _cursor.getString(_cursorIndexOfTierPtsToMaintain);
            }
            final String _tmpTierPtsToNext;
            if (_cursor.isNull(_cursorIndexOfTierPtsToNext)) {
              _tmpTierPtsToNext = null;
            } else {
              _tmpTierPtsToNext = _cursor.getString(_cursorIndexOfTierPtsToNext);
            }
            final double _tmpRedeemableAmt;
            _tmpRedeemableAmt = _cursor.getDouble(_cursorIndexOfRedeemableAmt);
            final double _tmpPointsAmt;
            _tmpPointsAmt = _cursor.getDouble(_cursorIndexOfPointsAmt);
            final Integer _tmpResponseCode;
            if (_cursor.isNull(_cursorIndexOfResponseCode)) {
              _tmpResponseCode = null;
            } else {
              _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            // Argument order follows the table's column order; reordering the entity's constructor
            // means updating this call.
            _result = new CabRewardInfoEntity(_tmpId, _tmpDob, _tmpPoints, _tmpTierCardImage, _tmpTierNameCurrent, _tmpTierNameNext, _tmpTierProgress, _tmpTierProgressToMaintain, _tmpTierPtsToMaintain, _tmpTierPtsToNext, _tmpRedeemableAmt, _tmpPointsAmt, _tmpResponseCode, _tmpMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if reading throws, while the statement stays acquired for
          // later re-runs of the Flow.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object insertCabRewardInfo(final CabRewardInfoEntity cabRewardInfoEntity,
      final Continuation<? super Unit> $completion) {
    // true asks Room to run the callable in its transaction context. The caller suspends until the
    // insert finishes, and the result is passed back through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCabRewardInfoEntity.insert(cabRewardInfoEntity);
          // Marked successful only after insert returns; if insert throws, endTransaction rolls
          // the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO uses no type converters; LoyaltyDatabase_Impl reports this empty list for it.
    return Collections.emptyList();
  }
}
