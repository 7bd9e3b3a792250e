/*
 * Defines the app's Room database of payment and business-profile rows, and hands out one shared
 * instance of it. The two type converters let entity fields of payment mode and payment info be
 * stored as plain columns. Callers reach the tables only through the two DAOs. Opening runs the
 * registered callback, applies the listed migration, and otherwise rebuilds the tables.
 */
package com.ralrivio.ngp.payment_data.data_source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralrivio.ngp.payment_data.data_source.local.converter.PaymentInfoConverter
import com.ralrivio.ngp.payment_data.data_source.local.converter.PaymentModeConverter
import com.ralrivio.ngp.payment_data.data_source.local.dao.PaymentDao
import com.ralrivio.ngp.payment_data.data_source.local.dao.ZigBizProfileDao
import com.ralrivio.ngp.payment_data.data_source.local.db.PaymentDBCallback
import com.ralrivio.ngp.payment_data.data_source.local.db.PaymentDBMigrations
import com.ralrivio.ngp.payment_data.data_source.local.entity.PaymentEntity
import com.ralrivio.ngp.payment_data.data_source.local.entity.ZigBizProfileEntity

/**
 * Room validates every listed entity against the stored schema, so adding or changing one needs a
 * version bump.
 */
@Database(
    entities = [
        PaymentEntity::class,
        ZigBizProfileEntity::class
    ],
    version = 7, // this version must be updated and migration must be add together on [PaymentDBMigrations.kt]
    exportSchema = true,
    autoMigrations = []
)
@TypeConverters(PaymentModeConverter::class, PaymentInfoConverter::class)
abstract class PaymentDatabase : RoomDatabase() {
    abstract fun paymentDao(): PaymentDao
    abstract fun zigBizProfileDao(): ZigBizProfileDao

    companion object {
        private const val DATABASE_NAME = "ngp_payment_database.db"

        /**
         * Written only inside the synchronized block, so it is set exactly once per process.
         */
        @Volatile
        private lateinit var instance: PaymentDatabase

        /**
         * Only the first call's context is used to build the database; later calls return the
         * cached instance whatever context they pass.
         */
        fun create(context: Context): PaymentDatabase {
            // The lock makes concurrent first calls wait, so only one builder ever runs.
            synchronized(PaymentDatabase::class.java) {
                if (!::instance.isInitialized) {
                    // fallbackToDestructiveMigration means an upgrade with no registered path,
                    // such as from version 5 to 7, drops and recreates the tables and loses stored
                    // payments.
                    instance = Room.databaseBuilder(
                        context,
                        PaymentDatabase::class.java,
                        DATABASE_NAME
                    )
                        .addMigrations(PaymentDBMigrations.MIGRATION_3_4)
                        .addCallback(PaymentDBCallback)
                        .fallbackToDestructiveMigration()
                        .build()
                }

            }

            return instance
        }
    }
}
