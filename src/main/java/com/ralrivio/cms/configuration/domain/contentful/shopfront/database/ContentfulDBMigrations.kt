/*
 * Holds the Room schema upgrades for the Contentful UI database as private Migration objects, each
 * exposed through its own getter. Every step except 5 to 6 wraps its SQL in a try that catches
 * SQLiteException and logs it with Timber, so that step's failed statement does not abort the
 * upgrade. The 5 to 6 step has no catch, so an SQL error there propagates out of migrate. The 8 to
 * 9 step is the separate Migration8To9 class, which takes CMSPrefs.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

object ContentfulDBMigrations {
    /**
     * Each ALTER has its own try, so if adding isDeeplink throws, the link column is still
     * attempted.
     */
    private val migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // SQLite accepts NOT NULL on an added column only with a non-null default, which
                // also fills existing rows with 0.
                database.execSQL("ALTER TABLE ui_data ADD COLUMN isDeeplink INTEGER NOT NULL DEFAULT 0")
            } catch (e: SQLiteException) {
                Timber.e(e)
            }
            try {
                database.execSQL("ALTER TABLE ui_data ADD COLUMN link TEXT NOT NULL DEFAULT ''")
            } catch (e: SQLiteException) {
                Timber.e(e)
            }
        }
    }

    private val migration3To4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("ALTER TABLE ui_data ADD COLUMN subtitle2 TEXT NOT NULL DEFAULT ''")
                // Backfills subtitle2 from subtitle for existing rows; it shares the try with the
                // ALTER, so it is skipped if adding the column throws.
                database.execSQL("UPDATE ui_data SET subtitle2 = subtitle")
            } catch (e: SQLiteException) {
                Timber.e(e)
            }
        }
    }

    private val migration4To5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // With no default, existing rows get NULL in ctaLabel.
                database.execSQL("ALTER TABLE ui_data ADD COLUMN ctaLabel TEXT")
                database.execSQL("UPDATE ui_data SET ctaLabel = ctaLabel")
            } catch (e: SQLiteException) {
                Timber.e(e)
            }
        }
    }

    private val migration5To6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping first lets CREATE TABLE succeed even when ui_data_v2 already exists.
            database.execSQL("DROP TABLE IF EXISTS `ui_data_v2`")
            // index, key and group are SQL keywords, hence the backticks around the column names.
            database.execSQL(
                """
            CREATE TABLE `ui_data_v2` (
                `id` TEXT NOT NULL PRIMARY KEY,
                `createdAt` INTEGER NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                `icon` TEXT NOT NULL,
                `index` INTEGER NOT NULL,
                `title` TEXT NOT NULL,
                `key` TEXT NOT NULL,
                `typename` TEXT NOT NULL,
                `group` TEXT NOT NULL)
            """
            )

            database.execSQL("ALTER TABLE ui_data ADD COLUMN newIcon TEXT NOT NULL DEFAULT ''")
        }
    }

    private val migration7To8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // Alters ui_data_v2, the table created in the 5 to 6 step and later dropped by
                // Migration8To9.
                db.execSQL(
                    "ALTER TABLE ui_data_v2 " +
                        "ADD COLUMN description TEXT NOT NULL DEFAULT ''"
                )
            } catch (e: SQLiteException) {
                Timber.e(e)
            }
        }
    }

    private val migration9To10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                db.execSQL("ALTER TABLE ui_data ADD COLUMN color TEXT NOT NULL DEFAULT ''")
            } catch (e: SQLiteException) {
                Timber.e(e)
            }
        }
    }

    private val migration11To12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // Both columns are nullable; sharing one try means forceOverrideLinkLabel is not
                // added if the first ALTER throws.
                db.execSQL("ALTER TABLE ui_group ADD COLUMN forceOverrideLink TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE ui_group ADD COLUMN forceOverrideLinkLabel TEXT DEFAULT NULL")
            } catch (e: SQLiteException) {
                Timber.e(e)
            }
        }
    }

    private val migration12To13 = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            try {
                // Touches both ui_group and ui_data; a failure skips the remaining statements of
                // this step.
                db.execSQL("ALTER TABLE ui_group ADD COLUMN page TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE ui_data ADD COLUMN hasNewBadge INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE ui_data ADD COLUMN analyticsEventName TEXT NOT NULL DEFAULT ''")
            } catch (e: SQLiteException) {
                Timber.e(e)
            }
        }
    }

    fun getMigration2To3() = migration2To3
    fun getMigration3To4() = migration3To4
    fun getMigration4To5() = migration4To5
    fun getMigration5To6() = migration5To6
    fun getMigration7To8() = migration7To8
    fun getMigration9To10() = migration9To10
    fun getMigration11To12() = migration11To12
    fun getMigration12To13() = migration12To13
}
