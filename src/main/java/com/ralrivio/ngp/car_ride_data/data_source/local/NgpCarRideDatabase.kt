/*
 * Room database holding booking requests, journeys and favorites, reached through three DAO
 * accessors and built once per process by the companion's create. Dates, string lists, favorite
 * types and child point lists are stored through the listed type converters. The schema is at
 * version 4, and create registers the upgrade steps from NgpCarRideDatabaseMigration before
 * building.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralrivio.ngp.car_ride_data.data_source.local.dao.BookingRequestDao
import com.ralrivio.ngp.car_ride_data.data_source.local.dao.FavoriteDao
import com.ralrivio.ngp.car_ride_data.data_source.local.dao.JourneyDao
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.BookingRequestEntity
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.ChildPointTypeConverterList
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.FavTypeTypeConverter
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.FavoriteEntity
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.JourneyEntity as JourneyDbEntity

@Database(
    entities = [BookingRequestEntity::class, JourneyDbEntity::class, FavoriteEntity::class],
    version = 4
)
@TypeConverters(
    RoomConverterDateTime::class,
    RoomConverterStringList::class,
    FavTypeTypeConverter::class,
    ChildPointTypeConverterList::class
)
abstract class NgpCarRideDatabase : RoomDatabase() {
    internal abstract fun bookingRequestDao(): BookingRequestDao
    internal abstract fun journeyDao(): JourneyDao
    internal abstract fun favoriteDao(): FavoriteDao

    companion object {
        @Volatile
        private lateinit var instance: NgpCarRideDatabase
        private const val DATABASE_NAME = "ngp_car_ride_database.db"

        /**
         * Every call takes the class lock, so concurrent first calls build one database only.
         * Later calls return that same instance and ignore the context they pass.
         */
        fun create(context: Context): NgpCarRideDatabase {
            synchronized(NgpCarRideDatabase::class.java) {
                if (!::instance.isInitialized) {
                    // When Room finds no chain of registered migrations from the stored version to
                    // 4, the destructive fallback drops and recreates all tables, losing their
                    // rows, instead of throwing.
                    instance = Room.databaseBuilder(
                        context,
                        NgpCarRideDatabase::class.java,
                        DATABASE_NAME
                    )
                        .addMigrations(NgpCarRideDatabaseMigration.MIGRATION_1_2)
                        .addMigrations(NgpCarRideDatabaseMigration.MIGRATION_3_4)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return instance
        }
    }
}
