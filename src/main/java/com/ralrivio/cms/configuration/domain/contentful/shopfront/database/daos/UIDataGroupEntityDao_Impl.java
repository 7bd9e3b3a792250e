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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `ui_group` table. Suspend methods run their work through
 * CoroutinesRoom.execute, whose second argument says whether that work runs inside a transaction.
 * The two List-returning lookups run synchronously on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UIDataGroupEntityDao_Impl implements UIDataGroupEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UIGroupDataEntity> __insertionAdapterOfUIGroupDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTypeName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UIDataGroupEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUIGroupDataEntity = new EntityInsertionAdapter<UIGroupDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that a row conflicting with an existing one on a primary or unique key
        // replaces it instead of failing. Calling insertAll again with the same data therefore
        // updates rows rather than throwing.
        return "INSERT OR REPLACE INTO `ui_group` (`id`,`typeName`,`key`,`updatedAt`,`title`,`subtitle`,`enabled`,`icon`,`iconTitle`,`iconDescription`,`width`,`height`,`weight`,`index`,`parentKey`,`forceOverrideLink`,`forceOverrideLinkLabel`,`page`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UIGroupDataEntity entity) {
        // Bind positions start at 1 and must follow the column order in the INSERT above. For
        // example, position 14 is `index` and position 15 is `parentKey`.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTypeName());
        statement.bindString(3, entity.getKey());
        statement.bindLong(4, entity.getUpdatedAt());
        statement.bindString(5, entity.getTitle());
        statement.bindString(6, entity.getSubtitle());
        // The boolean is stored as 1 or 0. Readers treat any non-zero value as true.
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindString(8, entity.getIcon());
        statement.bindString(9, entity.getIconTitle());
        statement.bindString(10, entity.getIconDescription());
        statement.bindLong(11, entity.getWidth());
        statement.bindLong(12, entity.getHeight());
        statement.bindLong(13, entity.getWeight());
        statement.bindLong(14, entity.getIndex());
        statement.bindString(15, entity.getParentKey());
        // Only forceOverrideLink, forceOverrideLinkLabel and page are bound with an explicit NULL.
        // Every other column is bound straight from its getter.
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
    this.__preparedStmtOfDeleteByTypeName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UI_GROUP WHERE typeName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UI_GROUP";
        return _query;
      }
    };
  }

  // Inserts or replaces all items as one unit.
  @Override
  public Object insertAll(final List<UIGroupDataEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If any insert throws, setTransactionSuccessful is never reached, endTransaction rolls
        // back, and none of the items are stored. An empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUIGroupDataEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Selects the ui_group rows whose id is one of ids and returns them. The result is not ordered,
  // so it need not follow the order of ids, and ids with no row are simply absent.
  @Override
  public Object deleteByIds(final List<String> ids,
      final Continuation<? super List<UIGroupDataEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM UI_GROUP WHERE `id` IN (");
    final int _inputSize = ids.size();
    // One placeholder per id, so three ids give "IN (?,?,?)". The argument count below must equal
    // this.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind each id in list order to positions 1..n.
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query runs outside a transaction. The signal lets coroutine cancellation
    // stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UIGroupDataEntity>>() {
      @Override
      @NonNull
      public List<UIGroupDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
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
          // The row count only sizes the list ahead of time. Rows are still added one by one.
          final List<UIGroupDataEntity> _result = new ArrayList<UIGroupDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UIGroupDataEntity _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any non-zero stored value is read as true.
            _tmpEnabled = _tmp != 0;
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpIconTitle;
            _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
            final String _tmpIconDescription;
            _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpParentKey;
            _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
            final String _tmpForceOverrideLink;
            // Only these three columns map NULL to a null field.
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
          // The cursor is closed and the pooled query released even when reading fails. The
          // statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Removes every row from ui_group inside a transaction.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The compiled statement is shared. It is taken before the transaction begins and returned
        // in the outer finally, so it is released even if the transaction throws.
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

  // Returns the first row whose key equals key, or null when none match. LIMIT 1 means that if
  // several rows share a key, only one of them comes back.
  @Override
  public Object getByKey(final String key, final Continuation<? super UIGroupDataEntity> $completion) {
    final String _sql = "SELECT * FROM UI_GROUP WHERE `key` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UIGroupDataEntity>() {
      @Override
      @Nullable
      public UIGroupDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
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
          // No matching row leaves the result null instead of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpIconTitle;
            _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
            final String _tmpIconDescription;
            _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpParentKey;
            _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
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

  // Blocking read of every group with this typeName. Returns an empty list when none match.
  @Override
  public List<UIGroupDataEntity> getByTypeName(final String typeName) {
    final String _sql = "SELECT * FROM UI_GROUP WHERE `typeName` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, typeName);
    // This runs on the calling thread. The check stops it from being called in a way that
    // conflicts with an open suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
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
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTypeName;
        _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpIconTitle;
        _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
        final String _tmpIconDescription;
        _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpParentKey;
        _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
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

  // Blocking read of groups where both typeName and parentKey match exactly. Returns an empty list
  // when none match.
  @Override
  public List<UIGroupDataEntity> getByTypeAndParentKey(final String typeName,
      final String parentKey) {
    final String _sql = "SELECT * FROM UI_GROUP WHERE `typeName` = ? AND `parentKey` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, typeName);
    _argIndex = 2;
    _statement.bindString(_argIndex, parentKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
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
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTypeName;
        _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpIconTitle;
        _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
        final String _tmpIconDescription;
        _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpParentKey;
        _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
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

  // Returns the groups of one typeName and page ordered by `index`, each paired with its ui_data
  // items.
  @Override
  public Object getByTypeAndPage(final String typeName, final String page,
      final Continuation<? super List<UIGroupWithItemsEntity>> $completion) {
    final String _sql = "SELECT * FROM UI_GROUP WHERE `typeName` = ? AND `page` = ? ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, typeName);
    _argIndex = 2;
    _statement.bindString(_argIndex, page);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true: the whole callable runs inside a transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<UIGroupWithItemsEntity>>() {
      @Override
      @NonNull
      public List<UIGroupWithItemsEntity> call() throws Exception {
        // The groups and their ui_data items are read inside one transaction, so both queries see
        // the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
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
            // First pass: collect every group id as a map key, so all their items can be loaded
            // with one IN query.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              // A repeated id keeps the list already created, so each id gets exactly one list.
              if (!_collectionItems.containsKey(_tmpKey)) {
                _collectionItems.put(_tmpKey, new ArrayList<UIDataEntity>());
              }
            }
            // Rewind to before the first row, so the second moveToNext loop starts again at row 0.
            // Without this the second pass would find no rows and return an empty list.
            _cursor.moveToPosition(-1);
            // Items must be loaded before the second pass, because that pass attaches each group's
            // list as it builds the result.
            __fillItemsByParentId(_collectionItems);
            // The result keeps the `index` ascending order of the query.
            final List<UIGroupWithItemsEntity> _result = new ArrayList<UIGroupWithItemsEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final UIGroupWithItemsEntity _item;
              final UIGroupDataEntity _tmpGroup;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpTypeName;
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              final boolean _tmpEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
              _tmpEnabled = _tmp != 0;
              final String _tmpIcon;
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              final String _tmpIconTitle;
              _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
              final String _tmpIconDescription;
              _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              final int _tmpWeight;
              _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
              final String _tmpParentKey;
              _tmpParentKey = _cursor.getString(_cursorIndexOfParentKey);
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
              // Look the list up by the `id` column, the same column used as the map key in the
              // first pass. Every row's id was put in the map, so this list is never null. A group
              // with no items gets an empty list.
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpItemsCollection = _collectionItems.get(_tmpKey_2);
              _item = new UIGroupWithItemsEntity(_tmpGroup,_tmpItemsCollection);
              _result.add(_item);
            }
            // Nothing is written here. Marking success only lets the transaction end normally
            // before the list is returned.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads the ui_data rows whose parentID is a key of the map into that key's list.
  private void __fillItemsByParentId(
      @NonNull final ArrayMap<String, ArrayList<UIDataEntity>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    // No keys means no query at all, and nothing is changed.
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in smaller batches.
    if (_map.size() > 999) {
      // Each chunk goes back through this method, so every list in the full map is filled once all
      // chunks have run. 999 matches SQLite's traditional default limit on bound parameters in one
      // statement.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fillItemsByParentId(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`parentID`,`typeName`,`key`,`updatedAt`,`title`,`subtitle`,`color`,`isDeeplink`,`link`,`description`,`enabled`,`comingSoon`,`icon`,`newIcon`,`iconTitle`,`iconDescription`,`thumbnail`,`thumbnailTitle`,`thumbnailDescription`,`width`,`action`,`height`,`weight`,`index`,`startDate`,`endDate`,`subtitle2`,`ctaLabel`,`serviceGroupContainerKey`,`publishedDate`,`hasNewBadge`,`analyticsEventName` FROM `ui_data` WHERE `parentID` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in the iteration order of the key set. Any order is fine, because every
    // key goes into the same IN list.
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A result of -1 returns at once and leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentID");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions must follow the column order of the SELECT above, 0 through 32, so
      // any change to that list must shift them too. Some columns feed fields with other names:
      // `color` is read as the background colour, `newIcon` as the mobile icon, and `thumbnail`,
      // `thumbnailTitle` and `thumbnailDescription` as the image fields.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfParentID = 1;
      final int _cursorIndexOfTypeName = 2;
      final int _cursorIndexOfKey = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      final int _cursorIndexOfTitle = 5;
      final int _cursorIndexOfSubtitle = 6;
      final int _cursorIndexOfBackgroundColor = 7;
      final int _cursorIndexOfIsDeepLink = 8;
      final int _cursorIndexOfLink = 9;
      final int _cursorIndexOfDescription = 10;
      final int _cursorIndexOfEnabled = 11;
      final int _cursorIndexOfIsComingSoon = 12;
      final int _cursorIndexOfIcon = 13;
      final int _cursorIndexOfMobileIcon = 14;
      final int _cursorIndexOfIconTitle = 15;
      final int _cursorIndexOfIconDescription = 16;
      final int _cursorIndexOfImage = 17;
      final int _cursorIndexOfImageTitle = 18;
      final int _cursorIndexOfImageDescription = 19;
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
        // A row whose parentID is not a map key gets a null lookup and is skipped.
        final ArrayList<UIDataEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final UIDataEntity _item_2;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpParentID;
          _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
          final String _tmpTypeName;
          _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpSubtitle;
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
          final String _tmpBackgroundColor;
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
          final boolean _tmpIsDeepLink;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDeepLink);
          _tmpIsDeepLink = _tmp != 0;
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final boolean _tmpEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
          _tmpEnabled = _tmp_1 != 0;
          final boolean _tmpIsComingSoon;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsComingSoon);
          _tmpIsComingSoon = _tmp_2 != 0;
          final String _tmpIcon;
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          final String _tmpMobileIcon;
          _tmpMobileIcon = _cursor.getString(_cursorIndexOfMobileIcon);
          final String _tmpIconTitle;
          _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
          final String _tmpIconDescription;
          _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
          final String _tmpImage;
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
          final String _tmpImageTitle;
          _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
          final String _tmpImageDescription;
          _tmpImageDescription = _cursor.getString(_cursorIndexOfImageDescription);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final String _tmpAction;
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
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
          _tmpSubtitle2 = _cursor.getString(_cursorIndexOfSubtitle2);
          final String _tmpCtaLabel;
          // ctaLabel is the only ui_data column here that is read as nullable.
          if (_cursor.isNull(_cursorIndexOfCtaLabel)) {
            _tmpCtaLabel = null;
          } else {
            _tmpCtaLabel = _cursor.getString(_cursorIndexOfCtaLabel);
          }
          final String _tmpServiceGroupContainerKey;
          _tmpServiceGroupContainerKey = _cursor.getString(_cursorIndexOfServiceGroupContainerKey);
          final long _tmpPublishedDate;
          _tmpPublishedDate = _cursor.getLong(_cursorIndexOfPublishedDate);
          final boolean _tmpHasNewBadge;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasNewBadge);
          _tmpHasNewBadge = _tmp_3 != 0;
          final String _tmpAnalyticsEventName;
          _tmpAnalyticsEventName = _cursor.getString(_cursorIndexOfAnalyticsEventName);
          // The argument order must match the UIDataEntity constructor. Swapping two fields of the
          // same type would still compile.
          _item_2 = new UIDataEntity(_tmpId,_tmpParentID,_tmpTypeName,_tmpKey,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpBackgroundColor,_tmpIsDeepLink,_tmpLink,_tmpDescription,_tmpEnabled,_tmpIsComingSoon,_tmpIcon,_tmpMobileIcon,_tmpIconTitle,_tmpIconDescription,_tmpImage,_tmpImageTitle,_tmpImageDescription,_tmpWidth,_tmpAction,_tmpHeight,_tmpWeight,_tmpIndex,_tmpStartDate,_tmpEndDate,_tmpSubtitle2,_tmpCtaLabel,_tmpServiceGroupContainerKey,_tmpPublishedDate,_tmpHasNewBadge,_tmpAnalyticsEventName);
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed, because every column maps to a string, number or boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
