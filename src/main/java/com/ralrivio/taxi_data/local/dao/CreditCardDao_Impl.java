/*
 * Keeps saved payment cards in the CARDONFILE table through Room, with cardRegRef as the key for
 * deletes and updates. The constructor prepares an insert-or-replace adapter, a delete adapter and
 * an update adapter, plus one shared statement that empties the table. Each write method wraps its
 * adapter or statement in a transaction that commits only when the whole call succeeds. The reads
 * build entities with the no-argument constructor and setters: one looks up a single card by key,
 * and the other returns every row.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.CreditCardEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CreditCardDao_Impl implements CreditCardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CreditCardEntity> __insertionAdapterOfCreditCardEntity;

  private final EntityDeletionOrUpdateAdapter<CreditCardEntity> __deletionAdapterOfCreditCardEntity;

  // Rewrites all columns of the row whose cardRegRef matches the entity.
  private final EntityDeletionOrUpdateAdapter<CreditCardEntity> __updateAdapterOfCreditCardEntity;

  // Compiled once and handed out by acquire; deleteAllCreditCards must give it back with release
  // after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCreditCards;

  public CreditCardDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreditCardEntity = new EntityInsertionAdapter<CreditCardEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a new row that clashes on a unique or key column makes SQLite delete
        // the old row first. Saving the same cardRegRef twice leaves one row holding the later
        // values.
        return "INSERT OR REPLACE INTO `CARDONFILE` (`cardRegRef`,`maskedCardNo`,`expMonth`,`expYear`,`cardHolderName`,`cardType`,`bankName`,`deefault`,`dateAdded`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CreditCardEntity value) {
        statement.bindString(1, value.getCardRegRef());
        statement.bindString(2, value.getMaskedCardNo());
        statement.bindString(3, value.getExpMonth());
        statement.bindString(4, value.getExpYear());
        statement.bindString(5, value.getCardHolderName());
        statement.bindString(6, value.getCardType());
        statement.bindString(7, value.getBankName());
        // The deefault flag is stored as 1 or 0; getCreditCard and getCreditCardsDirect read any
        // nonzero value as true.
        final int _tmp = value.getDeefault() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindString(9, value.getDateAdded());
      }
    };
    this.__deletionAdapterOfCreditCardEntity = new EntityDeletionOrUpdateAdapter<CreditCardEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only cardRegRef decides which row goes; an unknown key deletes nothing without error.
        return "DELETE FROM `CARDONFILE` WHERE `cardRegRef` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CreditCardEntity value) {
        statement.bindString(1, value.getCardRegRef());
      }
    };
    this.__updateAdapterOfCreditCardEntity = new EntityDeletionOrUpdateAdapter<CreditCardEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint clash throw and undo this statement, and the surrounding
        // transaction is then left uncommitted.
        return "UPDATE OR ABORT `CARDONFILE` SET `cardRegRef` = ?,`maskedCardNo` = ?,`expMonth` = ?,`expYear` = ?,`cardHolderName` = ?,`cardType` = ?,`bankName` = ?,`deefault` = ?,`dateAdded` = ? WHERE `cardRegRef` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CreditCardEntity value) {
        statement.bindString(1, value.getCardRegRef());
        statement.bindString(2, value.getMaskedCardNo());
        statement.bindString(3, value.getExpMonth());
        statement.bindString(4, value.getExpYear());
        statement.bindString(5, value.getCardHolderName());
        statement.bindString(6, value.getCardType());
        statement.bindString(7, value.getBankName());
        final int _tmp = value.getDeefault() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindString(9, value.getDateAdded());
        // The tenth placeholder is the WHERE key, taken from the same getter as the first SET
        // value. This method therefore cannot change a card's cardRegRef, and an entity whose key
        // has no row updates nothing.
        statement.bindString(10, value.getCardRegRef());
      }
    };
    this.__preparedStmtOfDeleteAllCreditCards = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CARDONFILE";
        return _query;
      }
    };
  }

  @Override
  public void saveCreditCards(final List<CreditCardEntity> creditCardEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Cards are written in list order within one transaction; a failure on any card rolls back
      // the ones before it, and an empty list commits no change.
      __insertionAdapterOfCreditCardEntity.insert(creditCardEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveCreditCard(final CreditCardEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row, not the cardRegRef. The value is kept before
      // committing and returned after the finally block ends the transaction.
      final long _result = __insertionAdapterOfCreditCardEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCreditCard(final CreditCardEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one delete bound to this entity's cardRegRef.
      __deletionAdapterOfCreditCardEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCreditCard(final CreditCardEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCreditCardEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCreditCards() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins, and the outer finally returns it even
    // if beginning or running the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCreditCards.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row; the affected-row count this call returns is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCreditCards.release(_stmt);
    }
  }

  @Override
  public CreditCardEntity getCreditCard(final String cardRegRef) {
    // DISTINCT makes no difference to which row comes back, since only the first row of the result
    // is read below.
    final String _sql = "SELECT DISTINCT * FROM CARDONFILE WHERE cardRegRef=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cardRegRef);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardRegRef = CursorUtil.getColumnIndexOrThrow(_cursor, "cardRegRef");
      final int _cursorIndexOfMaskedCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedCardNo");
      final int _cursorIndexOfExpMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expMonth");
      final int _cursorIndexOfExpYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expYear");
      final int _cursorIndexOfCardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderName");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
      final int _cursorIndexOfDeefault = CursorUtil.getColumnIndexOrThrow(_cursor, "deefault");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
      final CreditCardEntity _result;
      // A cardRegRef with no row skips this branch and the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        // Unlike the calendar events, cards are filled through setters after the no-argument
        // constructor.
        _result = new CreditCardEntity();
        final String _tmpCardRegRef;
        _tmpCardRegRef = _cursor.getString(_cursorIndexOfCardRegRef);
        _result.setCardRegRef(_tmpCardRegRef);
        final String _tmpMaskedCardNo;
        _tmpMaskedCardNo = _cursor.getString(_cursorIndexOfMaskedCardNo);
        _result.setMaskedCardNo(_tmpMaskedCardNo);
        final String _tmpExpMonth;
        _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
        _result.setExpMonth(_tmpExpMonth);
        final String _tmpExpYear;
        _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
        _result.setExpYear(_tmpExpYear);
        final String _tmpCardHolderName;
        _tmpCardHolderName = _cursor.getString(_cursorIndexOfCardHolderName);
        _result.setCardHolderName(_tmpCardHolderName);
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.setCardType(_tmpCardType);
        final String _tmpBankName;
        _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        _result.setBankName(_tmpBankName);
        final boolean _tmpDeefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeefault);
        _tmpDeefault = _tmp != 0;
        _result.setDeefault(_tmpDeefault);
        final String _tmpDateAdded;
        _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
        _result.setDateAdded(_tmpDateAdded);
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
  public List<CreditCardEntity> getCreditCardsDirect() {
    // Columns are aliased in a fixed order so the loop can read them by position 0 to 8; changing
    // this list means changing those reads too.
    final String _sql = "SELECT DISTINCT `CARDONFILE`.`cardRegRef` AS `cardRegRef`, `CARDONFILE`.`maskedCardNo` AS `maskedCardNo`, `CARDONFILE`.`expMonth` AS `expMonth`, `CARDONFILE`.`expYear` AS `expYear`, `CARDONFILE`.`cardHolderName` AS `cardHolderName`, `CARDONFILE`.`cardType` AS `cardType`, `CARDONFILE`.`bankName` AS `bankName`, `CARDONFILE`.`deefault` AS `deefault`, `CARDONFILE`.`dateAdded` AS `dateAdded` FROM CARDONFILE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With no saved cards the loop never runs and an empty list is returned.
      final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CreditCardEntity _item;
        _item = new CreditCardEntity();
        final String _tmpCardRegRef;
        _tmpCardRegRef = _cursor.getString(0);
        _item.setCardRegRef(_tmpCardRegRef);
        final String _tmpMaskedCardNo;
        _tmpMaskedCardNo = _cursor.getString(1);
        _item.setMaskedCardNo(_tmpMaskedCardNo);
        final String _tmpExpMonth;
        _tmpExpMonth = _cursor.getString(2);
        _item.setExpMonth(_tmpExpMonth);
        final String _tmpExpYear;
        _tmpExpYear = _cursor.getString(3);
        _item.setExpYear(_tmpExpYear);
        final String _tmpCardHolderName;
        _tmpCardHolderName = _cursor.getString(4);
        _item.setCardHolderName(_tmpCardHolderName);
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(5);
        _item.setCardType(_tmpCardType);
        final String _tmpBankName;
        _tmpBankName = _cursor.getString(6);
        _item.setBankName(_tmpBankName);
        final boolean _tmpDeefault;
        final int _tmp;
        _tmp = _cursor.getInt(7);
        _tmpDeefault = _tmp != 0;
        _item.setDeefault(_tmpDeefault);
        final String _tmpDateAdded;
        _tmpDateAdded = _cursor.getString(8);
        _item.setDateAdded(_tmpDateAdded);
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
