package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupDataEntity;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupWithItemsEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UIDataGroupEntityDao_Impl implements UIDataGroupEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UIGroupDataEntity> __insertionAdapterOfUIGroupDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UIDataGroupEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUIGroupDataEntity = new EntityInsertionAdapter<UIGroupDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ui_data_group_table` (`ID`,`typeName`,`key`,`UPDATED_AT`,`title`,`subtitle`,`enabled`,`icon`,`iconTitle`,`iconDescription`,`width`,`height`,`weight`,`index`,`parentKey`,`forceOverrideLink`,`forceOverrideLinkLabel`,`page`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UIGroupDataEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTypeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTypeName());
        }
        if (entity.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKey());
        }
        statement.bindLong(4, entity.getUpdatedAt());
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSubtitle());
        }
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getIcon() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIcon());
        }
        if (entity.getIconTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIconTitle());
        }
        if (entity.getIconDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIconDescription());
        }
        statement.bindLong(11, entity.getWidth());
        statement.bindLong(12, entity.getHeight());
        statement.bindLong(13, entity.getWeight());
        statement.bindLong(14, entity.getIndex());
        if (entity.getParentKey() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getParentKey());
        }
        if (entity.getForceOverrideLink() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getForceOverrideLink());
        }
        if (entity.getForceOverrideLinkLabel() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getForceOverrideLinkLabel());
        }
        if (entity.getPage() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPage());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ui_data_group_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<UIGroupDataEntity> data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUIGroupDataEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<UIGroupDataEntity> getByTypeName(final String typeName) {
    final String _sql = "SELECT * FROM ui_data_group_table WHERE typeName = ? ORDER BY UPDATED_AT DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTitle");
      final int _cursorIndexOfIconDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDescription");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parentKey");
      final int _cursorIndexOfForceOverrideLink = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverrideLink");
      final int _cursorIndexOfForceOverrideLinkLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverrideLinkLabel");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final List<UIGroupDataEntity> _result = new ArrayList<UIGroupDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UIGroupDataEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTypeName;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpTypeName = null;
        } else {
          _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpIconTitle;
        if (_cursor.isNull(_cursorIndexOfIconTitle)) {
          _tmpIconTitle = null;
        } else {
          _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
        }
        final String _tmpIconDescription;
        if (_cursor.isNull(_cursorIndexOfIconDescription)) {
          _tmpIconDescription = null;
        } else {
          _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpParentKey;
        if (_cursor.isNull(_cursorIndexOfParentKey)) {
          _tmpParentKey = null;
        } else {
          _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
        }
        final String _tmpForceOverrideLink;
        if (_cursor.isNull(_cursorIndexOfForceOverrideLink)) {
          _tmpForceOverrideLink = null;
        } else {
          _tmpForceOverrideLink = _cursor.getString(_cursorIndexOfForceOverrideLink);
        }
        final String _tmpForceOverrideLinkLabel;
        if (_cursor.isNull(_cursorIndexOfForceOverrideLinkLabel)) {
          _tmpForceOverrideLinkLabel = null;
        } else {
          _tmpForceOverrideLinkLabel = _cursor.getString(_cursorIndexOfForceOverrideLinkLabel);
        }
        final String _tmpPage;
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null;
        } else {
          _tmpPage = _cursor.getString(_cursorIndexOfPage);
        }
        _item = new UIGroupDataEntity(_tmpId,_tmpTypeName,_tmpKey,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpEnabled,_tmpIcon,_tmpIconTitle,_tmpIconDescription,_tmpWidth,_tmpHeight,_tmpWeight,_tmpIndex,_tmpParentKey,_tmpForceOverrideLink,_tmpForceOverrideLinkLabel,_tmpPage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getByTypeAndPage(final String typeName, final String page,
      final Continuation<? super List<UIGroupWithItemsEntity>> $completion) {
    final String _sql = "SELECT * FROM ui_data_group_table WHERE typeName = ? AND page= ? ORDER BY UPDATED_AT DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (typeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeName);
    }
    _argIndex = 2;
    if (page == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, page);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UIGroupWithItemsEntity>>() {
      @Override
      @NonNull
      public List<UIGroupWithItemsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIconTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTitle");
          final int _cursorIndexOfIconDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDescription");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parentKey");
          final int _cursorIndexOfForceOverrideLink = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverrideLink");
          final int _cursorIndexOfForceOverrideLinkLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverrideLinkLabel");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final ArrayMap<String, ArrayList<UIDataEntity>> _collectionItems = new ArrayMap<String, ArrayList<UIDataEntity>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfId);
            }
            if (_tmpKey != null) {
              if (!_collectionItems.containsKey(_tmpKey)) {
                _collectionItems.put(_tmpKey, new ArrayList<UIDataEntity>());
              }
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipuiDataTableAscomRalrivioCmsConfigurationDomainContentfulShopfrontDatabaseEntitiesUIDataEntity(_collectionItems);
          final List<UIGroupWithItemsEntity> _result = new ArrayList<UIGroupWithItemsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UIGroupWithItemsEntity _item;
            final UIGroupDataEntity _tmpGroup;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpIconTitle;
            if (_cursor.isNull(_cursorIndexOfIconTitle)) {
              _tmpIconTitle = null;
            } else {
              _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
            }
            final String _tmpIconDescription;
            if (_cursor.isNull(_cursorIndexOfIconDescription)) {
              _tmpIconDescription = null;
            } else {
              _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpParentKey;
            if (_cursor.isNull(_cursorIndexOfParentKey)) {
              _tmpParentKey = null;
            } else {
              _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
            }
            final String _tmpForceOverrideLink;
            if (_cursor.isNull(_cursorIndexOfForceOverrideLink)) {
              _tmpForceOverrideLink = null;
            } else {
              _tmpForceOverrideLink = _cursor.getString(_cursorIndexOfForceOverrideLink);
            }
            final String _tmpForceOverrideLinkLabel;
            if (_cursor.isNull(_cursorIndexOfForceOverrideLinkLabel)) {
              _tmpForceOverrideLinkLabel = null;
            } else {
              _tmpForceOverrideLinkLabel = _cursor.getString(_cursorIndexOfForceOverrideLinkLabel);
            }
            final String _tmpPage;
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _tmpPage = null;
            } else {
              _tmpPage = _cursor.getString(_cursorIndexOfPage);
            }
            _tmpGroup = new UIGroupDataEntity(_tmpId,_tmpTypeName,_tmpKey_1,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpEnabled,_tmpIcon,_tmpIconTitle,_tmpIconDescription,_tmpWidth,_tmpHeight,_tmpWeight,_tmpIndex,_tmpParentKey,_tmpForceOverrideLink,_tmpForceOverrideLinkLabel,_tmpPage);
            final ArrayList<UIDataEntity> _tmpItemsCollection;
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
            }
            if (_tmpKey_2 != null) {
              _tmpItemsCollection = _collectionItems.get(_tmpKey_2);
            } else {
              _tmpItemsCollection = new ArrayList<UIDataEntity>();
            }
            _item = new UIGroupWithItemsEntity(_tmpGroup,_tmpItemsCollection);
            _result.add(_item);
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
  public List<UIGroupDataEntity> getByTypeAndParentKey(final String typeName,
      final String parentKey) {
    final String _sql = "SELECT * FROM ui_data_group_table WHERE typeName = ? AND parentKey = ? ORDER BY UPDATED_AT DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (typeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeName);
    }
    _argIndex = 2;
    if (parentKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTitle");
      final int _cursorIndexOfIconDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDescription");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parentKey");
      final int _cursorIndexOfForceOverrideLink = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverrideLink");
      final int _cursorIndexOfForceOverrideLinkLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverrideLinkLabel");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final List<UIGroupDataEntity> _result = new ArrayList<UIGroupDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UIGroupDataEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTypeName;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpTypeName = null;
        } else {
          _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpIconTitle;
        if (_cursor.isNull(_cursorIndexOfIconTitle)) {
          _tmpIconTitle = null;
        } else {
          _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
        }
        final String _tmpIconDescription;
        if (_cursor.isNull(_cursorIndexOfIconDescription)) {
          _tmpIconDescription = null;
        } else {
          _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpParentKey;
        if (_cursor.isNull(_cursorIndexOfParentKey)) {
          _tmpParentKey = null;
        } else {
          _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
        }
        final String _tmpForceOverrideLink;
        if (_cursor.isNull(_cursorIndexOfForceOverrideLink)) {
          _tmpForceOverrideLink = null;
        } else {
          _tmpForceOverrideLink = _cursor.getString(_cursorIndexOfForceOverrideLink);
        }
        final String _tmpForceOverrideLinkLabel;
        if (_cursor.isNull(_cursorIndexOfForceOverrideLinkLabel)) {
          _tmpForceOverrideLinkLabel = null;
        } else {
          _tmpForceOverrideLinkLabel = _cursor.getString(_cursorIndexOfForceOverrideLinkLabel);
        }
        final String _tmpPage;
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null;
        } else {
          _tmpPage = _cursor.getString(_cursorIndexOfPage);
        }
        _item = new UIGroupDataEntity(_tmpId,_tmpTypeName,_tmpKey,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpEnabled,_tmpIcon,_tmpIconTitle,_tmpIconDescription,_tmpWidth,_tmpHeight,_tmpWeight,_tmpIndex,_tmpParentKey,_tmpForceOverrideLink,_tmpForceOverrideLinkLabel,_tmpPage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getByKey(final String key,
      final Continuation<? super UIGroupDataEntity> $completion) {
    final String _sql = "SELECT * FROM ui_data_group_table WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UIGroupDataEntity>() {
      @Override
      @Nullable
      public UIGroupDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIconTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTitle");
          final int _cursorIndexOfIconDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDescription");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parentKey");
          final int _cursorIndexOfForceOverrideLink = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverrideLink");
          final int _cursorIndexOfForceOverrideLinkLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverrideLinkLabel");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final UIGroupDataEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpIconTitle;
            if (_cursor.isNull(_cursorIndexOfIconTitle)) {
              _tmpIconTitle = null;
            } else {
              _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
            }
            final String _tmpIconDescription;
            if (_cursor.isNull(_cursorIndexOfIconDescription)) {
              _tmpIconDescription = null;
            } else {
              _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpParentKey;
            if (_cursor.isNull(_cursorIndexOfParentKey)) {
              _tmpParentKey = null;
            } else {
              _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
            }
            final String _tmpForceOverrideLink;
            if (_cursor.isNull(_cursorIndexOfForceOverrideLink)) {
              _tmpForceOverrideLink = null;
            } else {
              _tmpForceOverrideLink = _cursor.getString(_cursorIndexOfForceOverrideLink);
            }
            final String _tmpForceOverrideLinkLabel;
            if (_cursor.isNull(_cursorIndexOfForceOverrideLinkLabel)) {
              _tmpForceOverrideLinkLabel = null;
            } else {
              _tmpForceOverrideLinkLabel = _cursor.getString(_cursorIndexOfForceOverrideLinkLabel);
            }
            final String _tmpPage;
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _tmpPage = null;
            } else {
              _tmpPage = _cursor.getString(_cursorIndexOfPage);
            }
            _result = new UIGroupDataEntity(_tmpId,_tmpTypeName,_tmpKey,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpEnabled,_tmpIcon,_tmpIconTitle,_tmpIconDescription,_tmpWidth,_tmpHeight,_tmpWeight,_tmpIndex,_tmpParentKey,_tmpForceOverrideLink,_tmpForceOverrideLinkLabel,_tmpPage);
          } else {
            _result = null;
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
  public Object deleteByIds(final List<String> ids,
      final Continuation<? super List<UIGroupDataEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ui_data_group_table WHERE ID IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UIGroupDataEntity>>() {
      @Override
      @NonNull
      public List<UIGroupDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIconTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTitle");
          final int _cursorIndexOfIconDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDescription");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parentKey");
          final int _cursorIndexOfForceOverrideLink = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverrideLink");
          final int _cursorIndexOfForceOverrideLinkLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverrideLinkLabel");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final List<UIGroupDataEntity> _result = new ArrayList<UIGroupDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UIGroupDataEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpIconTitle;
            if (_cursor.isNull(_cursorIndexOfIconTitle)) {
              _tmpIconTitle = null;
            } else {
              _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
            }
            final String _tmpIconDescription;
            if (_cursor.isNull(_cursorIndexOfIconDescription)) {
              _tmpIconDescription = null;
            } else {
              _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpParentKey;
            if (_cursor.isNull(_cursorIndexOfParentKey)) {
              _tmpParentKey = null;
            } else {
              _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
            }
            final String _tmpForceOverrideLink;
            if (_cursor.isNull(_cursorIndexOfForceOverrideLink)) {
              _tmpForceOverrideLink = null;
            } else {
              _tmpForceOverrideLink = _cursor.getString(_cursorIndexOfForceOverrideLink);
            }
            final String _tmpForceOverrideLinkLabel;
            if (_cursor.isNull(_cursorIndexOfForceOverrideLinkLabel)) {
              _tmpForceOverrideLinkLabel = null;
            } else {
              _tmpForceOverrideLinkLabel = _cursor.getString(_cursorIndexOfForceOverrideLinkLabel);
            }
            final String _tmpPage;
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _tmpPage = null;
            } else {
              _tmpPage = _cursor.getString(_cursorIndexOfPage);
            }
            _item_1 = new UIGroupDataEntity(_tmpId,_tmpTypeName,_tmpKey,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpEnabled,_tmpIcon,_tmpIconTitle,_tmpIconDescription,_tmpWidth,_tmpHeight,_tmpWeight,_tmpIndex,_tmpParentKey,_tmpForceOverrideLink,_tmpForceOverrideLinkLabel,_tmpPage);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipuiDataTableAscomRalrivioCmsConfigurationDomainContentfulShopfrontDatabaseEntitiesUIDataEntity(
      @NonNull final ArrayMap<String, ArrayList<UIDataEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipuiDataTableAscomRalrivioCmsConfigurationDomainContentfulShopfrontDatabaseEntitiesUIDataEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`parentID`,`typeName`,`key`,`updatedAt`,`title`,`subtitle`,`color`,`isDeepLink`,`link`,`description`,`enabled`,`comingSoon`,`icon`,`newIcon`,`iconTitle`,`iconDescription`,`thumbnail`,`thumbnailTitle`,`thumbnailDescription`,`width`,`action`,`height`,`weight`,`index`,`startDate`,`endDate`,`subtitle2`,`ctaLabel`,`serviceGroupContainerKey`,`publishedDate`,`hasNewBadge`,`analyticsEventName` FROM `ui_data_table` WHERE `parentID` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfParentID = 1;
      final int _cursorIndexOfTypeName = 2;
      final int _cursorIndexOfKey = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      final int _cursorIndexOfTitle = 5;
      final int _cursorIndexOfSubtitle = 6;
      final int _cursorIndexOfColor = 7;
      final int _cursorIndexOfIsDeepLink = 8;
      final int _cursorIndexOfLink = 9;
      final int _cursorIndexOfDescription = 10;
      final int _cursorIndexOfEnabled = 11;
      final int _cursorIndexOfComingSoon = 12;
      final int _cursorIndexOfIcon = 13;
      final int _cursorIndexOfNewIcon = 14;
      final int _cursorIndexOfIconTitle = 15;
      final int _cursorIndexOfIconDescription = 16;
      final int _cursorIndexOfThumbnail = 17;
      final int _cursorIndexOfThumbnailTitle = 18;
      final int _cursorIndexOfThumbnailDescription = 19;
      final int _cursorIndexOfWidth = 20;
      final int _cursorIndexOfAction = 21;
      final int _cursorIndexOfHeight = 22;
      final int _cursorIndexOfWeight = 23;
      final int _cursorIndexOfIndex = 24;
      final int _cursorIndexOfStartDate = 25;
      final int _cursorIndexOfEndDate = 26;
      final int _cursorIndexOfSubtitle2 = 27;
      final int _cursorIndexOfCtaLabel = 28;
      final int _cursorIndexOfServiceGroupContainerKey = 29;
      final int _cursorIndexOfPublishedDate = 30;
      final int _cursorIndexOfHasNewBadge = 31;
      final int _cursorIndexOfAnalyticsEventName = 32;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<UIDataEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final UIDataEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpParentID;
            if (_cursor.isNull(_cursorIndexOfParentID)) {
              _tmpParentID = null;
            } else {
              _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final boolean _tmpIsDeepLink;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeepLink);
            _tmpIsDeepLink = _tmp != 0;
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_1 != 0;
            final boolean _tmpComingSoon;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfComingSoon);
            _tmpComingSoon = _tmp_2 != 0;
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpNewIcon;
            if (_cursor.isNull(_cursorIndexOfNewIcon)) {
              _tmpNewIcon = null;
            } else {
              _tmpNewIcon = _cursor.getString(_cursorIndexOfNewIcon);
            }
            final String _tmpIconTitle;
            if (_cursor.isNull(_cursorIndexOfIconTitle)) {
              _tmpIconTitle = null;
            } else {
              _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
            }
            final String _tmpIconDescription;
            if (_cursor.isNull(_cursorIndexOfIconDescription)) {
              _tmpIconDescription = null;
            } else {
              _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpThumbnailTitle;
            if (_cursor.isNull(_cursorIndexOfThumbnailTitle)) {
              _tmpThumbnailTitle = null;
            } else {
              _tmpThumbnailTitle = _cursor.getString(_cursorIndexOfThumbnailTitle);
            }
            final String _tmpThumbnailDescription;
            if (_cursor.isNull(_cursorIndexOfThumbnailDescription)) {
              _tmpThumbnailDescription = null;
            } else {
              _tmpThumbnailDescription = _cursor.getString(_cursorIndexOfThumbnailDescription);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final long _tmpStartDate;
            _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            final String _tmpSubtitle2;
            if (_cursor.isNull(_cursorIndexOfSubtitle2)) {
              _tmpSubtitle2 = null;
            } else {
              _tmpSubtitle2 = _cursor.getString(_cursorIndexOfSubtitle2);
            }
            final String _tmpCtaLabel;
            if (_cursor.isNull(_cursorIndexOfCtaLabel)) {
              _tmpCtaLabel = null;
            } else {
              _tmpCtaLabel = _cursor.getString(_cursorIndexOfCtaLabel);
            }
            final String _tmpServiceGroupContainerKey;
            if (_cursor.isNull(_cursorIndexOfServiceGroupContainerKey)) {
              _tmpServiceGroupContainerKey = null;
            } else {
              _tmpServiceGroupContainerKey = _cursor.getString(_cursorIndexOfServiceGroupContainerKey);
            }
            final long _tmpPublishedDate;
            _tmpPublishedDate = _cursor.getLong(_cursorIndexOfPublishedDate);
            final boolean _tmpHasNewBadge;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasNewBadge);
            _tmpHasNewBadge = _tmp_3 != 0;
            final String _tmpAnalyticsEventName;
            if (_cursor.isNull(_cursorIndexOfAnalyticsEventName)) {
              _tmpAnalyticsEventName = null;
            } else {
              _tmpAnalyticsEventName = _cursor.getString(_cursorIndexOfAnalyticsEventName);
            }
            _item_1 = new UIDataEntity(_tmpId,_tmpParentID,_tmpTypeName,_tmpKey_1,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpColor,_tmpIsDeepLink,_tmpLink,_tmpDescription,_tmpEnabled,_tmpComingSoon,_tmpIcon,_tmpNewIcon,_tmpIconTitle,_tmpIconDescription,_tmpThumbnail,_tmpThumbnailTitle,_tmpThumbnailDescription,_tmpWidth,_tmpAction,_tmpHeight,_tmpWeight,_tmpIndex,_tmpStartDate,_tmpEndDate,_tmpSubtitle2,_tmpCtaLabel,_tmpServiceGroupContainerKey,_tmpPublishedDate,_tmpHasNewBadge,_tmpAnalyticsEventName);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
