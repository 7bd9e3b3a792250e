/*
 * Room database that ties the favourites, order, order details and search tables to their DAOs. It
 * registers the type converters used to store outlet types and order snapshot lists. It can be
 * built as a persistent on-disk file or as a throwaway in-memory instance.
 */
package com.ralrivio.marketplace_data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralrivio.marketplace_data.local.dao.FavouriteMerchantDisplayableDao
import com.ralrivio.marketplace_data.local.dao.OrderDao
import com.ralrivio.marketplace_data.local.dao.OrderDetailsDao
import com.ralrivio.marketplace_data.local.dao.SearchKeywordQueryDao
import com.ralrivio.marketplace_data.local.dao.SearchLocationDao
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable
import com.ralrivio.marketplace_data.local.entity.OrderByOutletTypeConverters
import com.ralrivio.marketplace_data.local.entity.OrderDetailsSnapShotAdapterConverters
import com.ralrivio.marketplace_data.local.entity.OrderDetailsSnapshotEntity
import com.ralrivio.marketplace_data.local.entity.OrderEntity
import com.ralrivio.marketplace_data.local.entity.SearchKeywordsEntity
import com.ralrivio.marketplace_data.local.entity.SearchLocationEntity
import com.ralrivio.marketplace_data.local.migrations.MarketplaceDbMigrations

/**
 * Version 7 is the schema Room expects; exportSchema makes Room write the schema JSON at build
 * time.
 */
@Database(
    entities = [
        FavouriteMerchantDisplayable::class,
        OrderDetailsSnapshotEntity::class,
        SearchLocationEntity::class,
        OrderEntity::class,
        SearchKeywordsEntity::class,
    ], version = 7, exportSchema = true
)
/**
 * These converters let Room store OrderByOutletType and snapshot lists in columns.
 */
@TypeConverters(OrderByOutletTypeConverters::class, OrderDetailsSnapShotAdapterConverters::class)
abstract class MarketplaceDatabase: RoomDatabase() {
    abstract fun favouriteMerchantDisplayableDao(): FavouriteMerchantDisplayableDao

    abstract fun orderDetailsDao(): OrderDetailsDao

    abstract fun searchLocationDao(): SearchLocationDao

    abstract fun orderDao(): OrderDao

    abstract fun searchKeywordDao(): SearchKeywordQueryDao

    companion object {
        private const val databaseName = "marketplace-db"

        /**
         * Only the 1→2 and 2→3 migrations are supplied. Any other version step drops and recreates
         * the tables, which erases stored favourites, orders and search history. Queries on this
         * instance must stay off the main thread, or Room throws.
         */
        fun buildDatabase(context: Context): MarketplaceDatabase {
            return Room.databaseBuilder(
                context, MarketplaceDatabase::class.java, databaseName
            ).addMigrations(MarketplaceDbMigrations.MIGRATION_1_2, MarketplaceDbMigrations.MIGRATION_2_3)
                .fallbackToDestructiveMigration().build()
        }

        /**
         * The data lives only in memory and is lost when the database closes. Main-thread queries
         * are allowed here, unlike the on-disk build.
         */
        fun buildInMemoryDatabase(context: Context): MarketplaceDatabase {
            return Room.inMemoryDatabaseBuilder(context, MarketplaceDatabase::class.java)
                .allowMainThreadQueries().build()
        }
    }
}
