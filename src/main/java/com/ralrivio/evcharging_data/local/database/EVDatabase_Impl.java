package com.ralrivio.evcharging_data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.EVDao;
import unnamed.EVDaoImpl;
import androidx.room.migration.Migration;
import unnamed.c18;
import unnamed.lk1;
import androidx.room.migration.AutoMigrationSpec;
import unnamed.sy7;
import unnamed.ty7;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EVDatabase_Impl extends EVDatabase {
  // Volatile so that the unlocked first read in evDao() sees a DAO that another thread has fully
  // built and published.
  private volatile EVDao keywordDao;

  @Override
  protected ty7 createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(sy7 db) {
        // These columns must match the map built in onValidateSchema. Changing one without the
        // other makes every open fail validation.
        db.a0("CREATE TABLE IF NOT EXISTS `recent_keywords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL, `placeId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        db.a0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must equal the first hash passed to RoomOpenHelper below, or
        // Room will not accept the file as this schema.
        db.a0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57e48d9abcec0f972d8d4f843d45e523')");
      }

      @Override
      public void dropAllTables(sy7 db) {
        db.a0("DROP TABLE IF EXISTS `recent_keywords`");
        // Registered callbacks are optional. When present, they are notified in list order after
        // the table is dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      protected void onCreate(sy7 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(sy7 db) {
        // Stored before the invalidation tracker is set up and callbacks run, so both see the open
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(sy7 db) {
        lk1.a(db);
      }

      @Override
      public void onPostMigrate(sy7 db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          sy7 db) {
        // Expected shape of `recent_keywords`: all four columns are NOT NULL, `id` is primary key
        // position 1, and there are no foreign keys or indices.
        final HashMap<String, c18.a_2> _columnsRecentKeywords = new HashMap<String, c18.a_2>(4);
        _columnsRecentKeywords.put("id", new c18.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRecentKeywords.put("keyword", new c18.a_2("keyword", "TEXT", true, 0, null, 1));
        _columnsRecentKeywords.put("placeId", new c18.a_2("placeId", "TEXT", true, 0, null, 1));
        _columnsRecentKeywords.put("timestamp", new c18.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<c18.b> _foreignKeysRecentKeywords = new HashSet<c18.b>(0);
        final HashSet<c18.d> _indicesRecentKeywords = new HashSet<c18.d>(0);
        final c18 _infoRecentKeywords = new c18("recent_keywords", _columnsRecentKeywords, _foreignKeysRecentKeywords, _indicesRecentKeywords);
        final c18 _existingRecentKeywords = c18.a(db, "recent_keywords");
        // On any mismatch, the message lists the expected and found table info side by side.
        if (!_infoRecentKeywords.equals(_existingRecentKeywords)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_keywords(com.ralrivio.evcharging_data.local.entity.EVRecentKeywords).\n"
                  + " Expected:\n" + _infoRecentKeywords + "\n"
                  + " Found:\n" + _existingRecentKeywords);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "57e48d9abcec0f972d8d4f843d45e523", "2b64d3f94290cf610359284ae8084c44");
    final ty7.b _sqliteConfig = ty7.b.a(config.b).c(config.c).b(_openCallback).a();
    final ty7 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches only `recent_keywords`. A new table must be named here, or its changes
    // will not reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "recent_keywords");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EVDao.class, EVDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public EVDao evDao() {
    // Double-checked locking ensures at most one EVDaoImpl per database instance.
    if (keywordDao != null) {
      return keywordDao;
    } else {
      synchronized(this) {
        if(keywordDao == null) {
          keywordDao = new EVDaoImpl(this);
        }
        return keywordDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Calling this on the main thread fails unless main-thread queries were allowed.
    super.assertNotMainThread();
    final sy7 _db = super.getOpenHelper().T1();
    try {
      super.beginTransaction();
      _db.a0("DELETE FROM `recent_keywords`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after the transaction ends, because SQLite refuses VACUUM
      // inside a transaction. They run even when the DELETE threw.
      super.endTransaction();
      _db.V1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.l2()) {
        _db.a0("VACUUM");
      }
    }
  }
}
