/*
 * Holds Room schema migrations; MIGRATION_3_4 rebuilds the payment table by building a copy with
 * the version 4 column layout, copying every row across, dropping the old table and renaming the
 * copy into its place.
 */
package com.ralrivio.ngp.payment_data.data_source.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object PaymentDBMigrations {

    // -------------------------------------------------------------------------
    // Migration 3 → 4: Rebuild payment table
    // -------------------------------------------------------------------------
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // key is the primary key here, so if the old table holds two rows with the same key,
            // the copy below fails and the migration throws.
            db.execSQL("""
                CREATE TABLE payment_new (
                    key TEXT PRIMARY KEY NOT NULL,
                    displayName TEXT NOT NULL,
                    paymentMode INTEGER NOT NULL,
                    isDefault INTEGER NOT NULL,
                    paymentInfo TEXT
                )
            """.trimIndent())
            db.execSQL("""
                INSERT INTO payment_new (key, displayName, paymentMode, isDefault, paymentInfo)
                SELECT key, displayName, paymentMode, isDefault, paymentInfo FROM payment
            """.trimIndent())
            // The drop must follow the copy; done earlier, every row would be lost.
            db.execSQL("DROP TABLE payment")
            // Renaming restores the name payment, so queries that use that name reach the rebuilt
            // table.
            db.execSQL("ALTER TABLE payment_new RENAME TO payment")
        }
    }
}
