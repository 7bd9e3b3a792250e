/*
 * Room migrations run in order when upgrading an older database: 1 to 2 adds keywords, and 2 to 3
 * rebuilds keywords keyed by its text, adds search_location and adds an address column to
 * favourites.
 */
package com.ralrivio.marketplace_data.local.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MarketplaceDbMigrations {
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Version 2 keyword rows are keyed by a numeric id.
            database.execSQL("CREATE TABLE IF NOT EXISTS 'keywords' ('id' INTEGER NOT NULL, 'keyword' TEXT NOT NULL, 'timestamp' INTEGER NOT NULL, PRIMARY KEY('id'))")

        }
    }
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping discards stored keywords, since SQLite cannot change a primary key in
            // place.
            database.execSQL("DROP TABLE IF EXISTS keywords")
            database.execSQL("CREATE TABLE IF NOT EXISTS 'keywords' ('keyword' TEXT NOT NULL, 'timestamp' INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY('keyword'))")
            database.execSQL("CREATE TABLE IF NOT EXISTS 'search_location' ('placeId' TEXT NOT NULL, 'name' TEXT NOT NULL, 'address' TEXT NOT NULL, 'latitude' REAL, 'longitude' REAL, 'timestamp' INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY('placeId'))")
            // Existing favourites rows get a NULL address.
            database.execSQL("ALTER TABLE favourites ADD COLUMN address TEXT")
        }
    }
}
