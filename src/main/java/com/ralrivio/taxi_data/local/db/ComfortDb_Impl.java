/*
 * Implements the ComfortDb Room database over six tables: notifications, favourites, two card
 * tables, calendar events and payment methods. createOpenHelper hands RoomOpenHelper a delegate
 * that creates, drops, opens and checks the schema against what the entities expect, and the
 * identity hash written into room_master_table ties a file to this schema. The invalidation
 * tracker watches the same six tables so that observers of DAO queries are told when rows change.
 * Each DAO accessor builds its implementation lazily, once per database object, passing this
 * database so that every DAO shares one connection helper and tracker.
 */
package com.ralrivio.taxi_data.local.db;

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

import com.ralrivio.taxi_data.local.dao.CabchargeDao;
import com.ralrivio.taxi_data.local.dao.CabchargeDao_Impl;
import com.ralrivio.taxi_data.local.dao.CalendarEventDao;
import com.ralrivio.taxi_data.local.dao.CalendarEventDao_Impl;
import com.ralrivio.taxi_data.local.dao.CreditCardDao;
import com.ralrivio.taxi_data.local.dao.CreditCardDao_Impl;
import com.ralrivio.taxi_data.local.dao.FavouritesDao;
import com.ralrivio.taxi_data.local.dao.FavouritesDao_Impl;
import com.ralrivio.taxi_data.local.dao.NotificationDao;
import com.ralrivio.taxi_data.local.dao.NotificationDao_Impl;
import com.ralrivio.taxi_data.local.dao.PaymentMethodDao;
import com.ralrivio.taxi_data.local.dao.PaymentMethodDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class whose DAO accessors are the public surface; callers get it through a
 * Room builder rather than constructing it, because the builder supplies the DatabaseConfiguration
 * that createOpenHelper needs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ComfortDb_Impl extends ComfortDb {
  // Each DAO field is volatile so that the unsynchronized null check in its accessor sees a fully
  // built instance published by another thread. Without volatile, the double-checked locking below
  // could hand out a half-initialised DAO.
  private volatile NotificationDao _notificationDao;

  private volatile FavouritesDao _favouritesDao;

  private volatile CabchargeDao _cabchargeDao;

  private volatile CreditCardDao _creditCardDao;

  private volatile CalendarEventDao _calendarEventDao;

  private volatile PaymentMethodDao _paymentMethodDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper drives the open sequence and calls back into this delegate; 31 is the schema
    // version given to the delegate. It compares the stored identity hash with the first hash
    // string passed at the end of the constructor call to decide whether to create, migrate or
    // reject the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(31) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is TEXT and the sole primary key, so inserting a notification whose id already exists
        // conflicts instead of adding a second row. imageUrl and url are the only nullable
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NOTIFICATIONS` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `imageUrl` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        // Pickup columns are all NOT NULL while every destination column may be NULL, so a
        // favourite can hold a pickup with no destination. The order column is backtick-quoted
        // because ORDER is an SQL keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FAVOURITES` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `pickupAddressString` TEXT NOT NULL, `pickupAddressRefId` TEXT NOT NULL, `pickupAddressLat` REAL NOT NULL, `pickupAddressLng` REAL NOT NULL, `destinationAddressString` TEXT, `destinationAddressRefId` TEXT, `destinationAddressLat` REAL, `destinationAddressLng` REAL, `pickupPoint` TEXT, `imageId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `home` INTEGER NOT NULL, `work` INTEGER NOT NULL, `pickupTradeName` TEXT NOT NULL, `dropOffTradeName` TEXT NOT NULL, `customName` TEXT, PRIMARY KEY(`id`))");
        // Keyed by cardRegRef with most detail columns nullable; isAddNew, editMode and selected
        // are INTEGER columns that cannot be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CABCHARGE` (`cardRegRef` TEXT NOT NULL, `isAddNew` INTEGER NOT NULL, `maskCardNo` TEXT, `paymentMode` TEXT, `expMonth` TEXT, `expYear` TEXT, `cardHolderName` TEXT, `cardType` TEXT, `cardTypeId` TEXT, `editMode` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `dateAdded` TEXT, PRIMARY KEY(`cardRegRef`))");
        // Uses the same cardRegRef key name as the previous table, but the two tables are
        // independent, so the same reference can sit in both without conflict. Here every column
        // is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CARDONFILE` (`cardRegRef` TEXT NOT NULL, `maskedCardNo` TEXT NOT NULL, `expMonth` TEXT NOT NULL, `expYear` TEXT NOT NULL, `cardHolderName` TEXT NOT NULL, `cardType` TEXT NOT NULL, `bankName` TEXT NOT NULL, `deefault` INTEGER NOT NULL, `dateAdded` TEXT NOT NULL, PRIMARY KEY(`cardRegRef`))");
        // The only table with an integer AUTOINCREMENT key, so SQLite assigns ids that are not
        // reused after deletion. The address coordinates here are TEXT, unlike the REAL
        // coordinates in FAVOURITES.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CALENDAR_EVENT` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `allDayEvent` INTEGER NOT NULL, `dateTimeInMillis` INTEGER NOT NULL, `calendarAddressString` TEXT NOT NULL, `addressString` TEXT NOT NULL, `addressRef` TEXT NOT NULL, `addressLat` TEXT NOT NULL, `addressLng` TEXT NOT NULL, `favouriteId` TEXT NOT NULL, `addressType` TEXT NOT NULL, `tradeName` TEXT NOT NULL)");
        // Primary key is app, so the table holds at most one row per app value; paymentMethodList
        // is stored as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PAYMENTMETHOD` (`app` TEXT NOT NULL, `announcements` TEXT NOT NULL, `announcementsFlag` INTEGER NOT NULL, `instructions` TEXT NOT NULL, `instructionsFlag` INTEGER NOT NULL, `paymentMethodList` TEXT NOT NULL, PRIMARY KEY(`app`))");
        // Room's bookkeeping table holds the identity hash that later opens compare against the
        // expected schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so recreating tables
        // overwrites the hash rather than adding a second one. This string must equal the first
        // hash passed to RoomOpenHelper, or the next open treats the file as a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc8460b7bb1a72e222aa00183537aafc')");
      }

      // Used for destructive migration: it removes the six entity tables but not
      // room_master_table, which is rewritten when createAllTables runs afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `NOTIFICATIONS`");
        db.execSQL("DROP TABLE IF EXISTS `FAVOURITES`");
        db.execSQL("DROP TABLE IF EXISTS `CABCHARGE`");
        db.execSQL("DROP TABLE IF EXISTS `CARDONFILE`");
        db.execSQL("DROP TABLE IF EXISTS `CALENDAR_EVENT`");
        db.execSQL("DROP TABLE IF EXISTS `PAYMENTMETHOD`");
        // mCallbacks is copied to a local before the null check; it is null when no callbacks were
        // added to the builder, and the loop is then skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks hear about the destructive migration only after all six tables are gone,
            // so a callback that reads them sees an empty schema.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a newly created database file, so registered callbacks can seed data; it
      // does not run again on later opens.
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
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker works on this connection; callbacks run last so they see a fully wired database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes full-text-search sync triggers before migrations run, so migration SQL that alters
      // tables is not blocked by triggers on them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is restored after migration because no FTS tables or views are declared here that
      // would need triggers recreated.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected layout of each table from the entity definitions, reads the live
      // layout from the file and returns the first table that differs. Checking stops at that
      // first mismatch, so a file with several wrong tables reports only the earliest one in the
      // order below. TableInfo.Column takes name, type, NOT NULL flag, primary-key position,
      // default value and origin; a position of 1 marks the single key column and 0 marks a column
      // outside the key.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity 7 matches the seven columns put below; the map's keys are the column names
        // compared against the live table.
        final HashMap<String, TableInfo.Column> _columnsNOTIFICATIONS = new HashMap<String, TableInfo.Column>(7);
        _columnsNOTIFICATIONS.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNOTIFICATIONS.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNOTIFICATIONS.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNOTIFICATIONS.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNOTIFICATIONS.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNOTIFICATIONS.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNOTIFICATIONS.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because no foreign keys or indices are declared for this table; the
        // same holds for every table below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNOTIFICATIONS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNOTIFICATIONS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNOTIFICATIONS = new TableInfo("NOTIFICATIONS", _columnsNOTIFICATIONS, _foreignKeysNOTIFICATIONS, _indicesNOTIFICATIONS);
        // TableInfo.read reads the table's actual columns from the SQLite file; if the table does
        // not exist, the result cannot equal the expected info and validation fails.
        final TableInfo _existingNOTIFICATIONS = TableInfo.read(db, "NOTIFICATIONS");
        if (!_infoNOTIFICATIONS.equals(_existingNOTIFICATIONS)) {
          // The message names the table, the entity class and both layouts, so a failed open shows
          // exactly which column type, nullability or key differs.
          return new RoomOpenHelper.ValidationResult(false, "NOTIFICATIONS(com.ralrivio.taxi_data.local.entities.NotificationEntity).\n"
                  + " Expected:\n" + _infoNOTIFICATIONS + "\n"
                  + " Found:\n" + _existingNOTIFICATIONS);
        }
        // Eighteen columns; the five destination and pickupPoint columns plus customName are
        // marked nullable here, matching the columns without NOT NULL in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFAVOURITES = new HashMap<String, TableInfo.Column>(18);
        _columnsFAVOURITES.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("pickupAddressString", new TableInfo.Column("pickupAddressString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("pickupAddressRefId", new TableInfo.Column("pickupAddressRefId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("pickupAddressLat", new TableInfo.Column("pickupAddressLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("pickupAddressLng", new TableInfo.Column("pickupAddressLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("destinationAddressString", new TableInfo.Column("destinationAddressString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("destinationAddressRefId", new TableInfo.Column("destinationAddressRefId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("destinationAddressLat", new TableInfo.Column("destinationAddressLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("destinationAddressLng", new TableInfo.Column("destinationAddressLng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("pickupPoint", new TableInfo.Column("pickupPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("imageId", new TableInfo.Column("imageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("home", new TableInfo.Column("home", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("work", new TableInfo.Column("work", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("pickupTradeName", new TableInfo.Column("pickupTradeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("dropOffTradeName", new TableInfo.Column("dropOffTradeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAVOURITES.put("customName", new TableInfo.Column("customName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAVOURITES = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAVOURITES = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAVOURITES = new TableInfo("FAVOURITES", _columnsFAVOURITES, _foreignKeysFAVOURITES, _indicesFAVOURITES);
        final TableInfo _existingFAVOURITES = TableInfo.read(db, "FAVOURITES");
        if (!_infoFAVOURITES.equals(_existingFAVOURITES)) {
          return new RoomOpenHelper.ValidationResult(false, "FAVOURITES(com.ralrivio.taxi_data.local.entities.FavouriteEntity).\n"
                  + " Expected:\n" + _infoFAVOURITES + "\n"
                  + " Found:\n" + _existingFAVOURITES);
        }
        // Twelve columns with only cardRegRef as key; the nullability flags must track the CREATE
        // statement, where only isAddNew, editMode and selected are NOT NULL besides the key.
        final HashMap<String, TableInfo.Column> _columnsCABCHARGE = new HashMap<String, TableInfo.Column>(12);
        _columnsCABCHARGE.put("cardRegRef", new TableInfo.Column("cardRegRef", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("isAddNew", new TableInfo.Column("isAddNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("maskCardNo", new TableInfo.Column("maskCardNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("paymentMode", new TableInfo.Column("paymentMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("expMonth", new TableInfo.Column("expMonth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("expYear", new TableInfo.Column("expYear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("cardHolderName", new TableInfo.Column("cardHolderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("cardTypeId", new TableInfo.Column("cardTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("editMode", new TableInfo.Column("editMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCABCHARGE.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCABCHARGE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCABCHARGE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCABCHARGE = new TableInfo("CABCHARGE", _columnsCABCHARGE, _foreignKeysCABCHARGE, _indicesCABCHARGE);
        final TableInfo _existingCABCHARGE = TableInfo.read(db, "CABCHARGE");
        if (!_infoCABCHARGE.equals(_existingCABCHARGE)) {
          return new RoomOpenHelper.ValidationResult(false, "CABCHARGE(com.ralrivio.taxi_data.local.entities.CabchargeEntity).\n"
                  + " Expected:\n" + _infoCABCHARGE + "\n"
                  + " Found:\n" + _existingCABCHARGE);
        }
        // Nine columns, all marked NOT NULL, matching the CARDONFILE CREATE statement column for
        // column.
        final HashMap<String, TableInfo.Column> _columnsCARDONFILE = new HashMap<String, TableInfo.Column>(9);
        _columnsCARDONFILE.put("cardRegRef", new TableInfo.Column("cardRegRef", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDONFILE.put("maskedCardNo", new TableInfo.Column("maskedCardNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDONFILE.put("expMonth", new TableInfo.Column("expMonth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDONFILE.put("expYear", new TableInfo.Column("expYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDONFILE.put("cardHolderName", new TableInfo.Column("cardHolderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDONFILE.put("cardType", new TableInfo.Column("cardType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDONFILE.put("bankName", new TableInfo.Column("bankName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDONFILE.put("deefault", new TableInfo.Column("deefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDONFILE.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCARDONFILE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCARDONFILE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCARDONFILE = new TableInfo("CARDONFILE", _columnsCARDONFILE, _foreignKeysCARDONFILE, _indicesCARDONFILE);
        final TableInfo _existingCARDONFILE = TableInfo.read(db, "CARDONFILE");
        if (!_infoCARDONFILE.equals(_existingCARDONFILE)) {
          return new RoomOpenHelper.ValidationResult(false, "CARDONFILE(com.ralrivio.taxi_data.local.entities.CreditCardEntity).\n"
                  + " Expected:\n" + _infoCARDONFILE + "\n"
                  + " Found:\n" + _existingCARDONFILE);
        }
        // id is expected as a NOT NULL INTEGER key at position 1, matching the AUTOINCREMENT key
        // in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCALENDAREVENT = new HashMap<String, TableInfo.Column>(11);
        _columnsCALENDAREVENT.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCALENDAREVENT.put("allDayEvent", new TableInfo.Column("allDayEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCALENDAREVENT.put("dateTimeInMillis", new TableInfo.Column("dateTimeInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCALENDAREVENT.put("calendarAddressString", new TableInfo.Column("calendarAddressString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCALENDAREVENT.put("addressString", new TableInfo.Column("addressString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCALENDAREVENT.put("addressRef", new TableInfo.Column("addressRef", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCALENDAREVENT.put("addressLat", new TableInfo.Column("addressLat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCALENDAREVENT.put("addressLng", new TableInfo.Column("addressLng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCALENDAREVENT.put("favouriteId", new TableInfo.Column("favouriteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCALENDAREVENT.put("addressType", new TableInfo.Column("addressType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCALENDAREVENT.put("tradeName", new TableInfo.Column("tradeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCALENDAREVENT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCALENDAREVENT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCALENDAREVENT = new TableInfo("CALENDAR_EVENT", _columnsCALENDAREVENT, _foreignKeysCALENDAREVENT, _indicesCALENDAREVENT);
        final TableInfo _existingCALENDAREVENT = TableInfo.read(db, "CALENDAR_EVENT");
        if (!_infoCALENDAREVENT.equals(_existingCALENDAREVENT)) {
          return new RoomOpenHelper.ValidationResult(false, "CALENDAR_EVENT(com.ralrivio.taxi_data.local.entities.CalendarEventEntity).\n"
                  + " Expected:\n" + _infoCALENDAREVENT + "\n"
                  + " Found:\n" + _existingCALENDAREVENT);
        }
        // Six columns keyed by app; the two flag columns are INTEGER and the rest TEXT.
        final HashMap<String, TableInfo.Column> _columnsPAYMENTMETHOD = new HashMap<String, TableInfo.Column>(6);
        _columnsPAYMENTMETHOD.put("app", new TableInfo.Column("app", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPAYMENTMETHOD.put("announcements", new TableInfo.Column("announcements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPAYMENTMETHOD.put("announcementsFlag", new TableInfo.Column("announcementsFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPAYMENTMETHOD.put("instructions", new TableInfo.Column("instructions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPAYMENTMETHOD.put("instructionsFlag", new TableInfo.Column("instructionsFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPAYMENTMETHOD.put("paymentMethodList", new TableInfo.Column("paymentMethodList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPAYMENTMETHOD = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPAYMENTMETHOD = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPAYMENTMETHOD = new TableInfo("PAYMENTMETHOD", _columnsPAYMENTMETHOD, _foreignKeysPAYMENTMETHOD, _indicesPAYMENTMETHOD);
        final TableInfo _existingPAYMENTMETHOD = TableInfo.read(db, "PAYMENTMETHOD");
        if (!_infoPAYMENTMETHOD.equals(_existingPAYMENTMETHOD)) {
          return new RoomOpenHelper.ValidationResult(false, "PAYMENTMETHOD(com.ralrivio.taxi_data.local.entities.PaymentMethodEntity).\n"
                  + " Expected:\n" + _infoPAYMENTMETHOD + "\n"
                  + " Found:\n" + _existingPAYMENTMETHOD);
        }
        // Reached only when all six tables matched, so Room opens the database without migration
        // or error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bc8460b7bb1a72e222aa00183537aafc", "16be0b038e96419e9069e3befd40c033");
    // The open helper gets the application context and the database name from the builder's
    // configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory, chosen by the builder, builds the actual SQLite helper; the callback made above
    // is how every create, open and migrate event reaches the delegate.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the six tables whose writes are tracked; the names must match the CREATE statements
  // exactly, or observers of that table never hear of changes. Both maps are empty because there
  // are no FTS shadow tables or views.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NOTIFICATIONS","FAVOURITES","CABCHARGE","CARDONFILE","CALENDAR_EVENT","PAYMENTMETHOD");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since deleting every row and vacuuming can take long
    // enough to stall the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure partway leaves every table as it was
      // instead of half-cleared; room_master_table is not touched, so the schema hash survives.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NOTIFICATIONS`");
      _db.execSQL("DELETE FROM `FAVOURITES`");
      _db.execSQL("DELETE FROM `CABCHARGE`");
      _db.execSQL("DELETE FROM `CARDONFILE`");
      _db.execSQL("DELETE FROM `CALENDAR_EVENT`");
      _db.execSQL("DELETE FROM `PAYMENTMETHOD`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws, committing only if setTransactionSuccessful
      // was reached and rolling back otherwise.
      super.endTransaction();
      // A full WAL checkpoint moves pending pages into the main file before VACUUM, so the space
      // freed by the deletes can actually be reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; if this call is nested in an outer
      // transaction, the vacuum is skipped and only the rows are cleared.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation declares, so Room can
  // check at build time that every required converter was supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouritesDao.class, FavouritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CabchargeDao.class, CabchargeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditCardDao.class, CreditCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarEventDao.class, CalendarEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentMethodDao.class, PaymentMethodDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because neither auto-migration below needs a spec class to describe renames or
    // deletions.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Room adds these two steps, 15 to 16 and 28 to 29, to any migrations passed to the builder when
  // it searches for a path from the file's version to 31.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new ComfortDb_AutoMigration_15_16_Impl());
    _autoMigrations.add(new ComfortDb_AutoMigration_28_29_Impl());
    return _autoMigrations;
  }

  // Double-checked locking: the fast path returns the cached DAO without a lock; otherwise the
  // check is repeated inside synchronized(this), so two threads racing on first use create only
  // one NotificationDao_Impl. For example, if threads A and B both see null, A builds the
  // instance, and B, entering the lock second, finds it set and returns the same object.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Same lazy, locked creation as notificationDao, so one FavouritesDao_Impl exists per database
  // object.
  @Override
  public FavouritesDao favouritesDao() {
    if (_favouritesDao != null) {
      return _favouritesDao;
    } else {
      synchronized(this) {
        if(_favouritesDao == null) {
          _favouritesDao = new FavouritesDao_Impl(this);
        }
        return _favouritesDao;
      }
    }
  }

  // Same lazy, locked creation; the DAO receives this database so it shares the open helper and
  // invalidation tracker.
  @Override
  public CabchargeDao cabchargeDao() {
    if (_cabchargeDao != null) {
      return _cabchargeDao;
    } else {
      synchronized(this) {
        if(_cabchargeDao == null) {
          _cabchargeDao = new CabchargeDao_Impl(this);
        }
        return _cabchargeDao;
      }
    }
  }

  // Same lazy, locked creation for the credit card DAO, which works against the CARDONFILE table's
  // database.
  @Override
  public CreditCardDao creditCardDao() {
    if (_creditCardDao != null) {
      return _creditCardDao;
    } else {
      synchronized(this) {
        if(_creditCardDao == null) {
          _creditCardDao = new CreditCardDao_Impl(this);
        }
        return _creditCardDao;
      }
    }
  }

  // Same lazy, locked creation; the lock is the database object itself, so it also serialises with
  // the other DAO accessors during first creation.
  @Override
  public CalendarEventDao calendarEventDao() {
    if (_calendarEventDao != null) {
      return _calendarEventDao;
    } else {
      synchronized(this) {
        if(_calendarEventDao == null) {
          _calendarEventDao = new CalendarEventDao_Impl(this);
        }
        return _calendarEventDao;
      }
    }
  }

  // Same lazy, locked creation; after the first call, later calls take the unsynchronized fast
  // path and return the cached instance.
  @Override
  public PaymentMethodDao paymentMethodDao() {
    if (_paymentMethodDao != null) {
      return _paymentMethodDao;
    } else {
      synchronized(this) {
        if(_paymentMethodDao == null) {
          _paymentMethodDao = new PaymentMethodDao_Impl(this);
        }
        return _paymentMethodDao;
      }
    }
  }
}
