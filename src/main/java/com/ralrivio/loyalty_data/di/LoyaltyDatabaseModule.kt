/*
 * Provides one shared LoyaltyDatabase built from the Android context, plus its DAO.
 */
package com.ralrivio.loyalty_data.di

import com.ralrivio.loyalty_data.data_source.local.LoyaltyDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single {
        LoyaltyDatabase.create(context = androidContext())
    }

    // Resolves the database singleton above, so all DAO users share that one database.
    single {
        get<LoyaltyDatabase>().loyaltyDao()
    }
}
