/*
 * Room database for a single `loyalty` table at schema version 1. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, validates and opens that table, then hands it to
 * the configured SQLite helper factory. onOpen stores the database and starts invalidation
 * tracking, so Flow queries from the DAO re-run when `loyalty` changes. The DAO is created lazily
 * and then shared. clearAllTables deletes every row in a transaction, then checkpoints and
 * compacts the file.
 */
package com.ralrivio.loyalty_data.data_source.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.ralrivio.loyalty_data.data_source.local.dao.LoyaltyDao;
import com.ralrivio.loyalty_data.data_source.local.dao.LoyaltyDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoyaltyDatabase_Impl extends LoyaltyDatabase {
  // volatile so the unsynchronized first check in loyaltyDao sees a fully constructed instance
  // published by another thread.
  private volatile LoyaltyDao _loyaltyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version. The first string after the delegate is the
    // same identity hash that createAllTables writes into room_master_table, and RoomOpenHelper
    // compares against it on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Nullability here must agree with onValidateSchema: only id, redeemableAmt and pointsAmt
        // are NOT NULL, and id alone is the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `loyalty` (`id` INTEGER NOT NULL, `dob` TEXT, `points` INTEGER, `tierCardImage` TEXT, `tierNameCurrent` TEXT, `tierNameNext` TEXT, `tierProgress` REAL, `tierProgressToMaintain` TEXT, `tierPtsToMaintain` TEXT, `tierPtsToNext` TEXT, `redeemableAmt` REAL NOT NULL, `pointsAmt` REAL NOT NULL, `responseCode` INTEGER, `message` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. INSERT OR REPLACE keeps it a single row if this runs
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e73d151251aafabccb65aeebc14723c9')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used on destructive migration: after the table is dropped, each registered callback is
        // notified in list order.
        db.execSQL("DROP TABLE IF EXISTS `loyalty`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database reference is stored first, so the tracker setup and the callbacks that
        // follow work against this open connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of `loyalty` to compare with what TableInfo.read finds. Each
        // Column gives name, type, not-null flag and primary-key position, which is 1 for id and 0
        // for every other column.
        final HashMap<String, TableInfo.Column> _columnsLoyalty = new HashMap<String, TableInfo.Column>(14);
        _columnsLoyalty.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLoyalty.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, 1));
        _columnsLoyalty.put("points", new TableInfo.Column("points", "INTEGER", false, 0, null, 1));
        _columnsLoyalty.put("tierCardImage", new TableInfo.Column("tierCardImage", "TEXT", false, 0, null, 1));
        _columnsLoyalty.put("tierNameCurrent", new TableInfo.Column("tierNameCurrent", "TEXT", false, 0, null, 1));
        _columnsLoyalty.put("tierNameNext", new TableInfo.Column("tierNameNext", "TEXT", false, 0, null, 1));
        _columnsLoyalty.put("tierProgress", new TableInfo.Column("tierProgress", "REAL", false, 0, null, 1));
        _columnsLoyalty.put("tierProgressToMaintain", new TableInfo.Column("tierProgressToMaintain", "TEXT", false, 0, null, 1));
        _columnsLoyalty.put("tierPtsToMaintain", new TableInfo.Column("tierPtsToMaintain", "TEXT", false, 0, null, 1));
        _columnsLoyalty.put("tierPtsToNext", new TableInfo.Column("tierPtsToNext", "TEXT", false, 0, null, 1));
        _columnsLoyalty.put("redeemableAmt", new TableInfo.Column("redeemableAmt", "REAL", true, 0, null, 1));
        _columnsLoyalty.put("pointsAmt", new TableInfo.Column("pointsAmt", "REAL", true, 0, null, 1));
        _columnsLoyalty.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", false, 0, null, 1));
        _columnsLoyalty.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoyalty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoyalty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty = new TableInfo("loyalty", _columnsLoyalty, _foreignKeysLoyalty, _indicesLoyalty);
        final TableInfo _existingLoyalty = TableInfo.read(db, "loyalty");
        if (!_infoLoyalty.equals(_existingLoyalty)) {
          // Any difference in columns, types, nullability, keys or indices fails validation, with
          // both the expected and the found description in the message.
          return new RoomOpenHelper.ValidationResult(false, "loyalty(com.ralrivio.loyalty_data.data_source.local.entity.CabRewardInfoEntity).\n"
                  + " Expected:\n" + _infoLoyalty + "\n"
                  + " Found:\n" + _existingLoyalty);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e73d151251aafabccb65aeebc14723c9", "695e8ae1029c606778e99bfebbbbb356");
    // The helper is named from config.name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only `loyalty` is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "loyalty");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `loyalty`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after endTransaction, so the checkpoint and VACUUM happen outside the delete
      // transaction. VACUUM is skipped while an outer transaction is still open, since SQLite
      // cannot vacuum inside one.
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
    // LoyaltyDao_Impl reports an empty list, so no type converters have to be supplied for this
    // DAO.
    _typeConvertersMap.put(LoyaltyDao.class, LoyaltyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty: this database declares no auto-migration specs or auto-migrations.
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
  public LoyaltyDao loyaltyDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_loyaltyDao != null) {
      return _loyaltyDao;
    } else {
      synchronized(this) {
        if(_loyaltyDao == null) {
          _loyaltyDao = new LoyaltyDao_Impl(this);
        }
        return _loyaltyDao;
      }
    }
  }
}
