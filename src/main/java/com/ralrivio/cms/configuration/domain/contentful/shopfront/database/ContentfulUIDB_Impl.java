package com.ralrivio.cms.configuration.domain.contentful.shopfront.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.RideDetailAdsDao;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.RideDetailAdsDao_Impl;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.UIDataEntityDao;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.UIDataEntityDao_Impl;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.UIDataGroupEntityDao;
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.UIDataGroupEntityDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentfulUIDB_Impl extends ContentfulUIDB {
  private volatile RideDetailAdsDao _rideDetailAdsDao;

  private volatile UIDataEntityDao _uIDataEntityDao;

  private volatile UIDataGroupEntityDao _uIDataGroupEntityDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ui_data_table` (`id` TEXT NOT NULL, `parentID` TEXT NOT NULL, `typeName` TEXT NOT NULL, `key` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `color` TEXT NOT NULL, `isDeepLink` INTEGER NOT NULL, `link` TEXT NOT NULL, `description` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `comingSoon` INTEGER NOT NULL, `icon` TEXT NOT NULL, `newIcon` TEXT NOT NULL, `iconTitle` TEXT NOT NULL, `iconDescription` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `thumbnailTitle` TEXT NOT NULL, `thumbnailDescription` TEXT NOT NULL, `width` INTEGER NOT NULL, `action` TEXT NOT NULL, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `index` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `subtitle2` TEXT NOT NULL, `ctaLabel` TEXT, `serviceGroupContainerKey` TEXT NOT NULL, `publishedDate` INTEGER NOT NULL, `hasNewBadge` INTEGER NOT NULL, `analyticsEventName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ui_data_group_table` (`ID` TEXT NOT NULL, `typeName` TEXT NOT NULL, `key` TEXT NOT NULL, `UPDATED_AT` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `icon` TEXT NOT NULL, `iconTitle` TEXT NOT NULL, `iconDescription` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `index` INTEGER NOT NULL, `parentKey` TEXT NOT NULL, `forceOverrideLink` TEXT, `forceOverrideLinkLabel` TEXT, `page` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UICrossRefEntity` (`childId` TEXT NOT NULL, `parentID` TEXT NOT NULL, PRIMARY KEY(`childId`, `parentID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ride_detail_ads_table` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `link` TEXT NOT NULL, `key` TEXT NOT NULL, `isInternalAds` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `carTakeOverIcon` TEXT NOT NULL, `carTakeOverIconSize` TEXT NOT NULL, `textColor` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, `media` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '413a584a736fcafdb40623efc15bb606')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ui_data_table`");
        db.execSQL("DROP TABLE IF EXISTS `ui_data_group_table`");
        db.execSQL("DROP TABLE IF EXISTS `UICrossRefEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ride_detail_ads_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsUiDataTable = new HashMap<String, TableInfo.Column>(33);
        _columnsUiDataTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("parentID", new TableInfo.Column("parentID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("isDeepLink", new TableInfo.Column("isDeepLink", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("comingSoon", new TableInfo.Column("comingSoon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("newIcon", new TableInfo.Column("newIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("iconTitle", new TableInfo.Column("iconTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("iconDescription", new TableInfo.Column("iconDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("thumbnailTitle", new TableInfo.Column("thumbnailTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("thumbnailDescription", new TableInfo.Column("thumbnailDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("subtitle2", new TableInfo.Column("subtitle2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("ctaLabel", new TableInfo.Column("ctaLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("serviceGroupContainerKey", new TableInfo.Column("serviceGroupContainerKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("publishedDate", new TableInfo.Column("publishedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("hasNewBadge", new TableInfo.Column("hasNewBadge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataTable.put("analyticsEventName", new TableInfo.Column("analyticsEventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUiDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUiDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUiDataTable = new TableInfo("ui_data_table", _columnsUiDataTable, _foreignKeysUiDataTable, _indicesUiDataTable);
        final TableInfo _existingUiDataTable = TableInfo.read(db, "ui_data_table");
        if (!_infoUiDataTable.equals(_existingUiDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ui_data_table(com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity).\n"
                  + " Expected:\n" + _infoUiDataTable + "\n"
                  + " Found:\n" + _existingUiDataTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUiDataGroupTable = new HashMap<String, TableInfo.Column>(18);
        _columnsUiDataGroupTable.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("iconTitle", new TableInfo.Column("iconTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("iconDescription", new TableInfo.Column("iconDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("parentKey", new TableInfo.Column("parentKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("forceOverrideLink", new TableInfo.Column("forceOverrideLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("forceOverrideLinkLabel", new TableInfo.Column("forceOverrideLinkLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiDataGroupTable.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUiDataGroupTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUiDataGroupTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUiDataGroupTable = new TableInfo("ui_data_group_table", _columnsUiDataGroupTable, _foreignKeysUiDataGroupTable, _indicesUiDataGroupTable);
        final TableInfo _existingUiDataGroupTable = TableInfo.read(db, "ui_data_group_table");
        if (!_infoUiDataGroupTable.equals(_existingUiDataGroupTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ui_data_group_table(com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupDataEntity).\n"
                  + " Expected:\n" + _infoUiDataGroupTable + "\n"
                  + " Found:\n" + _existingUiDataGroupTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUICrossRefEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsUICrossRefEntity.put("childId", new TableInfo.Column("childId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUICrossRefEntity.put("parentID", new TableInfo.Column("parentID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUICrossRefEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUICrossRefEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUICrossRefEntity = new TableInfo("UICrossRefEntity", _columnsUICrossRefEntity, _foreignKeysUICrossRefEntity, _indicesUICrossRefEntity);
        final TableInfo _existingUICrossRefEntity = TableInfo.read(db, "UICrossRefEntity");
        if (!_infoUICrossRefEntity.equals(_existingUICrossRefEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UICrossRefEntity(com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UICrossRefEntity).\n"
                  + " Expected:\n" + _infoUICrossRefEntity + "\n"
                  + " Found:\n" + _existingUICrossRefEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsRideDetailAdsTable = new HashMap<String, TableInfo.Column>(13);
        _columnsRideDetailAdsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("isInternalAds", new TableInfo.Column("isInternalAds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("carTakeOverIcon", new TableInfo.Column("carTakeOverIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("carTakeOverIconSize", new TableInfo.Column("carTakeOverIconSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideDetailAdsTable.put("media", new TableInfo.Column("media", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRideDetailAdsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRideDetailAdsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRideDetailAdsTable = new TableInfo("ride_detail_ads_table", _columnsRideDetailAdsTable, _foreignKeysRideDetailAdsTable, _indicesRideDetailAdsTable);
        final TableInfo _existingRideDetailAdsTable = TableInfo.read(db, "ride_detail_ads_table");
        if (!_infoRideDetailAdsTable.equals(_existingRideDetailAdsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ride_detail_ads_table(com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity).\n"
                  + " Expected:\n" + _infoRideDetailAdsTable + "\n"
                  + " Found:\n" + _existingRideDetailAdsTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "413a584a736fcafdb40623efc15bb606", "6856c6a163b94511559cf1d7629904a1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ui_data_table","ui_data_group_table","UICrossRefEntity","ride_detail_ads_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ui_data_table`");
      _db.execSQL("DELETE FROM `ui_data_group_table`");
      _db.execSQL("DELETE FROM `UICrossRefEntity`");
      _db.execSQL("DELETE FROM `ride_detail_ads_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RideDetailAdsDao.class, RideDetailAdsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UIDataEntityDao.class, UIDataEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UIDataGroupEntityDao.class, UIDataGroupEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RideDetailAdsDao getRideDetailAdsDao() {
    if (_rideDetailAdsDao != null) {
      return _rideDetailAdsDao;
    } else {
      synchronized(this) {
        if(_rideDetailAdsDao == null) {
          _rideDetailAdsDao = new RideDetailAdsDao_Impl(this);
        }
        return _rideDetailAdsDao;
      }
    }
  }

  @Override
  public UIDataEntityDao getUIDataEntityDao() {
    if (_uIDataEntityDao != null) {
      return _uIDataEntityDao;
    } else {
      synchronized(this) {
        if(_uIDataEntityDao == null) {
          _uIDataEntityDao = new UIDataEntityDao_Impl(this);
        }
        return _uIDataEntityDao;
      }
    }
  }

  @Override
  public UIDataGroupEntityDao getUIDataGroupEntityDao() {
    if (_uIDataGroupEntityDao != null) {
      return _uIDataGroupEntityDao;
    } else {
      synchronized(this) {
        if(_uIDataGroupEntityDao == null) {
          _uIDataGroupEntityDao = new UIDataGroupEntityDao_Impl(this);
        }
        return _uIDataGroupEntityDao;
      }
    }
  }
}
