/*
 * Holds the hand-written schema upgrades that NgpCarRideDatabase registers with Room. Each
 * Migration runs raw SQL for one version step.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object NgpCarRideDatabaseMigration {

    val MIGRATION_1_2: Migration = object : Migration(
        startVersion = 1,
        endVersion = 2
    ) {
        // IF EXISTS lets this step succeed whether or not a booking table is present.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Delete table
            database.execSQL("DROP TABLE IF EXISTS booking")
        }
    }

    val MIGRATION_3_4: Migration = object : Migration(
        startVersion = 3,
        endVersion = 4
    ) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // order is backtick-quoted because it is an SQL keyword, and IF NOT EXISTS keeps the
            // step from failing on an existing journey table. These columns must match the journey
            // entity Room expects, or its post-migration schema check fails.
            val journeyTableCreateSql = """
                CREATE TABLE IF NOT EXISTS journey (
                    journeyID INTEGER NOT NULL PRIMARY KEY,
                    dispName TEXT NOT NULL,
                    `order` INTEGER NOT NULL,
                    pickup TEXT NOT NULL,
                    dropoff TEXT NOT NULL
                )
            """.trimIndent()
            // Create table
            database.execSQL(journeyTableCreateSql)
        }
    }
}
