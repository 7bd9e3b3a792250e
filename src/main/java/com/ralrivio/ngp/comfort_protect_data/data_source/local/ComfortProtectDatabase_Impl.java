/*
 * Room database implementation for a single table of per-user insurance settings, keyed by id,
 * with a unique index over productId, jobType and paymentMode. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, validates and opens that schema at version 1 and
 * checks it against a stored identity hash. The invalidation tracker watches the same table, and
 * clearAllTables empties it off the main thread. The DAO is created lazily on first request and
 * then shared by every later caller, with this instance as the lock.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.local;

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

import com.ralrivio.ngp.comfort_protect_data.data_source.local.dao.ComfortProtectDao;
import com.ralrivio.ngp.comfort_protect_data.data_source.local.dao.ComfortProtectDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ComfortProtectDatabase_Impl extends ComfortProtectDatabase {
  // volatile so the double-checked read in comfortProtectDao sees a fully constructed DAO without
  // taking the lock.
  private volatile ComfortProtectDao _comfortProtectDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) sets the schema version to 1. The two strings passed after the delegate are the
    // identity hash and the legacy hash that RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL, with booleans and numeric flags stored as INTEGER and the
        // price stored as TEXT; the schema check below expects exactly this shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_insurance_info` (`id` INTEGER NOT NULL, `productId` TEXT NOT NULL, `jobType` TEXT NOT NULL, `paymentMode` INTEGER NOT NULL, `insuranceEnabled` INTEGER NOT NULL, `isFreeInsurance` INTEGER NOT NULL, `userEligibility` INTEGER NOT NULL, `insurancePrice` TEXT NOT NULL, `isComfortProtectRegistered` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The unique index allows at most one row for each combination of productId, jobType and
        // paymentMode, in addition to the unique id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_insurance_info_productId_jobType_paymentMode` ON `user_insurance_info` (`productId`, `jobType`, `paymentMode`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the first string passed to RoomOpenHelper
        // below, or opening the database reports a schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e8dc82ec0cbfa6282b6fdeb0d51bf1e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the entity table is dropped here; registered callbacks are then told that a
        // destructive migration took place.
        db.execSQL("DROP TABLE IF EXISTS `user_insurance_info`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database reference and invalidation tracker are set before user onOpen callbacks
        // run, so callbacks can already issue queries that are tracked.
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
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Before any migration, Room removes its full-text-search sync triggers so they do not
        // fire while tables change.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected table is rebuilt from the entity definition: nine columns, where id has
        // primary-key position 1 and every other column has 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsUserInsuranceInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsUserInsuranceInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInsuranceInfo.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInsuranceInfo.put("jobType", new TableInfo.Column("jobType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInsuranceInfo.put("paymentMode", new TableInfo.Column("paymentMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInsuranceInfo.put("insuranceEnabled", new TableInfo.Column("insuranceEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInsuranceInfo.put("isFreeInsurance", new TableInfo.Column("isFreeInsurance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInsuranceInfo.put("userEligibility", new TableInfo.Column("userEligibility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInsuranceInfo.put("insurancePrice", new TableInfo.Column("insurancePrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInsuranceInfo.put("isComfortProtectRegistered", new TableInfo.Column("isComfortProtectRegistered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table declares no foreign keys and exactly one unique index, listed ascending on all
        // three columns in the same order as the CREATE INDEX statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInsuranceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInsuranceInfo = new HashSet<TableInfo.Index>(1);
        _indicesUserInsuranceInfo.add(new TableInfo.Index("index_user_insurance_info_productId_jobType_paymentMode", true, Arrays.asList("productId", "jobType", "paymentMode"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoUserInsuranceInfo = new TableInfo("user_insurance_info", _columnsUserInsuranceInfo, _foreignKeysUserInsuranceInfo, _indicesUserInsuranceInfo);
        final TableInfo _existingUserInsuranceInfo = TableInfo.read(db, "user_insurance_info");
        // TableInfo.equals compares columns, foreign keys and indices, so a changed type,
        // nullability or index makes validation fail. The error message includes both the expected
        // and the found description.
        if (!_infoUserInsuranceInfo.equals(_existingUserInsuranceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_insurance_info(com.ralrivio.ngp.comfort_protect_data.data_source.local.entity.UserInsuranceInfoEntity).\n"
                  + " Expected:\n" + _infoUserInsuranceInfo + "\n"
                  + " Found:\n" + _existingUserInsuranceInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0e8dc82ec0cbfa6282b6fdeb0d51bf1e", "df79ce3adb85d7ac20804134d9d071bd");
    // The helper uses the name and open-helper factory from the configuration, so the database
    // file and SQLite backend are chosen by whoever built the config.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow or view tables exist, so invalidation is reported for user_insurance_info alone.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_insurance_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deletion, checkpoint and VACUUM can block for
    // a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction that is always ended in finally, so a failure rolls
      // the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_insurance_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages into the main file.
      // VACUUM then shrinks the file, but only when no outer transaction is open, since SQLite
      // refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the type converters it requires, so Room can check that they were
    // supplied when the database is built.
    _typeConvertersMap.put(ComfortProtectDao.class, ComfortProtectDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined; changes to the schema version rely on migrations supplied
    // elsewhere, or on a destructive rebuild.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ComfortProtectDao comfortProtectDao() {
    // Fast path without locking once the DAO exists. Otherwise the lock is taken and the field
    // checked again, so two threads arriving together still create only one DAO.
    if (_comfortProtectDao != null) {
      return _comfortProtectDao;
    } else {
      synchronized(this) {
        if(_comfortProtectDao == null) {
          _comfortProtectDao = new ComfortProtectDao_Impl(this);
        }
        return _comfortProtectDao;
      }
    }
  }
}
