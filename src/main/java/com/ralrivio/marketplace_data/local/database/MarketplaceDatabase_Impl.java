package com.ralrivio.marketplace_data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.Migration;
import unnamed.c18;
import unnamed.lk1;
import androidx.room.migration.AutoMigrationSpec;
import unnamed.sy7;
import unnamed.ty7;

/**
 * Room database holding the favourites, orders, OrderEntity, keywords and search_location tables,
 * with one lazily created DAO per accessor.
 */
public final class MarketplaceDatabase_Impl extends MarketplaceDatabase {
  private volatile FavouriteMerchantDisplayableDao _favouriteMerchantDisplayableDao;

  private volatile OrderDetailsDao _orderDetailsDao;

  private volatile OrderDao _orderDao;

  private volatile SearchKeywordQueryDao _searchKeywordQueryDao;

  private volatile SearchLocationDao _searchLocationDao;

  @Override
  protected ty7 createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 3. The hash that createAllTables writes into room_master_table must equal the
    // first string passed at the end of this constructor, because Room compares the two when the
    // database opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final sy7 db) {
        db.a0("CREATE TABLE IF NOT EXISTS `favourites` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageURL` TEXT NOT NULL, `duration` TEXT NOT NULL, `distance` REAL NOT NULL, `prepTime` INTEGER NOT NULL, `cuisines` TEXT NOT NULL, `address` TEXT, PRIMARY KEY(`id`))");
        db.a0("CREATE TABLE IF NOT EXISTS `orders` (`id` INTEGER NOT NULL, `outlet` TEXT NOT NULL, `draft` INTEGER NOT NULL, `test` INTEGER NOT NULL, `type` TEXT NOT NULL, `fulfillmentTime` INTEGER NOT NULL, `orders` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.a0("CREATE TABLE IF NOT EXISTS `OrderEntity` (`merchantId` TEXT NOT NULL, `storeId` TEXT NOT NULL, `orderInfo` TEXT NOT NULL, `menuList` TEXT NOT NULL, `merchantName` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`merchantId`, `storeId`))");
        // Making keyword the primary key is what lets INSERT OR REPLACE in
        // SearchKeywordQueryDao_Impl update a keyword instead of duplicating it.
        db.a0("CREATE TABLE IF NOT EXISTS `keywords` (`keyword` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`keyword`))");
        // Latitude and longitude are the only nullable columns here, matching the null-aware
        // bindings in SearchLocationDao_Impl.
        db.a0("CREATE TABLE IF NOT EXISTS `search_location` (`placeId` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`placeId`))");
        db.a0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.a0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ab883a5328320ba1e0775902e14f06c')");
      }

      @Override
      public void dropAllTables(final sy7 db) {
        // Every table created above needs a matching drop here, or a destructive rebuild leaves
        // the old table behind. Registered callbacks are notified after the drops.
        db.a0("DROP TABLE IF EXISTS `favourites`");
        db.a0("DROP TABLE IF EXISTS `orders`");
        db.a0("DROP TABLE IF EXISTS `OrderEntity`");
        db.a0("DROP TABLE IF EXISTS `keywords`");
        db.a0("DROP TABLE IF EXISTS `search_location`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      protected void onCreate(final sy7 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(final sy7 db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final sy7 db) {
        lk1.a(db);
      }

      @Override
      public void onPostMigrate(final sy7 db) {
      }

      // Checks each table in creation order against its expected layout. The first mismatch ends
      // validation and reports both layouts; only when all five tables match is the result valid.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          final sy7 db) {
        // The map capacity equals the column count. These entries mirror the favourites CREATE
        // statement: address is the one column without NOT NULL, matching its false here, and id
        // is the only key column.
        final HashMap<String, c18.a_2> _columnsFavourites = new HashMap<String, c18.a_2>(9);
        _columnsFavourites.put("id", new c18.a_2("id", "TEXT", true, 1, null, 1));
        _columnsFavourites.put("title", new c18.a_2("title", "TEXT", true, 0, null, 1));
        _columnsFavourites.put("description", new c18.a_2("description", "TEXT", true, 0, null, 1));
        _columnsFavourites.put("imageURL", new c18.a_2("imageURL", "TEXT", true, 0, null, 1));
        _columnsFavourites.put("duration", new c18.a_2("duration", "TEXT", true, 0, null, 1));
        _columnsFavourites.put("distance", new c18.a_2("distance", "REAL", true, 0, null, 1));
        _columnsFavourites.put("prepTime", new c18.a_2("prepTime", "INTEGER", true, 0, null, 1));
        _columnsFavourites.put("cuisines", new c18.a_2("cuisines", "TEXT", true, 0, null, 1));
        _columnsFavourites.put("address", new c18.a_2("address", "TEXT", false, 0, null, 1));
        final HashSet<c18.b> _foreignKeysFavourites = new HashSet<c18.b>(0);
        final HashSet<c18.d> _indicesFavourites = new HashSet<c18.d>(0);
        final c18 _infoFavourites = new c18("favourites", _columnsFavourites, _foreignKeysFavourites, _indicesFavourites);
        final c18 _existingFavourites = c18.a(db, "favourites");
        if (!_infoFavourites.equals(_existingFavourites)) {
          return new RoomOpenHelper.ValidationResult(false, "favourites(com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable).\n"
                  + " Expected:\n" + _infoFavourites + "\n"
                  + " Found:\n" + _existingFavourites);
        }
        final HashMap<String, c18.a_2> _columnsOrders = new HashMap<String, c18.a_2>(7);
        _columnsOrders.put("id", new c18.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsOrders.put("outlet", new c18.a_2("outlet", "TEXT", true, 0, null, 1));
        _columnsOrders.put("draft", new c18.a_2("draft", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("test", new c18.a_2("test", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("type", new c18.a_2("type", "TEXT", true, 0, null, 1));
        _columnsOrders.put("fulfillmentTime", new c18.a_2("fulfillmentTime", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("orders", new c18.a_2("orders", "TEXT", true, 0, null, 1));
        final HashSet<c18.b> _foreignKeysOrders = new HashSet<c18.b>(0);
        final HashSet<c18.d> _indicesOrders = new HashSet<c18.d>(0);
        final c18 _infoOrders = new c18("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final c18 _existingOrders = c18.a(db, "orders");
        if (!_infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.ralrivio.marketplace_data.local.entity.OrderDetailsSnapshotEntity).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // merchantId and storeId form a composite key, so they carry positions 1 and 2. Swapping
        // them would no longer match PRIMARY KEY(merchantId, storeId).
        final HashMap<String, c18.a_2> _columnsOrderEntity = new HashMap<String, c18.a_2>(6);
        _columnsOrderEntity.put("merchantId", new c18.a_2("merchantId", "TEXT", true, 1, null, 1));
        _columnsOrderEntity.put("storeId", new c18.a_2("storeId", "TEXT", true, 2, null, 1));
        _columnsOrderEntity.put("orderInfo", new c18.a_2("orderInfo", "TEXT", true, 0, null, 1));
        _columnsOrderEntity.put("menuList", new c18.a_2("menuList", "TEXT", true, 0, null, 1));
        _columnsOrderEntity.put("merchantName", new c18.a_2("merchantName", "TEXT", true, 0, null, 1));
        _columnsOrderEntity.put("userId", new c18.a_2("userId", "TEXT", true, 0, null, 1));
        final HashSet<c18.b> _foreignKeysOrderEntity = new HashSet<c18.b>(0);
        final HashSet<c18.d> _indicesOrderEntity = new HashSet<c18.d>(0);
        final c18 _infoOrderEntity = new c18("OrderEntity", _columnsOrderEntity, _foreignKeysOrderEntity, _indicesOrderEntity);
        final c18 _existingOrderEntity = c18.a(db, "OrderEntity");
        if (!_infoOrderEntity.equals(_existingOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderEntity(com.ralrivio.marketplace_data.local.entity.OrderEntity).\n"
                  + " Expected:\n" + _infoOrderEntity + "\n"
                  + " Found:\n" + _existingOrderEntity);
        }
        final HashMap<String, c18.a_2> _columnsKeywords = new HashMap<String, c18.a_2>(2);
        _columnsKeywords.put("keyword", new c18.a_2("keyword", "TEXT", true, 1, null, 1));
        _columnsKeywords.put("timestamp", new c18.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<c18.b> _foreignKeysKeywords = new HashSet<c18.b>(0);
        final HashSet<c18.d> _indicesKeywords = new HashSet<c18.d>(0);
        final c18 _infoKeywords = new c18("keywords", _columnsKeywords, _foreignKeysKeywords, _indicesKeywords);
        final c18 _existingKeywords = c18.a(db, "keywords");
        if (!_infoKeywords.equals(_existingKeywords)) {
          return new RoomOpenHelper.ValidationResult(false, "keywords(com.ralrivio.marketplace_data.local.entity.SearchKeywordsEntity).\n"
                  + " Expected:\n" + _infoKeywords + "\n"
                  + " Found:\n" + _existingKeywords);
        }
        // These entries must stay in step with the search_location CREATE statement and
        // SearchLocationEntity. Changing the nullability of latitude or longitude in only one
        // place makes validation fail on open.
        final HashMap<String, c18.a_2> _columnsSearchLocation = new HashMap<String, c18.a_2>(6);
        _columnsSearchLocation.put("placeId", new c18.a_2("placeId", "TEXT", true, 1, null, 1));
        _columnsSearchLocation.put("name", new c18.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSearchLocation.put("address", new c18.a_2("address", "TEXT", true, 0, null, 1));
        _columnsSearchLocation.put("latitude", new c18.a_2("latitude", "REAL", false, 0, null, 1));
        _columnsSearchLocation.put("longitude", new c18.a_2("longitude", "REAL", false, 0, null, 1));
        _columnsSearchLocation.put("timestamp", new c18.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<c18.b> _foreignKeysSearchLocation = new HashSet<c18.b>(0);
        final HashSet<c18.d> _indicesSearchLocation = new HashSet<c18.d>(0);
        final c18 _infoSearchLocation = new c18("search_location", _columnsSearchLocation, _foreignKeysSearchLocation, _indicesSearchLocation);
        final c18 _existingSearchLocation = c18.a(db, "search_location");
        if (!_infoSearchLocation.equals(_existingSearchLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "search_location(com.ralrivio.marketplace_data.local.entity.SearchLocationEntity).\n"
                  + " Expected:\n" + _infoSearchLocation + "\n"
                  + " Found:\n" + _existingSearchLocation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9ab883a5328320ba1e0775902e14f06c", "86a7ed3531d73faf460f9eae51020d1d");
    final ty7.b _sqliteConfig = ty7.b.a(config.b).c(config.c).b(_openCallback).a();
    final ty7 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table must be listed here, or observers of an unlisted table are not notified when it
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favourites","orders","OrderEntity","keywords","search_location");
  }

  @Override
  public void clearAllTables() {
    // The deletes and the VACUUM below are blocking work, so this method refuses to run on the
    // main thread.
    super.assertNotMainThread();
    final sy7 _db = super.getOpenHelper().T1();
    try {
      // All five deletes commit together or not at all.
      super.beginTransaction();
      _db.a0("DELETE FROM `favourites`");
      _db.a0("DELETE FROM `orders`");
      _db.a0("DELETE FROM `OrderEntity`");
      _db.a0("DELETE FROM `keywords`");
      _db.a0("DELETE FROM `search_location`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint the WAL, then reclaim space when no transaction is open.
      _db.V1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.l2()) {
        _db.a0("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Every DAO needs an entry here; all five report an empty converter list.
    _typeConvertersMap.put(FavouriteMerchantDisplayableDao.class, FavouriteMerchantDisplayableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDetailsDao.class, OrderDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchKeywordQueryDao.class, SearchKeywordQueryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchLocationDao.class, SearchLocationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined, which is consistent with the empty spec set above.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public FavouriteMerchantDisplayableDao favouriteMerchantDisplayableDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside the lock guarantees a single DAO instance per database.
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
    // Uses the same lazy single-instance pattern as favouriteMerchantDisplayableDao.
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
  public OrderDao orderDao() {
    // Uses the same lazy single-instance pattern as favouriteMerchantDisplayableDao.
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
    // Uses the same lazy single-instance pattern as favouriteMerchantDisplayableDao.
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

  @Override
  public SearchLocationDao searchLocationDao() {
    // Uses the same lazy single-instance pattern as favouriteMerchantDisplayableDao.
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
}
