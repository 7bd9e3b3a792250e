package com.ralrivio.marketplace_data.local.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ralrivio.marketplace_data.local.entity.OrderByOutletTypeConverters;
import com.ralrivio.marketplace_data.local.entity.OrderDetailsSnapShot;
import com.ralrivio.marketplace_data.local.entity.OrderDetailsSnapShotAdapterConverters;
import com.ralrivio.marketplace_data.local.entity.OrderDetailsSnapshotEntity;
import com.ralrivio.marketplace_data.model.order.OrderByOutletType;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDetailsDao_Impl implements OrderDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderDetailsSnapshotEntity> __insertionAdapterOfOrderDetailsSnapshotEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearCart;

  public OrderDetailsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderDetailsSnapshotEntity = new EntityInsertionAdapter<OrderDetailsSnapshotEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `order_details_table` (`id`,`outlet`,`draft`,`test`,`type`,`fulfillmentTime`,`orders`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OrderDetailsSnapshotEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getOutlet() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOutlet());
        }
        final int _tmp = entity.getDraft() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.getTest() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final String _tmp_2 = OrderByOutletTypeConverters.INSTANCE.fromArrayList(entity.getType());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        statement.bindLong(6, entity.getFulfillmentTime());
        final String _tmp_3 = OrderDetailsSnapShotAdapterConverters.INSTANCE.fromArrayList(entity.getOrders());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfClearCart = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM order_details_table";
        return _query;
      }
    };
  }

  @Override
  public void addOrder(final OrderDetailsSnapshotEntity order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderDetailsSnapshotEntity.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCart() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCart.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearCart.release(_stmt);
    }
  }

  @Override
  public List<OrderDetailsSnapshotEntity> getCartItems() {
    final String _sql = "SELECT * FROM order_details_table ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "outlet");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFulfillmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillmentTime");
      final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
      final List<OrderDetailsSnapshotEntity> _result = new ArrayList<OrderDetailsSnapshotEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderDetailsSnapshotEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOutlet;
        if (_cursor.isNull(_cursorIndexOfOutlet)) {
          _tmpOutlet = null;
        } else {
          _tmpOutlet = _cursor.getString(_cursorIndexOfOutlet);
        }
        final boolean _tmpDraft;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDraft);
        _tmpDraft = _tmp != 0;
        final boolean _tmpTest;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTest);
        _tmpTest = _tmp_1 != 0;
        final OrderByOutletType _tmpType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = OrderByOutletTypeConverters.INSTANCE.fromString(_tmp_2);
        final long _tmpFulfillmentTime;
        _tmpFulfillmentTime = _cursor.getLong(_cursorIndexOfFulfillmentTime);
        final List<OrderDetailsSnapShot> _tmpOrders;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfOrders)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfOrders);
        }
        _tmpOrders = OrderDetailsSnapShotAdapterConverters.INSTANCE.fromString(_tmp_3);
        _item = new OrderDetailsSnapshotEntity(_tmpId,_tmpOutlet,_tmpDraft,_tmpTest,_tmpType,_tmpFulfillmentTime,_tmpOrders);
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
