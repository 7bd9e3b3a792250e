/*
 * Declares a Room database with one table, for NgpAddressEntity, reached through addressDao().
 * create hands out a single shared instance per process. On a schema version change the builder
 * drops and recreates the tables instead of migrating them, so stored rows are lost.
 */
package com.ralrivio.ngp.address_data.data_source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralrivio.ngp.address_data.data_source.local.dao.NgpAddressDao
import com.ralrivio.ngp.address_data.data_source.local.entity.NgpAddressEntity

@Database(
    entities = [NgpAddressEntity::class],
    version = 1,
    exportSchema = false
)
abstract class NgpAddressDatabase : RoomDatabase() {

    abstract fun addressDao(): NgpAddressDao
    companion object {
        private const val DATABASE_NAME = "ngp-payment-database.db"
        @Volatile
        private lateinit var instance: NgpAddressDatabase
        fun create(context: Context): NgpAddressDatabase {
            synchronized(NgpAddressDatabase::class.java) {
                // The check runs under the class lock, so concurrent first calls build the
                // database only once; later calls return the existing instance and ignore the
                // context they pass.
                if (!::instance.isInitialized) {
                    instance = Room.databaseBuilder(
                        context, NgpAddressDatabase::class.java, DATABASE_NAME
                    ).fallbackToDestructiveMigration()
                        .build()
                }
            }
            return instance
        }
    }
}
