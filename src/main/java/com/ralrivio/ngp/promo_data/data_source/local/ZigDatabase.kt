/*
 * Defines the Room database that stores ZigEntity rows, plus a process-wide accessor that builds
 * it once under a lock so every caller shares one database and its ZigDao.
 */
package com.ralrivio.ngp.promo_data.data_source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralrivio.ngp.promo_data.data_source.local.dao.ZigDao
import com.ralrivio.ngp.promo_data.data_source.local.entity.ZigEntity

/**
 * Raising the version without a migration drops and recreates the tables, because of the
 * destructive fallback set below.
 */
@Database(
    entities = [ZigEntity::class],
    version = 1,
    exportSchema = false
)
internal abstract class ZigDatabase : RoomDatabase() {
    abstract fun zigDao(): ZigDao

    companion object {
        private const val DATABASE_NAME = "ngp-zig_points-database.db"

        @Volatile
        private lateinit var instance: ZigDatabase

        // Builds the database once and hands out the same instance afterwards
        fun create(context: Context): ZigDatabase {
            synchronized(ZigDatabase::class.java) {
                // Checked inside the lock so concurrent first calls build only one instance; later
                // calls ignore their context.
                if (!::instance.isInitialized) {
                    instance = Room.databaseBuilder(context, ZigDatabase::class.java, DATABASE_NAME)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return instance
        }
    }
}
