/*
 * saveTransaction writes one CabRewardsTransactionEntity with INSERT OR REPLACE inside a
 * transaction. getTransaction returns a wrapper around a Callable that re-reads the row on every
 * call(). A single TransactionTypeConverter is shared by both paths: listToString on write and
 * stringToList on read. The transactions column therefore holds whatever text that converter
 * produces and parses back. The insert column list, the bind positions and the constructor
 * arguments on the read side must stay in the same order.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.r;
import androidx.room.y.b;
import androidx.room.y.c;

import com.obsatix.comfort.data.local.entities.CabRewardsTransactionEntity;
import com.obsatix.comfort.data.local.entities.Transaction;
import com.obsatix.comfort.data.local.entities.TransactionTypeConverter;

import g.r.a.f_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes CABREWARDS_TXN. The transactions list is stored as one text column through
 * TransactionTypeConverter, and reads return only the row with id 0.
 */
@SuppressWarnings("unchecked")
public final class CabRewardsTransactionDao_Impl implements CabRewardsTransactionDao {
  private final l_2 __db;

  /**
   * Rows already stored are read back through this same converter, so any change to its text
   * format must still parse rows written before the change.
   */
  private final TransactionTypeConverter __transactionTypeConverter = new TransactionTypeConverter();

  private final e_2<CabRewardsTransactionEntity> __insertionAdapterOfCabRewardsTransactionEntity;

  public CabRewardsTransactionDao_Impl(l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCabRewardsTransactionEntity = new e_2<CabRewardsTransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // In this table cabPoints is a String on both write and read, unlike the Integer cabPoints
        // in CABREWARDS. The six placeholders are bound by position in the order listed.
        return "INSERT OR REPLACE INTO `CABREWARDS_TXN` (`id`,`cabPoints`,`expiringCabPoints`,`expiringOn`,`transactions`,`transactionDescription`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, CabRewardsTransactionEntity value) {
        // id is bound with no null check. Each other field picks the null branch or the value
        // branch on its own.
        stmt.S(1, value.getId());
        if (value.getCabPoints() == null) {
          stmt.E0(2);
        } else {
          stmt.q(2, value.getCabPoints());
        }
        if (value.getExpiringCabPoints() == null) {
          stmt.E0(3);
        } else {
          stmt.q(3, value.getExpiringCabPoints());
        }
        if (value.getExpiringOn() == null) {
          stmt.E0(4);
        } else {
          stmt.q(4, value.getExpiringOn());
        }
        final String _tmp;
        // The null check applies to the converter's output rather than to getTransactions()
        // itself.
        _tmp = __transactionTypeConverter.listToString(value.getTransactions());
        if (_tmp == null) {
          stmt.E0(5);
        } else {
          stmt.q(5, _tmp);
        }
        if (value.getTransactionDescription() == null) {
          stmt.E0(6);
        } else {
          stmt.q(6, value.getTransactionDescription());
        }
      }
    };
  }

  @Override
  public void saveTransaction(CabRewardsTransactionEntity cabRewardsTransactionEntity) {
    // endTransaction runs in finally even when insert throws. setTransactionSuccessful is reached
    // only on a normal return.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCabRewardsTransactionEntity.insert(cabRewardsTransactionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public j.a.f_2<CabRewardsTransactionEntity> getTransaction() {
    final String _sql = "SELECT DISTINCT * from CABREWARDS_TXN where id = 0";
    final p _statement = p.c(_sql, 0);
    // _statement is released only when this Callable is finalized, so every call() reuses it. The
    // cursor, by contrast, is opened and closed per call.
    return r.a(__db, false, new String[]{"CABREWARDS_TXN"}, new Callable<CabRewardsTransactionEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public CabRewardsTransactionEntity call() throws Exception {
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.b(_cursor, "id");
          final int _cursorIndexOfCabPoints = b.b(_cursor, "cabPoints");
          final int _cursorIndexOfExpiringCabPoints = b.b(_cursor, "expiringCabPoints");
          final int _cursorIndexOfExpiringOn = b.b(_cursor, "expiringOn");
          final int _cursorIndexOfTransactions = b.b(_cursor, "transactions");
          final int _cursorIndexOfTransactionDescription = b.b(_cursor, "transactionDescription");
          final CabRewardsTransactionEntity _result;
          // id is the key, so at most one row matches. No row with id 0 gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCabPoints;
            _tmpCabPoints = _cursor.getString(_cursorIndexOfCabPoints);
            final String _tmpExpiringCabPoints;
            _tmpExpiringCabPoints = _cursor.getString(_cursorIndexOfExpiringCabPoints);
            final String _tmpExpiringOn;
            _tmpExpiringOn = _cursor.getString(_cursorIndexOfExpiringOn);
            final List<Transaction> _tmpTransactions;
            final String _tmp;
            // The raw column text goes straight to stringToList, so how a NULL transactions column
            // becomes a list is decided by the converter.
            _tmp = _cursor.getString(_cursorIndexOfTransactions);
            _tmpTransactions = __transactionTypeConverter.stringToList(_tmp);
            final String _tmpTransactionDescription;
            _tmpTransactionDescription = _cursor.getString(_cursorIndexOfTransactionDescription);
            // Arguments follow the constructor's order: id, cabPoints, expiringCabPoints,
            // expiringOn, transactions, transactionDescription.
            _result = new CabRewardsTransactionEntity(_tmpId,_tmpCabPoints,_tmpExpiringCabPoints,_tmpExpiringOn,_tmpTransactions,_tmpTransactionDescription);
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
}
