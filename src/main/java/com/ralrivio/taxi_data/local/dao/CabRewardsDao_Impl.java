/*
 * Stores and reads a rewards record in the CABREWARDS table through Room. saveCabRewards writes a
 * whole entity with INSERT OR REPLACE and turns its nested card object into text with
 * CardRewardTypeConverter. The readers either return the cabPoints value or rebuild the full
 * entity from the first row of a SELECT DISTINCT. The reads come in three forms: a one-shot call
 * on the calling thread, a Flow, and a LiveData; the last two re-run their Callable whenever the
 * invalidation tracker reports a change to CABREWARDS. Each reader uses only the first row its
 * cursor returns, and one converter instance serves the writer and all the readers.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.ralrivio.taxi_data.local.entities.CabRewardsEntity;
import com.ralrivio.taxi_data.local.entities.CardRewardEntity;
import com.ralrivio.taxi_data.local.entities.CardRewardTypeConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class CabRewardsDao_Impl implements CabRewardsDao {
  /**
   * Database handle used by the insertion adapter, the one-shot queries, CoroutinesRoom.createFlow
   * and the invalidation tracker that drives the LiveData.
   */
  private final RoomDatabase __db;

  /**
   * Writes an entity's fields by position into the 14-column insert. Because of OR REPLACE, saving
   * a row whose key matches an existing one overwrites it.
   */
  private final EntityInsertionAdapter<CabRewardsEntity> __insertionAdapterOfCabRewardsEntity;

  /**
   * One converter instance per DAO. It turns the card into text on insert and parses it back in
   * each of the three entity readers, so both directions must agree on the text format.
   */
  private final CardRewardTypeConverter __cardRewardTypeConverter = new CardRewardTypeConverter();

  public CabRewardsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCabRewardsEntity = new EntityInsertionAdapter<CabRewardsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order fixes the bind indexes 1 to 14 below and the constant cursor indexes 0
        // to 13 in the readers. A change to the column list must be mirrored in all of them.
        return "INSERT OR REPLACE INTO `CABREWARDS` (`id`,`cabPoints`,`redeemableAmount`,`cabPointsValue`,`activeBookingCount`,`referralLink`,`dateOfBirth`,`tierNameCurrent`,`tierNameNext`,`tierPointsToNext`,`tierProgress`,`tierPointToMaintain`,`tierProgressToMaintain`,`card`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CabRewardsEntity entity) {
        // id and tierProgress are bound directly, without a null check. Every other field gets a
        // NULL branch, because passing a null Integer or Float to bindLong or bindDouble would
        // throw when it is unboxed.
        statement.bindLong(1, entity.getId());
        if (entity.getCabPoints() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCabPoints());
        }
        if (entity.getRedeemableAmount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRedeemableAmount());
        }
        if (entity.getCabPointsValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCabPointsValue());
        }
        if (entity.getActiveBookingCount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getActiveBookingCount());
        }
        if (entity.getReferralLink() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getReferralLink());
        }
        if (entity.getDateOfBirth() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDateOfBirth());
        }
        if (entity.getTierNameCurrent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTierNameCurrent());
        }
        if (entity.getTierNameNext() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTierNameNext());
        }
        if (entity.getTierPointsToNext() == null) {
          statement.bindNull(10);
        } else {
          // Float fields are widened to double for binding and read back with getFloat, so they
          // keep only float precision after a round trip.
          statement.bindDouble(10, entity.getTierPointsToNext());
        }
        statement.bindLong(11, entity.getTierProgress());
        if (entity.getTierPointToMaintain() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getTierPointToMaintain());
        }
        if (entity.getTierProgressToMaintain() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getTierProgressToMaintain());
        }
        // Whatever text the converter produces for the card goes into column 14, and a null from
        // the converter is stored as SQL NULL.
        final String _tmp = __cardRewardTypeConverter.objectToString(entity.getCard());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
      }
    };
  }

  /**
   * Lists no converters for callers to supply; this DAO creates its own CardRewardTypeConverter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveCabRewards(final CabRewardsEntity cabRewards) {
    // The single insert runs in its own transaction. The commit flag is set only after insert
    // returns, so a failed insert is not committed when endTransaction runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCabRewardsEntity.insert(cabRewards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<Integer> getCabPoints() {
    // DISTINCT over one column can still yield several rows if stored values differ. Only the
    // first row is read, so the result then depends on the order SQLite returns the rows in.
    final String _sql = "SELECT DISTINCT cabPoints from CABREWARDS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs call each time CABREWARDS is invalidated, with no transaction around the
    // query. The one statement object serves every re-run, so it is released in finalize when the
    // Callable is discarded, not after each query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CABREWARDS"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty table emits 0 instead of null. The cabPoints column is read with getInt and
          // no isNull test, unlike in the entity readers.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int getCabPointsDirect() {
    final String _sql = "SELECT DISTINCT cabPoints from CABREWARDS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the calling thread without a transaction. It follows the same first-row
    // rule and empty-table default of 0 as the flow version, but it releases the statement right
    // after the single read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      // Both branches assign a value, so unboxing the Integer into the int return type cannot meet
      // null here.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CabRewardsEntity getCabRewardEntity() {
    // Every column is aliased, so its position in the result is known in advance. That is why the
    // indexes below are fixed constants rather than looked up by name; this query and the two
    // below must keep the same column list.
    final String _sql = "SELECT DISTINCT `CABREWARDS`.`id` AS `id`, `CABREWARDS`.`cabPoints` AS `cabPoints`, `CABREWARDS`.`redeemableAmount` AS `redeemableAmount`, `CABREWARDS`.`cabPointsValue` AS `cabPointsValue`, `CABREWARDS`.`activeBookingCount` AS `activeBookingCount`, `CABREWARDS`.`referralLink` AS `referralLink`, `CABREWARDS`.`dateOfBirth` AS `dateOfBirth`, `CABREWARDS`.`tierNameCurrent` AS `tierNameCurrent`, `CABREWARDS`.`tierNameNext` AS `tierNameNext`, `CABREWARDS`.`tierPointsToNext` AS `tierPointsToNext`, `CABREWARDS`.`tierProgress` AS `tierProgress`, `CABREWARDS`.`tierPointToMaintain` AS `tierPointToMaintain`, `CABREWARDS`.`tierProgressToMaintain` AS `tierProgressToMaintain`, `CABREWARDS`.`card` AS `card` from CABREWARDS ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCabPoints = 1;
      final int _cursorIndexOfRedeemableAmount = 2;
      final int _cursorIndexOfCabPointsValue = 3;
      final int _cursorIndexOfActiveBookingCount = 4;
      final int _cursorIndexOfReferralLink = 5;
      final int _cursorIndexOfDateOfBirth = 6;
      final int _cursorIndexOfTierNameCurrent = 7;
      final int _cursorIndexOfTierNameNext = 8;
      final int _cursorIndexOfTierPointsToNext = 9;
      final int _cursorIndexOfTierProgress = 10;
      final int _cursorIndexOfTierPointToMaintain = 11;
      final int _cursorIndexOfTierProgressToMaintain = 12;
      final int _cursorIndexOfCard = 13;
      final CabRewardsEntity _result;
      // An empty table makes this method return null, so callers must handle a missing record.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // id and tierProgress go straight into primitive constructor parameters, so they are read
        // with getInt and no isNull test.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpCabPoints;
        // getInt and getFloat return primitives that cannot express NULL, so each nullable numeric
        // column is tested with isNull first and mapped to null. The text columns get the same
        // test.
        if (_cursor.isNull(_cursorIndexOfCabPoints)) {
          _tmpCabPoints = null;
        } else {
          _tmpCabPoints = _cursor.getInt(_cursorIndexOfCabPoints);
        }
        final String _tmpRedeemableAmount;
        if (_cursor.isNull(_cursorIndexOfRedeemableAmount)) {
          _tmpRedeemableAmount = null;
        } else {
          _tmpRedeemableAmount = _cursor.getString(_cursorIndexOfRedeemableAmount);
        }
        final String _tmpCabPointsValue;
        if (_cursor.isNull(_cursorIndexOfCabPointsValue)) {
          _tmpCabPointsValue = null;
        } else {
          _tmpCabPointsValue = _cursor.getString(_cursorIndexOfCabPointsValue);
        }
        final Integer _tmpActiveBookingCount;
        if (_cursor.isNull(_cursorIndexOfActiveBookingCount)) {
          _tmpActiveBookingCount = null;
        } else {
          _tmpActiveBookingCount = _cursor.getInt(_cursorIndexOfActiveBookingCount);
        }
        final String _tmpReferralLink;
        if (_cursor.isNull(_cursorIndexOfReferralLink)) {
          _tmpReferralLink = null;
        } else {
          _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
        }
        final String _tmpDateOfBirth;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmpDateOfBirth = null;
        } else {
          _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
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
        final Float _tmpTierPointsToNext;
        if (_cursor.isNull(_cursorIndexOfTierPointsToNext)) {
          _tmpTierPointsToNext = null;
        } else {
          _tmpTierPointsToNext = _cursor.getFloat(_cursorIndexOfTierPointsToNext);
        }
        final int _tmpTierProgress;
        _tmpTierProgress = _cursor.getInt(_cursorIndexOfTierProgress);
        final Float _tmpTierPointToMaintain;
        if (_cursor.isNull(_cursorIndexOfTierPointToMaintain)) {
          _tmpTierPointToMaintain = null;
        } else {
          _tmpTierPointToMaintain = _cursor.getFloat(_cursorIndexOfTierPointToMaintain);
        }
        final Float _tmpTierProgressToMaintain;
        if (_cursor.isNull(_cursorIndexOfTierProgressToMaintain)) {
          _tmpTierProgressToMaintain = null;
        } else {
          _tmpTierProgressToMaintain = _cursor.getFloat(_cursorIndexOfTierProgressToMaintain);
        }
        final CardRewardEntity _tmpCard;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCard)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCard);
        }
        // The converter receives null when the card column is NULL, and its return value becomes
        // the entity's card as is.
        _tmpCard = __cardRewardTypeConverter.stringToObject(_tmp);
        // The argument order follows the entity constructor, which matches the cursor index order
        // 0 to 13 above.
        _result = new CabRewardsEntity(_tmpId,_tmpCabPoints,_tmpRedeemableAmount,_tmpCabPointsValue,_tmpActiveBookingCount,_tmpReferralLink,_tmpDateOfBirth,_tmpTierNameCurrent,_tmpTierNameNext,_tmpTierPointsToNext,_tmpTierProgress,_tmpTierPointToMaintain,_tmpTierProgressToMaintain,_tmpCard);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<CabRewardsEntity> getCabRewards() {
    // Same column list as getCabRewardEntity, but the query is re-run for each CABREWARDS change
    // instead of once.
    final String _sql = "SELECT DISTINCT `CABREWARDS`.`id` AS `id`, `CABREWARDS`.`cabPoints` AS `cabPoints`, `CABREWARDS`.`redeemableAmount` AS `redeemableAmount`, `CABREWARDS`.`cabPointsValue` AS `cabPointsValue`, `CABREWARDS`.`activeBookingCount` AS `activeBookingCount`, `CABREWARDS`.`referralLink` AS `referralLink`, `CABREWARDS`.`dateOfBirth` AS `dateOfBirth`, `CABREWARDS`.`tierNameCurrent` AS `tierNameCurrent`, `CABREWARDS`.`tierNameNext` AS `tierNameNext`, `CABREWARDS`.`tierPointsToNext` AS `tierPointsToNext`, `CABREWARDS`.`tierProgress` AS `tierProgress`, `CABREWARDS`.`tierPointToMaintain` AS `tierPointToMaintain`, `CABREWARDS`.`tierProgressToMaintain` AS `tierProgressToMaintain`, `CABREWARDS`.`card` AS `card` from CABREWARDS ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each table invalidation makes the flow call this Callable again and emit the newly built
    // entity. The shared statement lives as long as the Callable and is released in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CABREWARDS"}, new Callable<CabRewardsEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public CabRewardsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCabPoints = 1;
          final int _cursorIndexOfRedeemableAmount = 2;
          final int _cursorIndexOfCabPointsValue = 3;
          final int _cursorIndexOfActiveBookingCount = 4;
          final int _cursorIndexOfReferralLink = 5;
          final int _cursorIndexOfDateOfBirth = 6;
          final int _cursorIndexOfTierNameCurrent = 7;
          final int _cursorIndexOfTierNameNext = 8;
          final int _cursorIndexOfTierPointsToNext = 9;
          final int _cursorIndexOfTierProgress = 10;
          final int _cursorIndexOfTierPointToMaintain = 11;
          final int _cursorIndexOfTierProgressToMaintain = 12;
          final int _cursorIndexOfCard = 13;
          final CabRewardsEntity _result;
          // When the table is empty, null is emitted as the flow's value rather than the flow
          // skipping the emission.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpCabPoints;
            if (_cursor.isNull(_cursorIndexOfCabPoints)) {
              _tmpCabPoints = null;
            } else {
              _tmpCabPoints = _cursor.getInt(_cursorIndexOfCabPoints);
            }
            final String _tmpRedeemableAmount;
            if (_cursor.isNull(_cursorIndexOfRedeemableAmount)) {
              _tmpRedeemableAmount = null;
            } else {
              _tmpRedeemableAmount = _cursor.getString(_cursorIndexOfRedeemableAmount);
            }
            final String _tmpCabPointsValue;
            if (_cursor.isNull(_cursorIndexOfCabPointsValue)) {
              _tmpCabPointsValue = null;
            } else {
              _tmpCabPointsValue = _cursor.getString(_cursorIndexOfCabPointsValue);
            }
            final Integer _tmpActiveBookingCount;
            if (_cursor.isNull(_cursorIndexOfActiveBookingCount)) {
              _tmpActiveBookingCount = null;
            } else {
              _tmpActiveBookingCount = _cursor.getInt(_cursorIndexOfActiveBookingCount);
            }
            final String _tmpReferralLink;
            if (_cursor.isNull(_cursorIndexOfReferralLink)) {
              _tmpReferralLink = null;
            } else {
              _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
            }
            final String _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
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
            final Float _tmpTierPointsToNext;
            if (_cursor.isNull(_cursorIndexOfTierPointsToNext)) {
              _tmpTierPointsToNext = null;
            } else {
              _tmpTierPointsToNext = _cursor.getFloat(_cursorIndexOfTierPointsToNext);
            }
            final int _tmpTierProgress;
            _tmpTierProgress = _cursor.getInt(_cursorIndexOfTierProgress);
            final Float _tmpTierPointToMaintain;
            if (_cursor.isNull(_cursorIndexOfTierPointToMaintain)) {
              _tmpTierPointToMaintain = null;
            } else {
              _tmpTierPointToMaintain = _cursor.getFloat(_cursorIndexOfTierPointToMaintain);
            }
            final Float _tmpTierProgressToMaintain;
            if (_cursor.isNull(_cursorIndexOfTierProgressToMaintain)) {
              _tmpTierProgressToMaintain = null;
            } else {
              _tmpTierProgressToMaintain = _cursor.getFloat(_cursorIndexOfTierProgressToMaintain);
            }
            final CardRewardEntity _tmpCard;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCard)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCard);
            }
            // The card is rebuilt through the same converter instance that serialised it in the
            // insertion adapter.
            _tmpCard = __cardRewardTypeConverter.stringToObject(_tmp);
            _result = new CabRewardsEntity(_tmpId,_tmpCabPoints,_tmpRedeemableAmount,_tmpCabPointsValue,_tmpActiveBookingCount,_tmpReferralLink,_tmpDateOfBirth,_tmpTierNameCurrent,_tmpTierNameNext,_tmpTierPointsToNext,_tmpTierProgress,_tmpTierPointToMaintain,_tmpTierProgressToMaintain,_tmpCard);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement is kept for the next re-run
          // triggered by an invalidation.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<CabRewardsEntity> getCabRewardsLiveData() {
    // Same column list as the other entity readers, observed through LiveData instead of a Flow.
    final String _sql = "SELECT DISTINCT `CABREWARDS`.`id` AS `id`, `CABREWARDS`.`cabPoints` AS `cabPoints`, `CABREWARDS`.`redeemableAmount` AS `redeemableAmount`, `CABREWARDS`.`cabPointsValue` AS `cabPointsValue`, `CABREWARDS`.`activeBookingCount` AS `activeBookingCount`, `CABREWARDS`.`referralLink` AS `referralLink`, `CABREWARDS`.`dateOfBirth` AS `dateOfBirth`, `CABREWARDS`.`tierNameCurrent` AS `tierNameCurrent`, `CABREWARDS`.`tierNameNext` AS `tierNameNext`, `CABREWARDS`.`tierPointsToNext` AS `tierPointsToNext`, `CABREWARDS`.`tierProgress` AS `tierProgress`, `CABREWARDS`.`tierPointToMaintain` AS `tierPointToMaintain`, `CABREWARDS`.`tierProgressToMaintain` AS `tierProgressToMaintain`, `CABREWARDS`.`card` AS `card` from CABREWARDS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker watches CABREWARDS and re-runs call when the table changes, with no
    // transaction around the query. The statement is reused across runs and released in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CABREWARDS"}, false, new Callable<CabRewardsEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public CabRewardsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCabPoints = 1;
          final int _cursorIndexOfRedeemableAmount = 2;
          final int _cursorIndexOfCabPointsValue = 3;
          final int _cursorIndexOfActiveBookingCount = 4;
          final int _cursorIndexOfReferralLink = 5;
          final int _cursorIndexOfDateOfBirth = 6;
          final int _cursorIndexOfTierNameCurrent = 7;
          final int _cursorIndexOfTierNameNext = 8;
          final int _cursorIndexOfTierPointsToNext = 9;
          final int _cursorIndexOfTierProgress = 10;
          final int _cursorIndexOfTierPointToMaintain = 11;
          final int _cursorIndexOfTierProgressToMaintain = 12;
          final int _cursorIndexOfCard = 13;
          final CabRewardsEntity _result;
          // Only the first row becomes the entity; if the table is empty, observers receive null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpCabPoints;
            if (_cursor.isNull(_cursorIndexOfCabPoints)) {
              _tmpCabPoints = null;
            } else {
              _tmpCabPoints = _cursor.getInt(_cursorIndexOfCabPoints);
            }
            final String _tmpRedeemableAmount;
            if (_cursor.isNull(_cursorIndexOfRedeemableAmount)) {
              _tmpRedeemableAmount = null;
            } else {
              _tmpRedeemableAmount = _cursor.getString(_cursorIndexOfRedeemableAmount);
            }
            final String _tmpCabPointsValue;
            if (_cursor.isNull(_cursorIndexOfCabPointsValue)) {
              _tmpCabPointsValue = null;
            } else {
              _tmpCabPointsValue = _cursor.getString(_cursorIndexOfCabPointsValue);
            }
            final Integer _tmpActiveBookingCount;
            if (_cursor.isNull(_cursorIndexOfActiveBookingCount)) {
              _tmpActiveBookingCount = null;
            } else {
              _tmpActiveBookingCount = _cursor.getInt(_cursorIndexOfActiveBookingCount);
            }
            final String _tmpReferralLink;
            if (_cursor.isNull(_cursorIndexOfReferralLink)) {
              _tmpReferralLink = null;
            } else {
              _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
            }
            final String _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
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
            final Float _tmpTierPointsToNext;
            if (_cursor.isNull(_cursorIndexOfTierPointsToNext)) {
              _tmpTierPointsToNext = null;
            } else {
              _tmpTierPointsToNext = _cursor.getFloat(_cursorIndexOfTierPointsToNext);
            }
            final int _tmpTierProgress;
            _tmpTierProgress = _cursor.getInt(_cursorIndexOfTierProgress);
            final Float _tmpTierPointToMaintain;
            if (_cursor.isNull(_cursorIndexOfTierPointToMaintain)) {
              _tmpTierPointToMaintain = null;
            } else {
              _tmpTierPointToMaintain = _cursor.getFloat(_cursorIndexOfTierPointToMaintain);
            }
            final Float _tmpTierProgressToMaintain;
            if (_cursor.isNull(_cursorIndexOfTierProgressToMaintain)) {
              _tmpTierProgressToMaintain = null;
            } else {
              _tmpTierProgressToMaintain = _cursor.getFloat(_cursorIndexOfTierProgressToMaintain);
            }
            final CardRewardEntity _tmpCard;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCard)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCard);
            }
            // Parsing goes through the DAO's shared converter, the same instance used for writing.
            _tmpCard = __cardRewardTypeConverter.stringToObject(_tmp);
            _result = new CabRewardsEntity(_tmpId,_tmpCabPoints,_tmpRedeemableAmount,_tmpCabPointsValue,_tmpActiveBookingCount,_tmpReferralLink,_tmpDateOfBirth,_tmpTierNameCurrent,_tmpTierNameNext,_tmpTierPointsToNext,_tmpTierProgress,_tmpTierPointToMaintain,_tmpTierProgressToMaintain,_tmpCard);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, while the statement stays acquired until the
          // Callable's finalize releases it.
          _cursor.close();
        }
      }
    });
  }
}
