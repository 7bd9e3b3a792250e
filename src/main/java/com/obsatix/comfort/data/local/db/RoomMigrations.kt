/*
 * Holds the schema upgrade steps, one object per version pair from 1→2 through 13→14. Each step
 * passes its start and end version to the constructor of a, then overrides migrate to send SQL
 * statements to database.p in the order written. Every step starts at the version where the
 * previous one ends, so the steps form an unbroken chain from 1 to 14 with no gaps or overlaps.
 * The objects share no state.
 */
package com.obsatix.comfort.data.local.db

import androidx.room.x.a

object RoomMigrations {
    /**
     * The new column is nullable, so rows already in SETTINGS get NULL for faqUrl.
     */
    val MIGRATION_1_2 = object : a(1, 2) {
        override fun migrate(database: g.r.a.b) {
            database.p("ALTER TABLE SETTINGS ADD COLUMN faqUrl TEXT")
        }
    }
    val MIGRATION_2_3 = object : a(2, 3) {
        override fun migrate(database: g.r.a.b) {
            // CARDONFILE is keyed by cardRegRef, so a second card with the same reference cannot
            // be stored. Every column is NOT NULL, and the flag column deefault is stored as
            // INTEGER.
            database.p("CREATE TABLE `CARDONFILE`" +
                    "(`cardRegRef` TEXT NOT NULL, `maskedCardNo` TEXT NOT NULL, " +
                    "`expMonth` TEXT NOT NULL, `expYear` TEXT NOT NULL, " +
                    "`cardHolderName` TEXT NOT NULL, `cardType` TEXT NOT NULL, " +
                    "`bankName` TEXT NOT NULL, `deefault` INTEGER NOT NULL," +
                    "`dateAdded` TEXT NOT NULL," +
                    "PRIMARY KEY(`cardRegRef`))")
            // Both added columns are nullable, so existing CABCHARGE and SETTINGS rows take NULL
            // and need no default.
            database.p("ALTER TABLE CABCHARGE ADD COLUMN dateAdded TEXT")
            database.p("ALTER TABLE SETTINGS ADD COLUMN wirecardClientUrl TEXT")
        }
    }
    val MIGRATION_3_4 = object : a(3, 4) {
        override fun migrate(database: g.r.a.b) {
            database.p("ALTER TABLE SETTINGS ADD COLUMN preAuthAmt INTEGER")
        }
    }
    val MIGRATION_4_5 = object : a(4, 5) {
        override fun migrate(database: g.r.a.b) {
            database.p("ALTER TABLE HISTORY ADD COLUMN vehicleModelDescription TEXT")
        }
    }

    val MIGRATION_5_6 = object : a(5, 6) {
        override fun migrate(database: g.r.a.b) {
            database.p("ALTER TABLE PROFILE ADD COLUMN birthDate TEXT")
            // SQLite rejects adding a NOT NULL column without a non-null default, so DEFAULT 0 is
            // what lets existing PROFILE rows accept this flag. The text columns on either side
            // stay nullable.
            database.p("ALTER TABLE PROFILE ADD COLUMN emailVerified INTEGER NOT NULL DEFAULT 0")
            database.p("ALTER TABLE PROFILE ADD COLUMN emailVerificationSource TEXT")
            database.p("ALTER TABLE SETTINGS ADD COLUMN globalEmailConfiguration INTEGER NOT NULL DEFAULT 0")
        }
    }

    val MIGRATION_6_7 = object : a(6, 7) {
        override fun migrate(database: g.r.a.b) {
            database.p("ALTER TABLE PROFILE ADD COLUMN emailVerifiedByOther INTEGER NOT NULL DEFAULT 0")
        }
    }

    val MIGRATION_7_8 = object : a(7, 8) {
        override fun migrate(database: g.r.a.b) {
            database.p("ALTER TABLE PROFILE ADD COLUMN sendEReceipt INTEGER NOT NULL DEFAULT 0")
        }
    }

    val MIGRATION_8_9 = object : a(8, 9) {
        override fun migrate(database: g.r.a.b) {
            database.p("ALTER TABLE SETTINGS ADD COLUMN driverNotesDescription TEXT")
        }
    }

    val MIGRATION_9_10 = object : a(9, 10) {
        override fun migrate(database: g.r.a.b) {
            // This step adds nine nullable columns: five on SETTINGS and four intermediate columns
            // on HISTORY. All of them read NULL on existing rows.
            database.p("ALTER TABLE SETTINGS ADD COLUMN ratingCategories TEXT")
            database.p("ALTER TABLE SETTINGS ADD COLUMN maxNumberOfCategoriesSelection INTEGER")
            database.p("ALTER TABLE SETTINGS ADD COLUMN maxRatingForCategoryMandatory INTEGER")
            database.p("ALTER TABLE SETTINGS ADD COLUMN maxRatingForRemarksMandatory INTEGER")
            database.p("ALTER TABLE SETTINGS ADD COLUMN otpTimeOutSeconds INTEGER")
            database.p("ALTER TABLE HISTORY ADD COLUMN intermediateReferenceId TEXT")
            database.p("ALTER TABLE HISTORY ADD COLUMN intermediateLat TEXT")
            database.p("ALTER TABLE HISTORY ADD COLUMN intermediateLong TEXT")
            database.p("ALTER TABLE HISTORY ADD COLUMN intermediateAddress TEXT")
        }
    }

    val MIGRATION_10_11 = object : a(10, 11) {
        // This step rebuilds NOTIFICATIONS instead of altering it in place. The rows must be
        // copied before the drop or they are lost, and the rename must come after the drop because
        // the name NOTIFICATIONS is still taken until then. The INSERT names all seven columns, so
        // the old table must already have every one of them.
        override fun migrate(database: g.r.a.b) {
            //Create new notification table
            database.p("CREATE TABLE IF NOT EXISTS \'NOTIFICATIONS_TEMPORARY\' "
                    + "(\'id\' TEXT NOT NULL, \'title\' TEXT NOT NULL, "
                    + "\'subtitle\' TEXT NOT NULL, \'date\' TEXT NOT NULL, "
                    + "\'read\' INTEGER NOT NULL DEFAULT 0, \'imageUrl\' TEXT, "
                    + "\'url\' TEXT, PRIMARY KEY(\'id\'))");

            // Copy data from old table to new temporary table
            database.p("INSERT INTO NOTIFICATIONS_TEMPORARY(id, title, subtitle, date, read, imageUrl, url) "
                    + "SELECT id, title, subtitle, date, read, imageUrl, url FROM NOTIFICATIONS")
            //Delete the notifications table
            database.p("DROP TABLE NOTIFICATIONS");

            // change the table name to the correct one
            database.p("ALTER TABLE NOTIFICATIONS_TEMPORARY RENAME TO NOTIFICATIONS")
        }
    }

    val MIGRATION_11_12 = object : a(11, 12) {
        override fun migrate(database: g.r.a.b) {
            // This drops PROFILE with all its rows, including the columns added in steps 5→6 to
            // 7→8. Without IF EXISTS, the statement fails when PROFILE is absent.
            database.p("DROP TABLE PROFILE")
        }
    }

    val MIGRATION_12_13 = object : a(12, 13) {
        override fun migrate(database: g.r.a.b) {
            // The columns mirror the AddressEntity fields with a recent_ prefix and keep the same
            // nullability: pickupPoint and geoDist (as REAL) may be NULL, and the rest are NOT
            // NULL. The date column is nullable, and id is the key.
            database.p("CREATE TABLE IF NOT EXISTS `RECENT_ADDRESSES` " +
                    "(`id` TEXT NOT NULL, " +
                    "`date` TEXT, " +
                    "`recent_addressString` TEXT NOT NULL, " +
                    "`recent_addressRef` TEXT NOT NULL, " +
                    "`recent_addressLat` TEXT NOT NULL, " +
                    "`recent_addressLng` TEXT NOT NULL, " +
                    "`recent_favouriteId` TEXT NOT NULL, " +
                    "`recent_addressType` TEXT NOT NULL, " +
                    "`recent_pickupPoint` TEXT, " +
                    "`recent_tradeName` TEXT NOT NULL, " +
                    "`recent_geoDist` REAL, " +
                    "`recent_buildingName` TEXT NOT NULL, " +
                    "`recent_block` TEXT NOT NULL, " +
                    "`recent_street` TEXT NOT NULL, " +
                    "`recent_postcode` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))")

            // Here id is an INTEGER key, both flags are stored as INTEGER, and only
            // paymentMethodList may be NULL.
            database.p("CREATE TABLE IF NOT EXISTS `PAYMENTMETHOD` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`announcements` TEXT NOT NULL, " +
                    "`announcementsFlag` INTEGER NOT NULL, " +
                    "`instructions` TEXT NOT NULL, " +
                    "`instructionsFlag` INTEGER NOT NULL, " +
                    "`paymentMethodList` TEXT, " +
                    "PRIMARY KEY(`id`))")

            // NOT NULL with DEFAULT '' gives existing rows an empty trade name, which matches the
            // empty default AddressEntity uses for tradeName.
            database.p("ALTER TABLE CALENDAR_EVENT ADD COLUMN tradeName TEXT NOT NULL DEFAULT ''")

            // Pickup and drop-off each get their own trade-name column, filled with '' on existing
            // rows.
            database.p("ALTER TABLE FAVOURITES ADD COLUMN pickupTradeName TEXT NOT NULL DEFAULT ''")

            database.p("ALTER TABLE FAVOURITES ADD COLUMN dropOffTradeName TEXT NOT NULL DEFAULT ''")
        }
    }

    val MIGRATION_13_14 = object : a(13, 14) {
        override fun migrate(database: g.r.a.b) {
            // Like the PROFILE drop, this discards COUNTRY with all its rows and requires that the
            // table exist.
            database.p("DROP TABLE COUNTRY")
        }
    }
}
