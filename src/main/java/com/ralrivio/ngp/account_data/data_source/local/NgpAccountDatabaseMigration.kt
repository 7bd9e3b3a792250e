/*
 * Upgrades schema version 1 to 2 by adding two flag columns to user_profile; existing rows get 0,
 * so old profiles read as unverified and without a security PIN.
 */
package com.ralrivio.ngp.account_data.data_source.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object NgpAccountDatabaseMigration {
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE user_profile ADD COLUMN deviceVerified INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE user_profile ADD COLUMN hasSecurityPin INTEGER NOT NULL DEFAULT 0")
        }
    }
}
