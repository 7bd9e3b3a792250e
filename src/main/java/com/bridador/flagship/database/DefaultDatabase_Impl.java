/*
 * Backs a two-table SQLite store through Room: createOpenHelper builds a schema-version-1 callback
 * that creates, drops, opens and validates the visitors and hits tables, then hands it to the
 * configured helper factory. The invalidation tracker watches the same two tables so observers
 * learn of writes. Each DAO is created lazily and shared per database instance, and clearAllTables
 * empties both tables in one transaction before compacting the file.
 */
package com.bridador.flagship.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import unnamed.HitDao;
import unnamed.HitDao_Impl;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import unnamed.VisitorDao;
import unnamed.VisitorDao_Impl;

public final class DefaultDatabase_Impl extends DefaultDatabase {
  /**
   * Set once under the lock in visitorDao; volatile so the unlocked fast-path read sees a fully
   * constructed object.
   */
  public volatile VisitorDao _visitorDao;

  public volatile HitDao _hitDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1; the first hash passed after the delegate is the same
    // string written to room_master_table, and on open the helper compares the stored value with
    // it to decide whether the file's schema matches this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `visitors` (`visitorId` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`visitorId`))");
        // AUTOINCREMENT keeps hit ids increasing and never reuses one, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hits` (`visitorId` TEXT NOT NULL, `data` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets a re-create overwrite row 42 rather than fail on the existing
        // key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '153c86145807fbdbf19c1317e3551b74')");
      }

      // Runs on destructive migration: drops only the two entity tables, leaving
      // room_master_table, then notifies each registered callback.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `visitors`");
        db.execSQL("DROP TABLE IF EXISTS `hits`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Stores the handle and starts invalidation tracking before user callbacks run, so a
      // callback's onOpen already works against a tracked database.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks tables in order against what TableInfo.read finds in the file; the first mismatch
      // returns an invalid result carrying both descriptions, and later tables are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsVisitors = new HashMap<String, TableInfo.Column>(2);
        // The fourth argument is the column's position in the primary key: 1 for visitorId, 0 for
        // data, which is not part of the key.
        _columnsVisitors.put("visitorId", new TableInfo.Column("visitorId", "TEXT", true, 1, null, 1));
        _columnsVisitors.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitors = new TableInfo("visitors", _columnsVisitors, _foreignKeysVisitors, _indicesVisitors);
        final TableInfo _existingVisitors = TableInfo.read(db, "visitors");
        if (!_infoVisitors.equals(_existingVisitors)) {
          return new RoomOpenHelper.ValidationResult(false, "visitors(com.bridador.flagship.database.Visitor).\n"
                  + " Expected:\n" + _infoVisitors + "\n"
                  + " Found:\n" + _existingVisitors);
        }
        final HashMap<String, TableInfo.Column> _columnsHits = new HashMap<String, TableInfo.Column>(3);
        // Here visitorId has key position 0 and id has 1, so id alone is the key and many hits can
        // share one visitorId.
        _columnsHits.put("visitorId", new TableInfo.Column("visitorId", "TEXT", true, 0, null, 1));
        _columnsHits.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsHits.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHits = new TableInfo("hits", _columnsHits, _foreignKeysHits, _indicesHits);
        final TableInfo _existingHits = TableInfo.read(db, "hits");
        if (!_infoHits.equals(_existingHits)) {
          return new RoomOpenHelper.ValidationResult(false, "hits(com.bridador.flagship.database.Hit).\n"
                  + " Expected:\n" + _infoHits + "\n"
                  + " Found:\n" + _existingHits);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "153c86145807fbdbf19c1317e3551b74", "5e17f79d8aff636ac000e5d9afe0c13e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only direct writes to visitors or hits notify observers, since the shadow-table and view
    // maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "visitors","hits");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `visitors`");
      _db.execSQL("DELETE FROM `hits`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction first commits or rolls back the deletes before the checkpoint folds
      // the write-ahead log into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so the database
    // can check they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VisitorDao.class, VisitorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HitDao.class, HitDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both this set and the auto-migration list below are empty: no automatic migrations exist for
    // this schema.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public VisitorDao visitorDao() {
    if (_visitorDao != null) {
      return _visitorDao;
    } else {
      // The second null test inside the lock stops two threads that both saw null from creating
      // two DAOs.
      synchronized(this) {
        if(_visitorDao == null) {
          _visitorDao = new VisitorDao_Impl(this);
        }
        return _visitorDao;
      }
    }
  }

  @Override
  public HitDao hitDao() {
    // Same lazy, locked creation as visitorDao, guarded by the same monitor.
    if (_hitDao != null) {
      return _hitDao;
    } else {
      synchronized(this) {
        if(_hitDao == null) {
          _hitDao = new HitDao_Impl(this);
        }
        return _hitDao;
      }
    }
  }
}
