/*
 * Registers one shared NgpAccountDatabase built from the Android context, and its user DAO taken
 * from that same instance.
 */
package com.ralrivio.ngp.account_data.di

import com.ralrivio.ngp.account_data.data_source.local.NgpAccountDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single { NgpAccountDatabase.create(androidContext()) }
    single { get<NgpAccountDatabase>().userDao() }
}
