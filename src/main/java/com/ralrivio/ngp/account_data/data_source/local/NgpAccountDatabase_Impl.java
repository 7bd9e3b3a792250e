/*
 * Stores one user_profile table, keyed by mobile number, in a Room-managed SQLite database at
 * schema version 2. createOpenHelper builds a RoomOpenHelper delegate that creates, drops,
 * validates and opens the schema, then hands that callback to the configured open-helper factory.
 * When the database opens, onOpen keeps the live handle and starts the invalidation tracker, which
 * watches only user_profile. userDao builds the DAO on its first call and returns the same
 * instance to later callers. clearAllTables empties the table and then compacts the file.
 */
package com.ralrivio.ngp.account_data.data_source.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralrivio.ngp.account_data.data_source.local.dao.NgpUserDao;
import com.ralrivio.ngp.account_data.data_source.local.dao.NgpUserDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NgpAccountDatabase_Impl extends NgpAccountDatabase {
  // Holds the single DAO once it is created. It is volatile so that a thread reading it outside
  // the lock in userDao sees a fully constructed object.
  private volatile NgpUserDao _ngpUserDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Room compares version 2 with the version stored in the file to decide whether to create,
    // migrate or simply open. The two hash strings passed at the end are the expected identity
    // hashes checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names, types, NOT NULL flags and the key must match onValidateSchema exactly, or
        // validation fails on the first open after creation. IF NOT EXISTS makes a repeated call
        // harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`mobile` TEXT NOT NULL, `countryCode` INTEGER, `source` TEXT, `deviceTokens` TEXT NOT NULL, `email` TEXT, `appVersion` TEXT, `birthDate` TEXT, `cdgNewsEmail` INTEGER NOT NULL, `cdgNewsPush` INTEGER NOT NULL, `cdgNewsSms` INTEGER NOT NULL, `deviceInfo` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `deviceUDID` TEXT NOT NULL, `displayAds` INTEGER NOT NULL, `emailVerified` INTEGER NOT NULL, `deviceVerified` INTEGER NOT NULL, `hasSecurityPin` INTEGER NOT NULL, `extNewsEmail` INTEGER NOT NULL, `extNewsPush` INTEGER NOT NULL, `extNewsSms` INTEGER NOT NULL, `isComFortProtectEnabled` INTEGER NOT NULL, `isComFortProtectRegistered` INTEGER NOT NULL, `linkedAccts` TEXT NOT NULL, `paxName` TEXT, `profilePic` TEXT, `salutation` TEXT, `sendEmailEreceipt` INTEGER, `survey` INTEGER NOT NULL, PRIMARY KEY(`mobile`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in a fixed row so later opens can detect a differing
        // schema. INSERT OR REPLACE keeps that row single.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c7be4ada4bc6c5326c3a310c2b690ad')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Room uses this when it falls back to a destructive migration, and each registered
        // callback is then told that the data was discarded.
        db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the database file is first created, after createAllTables has built the
        // schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is initialised, because the tracker and later
        // queries work through this handle.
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
        // Removes FTS sync triggers before any migration runs, so they cannot fire against tables
        // being altered.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Describes the expected shape of user_profile, and the capacity of 28 matches the 28
        // columns. Each Column gives the name, SQL type, not-null flag and primary-key position.
        // For example, mobile is TEXT, not null and at position 1, matching PRIMARY KEY(`mobile`),
        // while every other column has position 0.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(28);
        _columnsUserProfile.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 1, null, 1));
        _columnsUserProfile.put("countryCode", new TableInfo.Column("countryCode", "INTEGER", false, 0, null, 1));
        _columnsUserProfile.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("deviceTokens", new TableInfo.Column("deviceTokens", "TEXT", true, 0, null, 1));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("cdgNewsEmail", new TableInfo.Column("cdgNewsEmail", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("cdgNewsPush", new TableInfo.Column("cdgNewsPush", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("cdgNewsSms", new TableInfo.Column("cdgNewsSms", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("deviceInfo", new TableInfo.Column("deviceInfo", "TEXT", true, 0, null, 1));
        _columnsUserProfile.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, 1));
        _columnsUserProfile.put("deviceUDID", new TableInfo.Column("deviceUDID", "TEXT", true, 0, null, 1));
        _columnsUserProfile.put("displayAds", new TableInfo.Column("displayAds", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("deviceVerified", new TableInfo.Column("deviceVerified", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("hasSecurityPin", new TableInfo.Column("hasSecurityPin", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("extNewsEmail", new TableInfo.Column("extNewsEmail", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("extNewsPush", new TableInfo.Column("extNewsPush", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("extNewsSms", new TableInfo.Column("extNewsSms", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("isComFortProtectEnabled", new TableInfo.Column("isComFortProtectEnabled", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("isComFortProtectRegistered", new TableInfo.Column("isComFortProtectRegistered", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("linkedAccts", new TableInfo.Column("linkedAccts", "TEXT", true, 0, null, 1));
        _columnsUserProfile.put("paxName", new TableInfo.Column("paxName", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("profilePic", new TableInfo.Column("profilePic", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("salutation", new TableInfo.Column("salutation", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("sendEmailEreceipt", new TableInfo.Column("sendEmailEreceipt", "INTEGER", false, 0, null, 1));
        _columnsUserProfile.put("survey", new TableInfo.Column("survey", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected, so the table on disk must have none either for
        // the equality check to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        // Reads the columns, foreign keys and indices that actually exist in the open database.
        final TableInfo _existingUserProfile = TableInfo.read(db, "user_profile");
        // Any difference, such as a column whose nullability changed, returns a failed result
        // carrying both descriptions, and RoomOpenHelper reports that as an error instead of
        // opening.
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(com.ralrivio.ngp.account_data.data_source.local.entity.NgpUserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0c7be4ada4bc6c5326c3a310c2b690ad", "3cbdc3973a9ba5400ad08dfce4c511b6");
    // A null config.name gives an in-memory database rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder configuration chooses the SQLite implementation, and this
    // helper is what getOpenHelper returns later.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only user_profile is
    // tracked for change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_profile");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because the
    // delete, checkpoint and VACUUM can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs the delete inside a Room transaction so it commits as one unit.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_profile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, after endTransaction, even when the delete failed. The checkpoint
      // flushes the write-ahead log into the main file so that VACUUM can reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to the converter classes its implementation needs, so Room can check that each
    // of them was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NgpUserDao.class, NgpUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so the builder has no auto-migration spec to supply.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns no automatic migrations, so moving between schema versions depends on whatever
    // migrations or fallback the builder configuration provides.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public NgpUserDao userDao() {
    // Takes the fast path without locking once the DAO exists.
    if (_ngpUserDao != null) {
      return _ngpUserDao;
    } else {
      synchronized(this) {
        // Rechecks under the lock so that two threads racing past the first check still create
        // only one NgpUserDao_Impl.
        if(_ngpUserDao == null) {
          _ngpUserDao = new NgpUserDao_Impl(this);
        }
        return _ngpUserDao;
      }
    }
  }
}
