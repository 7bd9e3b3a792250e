/*
 * Supplies the EVDatabase to Koin, built once from the Android context through provideDatabase.
 */
package com.ralrivio.evcharging_data.di

import android.content.Context
import com.ralrivio.evcharging_data.local.database.EVDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val dbModule: Module = module {
    // Being a single, the same database instance is handed to every injection point.
    single { provideDatabase(androidContext()) }
}

fun provideDatabase(context: Context): EVDatabase {
    return EVDatabase.create(context)
}
