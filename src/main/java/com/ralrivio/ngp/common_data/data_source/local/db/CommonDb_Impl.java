/*
 * Room database implementation that creates, validates and opens a SQLite file with two tables,
 * `settings` and `security_prompt_config`, and hands out one DAO instance per table.
 * `createOpenHelper` wraps a `RoomOpenHelper` delegate whose callbacks create tables, drop them on
 * destructive migration, check the live schema against the expected one, and attach the
 * invalidation tracker on open. The two DAO getters share this object as a lock and build each DAO
 * lazily on first use. `clearAllTables` empties both tables in one transaction and then compacts
 * the file.
 */
package com.ralrivio.ngp.common_data.data_source.local.db;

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

import com.ralrivio.ngp.common_data.data_source.local.db.dao.SecurityPromptConfigsDao;
import com.ralrivio.ngp.common_data.data_source.local.db.dao.SecurityPromptConfigsDao_Impl;
import com.ralrivio.ngp.common_data.data_source.local.db.dao.SettingsDao;
import com.ralrivio.ngp.common_data.data_source.local.db.dao.SettingsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of `CommonDb`; the abstract DAO accessors and the schema hooks of the Room
 * base class are implemented here, so any entity change must be mirrored in the CREATE statements,
 * the validation maps and the invalidation tracker table list together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDb_Impl extends CommonDb {
  // Cached DAO, built lazily by `settingsDao()`; volatile so the unsynchronized fast-path read
  // sees a fully constructed instance published by another thread.
  private volatile SettingsDao _settingsDao;

  // Cached DAO, built lazily by `securityPromptConfigsDao()`; volatile for the same double-checked
  // locking reason as the settings DAO field.
  private volatile SecurityPromptConfigsDao _securityPromptConfigsDao;

  // Builds the SQLite open helper that Room uses for every connection; the callback below decides
  // whether to create, migrate or validate the schema when the file is opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 14 is passed to the delegate; `RoomOpenHelper` compares it with the file's
    // stored version to choose between `onCreate` and migration, and also checks the identity hash
    // strings passed after the delegate against the one stored in `room_master_table`.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      // Runs only on a fresh database or after a destructive migration; uses IF NOT EXISTS so a
      // partly present schema does not make the statements fail.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL except `ajBookingConfirmation`; these types and null rules must
        // match the `_columnsSettings` map in `onValidateSchema`, or validation will reject the
        // table Room itself created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER NOT NULL, `appMinVersion` INTEGER NOT NULL, `addrDelayInSec` INTEGER NOT NULL, `requireUpdate` INTEGER NOT NULL, `otpTimeOutInMin` INTEGER NOT NULL, `otpMaxReq` INTEGER NOT NULL, `otpMaxReqTimeInMin` INTEGER NOT NULL, `streetHailTimeout` INTEGER NOT NULL, `advanceBookMinInMin` INTEGER NOT NULL, `advanceBookMaxInMin` INTEGER NOT NULL, `advanceBookTrackStartInMin` INTEGER NOT NULL, `bookStatusRefreshInSec` INTEGER NOT NULL, `enableDriverSms` INTEGER NOT NULL, `enableDriverCall` INTEGER NOT NULL, `feedbackEmail` TEXT NOT NULL, `bannerAdvShowTime` INTEGER NOT NULL, `vehiclesTypes` TEXT NOT NULL, `tripReasons` TEXT NOT NULL, `surveyCategories` TEXT NOT NULL, `surveyAnswer` TEXT NOT NULL, `fareStructure` TEXT NOT NULL, `fareTermsUrl` TEXT NOT NULL, `faqUrl` TEXT NOT NULL, `preAuthAmt` INTEGER NOT NULL, `emailVerificationEnabled` INTEGER NOT NULL, `maxNumberOfCategoriesSelection` INTEGER NOT NULL, `maxRatingForCategoryMandatory` INTEGER NOT NULL, `maxRatingForRemarksMandatory` INTEGER NOT NULL, `advanceJobArrivalSnackbarThresholdMinute` INTEGER NOT NULL, `enableDeleteAccount` INTEGER NOT NULL, `bookingDetailsIntervalInSec` INTEGER NOT NULL, `bookHistoryMaxCount` INTEGER NOT NULL, `bookHistoryMaxDays` INTEGER NOT NULL, `maxFavCnt` INTEGER NOT NULL, `paxJourneyAddressMax` INTEGER NOT NULL, `trackIntervalSlowSeconds` INTEGER NOT NULL, `trackIntervalFastSeconds` INTEGER NOT NULL, `cpMyInfoUrl` TEXT NOT NULL, `cpMyInfoClientId` TEXT NOT NULL, `cpMyInfoPurpose` TEXT NOT NULL, `cpMyInfoCallbackUrl` TEXT NOT NULL, `cpMyInfoAttributes` TEXT NOT NULL, `privacyPolicyUrl` TEXT NOT NULL, `termsOfServiceUrl` TEXT NOT NULL, `zigBizPolicyUrl` TEXT NOT NULL, `zigBizIntroductionUrl` TEXT NOT NULL, `rideInfoBaseUrl` TEXT NOT NULL, `airportPostalCode` TEXT NOT NULL, `phcCancellationReasons` TEXT NOT NULL, `taxiCancellationReasons` TEXT NOT NULL, `ajPHCCancellationReasons` TEXT NOT NULL, `ajTaxiCancellationReasons` TEXT NOT NULL, `waitingFeeConfigList` TEXT NOT NULL, `fareVersion` INTEGER NOT NULL, `fareTags` TEXT NOT NULL, `aj7daysFlag` INTEGER NOT NULL, `ajBookingConfirmation` TEXT, `ajPreauthTriggerBeforePickupMins` INTEGER NOT NULL, `tipsConfigList` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `security_prompt_config` (`key` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `remindIntervalDays` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Room's bookkeeping table; it holds a single row keyed by id 42 whose identity hash is
        // checked on each later open to detect a schema that does not match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the table at one row even if creation runs again after a
        // destructive migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f12df4a05d10cde734b01dfb1036bfdb')");
      }

      // Called when Room falls back to destructive migration; drops both data tables, then
      // notifies each registered callback so it can react to the lost data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `security_prompt_config`");
        // `mCallbacks` is null when no callbacks were registered on the builder, so each loop over
        // it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards first-creation to the user callbacks after the tables exist, so callbacks can
      // seed data into them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class before anything else, since the
        // invalidation tracker and the callbacks below work through it.
        mDatabase = _db;
        // Sets up the change-tracking triggers before user callbacks run, so writes made inside
        // `onOpen` callbacks are still reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations execute, so migration steps that alter
        // tables do not trip over stale triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the schema Room expects with what is actually in the file; a false result makes
      // Room fail the open with the returned message instead of working against a mismatched
      // table.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 59 equals the number of columns put into the map below, one per column
        // of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(59);
        // Arguments are name, SQLite affinity, not-null flag, primary key position and default
        // value; `id` is position 1 as the sole primary key column, and every other column uses 0,
        // meaning not part of the key.
        _columnsSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("appMinVersion", new TableInfo.Column("appMinVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("addrDelayInSec", new TableInfo.Column("addrDelayInSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("requireUpdate", new TableInfo.Column("requireUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("otpTimeOutInMin", new TableInfo.Column("otpTimeOutInMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("otpMaxReq", new TableInfo.Column("otpMaxReq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("otpMaxReqTimeInMin", new TableInfo.Column("otpMaxReqTimeInMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("streetHailTimeout", new TableInfo.Column("streetHailTimeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("advanceBookMinInMin", new TableInfo.Column("advanceBookMinInMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("advanceBookMaxInMin", new TableInfo.Column("advanceBookMaxInMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("advanceBookTrackStartInMin", new TableInfo.Column("advanceBookTrackStartInMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("bookStatusRefreshInSec", new TableInfo.Column("bookStatusRefreshInSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("enableDriverSms", new TableInfo.Column("enableDriverSms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("enableDriverCall", new TableInfo.Column("enableDriverCall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("feedbackEmail", new TableInfo.Column("feedbackEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("bannerAdvShowTime", new TableInfo.Column("bannerAdvShowTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("vehiclesTypes", new TableInfo.Column("vehiclesTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("tripReasons", new TableInfo.Column("tripReasons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("surveyCategories", new TableInfo.Column("surveyCategories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("surveyAnswer", new TableInfo.Column("surveyAnswer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("fareStructure", new TableInfo.Column("fareStructure", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("fareTermsUrl", new TableInfo.Column("fareTermsUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("faqUrl", new TableInfo.Column("faqUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("preAuthAmt", new TableInfo.Column("preAuthAmt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("emailVerificationEnabled", new TableInfo.Column("emailVerificationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("maxNumberOfCategoriesSelection", new TableInfo.Column("maxNumberOfCategoriesSelection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("maxRatingForCategoryMandatory", new TableInfo.Column("maxRatingForCategoryMandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("maxRatingForRemarksMandatory", new TableInfo.Column("maxRatingForRemarksMandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("advanceJobArrivalSnackbarThresholdMinute", new TableInfo.Column("advanceJobArrivalSnackbarThresholdMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("enableDeleteAccount", new TableInfo.Column("enableDeleteAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("bookingDetailsIntervalInSec", new TableInfo.Column("bookingDetailsIntervalInSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("bookHistoryMaxCount", new TableInfo.Column("bookHistoryMaxCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("bookHistoryMaxDays", new TableInfo.Column("bookHistoryMaxDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("maxFavCnt", new TableInfo.Column("maxFavCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("paxJourneyAddressMax", new TableInfo.Column("paxJourneyAddressMax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("trackIntervalSlowSeconds", new TableInfo.Column("trackIntervalSlowSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("trackIntervalFastSeconds", new TableInfo.Column("trackIntervalFastSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("cpMyInfoUrl", new TableInfo.Column("cpMyInfoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("cpMyInfoClientId", new TableInfo.Column("cpMyInfoClientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("cpMyInfoPurpose", new TableInfo.Column("cpMyInfoPurpose", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("cpMyInfoCallbackUrl", new TableInfo.Column("cpMyInfoCallbackUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("cpMyInfoAttributes", new TableInfo.Column("cpMyInfoAttributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("privacyPolicyUrl", new TableInfo.Column("privacyPolicyUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("termsOfServiceUrl", new TableInfo.Column("termsOfServiceUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("zigBizPolicyUrl", new TableInfo.Column("zigBizPolicyUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("zigBizIntroductionUrl", new TableInfo.Column("zigBizIntroductionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("rideInfoBaseUrl", new TableInfo.Column("rideInfoBaseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("airportPostalCode", new TableInfo.Column("airportPostalCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("phcCancellationReasons", new TableInfo.Column("phcCancellationReasons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("taxiCancellationReasons", new TableInfo.Column("taxiCancellationReasons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("ajPHCCancellationReasons", new TableInfo.Column("ajPHCCancellationReasons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("ajTaxiCancellationReasons", new TableInfo.Column("ajTaxiCancellationReasons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("waitingFeeConfigList", new TableInfo.Column("waitingFeeConfigList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("fareVersion", new TableInfo.Column("fareVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("fareTags", new TableInfo.Column("fareTags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("aj7daysFlag", new TableInfo.Column("aj7daysFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only column with not-null false, matching the missing NOT NULL on
        // `ajBookingConfirmation` in the CREATE statement; changing one side without the other
        // fails validation.
        _columnsSettings.put("ajBookingConfirmation", new TableInfo.Column("ajBookingConfirmation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("ajPreauthTriggerBeforePickupMins", new TableInfo.Column("ajPreauthTriggerBeforePickupMins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("tipsConfigList", new TableInfo.Column("tipsConfigList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Neither table declares foreign keys or indices, so both sets are empty;
        // `TableInfo.equals` compares these sets too, so an index added to the file but not here
        // would also fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        // Reads the actual column, key and index layout of `settings` from the open database.
        final TableInfo _existingSettings = TableInfo.read(_db, "settings");
        // On mismatch the check stops at this table, returning both descriptions so the log shows
        // expected versus found; `security_prompt_config` is not checked in that case.
        if (! _infoSettings.equals(_existingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "settings(com.ralrivio.ngp.common_data.data_source.local.db.entities.SettingsEntity).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // Capacity 3 matches the three columns; `key` is the text primary key at position 1.
        final HashMap<String, TableInfo.Column> _columnsSecurityPromptConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsSecurityPromptConfig.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityPromptConfig.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityPromptConfig.put("remindIntervalDays", new TableInfo.Column("remindIntervalDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecurityPromptConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSecurityPromptConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSecurityPromptConfig = new TableInfo("security_prompt_config", _columnsSecurityPromptConfig, _foreignKeysSecurityPromptConfig, _indicesSecurityPromptConfig);
        final TableInfo _existingSecurityPromptConfig = TableInfo.read(_db, "security_prompt_config");
        if (! _infoSecurityPromptConfig.equals(_existingSecurityPromptConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "security_prompt_config(com.ralrivio.ngp.common_data.data_source.local.db.entities.SecurityPromptConfigEntity).\n"
                  + " Expected:\n" + _infoSecurityPromptConfig + "\n"
                  + " Found:\n" + _existingSecurityPromptConfig);
        }
        // Reached only when both tables match exactly, which lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f12df4a05d10cde734b01dfb1036bfdb", "100a6945c57babc6d13d5a82475a52d4");
    // The database file name comes from the Room configuration; with a null name the SQLite helper
    // opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Uses whichever helper factory the Room builder was given, so the same callback works with
    // any `SupportSQLiteOpenHelper` implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Sets up change tracking so observable queries rerun when either table is written.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views; only the two named
    // tables are tracked, so a new table must be added to this list to notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "settings","security_prompt_config");
  }

  // Deletes every row from both tables while keeping the schema and the identity hash row.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes and the VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables untouched rather than
      // clearing only one.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `security_prompt_config`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in `finally`, committing only if `setTransactionSuccessful` was
      // reached; the cleanup steps below run even when a delete threw.
      super.endTransaction();
      // Forces a full write-ahead log checkpoint so the deletions reach the main file before
      // compaction; the returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped when the caller had
      // already opened an outer transaction that is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No automatic migrations are declared, so an empty list is returned and any version change
  // relies on migrations supplied to the builder or on destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Maps each DAO interface to the converter classes its implementation needs; Room uses this to
  // check that every required converter was supplied to the builder before the DAO is used.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SecurityPromptConfigsDao.class, SecurityPromptConfigsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking: the unsynchronized check serves the common case once the DAO exists,
  // and the second check under the lock stops two threads from each building an instance.
  @Override
  public SecurityPromptConfigsDao securityPromptConfigsDao() {
    if (_securityPromptConfigsDao != null) {
      return _securityPromptConfigsDao;
    } else {
      // Locks on the database object, the same monitor `settingsDao()` uses, so building either
      // DAO briefly blocks the other's first-time build.
      synchronized(this) {
        if(_securityPromptConfigsDao == null) {
          _securityPromptConfigsDao = new SecurityPromptConfigsDao_Impl(this);
        }
        return _securityPromptConfigsDao;
      }
    }
  }

  // Same lazy, double-checked pattern as `securityPromptConfigsDao()`; every caller receives the
  // single `SettingsDao_Impl` bound to this database.
  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }
}
