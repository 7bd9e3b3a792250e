/*
 * Room database holding the cached cab reward table, reached through its DAO and built once per
 * process by create.
 */
package com.ralrivio.loyalty_data.data_source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralrivio.loyalty_data.data_source.local.dao.LoyaltyDao
import com.ralrivio.loyalty_data.data_source.local.entity.CabRewardInfoEntity

/**
 * Local Room database caching loyalty data.
 */
@Database(
    entities = [CabRewardInfoEntity::class],
    version = 1,
)

abstract class LoyaltyDatabase : RoomDatabase() {
    abstract fun loyaltyDao(): LoyaltyDao
    companion object {
        private const val DATABASE_NAME = "ngp_loyalty_database.db"

        /**
         * Together with the class lock below, this makes the built instance visible to every
         * thread that calls create.
         */
        @Volatile
        private lateinit var instance: LoyaltyDatabase
        fun create(context: Context): LoyaltyDatabase {
            synchronized(LoyaltyDatabase::class.java) {
                if (!this::instance.isInitialized) {
                    // The database is built only on the first call, and later calls ignore their
                    // context. A schema version change drops and recreates the tables instead of
                    // migrating them, which loses the cached data.
                    instance = Room.databaseBuilder(
                        context,
                        LoyaltyDatabase::class.java,
                        DATABASE_NAME
                    ).fallbackToDestructiveMigration().build()
                }
            }

            return instance
        }
    }
}
