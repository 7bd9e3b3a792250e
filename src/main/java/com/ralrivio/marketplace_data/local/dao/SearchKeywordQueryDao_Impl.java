package com.ralrivio.marketplace_data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.ralrivio.marketplace_data.local.entity.SearchKeywordsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.im8;
import unnamed.lk1;
import unnamed.px6;
import kotlin.coroutines.Continuation;
import unnamed.wy7;

/**
 * Room DAO for recent search keywords, stored in the keywords table where keyword is the primary
 * key.
 */
public final class SearchKeywordQueryDao_Impl implements SearchKeywordQueryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchKeywordsEntity> __insertionAdapterOfSearchKeywordsEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearIfExceed10Rows;

  public SearchKeywordQueryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchKeywordsEntity = new EntityInsertionAdapter<SearchKeywordsEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, re-adding a saved keyword replaces its row instead of failing. This
        // refreshes its timestamp and moves it to the top of getAllKeywords.
        return "INSERT OR REPLACE INTO `keywords` (`keyword`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(final wy7 statement,
          final SearchKeywordsEntity entity) {
        if (entity.getKeyword() == null) {
          statement.f2(1);
        } else {
          statement.n1(1, entity.getKeyword());
        }
        statement.G1(2, entity.getTimeStamp());
      }
    };
    this.__preparedStmtOfClearIfExceed10Rows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the 10 newest keywords by timestamp. With 12 rows the 2 oldest are deleted; with
        // 10 or fewer nothing is deleted. Rows tied at the 10th timestamp may be kept or dropped.
        // SQLite matches timeStamp to the timestamp column case-insensitively.
        final String _query = "DELETE FROM keywords WHERE keyword NOT IN (SELECT keyword FROM keywords ORDER BY timeStamp DESC LIMIT 10)";
        return _query;
      }
    };
  }

  @Override
  public Object addKeyword(final SearchKeywordsEntity data,
      final Continuation<? super im8> continuation) {
    // Runs the insert in a transaction and suspends until it commits. It never trims the table, so
    // callers must call clearIfExceed10Rows to keep the limit.
    return CoroutinesRoom.execute(__db, true, new Callable<im8>() {
      @Override
      public im8 call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchKeywordsEntity.insert(data);
          __db.setTransactionSuccessful();
          return im8.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void clearIfExceed10Rows() {
    // This is a blocking call and must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final wy7 _stmt = __preparedStmtOfClearIfExceed10Rows.acquire();
    __db.beginTransaction();
    try {
      _stmt.b0();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so it returns to the shared pool
      // even when the delete throws.
      __preparedStmtOfClearIfExceed10Rows.release(_stmt);
    }
  }

  @Override
  public List<String> getAllKeywords() {
    // Returns the newest keywords first. An empty table gives an empty list.
    final String _sql = "select distinct keyword from keywords ORDER BY timeStamp DESC";
    final px6 _statement = px6.b(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = lk1.b(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.w();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
