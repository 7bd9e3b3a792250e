/*
 * Stores and observes a cab-rewards summary record in the CABREWARDS_TXN table through Room.
 * saveTransaction writes one entity with INSERT OR REPLACE inside a transaction and turns its
 * transaction list into one text column with TransactionTypeConverter. getTransaction returns a
 * Flow that reruns its query whenever that table changes and rebuilds an entity from the first
 * row, using the same converter in reverse. The Room database passed to the constructor is shared
 * by the insertion adapter and both methods.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.ralrivio.taxi_data.local.entities.CabRewardsTransactionEntity;
import com.ralrivio.taxi_data.local.entities.Transaction;
import com.ralrivio.taxi_data.local.entities.TransactionTypeConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CabRewardsTransactionDao_Impl implements CabRewardsTransactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CabRewardsTransactionEntity> __insertionAdapterOfCabRewardsTransactionEntity;

  // One converter instance is used both when binding the insert and when reading rows back, so the
  // list-to-text and text-to-list formats always come from the same object.
  private final TransactionTypeConverter __transactionTypeConverter = new TransactionTypeConverter();

  public CabRewardsTransactionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCabRewardsTransactionEntity = new EntityInsertionAdapter<CabRewardsTransactionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 7 follow this column order, and bind() must use the same indices. A
        // row that clashes on a key or unique column is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `CABREWARDS_TXN` (`id`,`cabPoints`,`expiringCabPoints`,`expiringOn`,`transactions`,`transactionDescription`,`total`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CabRewardsTransactionEntity value) {
        // Nullable string fields are bound as SQL NULL when absent, while id and total are
        // primitive and always bound as integers.
        stmt.bindLong(1, value.getId());
        if (value.getCabPoints() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCabPoints());
        }
        if (value.getExpiringCabPoints() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiringCabPoints());
        }
        if (value.getExpiringOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpiringOn());
        }
        // The whole transaction list is stored as one text value in the transactions column and is
        // parsed back by stringToList when read.
        final String _tmp = __transactionTypeConverter.listToString(value.getTransactions());
        stmt.bindString(5, _tmp);
        if (value.getTransactionDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTransactionDescription());
        }
        stmt.bindLong(7, value.getTotal());
      }
    };
  }

  // The converter is created directly in this class, so no converter has to be supplied to the
  // database and the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveTransaction(final CabRewardsTransactionEntity cabRewards,
      final Continuation<? super Unit> $completion) {
    // Passing true makes Room run the callable on its transaction executor, so the caller suspends
    // until the insert finishes. The callable still begins its own transaction, and the row is
    // kept only when setTransactionSuccessful runs before endTransaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCabRewardsTransactionEntity.insert(cabRewards);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<CabRewardsTransactionEntity> getTransaction() {
    // DISTINCT removes only rows that match in every selected column; the mapping code below reads
    // only the first row of the result.
    final String _sql = "SELECT DISTINCT `CABREWARDS_TXN`.`id` AS `id`, `CABREWARDS_TXN`.`cabPoints` AS `cabPoints`, `CABREWARDS_TXN`.`expiringCabPoints` AS `expiringCabPoints`, `CABREWARDS_TXN`.`expiringOn` AS `expiringOn`, `CABREWARDS_TXN`.`transactions` AS `transactions`, `CABREWARDS_TXN`.`transactionDescription` AS `transactionDescription`, `CABREWARDS_TXN`.`total` AS `total` from CABREWARDS_TXN ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches CABREWARDS_TXN, and every write to it reruns this callable and emits a fresh
    // value on the Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CABREWARDS_TXN"}, new Callable<CabRewardsTransactionEntity>() {
      @Override
      @Nullable
      public CabRewardsTransactionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These fixed indices match the column order of the SELECT above. Changing that order
          // without changing them would read the wrong columns.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCabPoints = 1;
          final int _cursorIndexOfExpiringCabPoints = 2;
          final int _cursorIndexOfExpiringOn = 3;
          final int _cursorIndexOfTransactions = 4;
          final int _cursorIndexOfTransactionDescription = 5;
          final int _cursorIndexOfTotal = 6;
          final CabRewardsTransactionEntity _result;
          // If the table is empty, moveToFirst is false and the Flow emits null rather than an
          // entity.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCabPoints;
            if (_cursor.isNull(_cursorIndexOfCabPoints)) {
              _tmpCabPoints = null;
            } else {
              _tmpCabPoints = _cursor.getString(_cursorIndexOfCabPoints);
            }
            final String _tmpExpiringCabPoints;
            if (_cursor.isNull(_cursorIndexOfExpiringCabPoints)) {
              _tmpExpiringCabPoints = null;
            } else {
              _tmpExpiringCabPoints = _cursor.getString(_cursorIndexOfExpiringCabPoints);
            }
            final String _tmpExpiringOn;
            if (_cursor.isNull(_cursorIndexOfExpiringOn)) {
              _tmpExpiringOn = null;
            } else {
              _tmpExpiringOn = _cursor.getString(_cursorIndexOfExpiringOn);
            }
            final List<Transaction> _tmpTransactions;
            final String _tmp;
            // The stored text is passed straight to the converter, and the converter decides what
            // to do with it.
            _tmp = _cursor.getString(_cursorIndexOfTransactions);
            _tmpTransactions = __transactionTypeConverter.stringToList(_tmp);
            final String _tmpTransactionDescription;
            if (_cursor.isNull(_cursorIndexOfTransactionDescription)) {
              _tmpTransactionDescription = null;
            } else {
              _tmpTransactionDescription = _cursor.getString(_cursorIndexOfTransactionDescription);
            }
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            _result = new CabRewardsTransactionEntity(_tmpId,_tmpCabPoints,_tmpExpiringCabPoints,_tmpExpiringOn,_tmpTransactions,_tmpTransactionDescription,_tmpTotal);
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
        // The same query object is reused for every rerun of the Flow, so it is released only when
        // the callable itself is finalized, not after each query.
        _statement.release();
      }
    });
  }
}
