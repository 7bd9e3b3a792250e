/*
 * Builds the shared Room database for settings and security prompt configs: `CommonDb(context)`
 * opens `ngp-common-database.db`, and callers reach each table through its DAO accessor.
 */
package com.ralrivio.ngp.common_data.data_source.local.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralrivio.ngp.common_data.data_source.local.db.dao.SecurityPromptConfigsDao
import com.ralrivio.ngp.common_data.data_source.local.db.dao.SettingsDao

/**
 * The settings and security prompt tables; Room's implementation is CommonDb_Impl.
 */
abstract class CommonDb : RoomDatabase() {
    abstract fun settingsDao(): SettingsDao
    abstract fun securityPromptConfigsDao(): SecurityPromptConfigsDao

    companion object {
        private const val DATABASE_NAME = "ngp-common-database.db"

        /**
         * With destructive fallback, a schema version change that has no migration drops and
         * recreates the tables, so stored settings and configs are lost.
         */
        operator fun invoke(context: Context): CommonDb =
            Room.databaseBuilder(context, CommonDb::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
