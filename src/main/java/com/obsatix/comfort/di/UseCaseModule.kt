/*
 * Registers ClearDatabaseUseCase as a Koin factory, so each injection builds a new instance. The
 * instance gets the CMS repository, preferences, several databases and a coroutine dispatcher, all
 * resolved from other modules.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.settings.usecase.ClearDatabaseUseCase
import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.car_ride_data.data_source.local.NgpCarRideDatabase
import com.ralrivio.ngp.payment_data.data_source.local.PaymentDatabase
import com.ralrivio.taxi_data.local.db.ComfortDb
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * # UseCase DI Module
 *
 * Provides use cases as factories (new instance per consumer).
 */
fun getUseCaseModule(): Module {
    return useCaseModule
}

private val useCaseModule = module {
    // The arguments are positional, so each get<T>() must stay in the constructor's parameter
    // order.
    factory<ClearDatabaseUseCase> {
        ClearDatabaseUseCase(
            get<CmsRepository>(), get<Prefs>(), get<ComfortDb>(), get<CMSPrefs>(), get<ContentfulUIDB>(),
            get<NgpCarRideDatabase>(), get<PaymentDatabase>(), get<CoroutineDispatcher>()
        )
    }
}
