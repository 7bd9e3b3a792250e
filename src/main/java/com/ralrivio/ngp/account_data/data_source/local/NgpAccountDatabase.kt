/*
 * Builds the Room database for the single user-profile table, storing the social-account list
 * through a JSON converter. The companion holds one shared instance: the first create call builds
 * it under a class lock, and every later call returns that same object, ignoring the context
 * passed.
 */
package com.ralrivio.ngp.account_data.data_source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralrivio.ngp.account_data.data_source.local.dao.NgpUserDao
import com.ralrivio.ngp.account_data.data_source.local.entity.ListSocialAccountConverter
import com.ralrivio.ngp.account_data.data_source.local.entity.NgpUserProfileEntity

@Database(entities = [NgpUserProfileEntity::class], version = 2, exportSchema = false)
@TypeConverters(ListSocialAccountConverter::class)
abstract class NgpAccountDatabase : RoomDatabase() {
    abstract fun userDao(): NgpUserDao

    companion object {
        private const val DATABASE_NAME = "ngp-account-database.db"

        @Volatile
        private lateinit var instance: NgpAccountDatabase

        fun create(context: Context): NgpAccountDatabase {
            synchronized(NgpAccountDatabase::class.java) {
                if (!::instance.isInitialized) {
                    // A version 1 file is upgraded by the listed migration; a stored version with
                    // no migration path is dropped and recreated, losing its data.
                    instance = Room.databaseBuilder(context, NgpAccountDatabase::class.java, DATABASE_NAME)
                        .addMigrations(NgpAccountDatabaseMigration.MIGRATION_1_2)
                        .fallbackToDestructiveMigration()
                        .build()
                }
                return instance
            }
        }
    }
}
