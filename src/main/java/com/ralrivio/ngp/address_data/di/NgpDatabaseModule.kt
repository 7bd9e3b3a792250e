/*
 * Registers one address database and exposes its DAO from that instance, so every DAO injection
 * shares one database.
 */
package com.ralrivio.ngp.address_data.di

import com.ralrivio.ngp.address_data.data_source.local.NgpAddressDatabase
import com.ralrivio.ngp.address_data.data_source.local.dao.NgpAddressDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single<NgpAddressDatabase> {
        // Requires Koin to have been started with an Android context.
        NgpAddressDatabase.create(androidContext())
    }
    single<NgpAddressDao> {
        get<NgpAddressDatabase>().addressDao()
    }
}
