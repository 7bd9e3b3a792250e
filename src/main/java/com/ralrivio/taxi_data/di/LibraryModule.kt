/*
 * Registers Koin singletons for local storage: the Room database, a Prefs wrapper built over an
 * injected SharedPreferences with Moshi, and a separate UatPrefs store. provideDb builds the
 * database with its step-by-step migrations, so an upgrade runs them in sequence from the
 * installed schema version.
 */
package com.ralrivio.taxi_data.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.ralrivio.core.data.prefs.UatPrefs
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.db.RoomMigrations
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * This is the database file name on disk, so changing it would make Room open a new, empty
 * database.
 */
private const val DATABASE_NAME = "ComfortDb"

val persistenceModule = module {
    // As a single, every consumer shares one database instance.
    single {
        provideDb(androidApplication())
    }

    // SharedPreferences is resolved from the Koin graph, so a definition for it must be registered
    // or the first request for Prefs throws.
    single {
        Prefs(get<SharedPreferences>(), provideMoshi())
    }

    // This opens its own private preferences file by name instead of using the injected
    // SharedPreferences.
    single {
        UatPrefs(androidContext().getSharedPreferences("COMFORT_APP_UAT", Context.MODE_PRIVATE))
    }
}

fun provideDb(context: Context): ComfortDb {
    // Each migration covers one version step, and Room chains consecutive steps from the stored
    // version to the current one.
    return Room.databaseBuilder(context, ComfortDb::class.java, DATABASE_NAME)
        .addMigrations(RoomMigrations.MIGRATION_1_2)
        .addMigrations(RoomMigrations.MIGRATION_2_3)
        .addMigrations(RoomMigrations.MIGRATION_3_4)
        .addMigrations(RoomMigrations.MIGRATION_4_5)
        .addMigrations(RoomMigrations.MIGRATION_5_6)
        .addMigrations(RoomMigrations.MIGRATION_6_7)
        .addMigrations(RoomMigrations.MIGRATION_7_8)
        .addMigrations(RoomMigrations.MIGRATION_8_9)
        .addMigrations(RoomMigrations.MIGRATION_9_10)
        .addMigrations(RoomMigrations.MIGRATION_10_11)
        .addMigrations(RoomMigrations.MIGRATION_11_12)
        .addMigrations(RoomMigrations.MIGRATION_12_13)
        .addMigrations(RoomMigrations.MIGRATION_13_14)
        .addMigrations(RoomMigrations.MIGRATION_14_15)
        .addMigrations(RoomMigrations.MIGRATION_16_17)
        .addMigrations(RoomMigrations.MIGRATION_17_18)
        .addMigrations(RoomMigrations.MIGRATION_18_19)
        .addMigrations(RoomMigrations.MIGRATION_19_20)
        .addMigrations(RoomMigrations.MIGRATION_20_21)
        .addMigrations(RoomMigrations.MIGRATION_21_22)
        .addMigrations(RoomMigrations.MIGRATION_22_23)
        .addMigrations(RoomMigrations.MIGRATION_23_24)
        .addMigrations(RoomMigrations.MIGRATION_24_25)
        .addMigrations(RoomMigrations.MIGRATION_25_26)
        .addMigrations(RoomMigrations.MIGRATION_26_27)
        .addMigrations(RoomMigrations.MIGRATION_27_28)
        .addMigrations(RoomMigrations.MIGRATION_29_30)
        .addMigrations(RoomMigrations.MIGRATION_30_31)
        // Versions without a migration path are rebuilt from scratch
        .fallbackToDestructiveMigration()
        .build()
}
