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
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UIDataEntityDao_Impl implements UIDataEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UIDataEntity> __insertionAdapterOfUIDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UIDataEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUIDataEntity = new EntityInsertionAdapter<UIDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ui_data_table` (`id`,`parentID`,`typeName`,`key`,`updatedAt`,`title`,`subtitle`,`color`,`isDeepLink`,`link`,`description`,`enabled`,`comingSoon`,`icon`,`newIcon`,`iconTitle`,`iconDescription`,`thumbnail`,`thumbnailTitle`,`thumbnailDescription`,`width`,`action`,`height`,`weight`,`index`,`startDate`,`endDate`,`subtitle2`,`ctaLabel`,`serviceGroupContainerKey`,`publishedDate`,`hasNewBadge`,`analyticsEventName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UIDataEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getParentID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getParentID());
        }
        if (entity.getTypeName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTypeName());
        }
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        statement.bindLong(5, entity.getUpdatedAt());
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSubtitle());
        }
        if (entity.getColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getColor());
        }
        final int _tmp = entity.isDeepLink() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getLink() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLink());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDescription());
        }
        final int _tmp_1 = entity.getEnabled() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final int _tmp_2 = entity.getComingSoon() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getIcon() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getIcon());
        }
        if (entity.getNewIcon() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getNewIcon());
        }
        if (entity.getIconTitle() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getIconTitle());
        }
        if (entity.getIconDescription() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getIconDescription());
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getThumbnail());
        }
        if (entity.getThumbnailTitle() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getThumbnailTitle());
        }
        if (entity.getThumbnailDescription() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getThumbnailDescription());
        }
        statement.bindLong(21, entity.getWidth());
        if (entity.getAction() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAction());
        }
        statement.bindLong(23, entity.getHeight());
        statement.bindLong(24, entity.getWeight());
        statement.bindLong(25, entity.getIndex());
        statement.bindLong(26, entity.getStartDate());
        statement.bindLong(27, entity.getEndDate());
        if (entity.getSubtitle2() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getSubtitle2());
        }
        if (entity.getCtaLabel() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getCtaLabel());
        }
        if (entity.getServiceGroupContainerKey() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getServiceGroupContainerKey());
        }
        statement.bindLong(31, entity.getPublishedDate());
        final int _tmp_3 = entity.getHasNewBadge() ? 1 : 0;
        statement.bindLong(32, _tmp_3);
        if (entity.getAnalyticsEventName() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getAnalyticsEventName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ui_data_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<UIDataEntity> data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUIDataEntity.insert(data);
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
  public List<UIDataEntity> getByTypeName(final String typeName) {
    final String _sql = "SELECT * FROM ui_data_table WHERE typeName = ? ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeName);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
        final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfIsDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeepLink");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
        final int _cursorIndexOfComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "comingSoon");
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
          _item = new UIDataEntity(_tmpId,_tmpParentID,_tmpTypeName,_tmpKey,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpColor,_tmpIsDeepLink,_tmpLink,_tmpDescription,_tmpEnabled,_tmpComingSoon,_tmpIcon,_tmpNewIcon,_tmpIconTitle,_tmpIconDescription,_tmpThumbnail,_tmpThumbnailTitle,_tmpThumbnailDescription,_tmpWidth,_tmpAction,_tmpHeight,_tmpWeight,_tmpIndex,_tmpStartDate,_tmpEndDate,_tmpSubtitle2,_tmpCtaLabel,_tmpServiceGroupContainerKey,_tmpPublishedDate,_tmpHasNewBadge,_tmpAnalyticsEventName);
          _result.add(_item);
        }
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

  @Override
  public List<UIDataEntity> getByParentId(final String parentID) {
    final String _sql = "SELECT * FROM ui_data_table WHERE parentID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentID);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
        final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfIsDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeepLink");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
        final int _cursorIndexOfComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "comingSoon");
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
          _item = new UIDataEntity(_tmpId,_tmpParentID,_tmpTypeName,_tmpKey,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpColor,_tmpIsDeepLink,_tmpLink,_tmpDescription,_tmpEnabled,_tmpComingSoon,_tmpIcon,_tmpNewIcon,_tmpIconTitle,_tmpIconDescription,_tmpThumbnail,_tmpThumbnailTitle,_tmpThumbnailDescription,_tmpWidth,_tmpAction,_tmpHeight,_tmpWeight,_tmpIndex,_tmpStartDate,_tmpEndDate,_tmpSubtitle2,_tmpCtaLabel,_tmpServiceGroupContainerKey,_tmpPublishedDate,_tmpHasNewBadge,_tmpAnalyticsEventName);
          _result.add(_item);
        }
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
