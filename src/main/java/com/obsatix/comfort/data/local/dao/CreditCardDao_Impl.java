/*
 * Stores, updates, deletes and reads saved cards in the CARDONFILE table, implementing
 * CreditCardDao on top of Room. The constructor builds four reusable statement holders from the
 * one database handle: an insert-or-replace and an update that each bind all nine columns, a
 * delete keyed on cardRegRef, and a delete of every row. Each of the five write methods calls
 * assertNotSuspendingTransaction, opens a transaction, runs one holder's statement, marks success
 * and ends the transaction in a finally block. The three readers run SELECT DISTINCT, copy each
 * cursor row into a new CreditCardEntity column by column, and turn the stored deefault integer
 * back into a boolean; getCreditCards defers its query into a Callable while the other two query
 * at once.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.room.d;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.r;
import androidx.room.u;
import androidx.room.y.b;
import androidx.room.y.c;

import com.obsatix.comfort.data.local.entities.CreditCardEntity;

import g.r.a.f_2;

import j.a.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CreditCardDao_Impl implements CreditCardDao {
  /**
   * Shared database handle; every holder below is built from it, and every method runs its
   * transactions on it or passes it to c.b to open a cursor.
   */
  private final l_2 __db;

  /**
   * Used by both save methods; because the SQL is INSERT OR REPLACE, a row that collides with a
   * stored row on a uniqueness constraint replaces that row instead of failing.
   */
  private final e_2<CreditCardEntity> __insertionAdapterOfCreditCardEntity;

  private final d<CreditCardEntity> __deletionAdapterOfCreditCardEntity;

  /**
   * Shares its holder type with the deletion holder; only the SQL text and the bind slots tell the
   * two apart.
   */
  private final d<CreditCardEntity> __updateAdapterOfCreditCardEntity;

  /**
   * Has no bind step, since its SQL takes no parameters.
   */
  private final u __preparedStmtOfDeleteAllCreditCards;

  public CreditCardDao_Impl(l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreditCardEntity = new e_2<CreditCardEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the slot numbers used in bind below: cardRegRef is slot 1
        // and dateAdded is slot 9, so adding or moving a column means renumbering every slot after
        // it.
        return "INSERT OR REPLACE INTO `CARDONFILE` (`cardRegRef`,`maskedCardNo`,`expMonth`,`expYear`,`cardHolderName`,`cardType`,`bankName`,`deefault`,`dateAdded`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 statement, CreditCardEntity value) {
        // For each String column, a null getter result takes the E0 branch with the slot number
        // and a non-null one goes to q, so both branches must carry the same slot number.
        if (value.getCardRegRef() == null) {
          statement.E0(1);
        } else {
          statement.q(1, value.getCardRegRef());
        }
        if (value.getMaskedCardNo() == null) {
          statement.E0(2);
        } else {
          statement.q(2, value.getMaskedCardNo());
        }
        if (value.getExpMonth() == null) {
          statement.E0(3);
        } else {
          statement.q(3, value.getExpMonth());
        }
        if (value.getExpYear() == null) {
          statement.E0(4);
        } else {
          statement.q(4, value.getExpYear());
        }
        if (value.getCardHolderName() == null) {
          statement.E0(5);
        } else {
          statement.q(5, value.getCardHolderName());
        }
        if (value.getCardType() == null) {
          statement.E0(6);
        } else {
          statement.q(6, value.getCardType());
        }
        if (value.getBankName() == null) {
          statement.E0(7);
        } else {
          statement.q(7, value.getBankName());
        }
        // deefault is stored as an integer: true binds 1 and false binds 0, and the readers map
        // any nonzero value back to true.
        final int _tmp = value.getDeefault() ? 1 : 0;
        statement.S(8, _tmp);
        if (value.getDateAdded() == null) {
          statement.E0(9);
        } else {
          statement.q(9, value.getDateAdded());
        }
      }
    };
    this.__deletionAdapterOfCreditCardEntity = new d<CreditCardEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on cardRegRef alone, so the entity's other fields play no part in which
        // row is removed.
        return "DELETE FROM `CARDONFILE` WHERE `cardRegRef` = ?";
      }

      @Override
      public void bind(f_2 statement, CreditCardEntity value) {
        // Only slot 1 is bound, matching the single placeholder in the WHERE clause.
        if (value.getCardRegRef() == null) {
          statement.E0(1);
        } else {
          statement.q(1, value.getCardRegRef());
        }
      }
    };
    this.__updateAdapterOfCreditCardEntity = new d<CreditCardEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict stop the statement with an error, unlike the
        // insert, which replaces the colliding row.
        return "UPDATE OR ABORT `CARDONFILE` SET `cardRegRef` = ?,`maskedCardNo` = ?,`expMonth` = ?,`expYear` = ?,`cardHolderName` = ?,`cardType` = ?,`bankName` = ?,`deefault` = ?,`dateAdded` = ? WHERE `cardRegRef` = ?";
      }

      @Override
      public void bind(f_2 statement, CreditCardEntity value) {
        if (value.getCardRegRef() == null) {
          statement.E0(1);
        } else {
          statement.q(1, value.getCardRegRef());
        }
        if (value.getMaskedCardNo() == null) {
          statement.E0(2);
        } else {
          statement.q(2, value.getMaskedCardNo());
        }
        if (value.getExpMonth() == null) {
          statement.E0(3);
        } else {
          statement.q(3, value.getExpMonth());
        }
        if (value.getExpYear() == null) {
          statement.E0(4);
        } else {
          statement.q(4, value.getExpYear());
        }
        if (value.getCardHolderName() == null) {
          statement.E0(5);
        } else {
          statement.q(5, value.getCardHolderName());
        }
        if (value.getCardType() == null) {
          statement.E0(6);
        } else {
          statement.q(6, value.getCardType());
        }
        if (value.getBankName() == null) {
          statement.E0(7);
        } else {
          statement.q(7, value.getBankName());
        }
        final int _tmp = value.getDeefault() ? 1 : 0;
        statement.S(8, _tmp);
        if (value.getDateAdded() == null) {
          statement.E0(9);
        } else {
          statement.q(9, value.getDateAdded());
        }
        // Slot 10 feeds the WHERE clause from the same getter as slot 1, so the updated row is the
        // one whose cardRegRef already equals the entity's; an entity whose cardRegRef matches no
        // stored row updates nothing.
        if (value.getCardRegRef() == null) {
          statement.E0(10);
        } else {
          statement.q(10, value.getCardRegRef());
        }
      }
    };
    this.__preparedStmtOfDeleteAllCreditCards = new u(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in CARDONFILE is removed.
        final String _query = "DELETE FROM CARDONFILE";
        return _query;
      }
    };
  }

  @Override
  public long saveCreditCard(final CreditCardEntity credCard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and the finally block ends the
      // transaction without the success mark; the long returned is whatever insertAndReturnId
      // gives for this one entity.
      final long _result = __insertionAdapterOfCreditCardEntity.insertAndReturnId(credCard);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveCreditCards(final List<CreditCardEntity> creditCardList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list runs inside one transaction, so a failure on any item skips the single
      // success mark for the batch rather than for that item alone.
      __insertionAdapterOfCreditCardEntity.insert(creditCardList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCreditCard(final CreditCardEntity credCard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A card whose cardRegRef matches no stored row removes nothing and does not throw from the
      // SQL itself.
      __deletionAdapterOfCreditCardEntity.handle(credCard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCreditCard(final CreditCardEntity credCard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the holder built above, so the row is found by the entity's current
      // cardRegRef, as the slot-10 binding requires.
      __updateAdapterOfCreditCardEntity.handle(credCard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCreditCards() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and handed back in finally after
    // endTransaction, so it is released whether or not running it throws.
    final f_2 _stmt = __preparedStmtOfDeleteAllCreditCards.acquire();
    __db.beginTransaction();
    try {
      _stmt.y();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCreditCards.release(_stmt);
    }
  }

  @Override
  public w<List<CreditCardEntity>> getCreditCards() {
    // DISTINCT drops only rows identical in all nine columns; two rows that differ in any column,
    // even just deefault, are both returned.
    final String _sql = "SELECT DISTINCT * FROM CARDONFILE";
    final p _statement = p.c(_sql, 0);
    // Nothing is queried when this method returns; the SQL runs each time call() is invoked on
    // this Callable, which is handed to r.e.
    return r.e(new Callable<List<CreditCardEntity>>() {
      @Override
      public List<CreditCardEntity> call() throws Exception {
        // Each run opens its own cursor and closes it in finally, but leaves the statement open
        // for later runs.
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardRegRef = b.b(_cursor, "cardRegRef");
          final int _cursorIndexOfMaskedCardNo = b.b(_cursor, "maskedCardNo");
          final int _cursorIndexOfExpMonth = b.b(_cursor, "expMonth");
          final int _cursorIndexOfExpYear = b.b(_cursor, "expYear");
          final int _cursorIndexOfCardHolderName = b.b(_cursor, "cardHolderName");
          final int _cursorIndexOfCardType = b.b(_cursor, "cardType");
          final int _cursorIndexOfBankName = b.b(_cursor, "bankName");
          final int _cursorIndexOfDeefault = b.b(_cursor, "deefault");
          final int _cursorIndexOfDateAdded = b.b(_cursor, "dateAdded");
          // The list is presized to the cursor's row count; an empty table yields an empty list,
          // not null.
          final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CreditCardEntity _item;
            _item = new CreditCardEntity();
            final String _tmpCardRegRef;
            _tmpCardRegRef = _cursor.getString(_cursorIndexOfCardRegRef);
            _item.setCardRegRef(_tmpCardRegRef);
            final String _tmpMaskedCardNo;
            _tmpMaskedCardNo = _cursor.getString(_cursorIndexOfMaskedCardNo);
            _item.setMaskedCardNo(_tmpMaskedCardNo);
            final String _tmpExpMonth;
            _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
            _item.setExpMonth(_tmpExpMonth);
            final String _tmpExpYear;
            _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
            _item.setExpYear(_tmpExpYear);
            final String _tmpCardHolderName;
            _tmpCardHolderName = _cursor.getString(_cursorIndexOfCardHolderName);
            _item.setCardHolderName(_tmpCardHolderName);
            final String _tmpCardType;
            _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            _item.setCardType(_tmpCardType);
            final String _tmpBankName;
            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            _item.setBankName(_tmpBankName);
            final boolean _tmpDeefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeefault);
            // A stored 1 reads as true and 0 as false; any other nonzero value, such as 2, also
            // reads as true.
            _tmpDeefault = _tmp != 0;
            _item.setDeefault(_tmpDeefault);
            final String _tmpDateAdded;
            _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
            _item.setDateAdded(_tmpDateAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every run of call(), so its release waits until this Callable
      // object is finalized instead of following each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CreditCardEntity> getCreditCardsDirect() {
    final String _sql = "SELECT DISTINCT * FROM CARDONFILE";
    final p _statement = p.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardRegRef = b.b(_cursor, "cardRegRef");
      final int _cursorIndexOfMaskedCardNo = b.b(_cursor, "maskedCardNo");
      final int _cursorIndexOfExpMonth = b.b(_cursor, "expMonth");
      final int _cursorIndexOfExpYear = b.b(_cursor, "expYear");
      final int _cursorIndexOfCardHolderName = b.b(_cursor, "cardHolderName");
      final int _cursorIndexOfCardType = b.b(_cursor, "cardType");
      final int _cursorIndexOfBankName = b.b(_cursor, "bankName");
      final int _cursorIndexOfDeefault = b.b(_cursor, "deefault");
      final int _cursorIndexOfDateAdded = b.b(_cursor, "dateAdded");
      // Presized to the row count; zero rows give an empty list.
      final List<CreditCardEntity> _result = new ArrayList<CreditCardEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreditCardEntity _item;
        _item = new CreditCardEntity();
        final String _tmpCardRegRef;
        _tmpCardRegRef = _cursor.getString(_cursorIndexOfCardRegRef);
        _item.setCardRegRef(_tmpCardRegRef);
        final String _tmpMaskedCardNo;
        _tmpMaskedCardNo = _cursor.getString(_cursorIndexOfMaskedCardNo);
        _item.setMaskedCardNo(_tmpMaskedCardNo);
        final String _tmpExpMonth;
        _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
        _item.setExpMonth(_tmpExpMonth);
        final String _tmpExpYear;
        _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
        _item.setExpYear(_tmpExpYear);
        final String _tmpCardHolderName;
        _tmpCardHolderName = _cursor.getString(_cursorIndexOfCardHolderName);
        _item.setCardHolderName(_tmpCardHolderName);
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _item.setCardType(_tmpCardType);
        final String _tmpBankName;
        _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        _item.setBankName(_tmpBankName);
        final boolean _tmpDeefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeefault);
        // Same integer-to-boolean rule as the deferred reader: 0 gives false, and any nonzero
        // value gives true.
        _tmpDeefault = _tmp != 0;
        _item.setDeefault(_tmpDeefault);
        final String _tmpDateAdded;
        _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDateAdded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is released, the reverse of the order they were
      // created.
      _statement.release();
    }
  }

  @Override
  public CreditCardEntity getCreditCard(final String cardRegRef) {
    final String _sql = "SELECT DISTINCT * FROM CARDONFILE WHERE cardRegRef=?";
    final p _statement = p.c(_sql, 1);
    int _argIndex = 1;
    // A null cardRegRef takes the E0 branch for slot 1 instead of q; all other arguments are
    // passed to q unchanged.
    if (cardRegRef == null) {
      _statement.E0(_argIndex);
    } else {
      _statement.q(_argIndex, cardRegRef);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardRegRef = b.b(_cursor, "cardRegRef");
      final int _cursorIndexOfMaskedCardNo = b.b(_cursor, "maskedCardNo");
      final int _cursorIndexOfExpMonth = b.b(_cursor, "expMonth");
      final int _cursorIndexOfExpYear = b.b(_cursor, "expYear");
      final int _cursorIndexOfCardHolderName = b.b(_cursor, "cardHolderName");
      final int _cursorIndexOfCardType = b.b(_cursor, "cardType");
      final int _cursorIndexOfBankName = b.b(_cursor, "bankName");
      final int _cursorIndexOfDeefault = b.b(_cursor, "deefault");
      final int _cursorIndexOfDateAdded = b.b(_cursor, "dateAdded");
      final CreditCardEntity _result;
      // Only the first row is read; if DISTINCT still leaves several rows with this cardRegRef
      // that differ in other columns, the rest are ignored.
      if(_cursor.moveToFirst()) {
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
      // Released here rather than in a finalizer because the statement belongs to this single
      // call.
      _statement.release();
    }
  }
}
