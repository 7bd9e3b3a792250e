/*
 * Koin module providing one shared Room database and the DAO taken from it.
 */
package com.ralrivio.ngp.comfort_protect_data.di

import com.ralrivio.ngp.comfort_protect_data.data_source.local.ComfortProtectDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single { ComfortProtectDatabase.create(androidContext()) }
    // The DAO is taken from the single database, so every consumer shares one connection.
    single { get<ComfortProtectDatabase>().comfortProtectDao() }
}
