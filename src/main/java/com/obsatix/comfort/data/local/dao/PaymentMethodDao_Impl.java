/*
 * Stores one payment-method record in the PAYMENTMETHOD table through Room and lets callers watch
 * it. A save replaces any row with a clashing key, and the converter packs the item list into one
 * text column. A delete empties the whole table. A read returns an RxJava Flowable that re-runs
 * the id 0 query each time Room reports a change to the table. The same converter instance writes
 * the list column in bind and reads it back in the query callable, so whatever listToString
 * produces must be something stringToList can turn back into the list.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obsatix.comfort.data.local.entities.PaymentMethodEntity;
import com.obsatix.comfort.data.local.entities.PaymentMethodItemConverter;
import com.obsatix.comfort.data.local.entities.PaymentMethodItemEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodDao_Impl implements PaymentMethodDao {
  // Every statement below runs on this database, and each write is wrapped in one of its
  // transactions.
  private final RoomDatabase __db;

  // Holds the replacing insert and its binding rules; Room compiles the statement once and reuses
  // it across saves.
  private final EntityInsertionAdapter<PaymentMethodEntity> __insertionAdapterOfPaymentMethodEntity;

  // One converter shared by the insert binding and the read callable.
  private final PaymentMethodItemConverter __paymentMethodItemConverter = new PaymentMethodItemConverter();

  // Compiled delete statement that is acquired before each use and released afterwards, so
  // repeated deletes reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentMethod;

  public PaymentMethodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethodEntity = new EntityInsertionAdapter<PaymentMethodEntity>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, saving a row whose key clashes with an existing one overwrites
        // that row instead of failing; since reads only look at id 0, only an entity saved with id
        // 0 is ever seen by observers.
        return "INSERT OR REPLACE INTO `PAYMENTMETHOD` (`id`,`announcements`,`announcementsFlag`,`instructions`,`instructionsFlag`,`paymentMethodList`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethodEntity value) {
        // Placeholder numbers follow the column list in createQuery (1 id, 2 announcements, 3
        // announcementsFlag, 4 instructions, 5 instructionsFlag, 6 paymentMethodList); changing
        // one order without the other puts values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Null text is bound explicitly as SQL NULL rather than handed to bindString.
        if (value.getAnnouncements() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnnouncements());
        }
        stmt.bindLong(3, value.getAnnouncementsFlag());
        if (value.getInstructions() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInstructions());
        }
        stmt.bindLong(5, value.getInstructionsFlag());
        // The whole item list becomes one string, and if the converter returns null the column
        // stores NULL.
        final String _tmp = __paymentMethodItemConverter.listToString(value.getPaymentMethodList());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeletePaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PAYMENTMETHOD";
        return _query;
      }
    };
  }

  @Override
  public void savePaymentMethod(final PaymentMethodEntity payment) {
    // Room check that this blocking write is not being made inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the change back.
      __insertionAdapterOfPaymentMethodEntity.insert(payment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePaymentMethod() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and returned in finally, so it is
    // released even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentMethod.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in the table, not only the id 0 row that reads look at.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePaymentMethod.release(_stmt);
    }
  }

  @Override
  public Flowable<PaymentMethodEntity> getPaymentMethod() {
    // Only the id 0 row is asked for, and the callable maps just the first row the cursor returns.
    final String _sql = "SELECT DISTINCT * from PAYMENTMETHOD WHERE id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing PAYMENTMETHOD makes Room re-run the callable after any write to that table, so each
    // save or delete leads to a fresh read.
    return RxRoom.createFlowable(__db, false, new String[]{"PAYMENTMETHOD"}, new Callable<PaymentMethodEntity>() {
      @Override
      public PaymentMethodEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAnnouncements = CursorUtil.getColumnIndexOrThrow(_cursor, "announcements");
          final int _cursorIndexOfAnnouncementsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "announcementsFlag");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfInstructionsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionsFlag");
          final int _cursorIndexOfPaymentMethodList = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodList");
          final PaymentMethodEntity _result;
          // With no id 0 row the callable yields null instead of throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAnnouncements;
            _tmpAnnouncements = _cursor.getString(_cursorIndexOfAnnouncements);
            final int _tmpAnnouncementsFlag;
            _tmpAnnouncementsFlag = _cursor.getInt(_cursorIndexOfAnnouncementsFlag);
            final String _tmpInstructions;
            _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
            final int _tmpInstructionsFlag;
            _tmpInstructionsFlag = _cursor.getInt(_cursorIndexOfInstructionsFlag);
            final List<PaymentMethodItemEntity> _tmpPaymentMethodList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPaymentMethodList);
            // Turns the stored text back into the item list; this is the reverse of the
            // listToString step in bind.
            _tmpPaymentMethodList = __paymentMethodItemConverter.stringToList(_tmp);
            _result = new PaymentMethodEntity(_tmpId,_tmpAnnouncements,_tmpAnnouncementsFlag,_tmpInstructions,_tmpInstructionsFlag,_tmpPaymentMethodList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is reused every time the Flowable re-runs, so it is released only when
      // this callable is finalized, not after each read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
