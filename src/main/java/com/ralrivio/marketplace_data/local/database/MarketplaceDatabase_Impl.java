package com.ralrivio.marketplace_data.local.database;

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
import com.ralrivio.marketplace_data.local.dao.FavouriteMerchantDisplayableDao;
import com.ralrivio.marketplace_data.local.dao.FavouriteMerchantDisplayableDao_Impl;
import com.ralrivio.marketplace_data.local.dao.OrderDao;
import com.ralrivio.marketplace_data.local.dao.OrderDao_Impl;
import com.ralrivio.marketplace_data.local.dao.OrderDetailsDao;
import com.ralrivio.marketplace_data.local.dao.OrderDetailsDao_Impl;
import com.ralrivio.marketplace_data.local.dao.SearchKeywordQueryDao;
import com.ralrivio.marketplace_data.local.dao.SearchKeywordQueryDao_Impl;
import com.ralrivio.marketplace_data.local.dao.SearchLocationDao;
import com.ralrivio.marketplace_data.local.dao.SearchLocationDao_Impl;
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
public final class MarketplaceDatabase_Impl extends MarketplaceDatabase {
  private volatile FavouriteMerchantDisplayableDao _favouriteMerchantDisplayableDao;

  private volatile OrderDetailsDao _orderDetailsDao;

  private volatile SearchLocationDao _searchLocationDao;

  private volatile OrderDao _orderDao;

  private volatile SearchKeywordQueryDao _searchKeywordQueryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_merchants` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageURL` TEXT NOT NULL, `duration` TEXT NOT NULL, `distance` REAL NOT NULL, `prepTime` INTEGER NOT NULL, `cuisines` TEXT NOT NULL, `address` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_details_table` (`id` INTEGER NOT NULL, `outlet` TEXT NOT NULL, `draft` INTEGER NOT NULL, `test` INTEGER NOT NULL, `type` TEXT NOT NULL, `fulfillmentTime` INTEGER NOT NULL, `orders` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_location` (`placeId` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `timeStamp` INTEGER NOT NULL, `isSelectedLocation` INTEGER NOT NULL, PRIMARY KEY(`placeId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `marketplace_order_table` (`merchantId` TEXT NOT NULL, `storeId` TEXT NOT NULL, `orderInfo` TEXT NOT NULL, `menuList` TEXT NOT NULL, `merchantName` TEXT NOT NULL, `userId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_keyword` (`keyword` TEXT NOT NULL DEFAULT '', `timeStamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSelectedLocation` INTEGER NOT NULL DEFAULT 0, `placeId` TEXT, `name` TEXT, `address` TEXT, `latitude` REAL, `longitude` REAL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46c22d17284ca366037d17d0b197a426')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `favourite_merchants`");
        db.execSQL("DROP TABLE IF EXISTS `order_details_table`");
        db.execSQL("DROP TABLE IF EXISTS `search_location`");
        db.execSQL("DROP TABLE IF EXISTS `marketplace_order_table`");
        db.execSQL("DROP TABLE IF EXISTS `search_keyword`");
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
        final HashMap<String, TableInfo.Column> _columnsFavouriteMerchants = new HashMap<String, TableInfo.Column>(9);
        _columnsFavouriteMerchants.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteMerchants.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteMerchants.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteMerchants.put("imageURL", new TableInfo.Column("imageURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteMerchants.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteMerchants.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteMerchants.put("prepTime", new TableInfo.Column("prepTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteMerchants.put("cuisines", new TableInfo.Column("cuisines", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteMerchants.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteMerchants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouriteMerchants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteMerchants = new TableInfo("favourite_merchants", _columnsFavouriteMerchants, _foreignKeysFavouriteMerchants, _indicesFavouriteMerchants);
        final TableInfo _existingFavouriteMerchants = TableInfo.read(db, "favourite_merchants");
        if (!_infoFavouriteMerchants.equals(_existingFavouriteMerchants)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite_merchants(com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable).\n"
                  + " Expected:\n" + _infoFavouriteMerchants + "\n"
                  + " Found:\n" + _existingFavouriteMerchants);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderDetailsTable = new HashMap<String, TableInfo.Column>(7);
        _columnsOrderDetailsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsTable.put("outlet", new TableInfo.Column("outlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsTable.put("draft", new TableInfo.Column("draft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsTable.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsTable.put("fulfillmentTime", new TableInfo.Column("fulfillmentTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderDetailsTable.put("orders", new TableInfo.Column("orders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderDetailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderDetailsTable = new TableInfo("order_details_table", _columnsOrderDetailsTable, _foreignKeysOrderDetailsTable, _indicesOrderDetailsTable);
        final TableInfo _existingOrderDetailsTable = TableInfo.read(db, "order_details_table");
        if (!_infoOrderDetailsTable.equals(_existingOrderDetailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_details_table(com.ralrivio.marketplace_data.local.entity.OrderDetailsSnapshotEntity).\n"
                  + " Expected:\n" + _infoOrderDetailsTable + "\n"
                  + " Found:\n" + _existingOrderDetailsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchLocation = new HashMap<String, TableInfo.Column>(7);
        _columnsSearchLocation.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchLocation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchLocation.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchLocation.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchLocation.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchLocation.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchLocation.put("isSelectedLocation", new TableInfo.Column("isSelectedLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchLocation = new TableInfo("search_location", _columnsSearchLocation, _foreignKeysSearchLocation, _indicesSearchLocation);
        final TableInfo _existingSearchLocation = TableInfo.read(db, "search_location");
        if (!_infoSearchLocation.equals(_existingSearchLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "search_location(com.ralrivio.marketplace_data.local.entity.SearchLocationEntity).\n"
                  + " Expected:\n" + _infoSearchLocation + "\n"
                  + " Found:\n" + _existingSearchLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsMarketplaceOrderTable = new HashMap<String, TableInfo.Column>(7);
        _columnsMarketplaceOrderTable.put("merchantId", new TableInfo.Column("merchantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketplaceOrderTable.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketplaceOrderTable.put("orderInfo", new TableInfo.Column("orderInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketplaceOrderTable.put("menuList", new TableInfo.Column("menuList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketplaceOrderTable.put("merchantName", new TableInfo.Column("merchantName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketplaceOrderTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketplaceOrderTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketplaceOrderTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketplaceOrderTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketplaceOrderTable = new TableInfo("marketplace_order_table", _columnsMarketplaceOrderTable, _foreignKeysMarketplaceOrderTable, _indicesMarketplaceOrderTable);
        final TableInfo _existingMarketplaceOrderTable = TableInfo.read(db, "marketplace_order_table");
        if (!_infoMarketplaceOrderTable.equals(_existingMarketplaceOrderTable)) {
          return new RoomOpenHelper.ValidationResult(false, "marketplace_order_table(com.ralrivio.marketplace_data.local.entity.OrderEntity).\n"
                  + " Expected:\n" + _infoMarketplaceOrderTable + "\n"
                  + " Found:\n" + _existingMarketplaceOrderTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchKeyword = new HashMap<String, TableInfo.Column>(9);
        _columnsSearchKeyword.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("isSelectedLocation", new TableInfo.Column("isSelectedLocation", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchKeyword = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchKeyword = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchKeyword = new TableInfo("search_keyword", _columnsSearchKeyword, _foreignKeysSearchKeyword, _indicesSearchKeyword);
        final TableInfo _existingSearchKeyword = TableInfo.read(db, "search_keyword");
        if (!_infoSearchKeyword.equals(_existingSearchKeyword)) {
          return new RoomOpenHelper.ValidationResult(false, "search_keyword(com.ralrivio.marketplace_data.local.entity.SearchKeywordsEntity).\n"
                  + " Expected:\n" + _infoSearchKeyword + "\n"
                  + " Found:\n" + _existingSearchKeyword);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "46c22d17284ca366037d17d0b197a426", "014754edc3fa2582db5f697983e99080");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favourite_merchants","order_details_table","search_location","marketplace_order_table","search_keyword");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favourite_merchants`");
      _db.execSQL("DELETE FROM `order_details_table`");
      _db.execSQL("DELETE FROM `search_location`");
      _db.execSQL("DELETE FROM `marketplace_order_table`");
      _db.execSQL("DELETE FROM `search_keyword`");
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
    _typeConvertersMap.put(FavouriteMerchantDisplayableDao.class, FavouriteMerchantDisplayableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDetailsDao.class, OrderDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchLocationDao.class, SearchLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchKeywordQueryDao.class, SearchKeywordQueryDao_Impl.getRequiredConverters());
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
  public FavouriteMerchantDisplayableDao favouriteMerchantDisplayableDao() {
    if (_favouriteMerchantDisplayableDao != null) {
      return _favouriteMerchantDisplayableDao;
    } else {
      synchronized(this) {
        if(_favouriteMerchantDisplayableDao == null) {
          _favouriteMerchantDisplayableDao = new FavouriteMerchantDisplayableDao_Impl(this);
        }
        return _favouriteMerchantDisplayableDao;
      }
    }
  }

  @Override
  public OrderDetailsDao orderDetailsDao() {
    if (_orderDetailsDao != null) {
      return _orderDetailsDao;
    } else {
      synchronized(this) {
        if(_orderDetailsDao == null) {
          _orderDetailsDao = new OrderDetailsDao_Impl(this);
        }
        return _orderDetailsDao;
      }
    }
  }

  @Override
  public SearchLocationDao searchLocationDao() {
    if (_searchLocationDao != null) {
      return _searchLocationDao;
    } else {
      synchronized(this) {
        if(_searchLocationDao == null) {
          _searchLocationDao = new SearchLocationDao_Impl(this);
        }
        return _searchLocationDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public SearchKeywordQueryDao searchKeywordDao() {
    if (_searchKeywordQueryDao != null) {
      return _searchKeywordQueryDao;
    } else {
      synchronized(this) {
        if(_searchKeywordQueryDao == null) {
          _searchKeywordQueryDao = new SearchKeywordQueryDao_Impl(this);
        }
        return _searchKeywordQueryDao;
      }
    }
  }
}
