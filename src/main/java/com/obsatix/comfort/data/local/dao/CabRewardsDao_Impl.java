/*
 * Stores and reads cab-rewards data in the CABREWARDS table as CabRewardsEntity objects.
 * saveCabRewards writes an entity with INSERT OR REPLACE inside a transaction. Every read selects
 * only the row with id 0, so an entity saved under another id is stored but never returned.
 * getCabRewards, getCabPoints and getCabRewardsLiveData wrap their query in a Callable whose
 * statement lives as long as that Callable. getCabRewardEntity and getCabPointsDirect query once
 * on the calling thread and release their statement at the end. The three full-row readers repeat
 * one column-to-constructor mapping, which must stay in step with the insert's column order.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.r;
import androidx.room.y.b;
import androidx.room.y.c;

import com.obsatix.comfort.data.local.entities.CabRewardsEntity;

import g.r.a.f_2;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CabRewardsDao_Impl implements CabRewardsDao {
  private final l_2 __db;

  /**
   * Built once in the constructor and reused by every saveCabRewards call.
   */
  private final e_2<CabRewardsEntity> __insertionAdapterOfCabRewardsEntity;

  public CabRewardsDao_Impl(l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCabRewardsEntity = new e_2<CabRewardsEntity>(__db) {
      @Override
      public String createQuery() {
        // In SQLite, OR REPLACE deletes a row that breaks a uniqueness constraint and inserts the
        // new one, so a repeat save overwrites instead of failing. The seven placeholders are
        // filled by position in bind, so this column list and those index numbers must change
        // together.
        return "INSERT OR REPLACE INTO `CABREWARDS` (`id`,`cabPoints`,`redeemableAmount`,`cabPointsValue`,`activeBookingCount`,`referralLink`,`dateOfBirth`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, CabRewardsEntity value) {
        // Positions start at 1: id is 1 and dateOfBirth is 7. id is bound with no null check,
        // unlike the six fields after it.
        stmt.S(1, value.getId());
        // The null test comes first so intValue() is never called on a null Integer, which would
        // throw NullPointerException. A null field takes the other branch instead.
        if (value.getCabPoints() == null) {
          stmt.E0(2);
        } else {
          stmt.S(2, value.getCabPoints().intValue());
        }
        if (value.getRedeemableAmount() == null) {
          stmt.E0(3);
        } else {
          // redeemableAmount and cabPointsValue are passed as they come from the entity, with no
          // numeric conversion, and the readers fetch them back with getString.
          stmt.q(3, value.getRedeemableAmount());
        }
        if (value.getCabPointsValue() == null) {
          stmt.E0(4);
        } else {
          stmt.q(4, value.getCabPointsValue());
        }
        if (value.getActiveBookingCount() == null) {
          stmt.E0(5);
        } else {
          stmt.S(5, value.getActiveBookingCount().intValue());
        }
        if (value.getReferralLink() == null) {
          stmt.E0(6);
        } else {
          stmt.q(6, value.getReferralLink());
        }
        if (value.getDateOfBirth() == null) {
          stmt.E0(7);
        } else {
          stmt.q(7, value.getDateOfBirth());
        }
      }
    };
  }

  @Override
  public void saveCabRewards(CabRewardsEntity cabRewards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only when insert returns normally. endTransaction runs
    // in finally either way, so an exception from insert still ends the transaction and then
    // reaches the caller.
    try {
      __insertionAdapterOfCabRewardsEntity.insert(cabRewards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public j.a.f_2<CabRewardsEntity> getCabRewards() {
    // This returns at most the row with id 0. An entity saved under any other id never appears
    // here.
    final String _sql = "SELECT DISTINCT * from CABREWARDS WHERE id = 0";
    final p _statement = p.c(_sql, 0);
    return r.a(__db, false, new String[]{"CABREWARDS"}, new Callable<CabRewardsEntity>() {
      // The statement is released only when the garbage collector finalizes this Callable, not
      // after each call. Every run of call() therefore reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public CabRewardsEntity call() throws Exception {
        // Each call() opens a new cursor and closes it in finally, so a read that throws still
        // frees it.
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          // All seven index values are taken once, before the row is read. The getters below use
          // them rather than fixed positions.
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfCabPoints = b.b(_cursor, "cabPoints");
          final int _cursorIndexOfRedeemableAmount = b.b(_cursor, "redeemableAmount");
          final int _cursorIndexOfCabPointsValue = b.b(_cursor, "cabPointsValue");
          final int _cursorIndexOfActiveBookingCount = b.b(_cursor, "activeBookingCount");
          final int _cursorIndexOfReferralLink = b.b(_cursor, "referralLink");
          final int _cursorIndexOfDateOfBirth = b.b(_cursor, "dateOfBirth");
          final CabRewardsEntity _result;
          // The query filters on id 0, so only the id-0 row can come first.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // cabPoints and activeBookingCount are checked with isNull, so a NULL column gives a
            // null Integer rather than a number. The String columns go straight through getString.
            final Integer _tmpCabPoints;
            if (_cursor.isNull(_cursorIndexOfCabPoints)) {
              _tmpCabPoints = null;
            } else {
              _tmpCabPoints = _cursor.getInt(_cursorIndexOfCabPoints);
            }
            final String _tmpRedeemableAmount;
            _tmpRedeemableAmount = _cursor.getString(_cursorIndexOfRedeemableAmount);
            final String _tmpCabPointsValue;
            _tmpCabPointsValue = _cursor.getString(_cursorIndexOfCabPointsValue);
            final Integer _tmpActiveBookingCount;
            if (_cursor.isNull(_cursorIndexOfActiveBookingCount)) {
              _tmpActiveBookingCount = null;
            } else {
              _tmpActiveBookingCount = _cursor.getInt(_cursorIndexOfActiveBookingCount);
            }
            final String _tmpReferralLink;
            _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
            final String _tmpDateOfBirth;
            _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
            // Arguments follow the constructor's order: id, cabPoints, redeemableAmount,
            // cabPointsValue, activeBookingCount, referralLink, dateOfBirth.
            _result = new CabRewardsEntity(_tmpId,_tmpCabPoints,_tmpRedeemableAmount,_tmpCabPointsValue,_tmpActiveBookingCount,_tmpReferralLink,_tmpDateOfBirth);
          } else {
            // If there is no id-0 row, the result is null rather than an exception, so callers
            // must handle an empty table.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public j.a.f_2<Integer> getCabPoints() {
    // Only one column is selected, which is why the reads below use index 0.
    final String _sql = "SELECT DISTINCT cabPoints from CABREWARDS WHERE id = 0";
    final p _statement = p.c(_sql, 0);
    return r.a(__db, false, new String[]{"CABREWARDS"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final Integer _result;
          // Null comes back in two cases: no id-0 row, or a row whose cabPoints is NULL. The
          // result alone cannot tell these apart.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<CabRewardsEntity> getCabRewardsLiveData() {
    final String _sql = "SELECT DISTINCT * from CABREWARDS WHERE id = 0";
    final p _statement = p.c(_sql, 0);
    // The Callable body repeats getCabRewards line for line and names CABREWARDS here too. A
    // change to the mapping in one method needs the same change in getCabRewards and
    // getCabRewardEntity.
    return __db.getInvalidationTracker().d(new String[]{"CABREWARDS"}, false, new Callable<CabRewardsEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public CabRewardsEntity call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfCabPoints = b.b(_cursor, "cabPoints");
          final int _cursorIndexOfRedeemableAmount = b.b(_cursor, "redeemableAmount");
          final int _cursorIndexOfCabPointsValue = b.b(_cursor, "cabPointsValue");
          final int _cursorIndexOfActiveBookingCount = b.b(_cursor, "activeBookingCount");
          final int _cursorIndexOfReferralLink = b.b(_cursor, "referralLink");
          final int _cursorIndexOfDateOfBirth = b.b(_cursor, "dateOfBirth");
          final CabRewardsEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpCabPoints;
            if (_cursor.isNull(_cursorIndexOfCabPoints)) {
              _tmpCabPoints = null;
            } else {
              _tmpCabPoints = _cursor.getInt(_cursorIndexOfCabPoints);
            }
            final String _tmpRedeemableAmount;
            _tmpRedeemableAmount = _cursor.getString(_cursorIndexOfRedeemableAmount);
            final String _tmpCabPointsValue;
            _tmpCabPointsValue = _cursor.getString(_cursorIndexOfCabPointsValue);
            final Integer _tmpActiveBookingCount;
            if (_cursor.isNull(_cursorIndexOfActiveBookingCount)) {
              _tmpActiveBookingCount = null;
            } else {
              _tmpActiveBookingCount = _cursor.getInt(_cursorIndexOfActiveBookingCount);
            }
            final String _tmpReferralLink;
            _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
            final String _tmpDateOfBirth;
            _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
            _result = new CabRewardsEntity(_tmpId,_tmpCabPoints,_tmpRedeemableAmount,_tmpCabPointsValue,_tmpActiveBookingCount,_tmpReferralLink,_tmpDateOfBirth);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public CabRewardsEntity getCabRewardEntity() {
    final String _sql = "SELECT DISTINCT * from CABREWARDS WHERE id = 0";
    final p _statement = p.c(_sql, 0);
    // The check runs before the cursor opens, and the query runs right here. The Callable-based
    // readers instead wait until call().
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.b(_cursor, "id");
      final int _cursorIndexOfCabPoints = b.b(_cursor, "cabPoints");
      final int _cursorIndexOfRedeemableAmount = b.b(_cursor, "redeemableAmount");
      final int _cursorIndexOfCabPointsValue = b.b(_cursor, "cabPointsValue");
      final int _cursorIndexOfActiveBookingCount = b.b(_cursor, "activeBookingCount");
      final int _cursorIndexOfReferralLink = b.b(_cursor, "referralLink");
      final int _cursorIndexOfDateOfBirth = b.b(_cursor, "dateOfBirth");
      final CabRewardsEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpCabPoints;
        if (_cursor.isNull(_cursorIndexOfCabPoints)) {
          _tmpCabPoints = null;
        } else {
          _tmpCabPoints = _cursor.getInt(_cursorIndexOfCabPoints);
        }
        final String _tmpRedeemableAmount;
        _tmpRedeemableAmount = _cursor.getString(_cursorIndexOfRedeemableAmount);
        final String _tmpCabPointsValue;
        _tmpCabPointsValue = _cursor.getString(_cursorIndexOfCabPointsValue);
        final Integer _tmpActiveBookingCount;
        if (_cursor.isNull(_cursorIndexOfActiveBookingCount)) {
          _tmpActiveBookingCount = null;
        } else {
          _tmpActiveBookingCount = _cursor.getInt(_cursorIndexOfActiveBookingCount);
        }
        final String _tmpReferralLink;
        _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
        final String _tmpDateOfBirth;
        _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        _result = new CabRewardsEntity(_tmpId,_tmpCabPoints,_tmpRedeemableAmount,_tmpCabPointsValue,_tmpActiveBookingCount,_tmpReferralLink,_tmpDateOfBirth);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the Callable versions, the statement is released after this single use, so each
      // call gets a new one at the top.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCabPointsDirect() {
    final String _sql = "SELECT DISTINCT cabPoints from CABREWARDS WHERE id = 0";
    final p _statement = p.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _result;
      // Unlike getCabPoints, there is no isNull check, and no row gives 0. So an empty table
      // returns 0, the same as a stored value of 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
