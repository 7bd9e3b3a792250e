/*
 * Registers Koin singletons: the shared ZigDatabase built from the Android context, and the ZigDao
 * taken from that same database.
 */
package com.ralrivio.ngp.promo_data.di

import com.ralrivio.ngp.promo_data.data_source.local.ZigDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single { ZigDatabase.create(androidContext()) }
    single { get<ZigDatabase>().zigDao() }
}
