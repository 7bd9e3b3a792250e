package com.ralrivio.ngp.payment_data.data_source.local.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ralrivio.ngp.payment_data.data_source.local.entity.CompanyEntity;
import com.ralrivio.ngp.payment_data.data_source.local.entity.CompanyEntityConverter;
import com.ralrivio.ngp.payment_data.data_source.local.entity.GroupEntity;
import com.ralrivio.ngp.payment_data.data_source.local.entity.GroupEntityListConverter;
import com.ralrivio.ngp.payment_data.data_source.local.entity.ZigBizProfileEntity;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZigBizProfileDao_Impl implements ZigBizProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ZigBizProfileEntity> __insertionAdapterOfZigBizProfileEntity;

  private final GroupEntityListConverter __groupEntityListConverter = new GroupEntityListConverter();

  private final CompanyEntityConverter __companyEntityConverter = new CompanyEntityConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfResetAllDefaults;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsDefault;

  public ZigBizProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZigBizProfileEntity = new EntityInsertionAdapter<ZigBizProfileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ZigBizProfile` (`id`,`corporateEmail`,`userId`,`groups`,`isDefault`,`groupid`,`groupname`,`groupcompany`,`groupparentGroupName`,`grouppaymentType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ZigBizProfileEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCorporateEmail() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCorporateEmail());
        }
        statement.bindLong(3, entity.getTaxiUserId());
        final String _tmp = __groupEntityListConverter.listToString(entity.getGroups());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final int _tmp_1 = entity.isDefault() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final GroupEntity _tmpDefaultGroup = entity.getDefaultGroup();
        if (_tmpDefaultGroup.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpDefaultGroup.getId());
        }
        if (_tmpDefaultGroup.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpDefaultGroup.getName());
        }
        final String _tmp_2 = __companyEntityConverter.objectToString(_tmpDefaultGroup.getCompany());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        if (_tmpDefaultGroup.getParentGroupName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpDefaultGroup.getParentGroupName());
        }
        if (_tmpDefaultGroup.getPaymentType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpDefaultGroup.getPaymentType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ZigBizProfile";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllDefaults = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE ZigBizProfile SET isDefault = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsDefault = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE ZigBizProfile SET isDefault = ? WHERE groupId = ?";
        return _query;
      }
    };
  }

  @Override
  public long saveProfile(final ZigBizProfileEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfZigBizProfileEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAndSave(final ZigBizProfileEntity entity) {
    __db.beginTransaction();
    try {
      ZigBizProfileDao.DefaultImpls.clearAndSave(ZigBizProfileDao_Impl.this, entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void resetAllDefaults() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllDefaults.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetAllDefaults.release(_stmt);
    }
  }

  @Override
  public void updateIsDefault(final String groupId, final boolean isDefault) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsDefault.acquire();
    int _argIndex = 1;
    final int _tmp = isDefault ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateIsDefault.release(_stmt);
    }
  }

  @Override
  public ZigBizProfileEntity getProfile(final String userId) {
    final String _sql = "SELECT * FROM ZigBizProfile WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCorporateEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "corporateEmail");
      final int _cursorIndexOfTaxiUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "groupcompany");
      final int _cursorIndexOfParentGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupparentGroupName");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "grouppaymentType");
      final ZigBizProfileEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCorporateEmail;
        if (_cursor.isNull(_cursorIndexOfCorporateEmail)) {
          _tmpCorporateEmail = null;
        } else {
          _tmpCorporateEmail = _cursor.getString(_cursorIndexOfCorporateEmail);
        }
        final int _tmpTaxiUserId;
        _tmpTaxiUserId = _cursor.getInt(_cursorIndexOfTaxiUserId);
        final List<GroupEntity> _tmpGroups;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGroups)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGroups);
        }
        _tmpGroups = __groupEntityListConverter.stringToList(_tmp);
        final boolean _tmpIsDefault;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_1 != 0;
        final GroupEntity _tmpDefaultGroup;
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final CompanyEntity _tmpCompany;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCompany);
        }
        _tmpCompany = __companyEntityConverter.stringToObject(_tmp_2);
        final String _tmpParentGroupName;
        if (_cursor.isNull(_cursorIndexOfParentGroupName)) {
          _tmpParentGroupName = null;
        } else {
          _tmpParentGroupName = _cursor.getString(_cursorIndexOfParentGroupName);
        }
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _tmpDefaultGroup = new GroupEntity(_tmpId_1,_tmpName,_tmpCompany,_tmpParentGroupName,_tmpPaymentType);
        _result = new ZigBizProfileEntity(_tmpId,_tmpCorporateEmail,_tmpTaxiUserId,_tmpGroups,_tmpDefaultGroup,_tmpIsDefault);
      } else {
        _result = null;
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
