package com.ralrivio.taxi_data.local.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 *
 * Please take precaution what to delete and not to delete.
 * If we add Indices/Triggers which are required for a table, we have to delete it in the migration script as well.
 * Wherever you want to delete a table, do not forget to write delete statements for the Indices/Triggers of that table.
 *
 * DO NOT FORGET TO WRITE THE DELETE statement for Indices/Table if they are not used
 *
 * */
object RoomMigrations {

  // v1 -> v2
  // Change: Added column "faqUrl" to existing table SETTINGS
  val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // The column is nullable and has no default, so existing SETTINGS rows read NULL.
      database.execSQL("ALTER TABLE SETTINGS ADD COLUMN faqUrl TEXT")
    }
  }

  // v2 -> v3
  // Change: Added table CARDONFILE, column "dateAdded" to table CABCHARGE
  // and column "wirecardClientUrl" to table SETTINGS
  val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // CARDONFILE starts empty. dateAdded on CABCHARGE and wirecardClientUrl on SETTINGS are
      // nullable, so existing rows read NULL.
      database.execSQL("CREATE TABLE `CARDONFILE`(`cardRegRef` TEXT NOT NULL, `maskedCardNo` TEXT NOT NULL, `expMonth` TEXT NOT NULL, `expYear` TEXT NOT NULL, `cardHolderName` TEXT NOT NULL, `cardType` TEXT NOT NULL, `bankName` TEXT NOT NULL, `deefault` INTEGER NOT NULL,`dateAdded` TEXT NOT NULL,PRIMARY KEY(`cardRegRef`))")
      database.execSQL("ALTER TABLE CABCHARGE ADD COLUMN dateAdded TEXT")
      database.execSQL("ALTER TABLE SETTINGS ADD COLUMN wirecardClientUrl TEXT")

    }
  }

  // v3 -> v4
  // Change: Added column "preAuthAmt" to existing table SETTINGS
  val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE SETTINGS ADD COLUMN preAuthAmt INTEGER")
    }
  }
  // v4 -> v5
  // Change: Added column "vehicleModelDescription" to existing table HISTORY
  val MIGRATION_4_5 = object :Migration(4,5){
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE HISTORY ADD COLUMN vehicleModelDescription TEXT")
    }

  }

  // v5 -> v6
  // Change:
  // Added columns "birthDate", "emailVerified", "emailVerificationSource" to existing table PROFILE
  // Also added "globalEmailConfiguration" to table SETTINGS
  val MIGRATION_5_6 = object :Migration(5,6){
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE PROFILE ADD COLUMN birthDate TEXT")
      // SQLite requires a non-null DEFAULT when ALTER adds a NOT NULL column. Existing profiles
      // get 0 here.
      database.execSQL("ALTER TABLE PROFILE ADD COLUMN emailVerified INTEGER NOT NULL DEFAULT 0")
      database.execSQL("ALTER TABLE PROFILE ADD COLUMN emailVerificationSource TEXT")

      database.execSQL("ALTER TABLE SETTINGS ADD COLUMN globalEmailConfiguration INTEGER NOT NULL DEFAULT 0")
    }
  }

  // v6 -> v7
  // Change: Added column "emailVerifiedByOther" to existing table PROFILE
  val MIGRATION_6_7 = object :Migration(6,7){
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE PROFILE ADD COLUMN emailVerifiedByOther INTEGER NOT NULL DEFAULT 0")
    }
  }

  // v7 -> v8
  // Change: Added column "sendEReceipt" to existing table PROFILE
  val MIGRATION_7_8 = object :Migration(7,8){
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE PROFILE ADD COLUMN sendEReceipt INTEGER NOT NULL DEFAULT 0")
    }
  }

  // v8 -> v9
  // Change: Added column "driverNotesDescription" to the table SETTINGS
  val MIGRATION_8_9 =object :Migration(8,9){
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE SETTINGS ADD COLUMN driverNotesDescription TEXT")
    }
  }
  // v9 -> v10
  // Change: Added rating and OTP columns to the table SETTINGS
  // and intermediate stop columns to the table HISTORY
  val MIGRATION_9_10 =object :Migration(9,10){
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        execSQL("ALTER TABLE SETTINGS ADD COLUMN ratingCategories TEXT")
        execSQL("ALTER TABLE SETTINGS ADD COLUMN maxNumberOfCategoriesSelection INTEGER")
        execSQL("ALTER TABLE SETTINGS ADD COLUMN maxRatingForCategoryMandatory INTEGER")
        execSQL("ALTER TABLE SETTINGS ADD COLUMN maxRatingForRemarksMandatory INTEGER")
        execSQL("ALTER TABLE SETTINGS ADD COLUMN otpTimeOutSeconds INTEGER")

        execSQL("ALTER TABLE HISTORY ADD COLUMN intermediateReferenceId TEXT")
        execSQL("ALTER TABLE HISTORY ADD COLUMN intermediateLat TEXT")
        execSQL("ALTER TABLE HISTORY ADD COLUMN intermediateLong TEXT")
        execSQL("ALTER TABLE HISTORY ADD COLUMN intermediateAddress TEXT")
      }
    }
  }


  // v10 -> v11
  // Change: added NOT NULL for `read` column
  val MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // A NOT NULL constraint cannot be added to an existing SQLite column, so the table is
      // rebuilt: create a copy with the new definition, copy the rows, drop the old table, then
      // rename. The DEFAULT 0 on `read` applies only when the column is left out of an INSERT.
      // Here it is copied, so every old row must already hold a non-null `read`, or this insert
      // fails and the migration throws.
      database.execSQL("CREATE TABLE IF NOT EXISTS 'NOTIFICATIONS_TEMPORARY' ('id' TEXT NOT NULL, 'title' TEXT NOT NULL, 'subtitle' TEXT NOT NULL, 'date' TEXT NOT NULL, 'read' INTEGER NOT NULL DEFAULT 0, 'imageUrl' TEXT, 'url' TEXT, PRIMARY KEY('id'))")
      database.execSQL("INSERT INTO NOTIFICATIONS_TEMPORARY(id, title, subtitle, date, read, imageUrl, url) SELECT id, title, subtitle, date, read, imageUrl, url FROM NOTIFICATIONS")
      database.execSQL("DROP TABLE NOTIFICATIONS")
      // The rename has to come after the drop, because NOTIFICATIONS still exists until the line
      // above runs.
      database.execSQL("ALTER TABLE NOTIFICATIONS_TEMPORARY RENAME TO NOTIFICATIONS")
    }
  }

  // v11 -> v12
  // Change: Dropped the table PROFILE
  val MIGRATION_11_12 =object :Migration(11,12){
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        // Without IF EXISTS, this statement throws if PROFILE is missing, and the 11→12 migration
        // fails.
        execSQL("DROP TABLE PROFILE")
      }
    }
  }

  // v12 -> v13
  // Change: Added recent addresses table
  // Added payment methods table
  // Added tradeName columns to calendar events and favourites
  val MIGRATION_12_13 =object :Migration(12,13){
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        // Add new recent addresses table
        execSQL("CREATE TABLE IF NOT EXISTS `RECENT_ADDRESSES` (`id` TEXT NOT NULL, `date` TEXT, `recent_addressString` TEXT NOT NULL, `recent_addressRef` TEXT NOT NULL, `recent_addressLat` TEXT NOT NULL, `recent_addressLng` TEXT NOT NULL, `recent_favouriteId` TEXT NOT NULL, `recent_addressType` TEXT NOT NULL, `recent_pickupPoint` TEXT, `recent_tradeName` TEXT NOT NULL, `recent_geoDist` REAL, `recent_buildingName` TEXT NOT NULL, `recent_block` TEXT NOT NULL, `recent_street` TEXT NOT NULL, `recent_postcode` TEXT NOT NULL, PRIMARY KEY(`id`))")

        // Add new payment method table
        execSQL("CREATE TABLE IF NOT EXISTS `PAYMENTMETHOD` (`id` INTEGER NOT NULL, `announcements` TEXT NOT NULL, `announcementsFlag` INTEGER NOT NULL, `instructions` TEXT NOT NULL, `instructionsFlag` INTEGER NOT NULL, `paymentMethodList` TEXT, PRIMARY KEY(`id`))")

        // Add new tradeName column in calendar events
        execSQL("ALTER TABLE CALENDAR_EVENT ADD COLUMN tradeName TEXT NOT NULL DEFAULT ''")

        // Add new tradeName columns in favorites
        execSQL("ALTER TABLE FAVOURITES ADD COLUMN pickupTradeName TEXT NOT NULL DEFAULT ''")
        // Existing favourites get '' for both trade names. ALTER cannot add a NOT NULL column
        // without a default.
        execSQL("ALTER TABLE FAVOURITES ADD COLUMN dropOffTradeName TEXT NOT NULL DEFAULT ''")
      }
    }
  }

  // v13 -> v14
  // Change: Dropped the table COUNTRY
  val MIGRATION_13_14 =object :Migration(13,14){
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        // Drop country table
        execSQL("DROP TABLE COUNTRY")
      }
    }
  }

  // v14 -> v15
  // Change: Added new announcementsFlag, bookingDetailsIntervalInSec and enableDeleteAccount columns to SETTINGS
  val MIGRATION_14_15 =object :Migration(14,15){
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        execSQL("ALTER TABLE SETTINGS ADD COLUMN announcementsFlag INTEGER NOT NULL DEFAULT 1")
        // Existing SETTINGS rows get 10 here. The two flags in this step start at 1.
        execSQL("ALTER TABLE SETTINGS ADD COLUMN bookingDetailsIntervalInSec INTEGER NOT NULL DEFAULT 10")
        execSQL("ALTER TABLE SETTINGS ADD COLUMN enableDeleteAccount INTEGER NOT NULL DEFAULT 1")
      }
    }
  }



  // v15 -> v16 AUTO MIGRATION FILE
  class AutoMigration15To16 : AutoMigrationSpec



  // v16 -> v17
  // Change: Rebuilt RECENT_ADDRESS_DETAIL with addressId, recent_block and recent_postcode columns
  val MIGRATION_16_17 = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Room compares the migrated schema with the one it expects, so the names, types,
      // nullability and primary key here must match that exactly, or opening the database fails.
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_RECENT_ADDRESS_DETAIL` (`id` TEXT NOT NULL, `date` TEXT DEFAULT NULL, `addressId` TEXT NOT NULL DEFAULT '', `recent_name` TEXT NOT NULL, `recent_addressLat` TEXT NOT NULL, `recent_addressLng` TEXT NOT NULL, `recent_addressRef` TEXT NOT NULL, `recent_block` TEXT NOT NULL DEFAULT '', `recent_postcode` TEXT NOT NULL DEFAULT '', `recent_geoDistance` REAL DEFAULT NULL, PRIMARY KEY(`id`))")
      // The old table has no block or postcode columns, so every copied row gets '' for
      // recent_block and recent_postcode. addressId, however, must already exist in the old table,
      // because it is read from there.
      database.execSQL("INSERT INTO `_new_RECENT_ADDRESS_DETAIL` (`date`,`recent_geoDistance`,`recent_addressLng`,`recent_name`,`recent_addressRef`,`id`,`recent_addressLat`,`recent_block`,`addressId`,`recent_postcode`) SELECT `date`,`recent_geoDistance`,`recent_addressLng`,`recent_name`,`recent_addressRef`,`id`,`recent_addressLat`,'',`addressId`,'' FROM `RECENT_ADDRESS_DETAIL`")
      database.execSQL("DROP TABLE `RECENT_ADDRESS_DETAIL`")
      // The rename runs last, once the copy is complete and the old table is gone.
      database.execSQL("ALTER TABLE `_new_RECENT_ADDRESS_DETAIL` RENAME TO `RECENT_ADDRESS_DETAIL`")
    }
  }

  // v17 -> v18
  // Change: Added tier columns in CABREWARDS table
  val MIGRATION_17_18 = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        execSQL("ALTER TABLE CABREWARDS ADD COLUMN tierNameCurrent TEXT DEFAULT NULL")
        execSQL("ALTER TABLE CABREWARDS ADD COLUMN tierNameNext TEXT DEFAULT NULL")
        execSQL("ALTER TABLE CABREWARDS ADD COLUMN tierPointsToNext INTEGER DEFAULT NULL")
        // Existing rows get tierProgress 0. The three columns above start as NULL.
        execSQL("ALTER TABLE CABREWARDS ADD COLUMN tierProgress INTEGER NOT NULL DEFAULT 0")
      }
    }
  }

  // v18 -> v19
  // Change: Added new card column in CABREWARDS table
  val MIGRATION_18_19 = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        execSQL("ALTER TABLE CABREWARDS ADD COLUMN card TEXT DEFAULT NULL")
      }
    }
  }

  // v19 -> v20
  // Change: Rebuilt CABREWARDS table with tierPointsToNext as REAL
  val MIGRATION_19_20 = object : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        // SQLite cannot change a column's type in place, so CABREWARDS is rebuilt to turn
        // tierPointsToNext into REAL.
        execSQL(
          "CREATE TABLE IF NOT EXISTS `_new_CABREWARDS` (`id` INTEGER NOT NULL, `cabPoints` INTEGER, `redeemableAmount` TEXT,"
                  + "`cabPointsValue` TEXT,"
                  + "`activeBookingCount` INTEGER,"
                  + "`referralLink` TEXT,"
                  + "`dateOfBirth` TEXT,"
                  + "`tierNameCurrent` TEXT,"
                  + "`tierNameNext` TEXT,"
                  + "`tierPointsToNext` REAL,"
                  + "`tierProgress` INTEGER NOT NULL,"
                  + "`card` TEXT,"
                  + "PRIMARY KEY(`id`))")

        // Values stored in tierPointsToNext are now written into a REAL column, so SQLite stores
        // them as floating point. For example, 120 is read back as 120.0.
        execSQL("INSERT INTO _new_CABREWARDS(id, cabPoints, redeemableAmount, cabPointsValue, activeBookingCount, referralLink, dateOfBirth, tierNameCurrent, tierNameNext, tierPointsToNext, tierProgress, card) " +
                "SELECT id, cabPoints, redeemableAmount, cabPointsValue, activeBookingCount, referralLink, dateOfBirth, tierNameCurrent, tierNameNext, tierPointsToNext, tierProgress, card " +
                "FROM CABREWARDS")

        // The old table must be dropped before the rename, because the name CABREWARDS is taken
        // until then.
        execSQL("DROP TABLE CABREWARDS")

        execSQL("ALTER TABLE _new_CABREWARDS RENAME TO CABREWARDS")
      }
    }
  }

  // v20 -> 21
  // Change: Add new total column into CABREWARDS_TXN table
  val MIGRATION_20_21 = object : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Existing transactions get total 0.
      database.execSQL("ALTER TABLE CABREWARDS_TXN ADD COLUMN total INTEGER NOT NULL DEFAULT 0")
    }
  }

  // v21 -> v22
  // Change: Add tierProgressToMaintain and tierPointToMaintain columns into CABREWARDS table
  val MIGRATION_21_22 = object : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE CABREWARDS ADD COLUMN tierProgressToMaintain REAL DEFAULT NULL")
      database.execSQL("ALTER TABLE CABREWARDS ADD COLUMN tierPointToMaintain REAL DEFAULT NULL")
    }
  }

  // v22 -> v23
  // Change: Add new columns into RECENT_ADDRESSES table
  val MIGRATION_22_23 = object : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        execSQL("ALTER TABLE RECENT_ADDRESSES ADD COLUMN recent_name TEXT DEFAULT NULL")
        execSQL("ALTER TABLE RECENT_ADDRESSES ADD COLUMN recent_reference TEXT DEFAULT NULL")
        // Existing recent addresses get recent_isCN3Plus 0. recent_name and recent_reference start
        // as NULL.
        execSQL("ALTER TABLE RECENT_ADDRESSES ADD COLUMN recent_isCN3Plus INTEGER NOT NULL DEFAULT 0")
      }
    }
  }

  // v23 -> v24
  // Change: Add two new tables: for `CN3_PLUS_RECENT_ADDRESSES` and `CN3_PLUS_RECENT_ADDRESS_DETAIL`
  val MIGRATION_23_24 = object : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        // Both tables are new and start empty. IF NOT EXISTS leaves an already present table
        // untouched.
        execSQL(
          "CREATE TABLE IF NOT EXISTS `CN3_PLUS_RECENT_ADDRESSES` (" +
                  "`id` TEXT NOT NULL, " +
                  "`date` TEXT NOT NULL, " +
                  "`outer_addressString` TEXT NOT NULL, " +
                  "`outer_addressRef` TEXT NOT NULL, " +
                  "`outer_addressLat` TEXT NOT NULL, " +
                  "`outer_addressLng` TEXT NOT NULL, " +
                  "`outer_favouriteId` TEXT NOT NULL, " +
                  "`outer_addressType` TEXT NOT NULL, " +
                  "`outer_pickupPoint` TEXT, " +
                  "`outer_tradeName` TEXT NOT NULL, " +
                  "`outer_geoDist` REAL, " +
                  "`outer_buildingName` TEXT NOT NULL, " +
                  "`outer_block` TEXT NOT NULL, " +
                  "`outer_street` TEXT NOT NULL, " +
                  "`outer_postcode` TEXT NOT NULL, " +
                  "`outer_name` TEXT, " +
                  "`outer_reference` TEXT, " +
                  "`outer_isCN3Plus` INTEGER NOT NULL, " +
                  "`reference_addressString` TEXT, " +
                  "`reference_addressRef` TEXT, " +
                  "`reference_addressLat` TEXT, " +
                  "`reference_addressLng` TEXT, " +
                  "`reference_favouriteId` TEXT, " +
                  "`reference_addressType` TEXT, " +
                  "`reference_pickupPoint` TEXT, " +
                  "`reference_tradeName` TEXT, " +
                  "`reference_geoDist` REAL, " +
                  "`reference_buildingName` TEXT, " +
                  "`reference_block` TEXT, " +
                  "`reference_street` TEXT, " +
                  "`reference_postcode` TEXT, " +
                  "`reference_name` TEXT, " +
                  "`reference_reference` TEXT, " +
                  "`reference_isCN3Plus` INTEGER, " +
                  "PRIMARY KEY(`id`)" +
                  ")"
        )
        execSQL(
          "CREATE TABLE IF NOT EXISTS `CN3_PLUS_RECENT_ADDRESS_DETAIL` (" +
                  "`id` TEXT NOT NULL, " +
                  "`addressId` TEXT NOT NULL, " +
                  "`isOuterDetails` INTEGER NOT NULL, " +
                  "`date` TEXT NOT NULL, " +
                  "`details_name` TEXT NOT NULL, " +
                  "`details_addressLat` TEXT NOT NULL, " +
                  "`details_addressLng` TEXT NOT NULL, " +
                  "`details_addressRef` TEXT NOT NULL, " +
                  "`details_block` TEXT NOT NULL DEFAULT '', " +
                  "`details_postcode` TEXT NOT NULL DEFAULT '', " +
                  "`details_geoDistance` REAL DEFAULT NULL, " +
                  "PRIMARY KEY(`id`)" +
                  ")"
        )
      }
    }
  }


  // v24 -> v25
  // Change: Add new customName column to favourites table, filled from name
  val MIGRATION_24_25 = object : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        execSQL("ALTER TABLE FAVOURITES ADD COLUMN customName TEXT DEFAULT NULL")
        // Every existing favourite starts with customName equal to its name. Where name is NULL,
        // customName stays NULL.
        execSQL("UPDATE FAVOURITES SET customName = name")
      }
    }
  }

  // v25 -> v26
  // Change: rebuild the PAYMENTMETHOD table with paymentMethodList as NOT NULL
  val MIGRATION_25_26 = object : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Apart from paymentMethodList, this definition matches the one created in 12→13, so the
      // copy below maps column to column.
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_PAYMENTMETHOD` (`id` INTEGER NOT NULL, `announcements` TEXT NOT NULL, `announcementsFlag` INTEGER NOT NULL, `instructions` TEXT NOT NULL, `instructionsFlag` INTEGER NOT NULL, `paymentMethodList` TEXT NOT NULL, PRIMARY KEY(`id`))");

      // paymentMethodList becomes NOT NULL, so every existing row must already have a value. A
      // single NULL makes this insert fail and the migration throw.
      database.execSQL("INSERT INTO _new_PAYMENTMETHOD(id, announcements, announcementsFlag, instructions, instructionsFlag, paymentMethodList) " +
              "SELECT id, announcements, announcementsFlag, instructions, instructionsFlag, paymentMethodList " +
              "FROM PAYMENTMETHOD");

      database.execSQL("DROP TABLE PAYMENTMETHOD");

      database.execSQL("ALTER TABLE _new_PAYMENTMETHOD RENAME TO PAYMENTMETHOD");
    }
  }

  // v26 -> v27
  // Change: Drop the below tables
  // CN3_PLUS_RECENT_ADDRESS_DETAIL
  // CN3_PLUS_RECENT_ADDRESSES
  // RECENT_ADDRESS_DETAIL
  // RECENT_ADDRESSES
  // PROFILE
  val MIGRATION_26_27 = object : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        // The order of these drops is free, since every statement uses IF EXISTS and none depends
        // on another.
        execSQL("DROP TABLE IF EXISTS CN3_PLUS_RECENT_ADDRESSES")
        execSQL("DROP TABLE IF EXISTS CN3_PLUS_RECENT_ADDRESS_DETAIL")
        execSQL("DROP TABLE IF EXISTS RECENT_ADDRESSES")
        execSQL("DROP TABLE IF EXISTS RECENT_ADDRESS_DETAIL")
        // PROFILE was already dropped in the 11→12 step. IF EXISTS lets this statement succeed
        // when the table is absent instead of aborting the whole migration.
        execSQL("DROP TABLE IF EXISTS PROFILE")
      }
    }
  }

  // v27 -> v28
  // Change: Drop the below tables
  // CABREWARDS
  // CABREWARDS_TXN
  val MIGRATION_27_28 = object : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        // All reward rows and transactions are discarded. Later steps do not recreate these
        // tables.
        execSQL("DROP TABLE IF EXISTS CABREWARDS")
        execSQL("DROP TABLE IF EXISTS CABREWARDS_TXN")
      }
    }
  }


  // v28 -> v29 AUTO MIGRATION FILE
  class AutoMigration28To29 : AutoMigrationSpec


  // v29 -> v30
  // Change: Drop and recreate PAYMENTMETHOD
  val MIGRATION_29_30 = object : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        // The primary key changes from id to app, so the old rows are discarded rather than
        // copied. The table is empty until it is written again.
        execSQL("DROP TABLE IF EXISTS PAYMENTMETHOD")
        // With app as the primary key, the table holds at most one row per app value.
        execSQL("CREATE TABLE IF NOT EXISTS PAYMENTMETHOD (\n" +
                "    app TEXT NOT NULL,\n" +
                "    announcements TEXT NOT NULL,\n" +
                "    announcementsFlag INTEGER NOT NULL,\n" +
                "    instructions TEXT NOT NULL,\n" +
                "    instructionsFlag INTEGER NOT NULL,\n" +
                "    paymentMethodList TEXT NOT NULL,\n" +
                "    PRIMARY KEY(app)\n" +
                ")")
      }
    }
  }

  // v30 -> v31
  // Change: Drop the tables HISTORY, SETTINGS and LOG
  val MIGRATION_30_31 = object : Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.apply {
        // Dropping these tables discards every column added to HISTORY and SETTINGS in earlier
        // steps, along with their data.
        execSQL("DROP TABLE IF EXISTS HISTORY")
        execSQL("DROP TABLE IF EXISTS SETTINGS")
        execSQL("DROP TABLE IF EXISTS LOG")
      }
    }
  }
}
