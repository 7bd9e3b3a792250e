/*
 * Persists card records in the CABCHARGE table through Room. It offers single and bulk upserts, an
 * update and a delete keyed by cardRegRef, a delete-all, a suspending query for just the
 * references, and a blocking query that returns full rows. Every write runs in its own transaction
 * on the shared RoomDatabase and commits only when setTransactionSuccessful is reached before
 * endTransaction. The insert and update adapters bind the same twelve columns in one order, and
 * the full-row reader reads them back in that order. The SQL column lists, bind positions and
 * cursor indices must therefore change together.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.CabchargeEntity;
import com.ralrivio.taxi_data.local.entities.CardRefEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class CabchargeDao_Impl implements CabchargeDao {
  /**
   * The database shared by every adapter and query; each transaction below is opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter. INSERT OR REPLACE removes any row that conflicts on a uniqueness constraint
   * and writes the new one, instead of failing.
   */
  private final EntityInsertionAdapter<CabchargeEntity> __insertionAdapterOfCabchargeEntity;

  private final EntityDeletionOrUpdateAdapter<CabchargeEntity> __deletionAdapterOfCabchargeEntity;

  private final EntityDeletionOrUpdateAdapter<CabchargeEntity> __updateAdapterOfCabchargeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCabCharges;

  public CabchargeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCabchargeEntity = new EntityInsertionAdapter<CabchargeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CABCHARGE` (`cardRegRef`,`isAddNew`,`maskCardNo`,`paymentMode`,`expMonth`,`expYear`,`cardHolderName`,`cardType`,`cardTypeId`,`editMode`,`selected`,`dateAdded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CabchargeEntity entity) {
        // Positions are 1-based and follow the column list. cardRegRef is bound without a null
        // check, so the entity must carry one.
        statement.bindString(1, entity.getCardRegRef());
        // Booleans are stored as integers: isAddNew true becomes 1 and false becomes 0.
        final int _tmp = entity.isAddNew() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // Each nullable string is bound as NULL when absent, so all twelve positions are set on
        // every call.
        if (entity.getMaskCardNo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMaskCardNo());
        }
        if (entity.getPaymentMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPaymentMode());
        }
        if (entity.getExpMonth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExpMonth());
        }
        if (entity.getExpYear() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExpYear());
        }
        if (entity.getCardHolderName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCardHolderName());
        }
        if (entity.getCardType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCardType());
        }
        if (entity.getCardTypeId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCardTypeId());
        }
        final int _tmp_1 = entity.getEditMode() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        // The `selected` column at position 11 is written from getDeefault.
        final int _tmp_2 = entity.getDeefault() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        if (entity.getDateAdded() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDateAdded());
        }
      }
    };
    this.__deletionAdapterOfCabchargeEntity = new EntityDeletionOrUpdateAdapter<CabchargeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes match on cardRegRef only. The other fields of the passed entity are ignored, and
        // when no row matches, nothing is removed.
        return "DELETE FROM `CABCHARGE` WHERE `cardRegRef` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CabchargeEntity entity) {
        statement.bindString(1, entity.getCardRegRef());
      }
    };
    // Update adapter. OR ABORT makes a constraint violation fail the statement with an exception
    // rather than resolving it silently.
    this.__updateAdapterOfCabchargeEntity = new EntityDeletionOrUpdateAdapter<CabchargeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `CABCHARGE` SET `cardRegRef` = ?,`isAddNew` = ?,`maskCardNo` = ?,`paymentMode` = ?,`expMonth` = ?,`expYear` = ?,`cardHolderName` = ?,`cardType` = ?,`cardTypeId` = ?,`editMode` = ?,`selected` = ?,`dateAdded` = ? WHERE `cardRegRef` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CabchargeEntity entity) {
        statement.bindString(1, entity.getCardRegRef());
        final int _tmp = entity.isAddNew() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getMaskCardNo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMaskCardNo());
        }
        if (entity.getPaymentMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPaymentMode());
        }
        if (entity.getExpMonth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExpMonth());
        }
        if (entity.getExpYear() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExpYear());
        }
        if (entity.getCardHolderName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCardHolderName());
        }
        if (entity.getCardType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCardType());
        }
        if (entity.getCardTypeId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCardTypeId());
        }
        final int _tmp_1 = entity.getEditMode() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.getDeefault() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        if (entity.getDateAdded() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDateAdded());
        }
        // Position 13 is the WHERE key, so an entity updates the row that shares its cardRegRef.
        // If no such row exists, zero rows change and no error is raised.
        statement.bindString(13, entity.getCardRegRef());
      }
    };
    // Shared statement for the delete-all, reused between calls through acquire and release.
    this.__preparedStmtOfDeleteCabCharges = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CABCHARGE";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to a string or to a boolean stored
    // as an integer.
    return Collections.emptyList();
  }

  @Override
  public void saveCabcharge(final CabchargeEntity cabcharge) {
    // Guards against running this blocking call inside a suspending transaction. The insert
    // commits only if it returns normally; otherwise endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCabchargeEntity.insert(cabcharge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveCabcharges(final List<CabchargeEntity> cabcharge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway rolls back the earlier
      // rows as well. An empty list commits nothing.
      __insertionAdapterOfCabchargeEntity.insert(cabcharge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCabcharge(final CabchargeEntity cabUpdate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is discarded, so callers cannot tell whether any row matched.
      __updateAdapterOfCabchargeEntity.handle(cabUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCabCharge(final CabchargeEntity cabcharge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs in its own transaction like the other writes; only the entity's cardRegRef matters to
      // the delete.
      __deletionAdapterOfCabchargeEntity.handle(cabcharge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCabCharges() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally. It
    // therefore returns to the pool even when the delete or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCabCharges.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCabCharges.release(_stmt);
    }
  }

  @Override
  public Object getCardRegRefs(final Continuation<? super List<CardRefEntity>> $completion) {
    // Reads one column only. Each row becomes a CardRefEntity, and an empty table gives an empty
    // list.
    final String _sql = "SELECT cardRegRef FROM CABCHARGE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs through Room's coroutine support with inTransaction false and a cancellation signal.
    // The caller is suspended through $completion rather than blocked.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CardRefEntity>>() {
      @Override
      @NonNull
      public List<CardRefEntity> call() throws Exception {
        // The cursor and the query statement are both released in this finally, so they are freed
        // only after the callable runs, not when getCardRegRefs returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CardRefEntity> _result = new ArrayList<CardRefEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(new CardRefEntity(_item));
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
  public List<CabchargeEntity> getCabchargeCardsDirect() {
    // DISTINCT collapses rows that are equal in all twelve columns. Cursor indices 0 to 11 follow
    // this select list in order.
    final String _sql = "SELECT DISTINCT `CABCHARGE`.`cardRegRef` AS `cardRegRef`, `CABCHARGE`.`isAddNew` AS `isAddNew`, `CABCHARGE`.`maskCardNo` AS `maskCardNo`, `CABCHARGE`.`paymentMode` AS `paymentMode`, `CABCHARGE`.`expMonth` AS `expMonth`, `CABCHARGE`.`expYear` AS `expYear`, `CABCHARGE`.`cardHolderName` AS `cardHolderName`, `CABCHARGE`.`cardType` AS `cardType`, `CABCHARGE`.`cardTypeId` AS `cardTypeId`, `CABCHARGE`.`editMode` AS `editMode`, `CABCHARGE`.`selected` AS `selected`, `CABCHARGE`.`dateAdded` AS `dateAdded` FROM CABCHARGE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike getCardRegRefs, this runs on the calling thread and blocks until every row has been
    // read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count, and zero rows return an empty list.
      final List<CabchargeEntity> _result = new ArrayList<CabchargeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CabchargeEntity _item;
        _item = new CabchargeEntity();
        _item.setCardRegRef(_cursor.getString(0));
        final boolean _tmpIsAddNew;
        final int _tmp;
        // Integer flags read back as true for any nonzero value, so a stored 1 gives true and 0
        // gives false.
        _tmp = _cursor.getInt(1);
        _tmpIsAddNew = _tmp != 0;
        _item.setAddNew(_tmpIsAddNew);
        final String _tmpMaskCardNo;
        // A NULL in a nullable column is checked with isNull first and becomes a null field,
        // mirroring the bindNull calls on write.
        if (_cursor.isNull(2)) {
          _tmpMaskCardNo = null;
        } else {
          _tmpMaskCardNo = _cursor.getString(2);
        }
        _item.setMaskCardNo(_tmpMaskCardNo);
        final String _tmpPaymentMode;
        if (_cursor.isNull(3)) {
          _tmpPaymentMode = null;
        } else {
          _tmpPaymentMode = _cursor.getString(3);
        }
        _item.setPaymentMode(_tmpPaymentMode);
        final String _tmpExpMonth;
        if (_cursor.isNull(4)) {
          _tmpExpMonth = null;
        } else {
          _tmpExpMonth = _cursor.getString(4);
        }
        _item.setExpMonth(_tmpExpMonth);
        final String _tmpExpYear;
        if (_cursor.isNull(5)) {
          _tmpExpYear = null;
        } else {
          _tmpExpYear = _cursor.getString(5);
        }
        _item.setExpYear(_tmpExpYear);
        final String _tmpCardHolderName;
        if (_cursor.isNull(6)) {
          _tmpCardHolderName = null;
        } else {
          _tmpCardHolderName = _cursor.getString(6);
        }
        _item.setCardHolderName(_tmpCardHolderName);
        final String _tmpCardType;
        if (_cursor.isNull(7)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(7);
        }
        _item.setCardType(_tmpCardType);
        final String _tmpCardTypeId;
        if (_cursor.isNull(8)) {
          _tmpCardTypeId = null;
        } else {
          _tmpCardTypeId = _cursor.getString(8);
        }
        _item.setCardTypeId(_tmpCardTypeId);
        final boolean _tmpEditMode;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(9);
        _tmpEditMode = _tmp_1 != 0;
        _item.setEditMode(_tmpEditMode);
        final boolean _tmpDeefault;
        final int _tmp_2;
        // Index 10 is the `selected` column, which sets the entity's Deefault flag.
        _tmp_2 = _cursor.getInt(10);
        _tmpDeefault = _tmp_2 != 0;
        _item.setDeefault(_tmpDeefault);
        final String _tmpDateAdded;
        if (_cursor.isNull(11)) {
          _tmpDateAdded = null;
        } else {
          _tmpDateAdded = _cursor.getString(11);
        }
        _item.setDateAdded(_tmpDateAdded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
