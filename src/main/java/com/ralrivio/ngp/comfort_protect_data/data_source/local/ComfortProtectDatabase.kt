/*
 * Keeps one Room database for the whole process, built on the first create call and returned by
 * every later call; callers reach stored insurance rows through comfortProtectDao.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralrivio.ngp.comfort_protect_data.data_source.local.dao.ComfortProtectDao

abstract class ComfortProtectDatabase : RoomDatabase() {
    companion object {
        private const val DATABASE_NAME = "ngp_comfort_protect_database.db"

        @Volatile
        private lateinit var instance: ComfortProtectDatabase

        fun create(context: Context): ComfortProtectDatabase {
            synchronized(ComfortProtectDatabase::class.java) {
                // The check sits inside the lock so concurrent callers build only one database;
                // schema changes drop the stored data rather than migrate it.
                if (!::instance.isInitialized) {
                    instance = Room.databaseBuilder(
                        context, ComfortProtectDatabase::class.java,
                        name = DATABASE_NAME
                    ).fallbackToDestructiveMigration().build()
                }
            }
            return instance
        }
    }

    abstract fun comfortProtectDao(): ComfortProtectDao
}
