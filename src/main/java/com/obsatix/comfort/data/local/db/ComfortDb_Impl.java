/*
 * Declares the schema of twelve SQLite tables, checks an existing database file against that
 * schema, and hands out one lazily created DAO object per getter. createOpenHelper wraps an
 * anonymous callback into _openCallback. That callback's createAllTables, dropAllTables and
 * onValidateSchema each list the same twelve tables and must stay in step with one another. onOpen
 * stores the connection in mDatabase and sets up invalidation tracking before notifying
 * mCallbacks. clearAllTables empties every table in one transaction, then checkpoints the log and
 * may VACUUM. The getters share the object's own lock and volatile fields, so each DAO is built
 * once.
 */
package com.obsatix.comfort.data.local.db;

import androidx.room.i_2;
import androidx.room.o;
import androidx.room.y.g_2;

import com.obsatix.comfort.data.local.dao.CabRewardsDao;
import com.obsatix.comfort.data.local.dao.CabRewardsDao_Impl;
import com.obsatix.comfort.data.local.dao.CabRewardsTransactionDao;
import com.obsatix.comfort.data.local.dao.CabRewardsTransactionDao_Impl;
import com.obsatix.comfort.data.local.dao.CabchargeDao;
import com.obsatix.comfort.data.local.dao.CabchargeDao_Impl;
import com.obsatix.comfort.data.local.dao.CalendarEventDao;
import com.obsatix.comfort.data.local.dao.CalendarEventDao_Impl;
import com.obsatix.comfort.data.local.dao.CreditCardDao;
import com.obsatix.comfort.data.local.dao.CreditCardDao_Impl;
import com.obsatix.comfort.data.local.dao.FavouritesDao;
import com.obsatix.comfort.data.local.dao.FavouritesDao_Impl;
import com.obsatix.comfort.data.local.dao.HistoryDao;
import com.obsatix.comfort.data.local.dao.HistoryDao_Impl;
import com.obsatix.comfort.data.local.dao.LogDao;
import com.obsatix.comfort.data.local.dao.LogDao_Impl;
import com.obsatix.comfort.data.local.dao.NotificationDao;
import com.obsatix.comfort.data.local.dao.NotificationDao_Impl;
import com.obsatix.comfort.data.local.dao.PaymentMethodDao;
import com.obsatix.comfort.data.local.dao.PaymentMethodDao_Impl;
import com.obsatix.comfort.data.local.dao.RecentAddressDao;
import com.obsatix.comfort.data.local.dao.RecentAddressDao_Impl;
import com.obsatix.comfort.data.local.dao.SettingsDao;
import com.obsatix.comfort.data.local.dao.SettingsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every override here works on the same table set, so adding or renaming an entity table means
 * editing createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables together, or they drift apart.
 */
@SuppressWarnings("unchecked")
public final class ComfortDb_Impl extends ComfortDb {
  /**
   * Cache for settingsDao(). It is volatile so that a reference written inside the synchronized
   * block is visible to threads taking the unlocked fast path. It is null until the first call,
   * and once set it is never reassigned by the shown code.
   */
  private volatile SettingsDao _settingsDao;

  /**
   * Same lazy, volatile caching as _settingsDao, filled only by notificationDao().
   */
  private volatile NotificationDao _notificationDao;

  private volatile CabRewardsDao _cabRewardsDao;

  /**
   * Filled by cabRewardsTransactions(), whose name breaks the xxxDao() pattern the other getters
   * follow.
   */
  private volatile CabRewardsTransactionDao _cabRewardsTransactionDao;

  private volatile FavouritesDao _favouritesDao;

  private volatile CabchargeDao _cabchargeDao;

  private volatile CreditCardDao _creditCardDao;

  private volatile HistoryDao _historyDao;

  private volatile CalendarEventDao _calendarEventDao;

  private volatile LogDao _logDao;

  private volatile PaymentMethodDao _paymentMethodDao;

  /**
   * Last of the twelve caches, each with exactly one getter. clearAllTables empties tables but
   * leaves these cached objects in place.
   */
  private volatile RecentAddressDao _recentAddressDao;

  /**
   * Runs no SQL itself; the schema statements sit in the callback methods below. Its only job is
   * to wrap that callback into _openCallback, feed it into a builder chain that also takes values
   * from configuration, and return the helper produced from that chain.
   */
  @Override
  protected g.r.a.c createOpenHelper(androidx.room.c configuration) {
    // The trailing two strings are fixed. The first is the same value that createAllTables writes
    // into room_master_table, so changing one without the other makes them disagree.
    final o _openCallback = new o(configuration, new o.a(14) {
      // Issues one CREATE TABLE IF NOT EXISTS per entity table, then the bookkeeping table and its
      // row. IF NOT EXISTS makes a rerun on a file that already holds a table a no-op for that
      // table. Any old layout is kept as it is, for onValidateSchema to catch.
      @Override
      public void createAllTables(g.r.a.b _db) {
        // SETTINGS has 47 columns keyed by a single integer id. Each column marked NOT NULL here
        // must be marked true in the matching onValidateSchema entry, and each nullable one false.
        // For example, cabRewardsReferral1 is plain TEXT here and false there.
        _db.p("CREATE TABLE IF NOT EXISTS `SETTINGS` (`id` INTEGER NOT NULL, `appMinVersion` INTEGER NOT NULL, `requireUpdate` INTEGER NOT NULL, `otpTimeOutMinutes` INTEGER NOT NULL, `otpMaxRequestCount` INTEGER NOT NULL, `otpMaxRequestTimeoutMinutes` INTEGER NOT NULL, `streetHailTimeoutSeconds` INTEGER NOT NULL, `driverRatingCutOffDays` INTEGER NOT NULL, `addressKeyStrokeCountMin` INTEGER NOT NULL, `addressDelaySeconds` INTEGER NOT NULL, `advanceBookingMinutesMin` INTEGER NOT NULL, `advanceBookingMinutesMax` INTEGER NOT NULL, `advanceBookTrackStartMinutes` INTEGER NOT NULL, `bookStatusRefreshSeconds` INTEGER NOT NULL, `trackIntervalSlowSeconds` INTEGER NOT NULL, `trackIntervalFastSeconds` INTEGER NOT NULL, `bookHistoryCountMax` INTEGER NOT NULL, `bookHistoryDaysMax` INTEGER NOT NULL, `enableDriverSms` INTEGER NOT NULL, `enableDriverCall` INTEGER NOT NULL, `feedbackEmail` TEXT NOT NULL, `serviceHotline` TEXT NOT NULL, `fareValidityMinutes` INTEGER NOT NULL, `bannerAdvShowTimeSeconds` INTEGER NOT NULL, `enableCabRewards` INTEGER NOT NULL, `cabRewardsReferral1` TEXT, `cabRewardsReferral2` TEXT, `cabRewardsReferral3` TEXT, `cabRewardsReferralUrl` TEXT, `vehiclesTypes` TEXT NOT NULL, `tripReasons` TEXT NOT NULL, `ratingCategories` TEXT, `fareTermsUrl` TEXT, `maxFavouriteCount` INTEGER NOT NULL, `faqUrl` TEXT, `wirecardClientUrl` TEXT, `preAuthAmt` INTEGER, `globalEmailConfiguration` INTEGER NOT NULL, `maxNumberOfCategoriesSelection` INTEGER, `maxRatingForCategoryMandatory` INTEGER, `maxRatingForRemarksMandatory` INTEGER, `otpTimeOutSeconds` INTEGER, `driverNotesDescription` TEXT, `settings_actionUrl` TEXT, `settings_imageUrl` TEXT, `settings_message` TEXT, `settings_promoCode` TEXT, PRIMARY KEY(`id`))");
        // NOTIFICATIONS keys rows by a text id, so two notifications with equal id cannot exist as
        // separate rows.
        _db.p("CREATE TABLE IF NOT EXISTS `NOTIFICATIONS` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `date` TEXT NOT NULL, `read` INTEGER NOT NULL, `imageUrl` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        // In CABREWARDS, cabPoints and activeBookingCount are nullable INTEGER columns, while
        // redeemableAmount and cabPointsValue are TEXT. The types must match the validation map
        // exactly.
        _db.p("CREATE TABLE IF NOT EXISTS `CABREWARDS` (`id` INTEGER NOT NULL, `cabPoints` INTEGER, `redeemableAmount` TEXT, `cabPointsValue` TEXT, `activeBookingCount` INTEGER, `referralLink` TEXT, `dateOfBirth` TEXT, PRIMARY KEY(`id`))");
        // CABREWARDS_TXN stores cabPoints as TEXT, unlike the INTEGER cabPoints in CABREWARDS.
        // Apart from id, transactions is the only NOT NULL column.
        _db.p("CREATE TABLE IF NOT EXISTS `CABREWARDS_TXN` (`id` INTEGER NOT NULL, `cabPoints` TEXT, `expiringCabPoints` TEXT, `expiringOn` TEXT, `transactions` TEXT NOT NULL, `transactionDescription` TEXT, PRIMARY KEY(`id`))");
        // FAVOURITES holds its latitudes and longitudes as REAL, while HISTORY, CALENDAR_EVENT and
        // RECENT_ADDRESSES keep theirs as TEXT. The `order` column relies on backtick quoting
        // because ORDER is an SQL keyword.
        _db.p("CREATE TABLE IF NOT EXISTS `FAVOURITES` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `pickupAddressString` TEXT NOT NULL, `pickupAddressRefId` TEXT NOT NULL, `pickupAddressLat` REAL NOT NULL, `pickupAddressLng` REAL NOT NULL, `destinationAddressString` TEXT, `destinationAddressRefId` TEXT, `destinationAddressLat` REAL, `destinationAddressLng` REAL, `pickupPoint` TEXT, `imageId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `home` INTEGER NOT NULL, `work` INTEGER NOT NULL, `pickupTradeName` TEXT NOT NULL, `dropOffTradeName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // CABCHARGE and CARDONFILE both key on cardRegRef but are separate tables, so the same
        // reference can appear in each without a key conflict. In CABCHARGE only cardRegRef,
        // isAddNew, editMode and selected are required.
        _db.p("CREATE TABLE IF NOT EXISTS `CABCHARGE` (`cardRegRef` TEXT NOT NULL, `isAddNew` INTEGER NOT NULL, `maskCardNo` TEXT, `paymentMode` TEXT, `expMonth` TEXT, `expYear` TEXT, `cardHolderName` TEXT, `cardType` TEXT, `cardTypeId` TEXT, `editMode` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `dateAdded` TEXT, PRIMARY KEY(`cardRegRef`))");
        // Every CARDONFILE column is NOT NULL. The column `deefault` is spelled that way both here
        // and in the validation map, and the two spellings must stay identical.
        _db.p("CREATE TABLE IF NOT EXISTS `CARDONFILE` (`cardRegRef` TEXT NOT NULL, `maskedCardNo` TEXT NOT NULL, `expMonth` TEXT NOT NULL, `expYear` TEXT NOT NULL, `cardHolderName` TEXT NOT NULL, `cardType` TEXT NOT NULL, `bankName` TEXT NOT NULL, `deefault` INTEGER NOT NULL, `dateAdded` TEXT NOT NULL, PRIMARY KEY(`cardRegRef`))");
        // HISTORY keys on referenceId. status and historyType are required integers, but hasRated
        // is a nullable integer, so a row can lack that flag.
        _db.p("CREATE TABLE IF NOT EXISTS `HISTORY` (`referenceId` TEXT NOT NULL, `status` INTEGER NOT NULL, `date` TEXT, `driverName` TEXT NOT NULL, `driverMobile` TEXT NOT NULL, `vehicleCompany` TEXT NOT NULL, `vehicleNumber` TEXT NOT NULL, `vehicleModel` TEXT NOT NULL, `vehicleModelDescription` TEXT, `pickupAddrRef` TEXT, `pickupLat` TEXT, `pickupLong` TEXT, `pickupAddress` TEXT, `pickupPoint` TEXT, `destinationReferenceId` TEXT, `destinationLat` TEXT, `destinationLong` TEXT, `destinationAddress` TEXT, `intermediateReferenceId` TEXT, `intermediateLat` TEXT, `intermediateLong` TEXT, `intermediateAddress` TEXT, `hasRated` INTEGER, `fare` TEXT, `historyType` INTEGER NOT NULL, PRIMARY KEY(`referenceId`))");
        // CALENDAR_EVENT and LOG declare INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids
        // that keep rising and are not reused after deletes. The other tables take their keys from
        // the inserted rows.
        _db.p("CREATE TABLE IF NOT EXISTS `CALENDAR_EVENT` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `allDayEvent` INTEGER NOT NULL, `dateTimeInMillis` INTEGER NOT NULL, `calendarAddressString` TEXT NOT NULL, `addressString` TEXT NOT NULL, `addressRef` TEXT NOT NULL, `addressLat` TEXT NOT NULL, `addressLng` TEXT NOT NULL, `favouriteId` TEXT NOT NULL, `addressType` TEXT NOT NULL, `tradeName` TEXT NOT NULL)");
        // LOG has just three columns, and description and dateTime are both required text.
        _db.p("CREATE TABLE IF NOT EXISTS `LOG` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `dateTime` TEXT NOT NULL)");
        // In PAYMENTMETHOD, paymentMethodList is the only nullable column.
        _db.p("CREATE TABLE IF NOT EXISTS `PAYMENTMETHOD` (`id` INTEGER NOT NULL, `announcements` TEXT NOT NULL, `announcementsFlag` INTEGER NOT NULL, `instructions` TEXT NOT NULL, `instructionsFlag` INTEGER NOT NULL, `paymentMethodList` TEXT, PRIMARY KEY(`id`))");
        // RECENT_ADDRESSES prefixes every column except id and date with recent_. The nullable
        // columns are date, recent_pickupPoint and recent_geoDist.
        _db.p("CREATE TABLE IF NOT EXISTS `RECENT_ADDRESSES` (`id` TEXT NOT NULL, `date` TEXT, `recent_addressString` TEXT NOT NULL, `recent_addressRef` TEXT NOT NULL, `recent_addressLat` TEXT NOT NULL, `recent_addressLng` TEXT NOT NULL, `recent_favouriteId` TEXT NOT NULL, `recent_addressType` TEXT NOT NULL, `recent_pickupPoint` TEXT, `recent_tradeName` TEXT NOT NULL, `recent_geoDist` REAL, `recent_buildingName` TEXT NOT NULL, `recent_block` TEXT NOT NULL, `recent_street` TEXT NOT NULL, `recent_postcode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is not one of the twelve entity tables. dropAllTables, clearAllTables,
        // onValidateSchema and createInvalidationTracker all leave it out.
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps at most one row, so a rerun overwrites the
        // stored string instead of adding a second row or failing on the primary key.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78f0c84b665c96e8013922d70fcf7c83')");
      }

      // Drops the twelve entity tables, each guarded by IF EXISTS so a table that is already
      // absent does not abort the sequence. It then passes the same connection to the callbacks.
      @Override
      public void dropAllTables(g.r.a.b _db) {
        _db.p("DROP TABLE IF EXISTS `SETTINGS`");
        _db.p("DROP TABLE IF EXISTS `NOTIFICATIONS`");
        _db.p("DROP TABLE IF EXISTS `CABREWARDS`");
        _db.p("DROP TABLE IF EXISTS `CABREWARDS_TXN`");
        _db.p("DROP TABLE IF EXISTS `FAVOURITES`");
        _db.p("DROP TABLE IF EXISTS `CABCHARGE`");
        _db.p("DROP TABLE IF EXISTS `CARDONFILE`");
        _db.p("DROP TABLE IF EXISTS `HISTORY`");
        _db.p("DROP TABLE IF EXISTS `CALENDAR_EVENT`");
        _db.p("DROP TABLE IF EXISTS `LOG`");
        _db.p("DROP TABLE IF EXISTS `PAYMENTMETHOD`");
        _db.p("DROP TABLE IF EXISTS `RECENT_ADDRESSES`");
        // mCallbacks may be null, so the loop is guarded. When the list is present, each entry's b
        // method is called in list order with _db.
        if (mCallbacks != null) {
          // The size is read once before looping, so any entries added during the loop are not
          // visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      // Runs no SQL of its own. It only forwards _db to each callback's a method, after the same
      // null check on mCallbacks.
      @Override
      protected void onCreate(g.r.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      // Three steps in fixed order: store the connection, set up invalidation tracking, then
      // notify the callbacks through their c methods.
      @Override
      public void onOpen(g.r.a.b _db) {
        // Stored first, so code reached from the later calls can already read this connection from
        // mDatabase.
        mDatabase = _db;
        // Tracking is set up before any callback runs, so callbacks never see a connection without
        // it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      // Delegates entirely to androidx.room.y.c.a with the connection. onPostMigrate below is
      // empty, so nothing in this class runs after a migration.
      @Override
      public void onPreMigrate(g.r.a.b _db) {
        androidx.room.y.c.a(_db);
      }

      // Checks the twelve tables in a fixed order, SETTINGS first and RECENT_ADDRESSES last. For
      // each table it builds an expected description from hand-written column entries plus empty
      // foreign-key and index sets. It builds a second description from _db and the table name,
      // and compares the two with equals. The first mismatch returns a false result with a
      // message, and later tables are not examined. Only if all twelve match does control reach
      // the true result at the end.
      @Override
      protected o.b onValidateSchema(g.r.a.b _db) {
        // The map capacity of 47 equals the number of puts that follow. In each entry the boolean
        // tracks NOT NULL from createAllTables, and the fourth argument is 1 only for the primary
        // key column, here id.
        final HashMap<String, g_2.a> _columnsSETTINGS = new HashMap<String, g_2.a>(47);
        _columnsSETTINGS.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsSETTINGS.put("appMinVersion", new g_2.a("appMinVersion", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("requireUpdate", new g_2.a("requireUpdate", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("otpTimeOutMinutes", new g_2.a("otpTimeOutMinutes", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("otpMaxRequestCount", new g_2.a("otpMaxRequestCount", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("otpMaxRequestTimeoutMinutes", new g_2.a("otpMaxRequestTimeoutMinutes", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("streetHailTimeoutSeconds", new g_2.a("streetHailTimeoutSeconds", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("driverRatingCutOffDays", new g_2.a("driverRatingCutOffDays", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("addressKeyStrokeCountMin", new g_2.a("addressKeyStrokeCountMin", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("addressDelaySeconds", new g_2.a("addressDelaySeconds", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("advanceBookingMinutesMin", new g_2.a("advanceBookingMinutesMin", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("advanceBookingMinutesMax", new g_2.a("advanceBookingMinutesMax", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("advanceBookTrackStartMinutes", new g_2.a("advanceBookTrackStartMinutes", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("bookStatusRefreshSeconds", new g_2.a("bookStatusRefreshSeconds", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("trackIntervalSlowSeconds", new g_2.a("trackIntervalSlowSeconds", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("trackIntervalFastSeconds", new g_2.a("trackIntervalFastSeconds", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("bookHistoryCountMax", new g_2.a("bookHistoryCountMax", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("bookHistoryDaysMax", new g_2.a("bookHistoryDaysMax", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("enableDriverSms", new g_2.a("enableDriverSms", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("enableDriverCall", new g_2.a("enableDriverCall", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("feedbackEmail", new g_2.a("feedbackEmail", "TEXT", true, 0, null, 1));
        _columnsSETTINGS.put("serviceHotline", new g_2.a("serviceHotline", "TEXT", true, 0, null, 1));
        _columnsSETTINGS.put("fareValidityMinutes", new g_2.a("fareValidityMinutes", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("bannerAdvShowTimeSeconds", new g_2.a("bannerAdvShowTimeSeconds", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("enableCabRewards", new g_2.a("enableCabRewards", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("cabRewardsReferral1", new g_2.a("cabRewardsReferral1", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("cabRewardsReferral2", new g_2.a("cabRewardsReferral2", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("cabRewardsReferral3", new g_2.a("cabRewardsReferral3", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("cabRewardsReferralUrl", new g_2.a("cabRewardsReferralUrl", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("vehiclesTypes", new g_2.a("vehiclesTypes", "TEXT", true, 0, null, 1));
        _columnsSETTINGS.put("tripReasons", new g_2.a("tripReasons", "TEXT", true, 0, null, 1));
        _columnsSETTINGS.put("ratingCategories", new g_2.a("ratingCategories", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("fareTermsUrl", new g_2.a("fareTermsUrl", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("maxFavouriteCount", new g_2.a("maxFavouriteCount", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("faqUrl", new g_2.a("faqUrl", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("wirecardClientUrl", new g_2.a("wirecardClientUrl", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("preAuthAmt", new g_2.a("preAuthAmt", "INTEGER", false, 0, null, 1));
        _columnsSETTINGS.put("globalEmailConfiguration", new g_2.a("globalEmailConfiguration", "INTEGER", true, 0, null, 1));
        _columnsSETTINGS.put("maxNumberOfCategoriesSelection", new g_2.a("maxNumberOfCategoriesSelection", "INTEGER", false, 0, null, 1));
        _columnsSETTINGS.put("maxRatingForCategoryMandatory", new g_2.a("maxRatingForCategoryMandatory", "INTEGER", false, 0, null, 1));
        _columnsSETTINGS.put("maxRatingForRemarksMandatory", new g_2.a("maxRatingForRemarksMandatory", "INTEGER", false, 0, null, 1));
        _columnsSETTINGS.put("otpTimeOutSeconds", new g_2.a("otpTimeOutSeconds", "INTEGER", false, 0, null, 1));
        _columnsSETTINGS.put("driverNotesDescription", new g_2.a("driverNotesDescription", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("settings_actionUrl", new g_2.a("settings_actionUrl", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("settings_imageUrl", new g_2.a("settings_imageUrl", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("settings_message", new g_2.a("settings_message", "TEXT", false, 0, null, 1));
        _columnsSETTINGS.put("settings_promoCode", new g_2.a("settings_promoCode", "TEXT", false, 0, null, 1));
        // No table in this schema declares foreign keys or indices, so each such set is created
        // empty with capacity 0. An index or foreign key added to the SQL must also be added to
        // the matching set, or the comparison will differ.
        final HashSet<g_2.b> _foreignKeysSETTINGS = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesSETTINGS = new HashSet<g_2.d>(0);
        // Uses the exact table name string from the CREATE statement. A table renamed on only one
        // side fails the comparison.
        final g_2 _infoSETTINGS = new g_2("SETTINGS", _columnsSETTINGS, _foreignKeysSETTINGS, _indicesSETTINGS);
        final g_2 _existingSETTINGS = g_2.a(_db, "SETTINGS");
        // On a mismatch the message gives the table name, then the entity class in parentheses,
        // then the Expected and Found descriptions. For example, it starts with
        // SETTINGS(com.obsatix.comfort.data.local.entities.SettingsEntity). and is followed by
        // both dumps, which shows the differing column.
        if (! _infoSETTINGS.equals(_existingSETTINGS)) {
          return new o.b(false, "SETTINGS(com.obsatix.comfort.data.local.entities.SettingsEntity).\n"
                  + " Expected:\n" + _infoSETTINGS + "\n"
                  + " Found:\n" + _existingSETTINGS);
        }
        // NOTIFICATIONS is checked only after SETTINGS has matched. Its seven entries mirror the
        // seven CREATE columns, with id as a TEXT primary key.
        final HashMap<String, g_2.a> _columnsNOTIFICATIONS = new HashMap<String, g_2.a>(7);
        _columnsNOTIFICATIONS.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        _columnsNOTIFICATIONS.put("title", new g_2.a("title", "TEXT", true, 0, null, 1));
        _columnsNOTIFICATIONS.put("subtitle", new g_2.a("subtitle", "TEXT", true, 0, null, 1));
        _columnsNOTIFICATIONS.put("date", new g_2.a("date", "TEXT", true, 0, null, 1));
        _columnsNOTIFICATIONS.put("read", new g_2.a("read", "INTEGER", true, 0, null, 1));
        _columnsNOTIFICATIONS.put("imageUrl", new g_2.a("imageUrl", "TEXT", false, 0, null, 1));
        _columnsNOTIFICATIONS.put("url", new g_2.a("url", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysNOTIFICATIONS = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesNOTIFICATIONS = new HashSet<g_2.d>(0);
        final g_2 _infoNOTIFICATIONS = new g_2("NOTIFICATIONS", _columnsNOTIFICATIONS, _foreignKeysNOTIFICATIONS, _indicesNOTIFICATIONS);
        final g_2 _existingNOTIFICATIONS = g_2.a(_db, "NOTIFICATIONS");
        if (! _infoNOTIFICATIONS.equals(_existingNOTIFICATIONS)) {
          return new o.b(false, "NOTIFICATIONS(com.obsatix.comfort.data.local.entities.NotificationEntity).\n"
                  + " Expected:\n" + _infoNOTIFICATIONS + "\n"
                  + " Found:\n" + _existingNOTIFICATIONS);
        }
        // CABREWARDS has seven entries. The two INTEGER and four TEXT nullable columns are marked
        // false, matching their plain declarations in createAllTables.
        final HashMap<String, g_2.a> _columnsCABREWARDS = new HashMap<String, g_2.a>(7);
        _columnsCABREWARDS.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsCABREWARDS.put("cabPoints", new g_2.a("cabPoints", "INTEGER", false, 0, null, 1));
        _columnsCABREWARDS.put("redeemableAmount", new g_2.a("redeemableAmount", "TEXT", false, 0, null, 1));
        _columnsCABREWARDS.put("cabPointsValue", new g_2.a("cabPointsValue", "TEXT", false, 0, null, 1));
        _columnsCABREWARDS.put("activeBookingCount", new g_2.a("activeBookingCount", "INTEGER", false, 0, null, 1));
        _columnsCABREWARDS.put("referralLink", new g_2.a("referralLink", "TEXT", false, 0, null, 1));
        _columnsCABREWARDS.put("dateOfBirth", new g_2.a("dateOfBirth", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysCABREWARDS = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesCABREWARDS = new HashSet<g_2.d>(0);
        final g_2 _infoCABREWARDS = new g_2("CABREWARDS", _columnsCABREWARDS, _foreignKeysCABREWARDS, _indicesCABREWARDS);
        final g_2 _existingCABREWARDS = g_2.a(_db, "CABREWARDS");
        if (! _infoCABREWARDS.equals(_existingCABREWARDS)) {
          return new o.b(false, "CABREWARDS(com.obsatix.comfort.data.local.entities.CabRewardsEntity).\n"
                  + " Expected:\n" + _infoCABREWARDS + "\n"
                  + " Found:\n" + _existingCABREWARDS);
        }
        // The local variable names drop the underscore (CABREWARDSTXN), but the table name passed
        // in keeps it as CABREWARDS_TXN. Only the string argument has to match the SQL.
        final HashMap<String, g_2.a> _columnsCABREWARDSTXN = new HashMap<String, g_2.a>(6);
        _columnsCABREWARDSTXN.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsCABREWARDSTXN.put("cabPoints", new g_2.a("cabPoints", "TEXT", false, 0, null, 1));
        _columnsCABREWARDSTXN.put("expiringCabPoints", new g_2.a("expiringCabPoints", "TEXT", false, 0, null, 1));
        _columnsCABREWARDSTXN.put("expiringOn", new g_2.a("expiringOn", "TEXT", false, 0, null, 1));
        _columnsCABREWARDSTXN.put("transactions", new g_2.a("transactions", "TEXT", true, 0, null, 1));
        _columnsCABREWARDSTXN.put("transactionDescription", new g_2.a("transactionDescription", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysCABREWARDSTXN = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesCABREWARDSTXN = new HashSet<g_2.d>(0);
        final g_2 _infoCABREWARDSTXN = new g_2("CABREWARDS_TXN", _columnsCABREWARDSTXN, _foreignKeysCABREWARDSTXN, _indicesCABREWARDSTXN);
        final g_2 _existingCABREWARDSTXN = g_2.a(_db, "CABREWARDS_TXN");
        if (! _infoCABREWARDSTXN.equals(_existingCABREWARDSTXN)) {
          return new o.b(false, "CABREWARDS_TXN(com.obsatix.comfort.data.local.entities.CabRewardsTransactionEntity).\n"
                  + " Expected:\n" + _infoCABREWARDSTXN + "\n"
                  + " Found:\n" + _existingCABREWARDSTXN);
        }
        // FAVOURITES has 17 entries. Here order appears without backticks because it is only a map
        // key and a string, not SQL.
        final HashMap<String, g_2.a> _columnsFAVOURITES = new HashMap<String, g_2.a>(17);
        _columnsFAVOURITES.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        _columnsFAVOURITES.put("name", new g_2.a("name", "TEXT", true, 0, null, 1));
        _columnsFAVOURITES.put("pickupAddressString", new g_2.a("pickupAddressString", "TEXT", true, 0, null, 1));
        _columnsFAVOURITES.put("pickupAddressRefId", new g_2.a("pickupAddressRefId", "TEXT", true, 0, null, 1));
        _columnsFAVOURITES.put("pickupAddressLat", new g_2.a("pickupAddressLat", "REAL", true, 0, null, 1));
        _columnsFAVOURITES.put("pickupAddressLng", new g_2.a("pickupAddressLng", "REAL", true, 0, null, 1));
        _columnsFAVOURITES.put("destinationAddressString", new g_2.a("destinationAddressString", "TEXT", false, 0, null, 1));
        _columnsFAVOURITES.put("destinationAddressRefId", new g_2.a("destinationAddressRefId", "TEXT", false, 0, null, 1));
        _columnsFAVOURITES.put("destinationAddressLat", new g_2.a("destinationAddressLat", "REAL", false, 0, null, 1));
        _columnsFAVOURITES.put("destinationAddressLng", new g_2.a("destinationAddressLng", "REAL", false, 0, null, 1));
        _columnsFAVOURITES.put("pickupPoint", new g_2.a("pickupPoint", "TEXT", false, 0, null, 1));
        _columnsFAVOURITES.put("imageId", new g_2.a("imageId", "INTEGER", true, 0, null, 1));
        _columnsFAVOURITES.put("order", new g_2.a("order", "INTEGER", true, 0, null, 1));
        _columnsFAVOURITES.put("home", new g_2.a("home", "INTEGER", true, 0, null, 1));
        _columnsFAVOURITES.put("work", new g_2.a("work", "INTEGER", true, 0, null, 1));
        _columnsFAVOURITES.put("pickupTradeName", new g_2.a("pickupTradeName", "TEXT", true, 0, null, 1));
        _columnsFAVOURITES.put("dropOffTradeName", new g_2.a("dropOffTradeName", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysFAVOURITES = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesFAVOURITES = new HashSet<g_2.d>(0);
        final g_2 _infoFAVOURITES = new g_2("FAVOURITES", _columnsFAVOURITES, _foreignKeysFAVOURITES, _indicesFAVOURITES);
        final g_2 _existingFAVOURITES = g_2.a(_db, "FAVOURITES");
        if (! _infoFAVOURITES.equals(_existingFAVOURITES)) {
          return new o.b(false, "FAVOURITES(com.obsatix.comfort.data.local.entities.FavouriteEntity).\n"
                  + " Expected:\n" + _infoFAVOURITES + "\n"
                  + " Found:\n" + _existingFAVOURITES);
        }
        // CABCHARGE has 12 entries. Only the key, isAddNew, editMode and selected are marked true.
        final HashMap<String, g_2.a> _columnsCABCHARGE = new HashMap<String, g_2.a>(12);
        _columnsCABCHARGE.put("cardRegRef", new g_2.a("cardRegRef", "TEXT", true, 1, null, 1));
        _columnsCABCHARGE.put("isAddNew", new g_2.a("isAddNew", "INTEGER", true, 0, null, 1));
        _columnsCABCHARGE.put("maskCardNo", new g_2.a("maskCardNo", "TEXT", false, 0, null, 1));
        _columnsCABCHARGE.put("paymentMode", new g_2.a("paymentMode", "TEXT", false, 0, null, 1));
        _columnsCABCHARGE.put("expMonth", new g_2.a("expMonth", "TEXT", false, 0, null, 1));
        _columnsCABCHARGE.put("expYear", new g_2.a("expYear", "TEXT", false, 0, null, 1));
        _columnsCABCHARGE.put("cardHolderName", new g_2.a("cardHolderName", "TEXT", false, 0, null, 1));
        _columnsCABCHARGE.put("cardType", new g_2.a("cardType", "TEXT", false, 0, null, 1));
        _columnsCABCHARGE.put("cardTypeId", new g_2.a("cardTypeId", "TEXT", false, 0, null, 1));
        _columnsCABCHARGE.put("editMode", new g_2.a("editMode", "INTEGER", true, 0, null, 1));
        _columnsCABCHARGE.put("selected", new g_2.a("selected", "INTEGER", true, 0, null, 1));
        _columnsCABCHARGE.put("dateAdded", new g_2.a("dateAdded", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysCABCHARGE = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesCABCHARGE = new HashSet<g_2.d>(0);
        final g_2 _infoCABCHARGE = new g_2("CABCHARGE", _columnsCABCHARGE, _foreignKeysCABCHARGE, _indicesCABCHARGE);
        final g_2 _existingCABCHARGE = g_2.a(_db, "CABCHARGE");
        if (! _infoCABCHARGE.equals(_existingCABCHARGE)) {
          return new o.b(false, "CABCHARGE(com.obsatix.comfort.data.local.entities.CabchargeEntity).\n"
                  + " Expected:\n" + _infoCABCHARGE + "\n"
                  + " Found:\n" + _existingCABCHARGE);
        }
        // Every entry here is marked true, mirroring the CARDONFILE statement in which every
        // column is NOT NULL.
        final HashMap<String, g_2.a> _columnsCARDONFILE = new HashMap<String, g_2.a>(9);
        _columnsCARDONFILE.put("cardRegRef", new g_2.a("cardRegRef", "TEXT", true, 1, null, 1));
        _columnsCARDONFILE.put("maskedCardNo", new g_2.a("maskedCardNo", "TEXT", true, 0, null, 1));
        _columnsCARDONFILE.put("expMonth", new g_2.a("expMonth", "TEXT", true, 0, null, 1));
        _columnsCARDONFILE.put("expYear", new g_2.a("expYear", "TEXT", true, 0, null, 1));
        _columnsCARDONFILE.put("cardHolderName", new g_2.a("cardHolderName", "TEXT", true, 0, null, 1));
        _columnsCARDONFILE.put("cardType", new g_2.a("cardType", "TEXT", true, 0, null, 1));
        _columnsCARDONFILE.put("bankName", new g_2.a("bankName", "TEXT", true, 0, null, 1));
        _columnsCARDONFILE.put("deefault", new g_2.a("deefault", "INTEGER", true, 0, null, 1));
        _columnsCARDONFILE.put("dateAdded", new g_2.a("dateAdded", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysCARDONFILE = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesCARDONFILE = new HashSet<g_2.d>(0);
        final g_2 _infoCARDONFILE = new g_2("CARDONFILE", _columnsCARDONFILE, _foreignKeysCARDONFILE, _indicesCARDONFILE);
        final g_2 _existingCARDONFILE = g_2.a(_db, "CARDONFILE");
        if (! _infoCARDONFILE.equals(_existingCARDONFILE)) {
          return new o.b(false, "CARDONFILE(com.obsatix.comfort.data.local.entities.CreditCardEntity).\n"
                  + " Expected:\n" + _infoCARDONFILE + "\n"
                  + " Found:\n" + _existingCARDONFILE);
        }
        // HISTORY has 25 entries, the most after SETTINGS. Its coordinate columns are described as
        // TEXT, matching the CREATE statement.
        final HashMap<String, g_2.a> _columnsHISTORY = new HashMap<String, g_2.a>(25);
        _columnsHISTORY.put("referenceId", new g_2.a("referenceId", "TEXT", true, 1, null, 1));
        _columnsHISTORY.put("status", new g_2.a("status", "INTEGER", true, 0, null, 1));
        _columnsHISTORY.put("date", new g_2.a("date", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("driverName", new g_2.a("driverName", "TEXT", true, 0, null, 1));
        _columnsHISTORY.put("driverMobile", new g_2.a("driverMobile", "TEXT", true, 0, null, 1));
        _columnsHISTORY.put("vehicleCompany", new g_2.a("vehicleCompany", "TEXT", true, 0, null, 1));
        _columnsHISTORY.put("vehicleNumber", new g_2.a("vehicleNumber", "TEXT", true, 0, null, 1));
        _columnsHISTORY.put("vehicleModel", new g_2.a("vehicleModel", "TEXT", true, 0, null, 1));
        _columnsHISTORY.put("vehicleModelDescription", new g_2.a("vehicleModelDescription", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("pickupAddrRef", new g_2.a("pickupAddrRef", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("pickupLat", new g_2.a("pickupLat", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("pickupLong", new g_2.a("pickupLong", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("pickupAddress", new g_2.a("pickupAddress", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("pickupPoint", new g_2.a("pickupPoint", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("destinationReferenceId", new g_2.a("destinationReferenceId", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("destinationLat", new g_2.a("destinationLat", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("destinationLong", new g_2.a("destinationLong", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("destinationAddress", new g_2.a("destinationAddress", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("intermediateReferenceId", new g_2.a("intermediateReferenceId", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("intermediateLat", new g_2.a("intermediateLat", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("intermediateLong", new g_2.a("intermediateLong", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("intermediateAddress", new g_2.a("intermediateAddress", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("hasRated", new g_2.a("hasRated", "INTEGER", false, 0, null, 1));
        _columnsHISTORY.put("fare", new g_2.a("fare", "TEXT", false, 0, null, 1));
        _columnsHISTORY.put("historyType", new g_2.a("historyType", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysHISTORY = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesHISTORY = new HashSet<g_2.d>(0);
        final g_2 _infoHISTORY = new g_2("HISTORY", _columnsHISTORY, _foreignKeysHISTORY, _indicesHISTORY);
        final g_2 _existingHISTORY = g_2.a(_db, "HISTORY");
        if (! _infoHISTORY.equals(_existingHISTORY)) {
          return new o.b(false, "HISTORY(com.obsatix.comfort.data.local.entities.HistoryEntity).\n"
                  + " Expected:\n" + _infoHISTORY + "\n"
                  + " Found:\n" + _existingHISTORY);
        }
        // The AUTOINCREMENT on CALENDAR_EVENT's id does not appear in these entries. id is
        // described like any other integer primary key column, with 1 in the fourth position.
        final HashMap<String, g_2.a> _columnsCALENDAREVENT = new HashMap<String, g_2.a>(11);
        _columnsCALENDAREVENT.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsCALENDAREVENT.put("allDayEvent", new g_2.a("allDayEvent", "INTEGER", true, 0, null, 1));
        _columnsCALENDAREVENT.put("dateTimeInMillis", new g_2.a("dateTimeInMillis", "INTEGER", true, 0, null, 1));
        _columnsCALENDAREVENT.put("calendarAddressString", new g_2.a("calendarAddressString", "TEXT", true, 0, null, 1));
        _columnsCALENDAREVENT.put("addressString", new g_2.a("addressString", "TEXT", true, 0, null, 1));
        _columnsCALENDAREVENT.put("addressRef", new g_2.a("addressRef", "TEXT", true, 0, null, 1));
        _columnsCALENDAREVENT.put("addressLat", new g_2.a("addressLat", "TEXT", true, 0, null, 1));
        _columnsCALENDAREVENT.put("addressLng", new g_2.a("addressLng", "TEXT", true, 0, null, 1));
        _columnsCALENDAREVENT.put("favouriteId", new g_2.a("favouriteId", "TEXT", true, 0, null, 1));
        _columnsCALENDAREVENT.put("addressType", new g_2.a("addressType", "TEXT", true, 0, null, 1));
        _columnsCALENDAREVENT.put("tradeName", new g_2.a("tradeName", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysCALENDAREVENT = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesCALENDAREVENT = new HashSet<g_2.d>(0);
        final g_2 _infoCALENDAREVENT = new g_2("CALENDAR_EVENT", _columnsCALENDAREVENT, _foreignKeysCALENDAREVENT, _indicesCALENDAREVENT);
        final g_2 _existingCALENDAREVENT = g_2.a(_db, "CALENDAR_EVENT");
        if (! _infoCALENDAREVENT.equals(_existingCALENDAREVENT)) {
          return new o.b(false, "CALENDAR_EVENT(com.obsatix.comfort.data.local.entities.CalendarEventEntity).\n"
                  + " Expected:\n" + _infoCALENDAREVENT + "\n"
                  + " Found:\n" + _existingCALENDAREVENT);
        }
        // LOG has three entries, with id as the only key column.
        final HashMap<String, g_2.a> _columnsLOG = new HashMap<String, g_2.a>(3);
        _columnsLOG.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsLOG.put("description", new g_2.a("description", "TEXT", true, 0, null, 1));
        _columnsLOG.put("dateTime", new g_2.a("dateTime", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysLOG = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesLOG = new HashSet<g_2.d>(0);
        final g_2 _infoLOG = new g_2("LOG", _columnsLOG, _foreignKeysLOG, _indicesLOG);
        final g_2 _existingLOG = g_2.a(_db, "LOG");
        if (! _infoLOG.equals(_existingLOG)) {
          return new o.b(false, "LOG(com.obsatix.comfort.data.local.entities.LogEntity).\n"
                  + " Expected:\n" + _infoLOG + "\n"
                  + " Found:\n" + _existingLOG);
        }
        // PAYMENTMETHOD has six entries. Both flag columns are required integers.
        final HashMap<String, g_2.a> _columnsPAYMENTMETHOD = new HashMap<String, g_2.a>(6);
        _columnsPAYMENTMETHOD.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsPAYMENTMETHOD.put("announcements", new g_2.a("announcements", "TEXT", true, 0, null, 1));
        _columnsPAYMENTMETHOD.put("announcementsFlag", new g_2.a("announcementsFlag", "INTEGER", true, 0, null, 1));
        _columnsPAYMENTMETHOD.put("instructions", new g_2.a("instructions", "TEXT", true, 0, null, 1));
        _columnsPAYMENTMETHOD.put("instructionsFlag", new g_2.a("instructionsFlag", "INTEGER", true, 0, null, 1));
        _columnsPAYMENTMETHOD.put("paymentMethodList", new g_2.a("paymentMethodList", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysPAYMENTMETHOD = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesPAYMENTMETHOD = new HashSet<g_2.d>(0);
        final g_2 _infoPAYMENTMETHOD = new g_2("PAYMENTMETHOD", _columnsPAYMENTMETHOD, _foreignKeysPAYMENTMETHOD, _indicesPAYMENTMETHOD);
        final g_2 _existingPAYMENTMETHOD = g_2.a(_db, "PAYMENTMETHOD");
        if (! _infoPAYMENTMETHOD.equals(_existingPAYMENTMETHOD)) {
          return new o.b(false, "PAYMENTMETHOD(com.obsatix.comfort.data.local.entities.PaymentMethodEntity).\n"
                  + " Expected:\n" + _infoPAYMENTMETHOD + "\n"
                  + " Found:\n" + _existingPAYMENTMETHOD);
        }
        // RECENT_ADDRESSES has 15 entries. recent_geoDist is described as nullable REAL, matching
        // the CREATE statement.
        final HashMap<String, g_2.a> _columnsRECENTADDRESSES = new HashMap<String, g_2.a>(15);
        _columnsRECENTADDRESSES.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        _columnsRECENTADDRESSES.put("date", new g_2.a("date", "TEXT", false, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_addressString", new g_2.a("recent_addressString", "TEXT", true, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_addressRef", new g_2.a("recent_addressRef", "TEXT", true, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_addressLat", new g_2.a("recent_addressLat", "TEXT", true, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_addressLng", new g_2.a("recent_addressLng", "TEXT", true, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_favouriteId", new g_2.a("recent_favouriteId", "TEXT", true, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_addressType", new g_2.a("recent_addressType", "TEXT", true, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_pickupPoint", new g_2.a("recent_pickupPoint", "TEXT", false, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_tradeName", new g_2.a("recent_tradeName", "TEXT", true, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_geoDist", new g_2.a("recent_geoDist", "REAL", false, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_buildingName", new g_2.a("recent_buildingName", "TEXT", true, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_block", new g_2.a("recent_block", "TEXT", true, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_street", new g_2.a("recent_street", "TEXT", true, 0, null, 1));
        _columnsRECENTADDRESSES.put("recent_postcode", new g_2.a("recent_postcode", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysRECENTADDRESSES = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesRECENTADDRESSES = new HashSet<g_2.d>(0);
        final g_2 _infoRECENTADDRESSES = new g_2("RECENT_ADDRESSES", _columnsRECENTADDRESSES, _foreignKeysRECENTADDRESSES, _indicesRECENTADDRESSES);
        final g_2 _existingRECENTADDRESSES = g_2.a(_db, "RECENT_ADDRESSES");
        if (! _infoRECENTADDRESSES.equals(_existingRECENTADDRESSES)) {
          return new o.b(false, "RECENT_ADDRESSES(com.obsatix.comfort.data.local.entities.RecentAddressEntity).\n"
                  + " Expected:\n" + _infoRECENTADDRESSES + "\n"
                  + " Found:\n" + _existingRECENTADDRESSES);
        }
        // Reached only after all twelve comparisons succeed. The null message goes with the
        // success result.
        return new o.b(true, null);
      }

      // Empty, so no post-migration step runs for this schema.
      @Override
      public void onPostMigrate(g.r.a.b _db) {
      }
    }, "78f0c84b665c96e8013922d70fcf7c83", "1e913466f878b04664b711b5eb6ac5a6");
    // _openCallback is the only value from this method that enters the chain; the other inputs
    // come from configuration.
    final g.r.a.c.b _sqliteConfig = g.r.a.c.b.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    // The helper is obtained through configuration.a with the finished config and returned
    // unchanged.
    final g.r.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Passes the twelve entity table names with two empty maps. The names repeat the createAllTables
   * list in the same order, and room_master_table is left out.
   */
  @Override
  protected i_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i_2(this, _shadowTablesMap, _viewTables, "SETTINGS","NOTIFICATIONS","CABREWARDS","CABREWARDS_TXN","FAVOURITES","CABCHARGE","CARDONFILE","HISTORY","CALENDAR_EVENT","LOG","PAYMENTMETHOD","RECENT_ADDRESSES");
  }

  /**
   * Empties all twelve tables but keeps the tables and their layout.
   */
  @Override
  public void clearAllTables() {
    // The thread check comes first, before the connection is fetched or any statement runs.
    super.assertNotMainThread();
    final g.r.a.b _db = super.getOpenHelper().h0();
    try {
      // beginTransaction sits inside the try, so the finally block still runs if any later
      // statement throws.
      super.beginTransaction();
      // A DELETE without WHERE removes every row. On CALENDAR_EVENT and LOG it does not reset the
      // AUTOINCREMENT counter, so new ids continue above the highest one ever used.
      _db.p("DELETE FROM `SETTINGS`");
      _db.p("DELETE FROM `NOTIFICATIONS`");
      _db.p("DELETE FROM `CABREWARDS`");
      _db.p("DELETE FROM `CABREWARDS_TXN`");
      _db.p("DELETE FROM `FAVOURITES`");
      _db.p("DELETE FROM `CABCHARGE`");
      _db.p("DELETE FROM `CARDONFILE`");
      _db.p("DELETE FROM `HISTORY`");
      _db.p("DELETE FROM `CALENDAR_EVENT`");
      _db.p("DELETE FROM `LOG`");
      _db.p("DELETE FROM `PAYMENTMETHOD`");
      _db.p("DELETE FROM `RECENT_ADDRESSES`");
      // Reached only after all twelve deletes. If any of them throws, this call is skipped and the
      // transaction ends without being marked successful.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, and the checkpoint and VACUUM below also run on
      // the failure path.
      super.endTransaction();
      _db.k0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM, which rebuilds the database file to give back space freed by the deletes, runs
      // only when L0 returns false.
      if (!_db.L0()) {
        _db.p("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. After the first call, the unlocked read returns the cached DAO.
   * On a miss, the null test is repeated under the lock on this object, so two threads racing on
   * the first call still end up sharing one SettingsDao_Impl.
   */
  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        // Returned inside the lock, so the caller gets either the instance this thread built or
        // the one another thread stored first.
        return _settingsDao;
      }
    }
  }

  /**
   * Same pattern as settingsDao. All twelve getters lock on this same object, so a first call to
   * one getter can briefly block a first call to another.
   */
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

  /**
   * Builds CabRewardsDao_Impl with this database on first use, then returns the cached one.
   */
  @Override
  public CabRewardsDao cabRewardsDao() {
    if (_cabRewardsDao != null) {
      return _cabRewardsDao;
    } else {
      synchronized(this) {
        if(_cabRewardsDao == null) {
          _cabRewardsDao = new CabRewardsDao_Impl(this);
        }
        return _cabRewardsDao;
      }
    }
  }

  /**
   * The getter name differs from the others, but caching works the same way, backed by
   * _cabRewardsTransactionDao.
   */
  @Override
  public CabRewardsTransactionDao cabRewardsTransactions() {
    if (_cabRewardsTransactionDao != null) {
      return _cabRewardsTransactionDao;
    } else {
      synchronized(this) {
        if(_cabRewardsTransactionDao == null) {
          _cabRewardsTransactionDao = new CabRewardsTransactionDao_Impl(this);
        }
        return _cabRewardsTransactionDao;
      }
    }
  }

  /**
   * FavouritesDao_Impl receives this database object, like every other DAO built here.
   */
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

  /**
   * On first use one CabchargeDao_Impl is created and stored; each later call returns that same
   * object.
   */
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

  /**
   * CreditCardDao_Impl is built under the shared lock only when _creditCardDao is still null at
   * the second check.
   */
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

  /**
   * HistoryDao_Impl is not built until the first call, so a database that never asks for it never
   * creates one.
   */
  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  /**
   * The fast path reads the volatile field once. If it is non-null, no lock is taken at all.
   */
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

  /**
   * LogDao_Impl is constructed at most once per database object, even under concurrent first
   * calls.
   */
  @Override
  public LogDao logDao() {
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDao_Impl(this);
        }
        return _logDao;
      }
    }
  }

  /**
   * Same double-checked creation, for PaymentMethodDao_Impl.
   */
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

  /**
   * Last getter. Like the others it never resets its field, so the cached DAO lasts as long as
   * this database object.
   */
  @Override
  public RecentAddressDao recentAddressDao() {
    if (_recentAddressDao != null) {
      return _recentAddressDao;
    } else {
      synchronized(this) {
        if(_recentAddressDao == null) {
          _recentAddressDao = new RecentAddressDao_Impl(this);
        }
        return _recentAddressDao;
      }
    }
  }
}
