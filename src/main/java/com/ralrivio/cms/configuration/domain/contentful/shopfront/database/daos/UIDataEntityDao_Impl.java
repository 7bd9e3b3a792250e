package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of UIDataEntityDao over the ui_data table. It holds one insert
 * adapter and two reusable delete statements, all tied to the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UIDataEntityDao_Impl implements UIDataEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UIDataEntity> __insertionAdapterOfUIDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTypeName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UIDataEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUIDataEntity = new EntityInsertionAdapter<UIDataEntity>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // REPLACE means any stored row that clashes on a unique or primary key constraint is
        // removed and this one written in its place. Every name is back-quoted because index, key
        // and action are SQL keywords. The column list, the 33 placeholders and the bind positions
        // below must stay in the same order.
        return "INSERT OR REPLACE INTO `ui_data` (`id`,`parentID`,`typeName`,`key`,`updatedAt`,`title`,`subtitle`,`color`,`isDeeplink`,`link`,`description`,`enabled`,`comingSoon`,`icon`,`newIcon`,`iconTitle`,`iconDescription`,`thumbnail`,`thumbnailTitle`,`thumbnailDescription`,`width`,`action`,`height`,`weight`,`index`,`startDate`,`endDate`,`subtitle2`,`ctaLabel`,`serviceGroupContainerKey`,`publishedDate`,`hasNewBadge`,`analyticsEventName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final UIDataEntity entity) {
        // Bind positions are 1-based and follow the column list exactly. Adding, removing or
        // reordering a column means renumbering every bind after it.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getParentId());
        stmt.bindString(3, entity.getTypeName());
        stmt.bindString(4, entity.getKey());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindString(6, entity.getTitle());
        stmt.bindString(7, entity.getSubtitle());
        stmt.bindString(8, entity.getColor());
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true.
        final int _tmp = entity.isDeepLink() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindString(10, entity.getLink());
        stmt.bindString(11, entity.getDescription());
        final int _tmp_1 = entity.isEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2 = entity.isComingSoon() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindString(14, entity.getIcon());
        stmt.bindString(15, entity.getNewIcon());
        stmt.bindString(16, entity.getIconTitle());
        stmt.bindString(17, entity.getIconDescription());
        stmt.bindString(18, entity.getThumbnail());
        stmt.bindString(19, entity.getThumbnailTitle());
        stmt.bindString(20, entity.getThumbnailDescription());
        stmt.bindLong(21, entity.getWidth());
        stmt.bindString(22, entity.getAction());
        stmt.bindLong(23, entity.getHeight());
        stmt.bindLong(24, entity.getWeight());
        stmt.bindLong(25, entity.getIndex());
        stmt.bindLong(26, entity.getStartDate());
        stmt.bindLong(27, entity.getEndDate());
        stmt.bindString(28, entity.getSubtitle2());
        // ctaLabel is the only column bound as NULL when absent. Every other string column is
        // bound as a plain string with no null check.
        if (entity.getCtaLabel() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getCtaLabel());
        }
        stmt.bindString(30, entity.getServiceGroupContainerKey());
        stmt.bindLong(31, entity.getPublishedDate());
        final int _tmp_3 = entity.hasNewBadge() ? 1 : 0;
        stmt.bindLong(32, _tmp_3);
        stmt.bindString(33, entity.getAnalyticsEventName());
      }
    };
    // Shares one compiled statement across callers. The caller must acquire it and release it
    // after each use.
    this.__preparedStmtOfDeleteByTypeName = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // UI_DATA and ui_data name the same table because SQLite table names ignore case.
        final String _query = "DELETE FROM UI_DATA WHERE typeName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UI_DATA";
        return _query;
      }
    };
  }

  // Inserts the whole list as one unit. Either every item is written or none is. An empty list
  // opens and commits a transaction that writes nothing.
  @Override
  public Object insertAll(final List<UIDataEntity> items,
      final Continuation<? super Unit> $completion) {
    // The true flag marks this work as transactional, so it runs on the database's transaction
    // executor rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUIDataEntity.insert(items);
          // If insert throws, this line is skipped, and endTransaction rolls back every row
          // written so far in this call.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every row in ui_data in a single transaction. Running it on an empty table is
  // harmless.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction so that the outer finally can always
        // hand it back. It is returned even when beginTransaction or the statement itself fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // The transaction ends before the statement is released, so the statement is never
            // reused while its transaction is still open.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking read that returns every row whose parentID equals the argument. It returns an empty
  // list, never null, when nothing matches.
  @NonNull
  @Override
  public List<UIDataEntity> getByParentId(@NonNull final String parentId) {
    final String _sql = "SELECT * FROM UI_DATA WHERE parentID = ?";
    // Pooled query holding one argument. It must be released exactly once and must not be used
    // afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, parentId);
    // This read blocks, so it refuses to run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, so the column order produced
      // by SELECT * does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeeplink");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfIsComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "comingSoon");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfNewIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "newIcon");
      final int _cursorIndexOfIconTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTitle");
      final int _cursorIndexOfIconDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDescription");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnailTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailTitle");
      final int _cursorIndexOfThumbnailDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailDescription");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfSubtitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle2");
      final int _cursorIndexOfCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaLabel");
      final int _cursorIndexOfServiceGroupContainerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceGroupContainerKey");
      final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
      final int _cursorIndexOfHasNewBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewBadge");
      final int _cursorIndexOfAnalyticsEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsEventName");
      // Sized to the row count up front so the list never grows while rows are added.
      final List<UIDataEntity> _result = new ArrayList<UIDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UIDataEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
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
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final boolean _tmpIsDeepLink;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeepLink);
        _tmpIsDeepLink = _tmp != 0;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final boolean _tmpIsComingSoon;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsComingSoon);
        _tmpIsComingSoon = _tmp_2 != 0;
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpNewIcon;
        _tmpNewIcon = _cursor.getString(_cursorIndexOfNewIcon);
        final String _tmpIconTitle;
        _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
        final String _tmpIconDescription;
        _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpThumbnailTitle;
        _tmpThumbnailTitle = _cursor.getString(_cursorIndexOfThumbnailTitle);
        final String _tmpThumbnailDescription;
        _tmpThumbnailDescription = _cursor.getString(_cursorIndexOfThumbnailDescription);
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
        // ctaLabel is the only column read with a NULL check, which mirrors the insert side.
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
        // The arguments must follow the UIDataEntity constructor's parameter order. Several
        // neighbours share a type (String, int, long), so a swap would still compile.
        _item = new UIDataEntity(_tmpId,_tmpParentId,_tmpTypeName,_tmpKey,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpColor,_tmpIsDeepLink,_tmpLink,_tmpDescription,_tmpIsEnabled,_tmpIsComingSoon,_tmpIcon,_tmpNewIcon,_tmpIconTitle,_tmpIconDescription,_tmpThumbnail,_tmpThumbnailTitle,_tmpThumbnailDescription,_tmpWidth,_tmpAction,_tmpHeight,_tmpWeight,_tmpIndex,_tmpStartDate,_tmpEndDate,_tmpSubtitle2,_tmpCtaLabel,_tmpServiceGroupContainerKey,_tmpPublishedDate,_tmpHasNewBadge,_tmpAnalyticsEventName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both happen even if building an
      // entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read that returns every row whose typeName equals the argument. Cursor handling, type
  // conversion and cleanup match getByParentId.
  @NonNull
  @Override
  public List<UIDataEntity> getByTypeName(@NonNull final String typeName) {
    final String _sql = "SELECT * FROM UI_DATA WHERE typeName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, typeName);
    // Refuses to run inside a suspending transaction, just as getByParentId does.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeeplink");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfIsComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "comingSoon");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfNewIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "newIcon");
      final int _cursorIndexOfIconTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTitle");
      final int _cursorIndexOfIconDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDescription");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnailTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailTitle");
      final int _cursorIndexOfThumbnailDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailDescription");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfSubtitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle2");
      final int _cursorIndexOfCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaLabel");
      final int _cursorIndexOfServiceGroupContainerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceGroupContainerKey");
      final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
      final int _cursorIndexOfHasNewBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewBadge");
      final int _cursorIndexOfAnalyticsEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsEventName");
      final List<UIDataEntity> _result = new ArrayList<UIDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UIDataEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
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
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final boolean _tmpIsDeepLink;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeepLink);
        _tmpIsDeepLink = _tmp != 0;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final boolean _tmpIsComingSoon;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsComingSoon);
        _tmpIsComingSoon = _tmp_2 != 0;
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpNewIcon;
        _tmpNewIcon = _cursor.getString(_cursorIndexOfNewIcon);
        final String _tmpIconTitle;
        _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
        final String _tmpIconDescription;
        _tmpIconDescription = _cursor.getString(_cursorIndexOfIconDescription);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpThumbnailTitle;
        _tmpThumbnailTitle = _cursor.getString(_cursorIndexOfThumbnailTitle);
        final String _tmpThumbnailDescription;
        _tmpThumbnailDescription = _cursor.getString(_cursorIndexOfThumbnailDescription);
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
        // The NULL check keeps a missing ctaLabel as null rather than reading it as a string.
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
        // The arguments must stay in the UIDataEntity constructor's parameter order.
        _item = new UIDataEntity(_tmpId,_tmpParentId,_tmpTypeName,_tmpKey,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpColor,_tmpIsDeepLink,_tmpLink,_tmpDescription,_tmpIsEnabled,_tmpIsComingSoon,_tmpIcon,_tmpNewIcon,_tmpIconTitle,_tmpIconDescription,_tmpThumbnail,_tmpThumbnailTitle,_tmpThumbnailDescription,_tmpWidth,_tmpAction,_tmpHeight,_tmpWeight,_tmpIndex,_tmpStartDate,_tmpEndDate,_tmpSubtitle2,_tmpCtaLabel,_tmpServiceGroupContainerKey,_tmpPublishedDate,_tmpHasNewBadge,_tmpAnalyticsEventName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the pooled query is released, whether or not reading
      // succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO uses no type converters, so the list is always empty.
  @NonNull
  public static List<UIDataEntity> getRequiredConverters() {
    return Collections.emptyList();
  }
}
