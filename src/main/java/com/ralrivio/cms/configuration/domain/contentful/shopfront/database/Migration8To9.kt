/*
 * Upgrades the schema from 8 to 9 by dropping ui_data_v2 and then calling
 * resetShopFrontLastUpdatedTime on the injected CMSPrefs.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import timber.log.Timber

class Migration8To9(private val prefs: CMSPrefs) : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            db.execSQL("DROP TABLE IF EXISTS ui_data_v2")
            // Runs only after the DROP succeeds; a SQLiteException skips it and is only logged.
            prefs.resetShopFrontLastUpdatedTime()
        } catch (e: SQLiteException) {
            Timber.e(e)
        }
    }
}
