package com.ralrivio.evcharging_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.marketplace.data.api.CoreMarketplaceService
import com.ralrivio.core.marketplace.data.api.UserService
import com.ralrivio.core.marketplace.data.repositories.location.LocationSearchRepository
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.evcharging_data.local.database.EVDatabase
import com.ralrivio.evcharging_data.repository.evcms.EVCMSRepositoryImpl
import com.ralrivio.evcharging_data.repository.login.LoginRepositoryImpl
import com.ralrivio.evcharging_data.repository.merchants.MerchantsRepositoryImpl
import com.ralrivio.evcharging_data.repository.stations.StationsRepositoryImpl
import com.ralrivio.evcharging_data.repository.users.UsersRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.core.data.prefs.DataStorePrefs
import unnamed.LoginRepository
import unnamed.LocationRepository
import unnamed.LocationRepositoryImpl
import unnamed.MerchantsRepository
import unnamed.PreferenceStorage
import unnamed.StationsRepository
import unnamed.UsersRepository
import com.ralrivio.evcharging_data.api.VirtaPartnerService
import unnamed.EVCMSRepository

/**
 * Each single is built once, on first resolution, and then shared, so the order of declarations
 * here does not matter.
 */
val repositoryModule = module {
    // Consumers must ask for the interface given after bind; the Impl class is also resolvable
    // under its own type.
    single {
        MerchantsRepositoryImpl(
            coreMarketPlaceService = get<CoreMarketplaceService>(),
            dispatcher = get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))
        )
    } bind MerchantsRepository::class
    // StationsRepository is bound further down; this works because Koin resolves it when this
    // single is first created.
    single {
        UsersRepositoryImpl(
            userService = get<UserService>(),
            stationsRepository = get<StationsRepository>(),
            prefs = get<DataStorePrefs>(),
            preferenceStorage = get<PreferenceStorage>()
        )
    } bind UsersRepository::class

    // The EV_CHARGING qualifier must match the name VirtaPartnerService was registered under; an
    // unqualified get looks up a different definition.
    single {
        LoginRepositoryImpl(
            virtaPartnerService = get<VirtaPartnerService>(named(Qualifiers.EV_CHARGING)),
            dataStorePrefs = get<DataStorePrefs>()
        )
    } bind LoginRepository::class

    single {
        LocationRepositoryImpl(
            locationService = get<LocationSearchRepository>(),
            stationsRepository = get<StationsRepository>(),
            evDatabase = get<EVDatabase>()
        )
    } bind LocationRepository::class

    // Users and Location repositories get this same instance, so it must not depend on either of
    // them, or resolving them would loop.
    single {
        StationsRepositoryImpl(
            virtaPartnerService = get<VirtaPartnerService>(named(Qualifiers.EV_CHARGING)),
            dispatcher = get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher)),
            cmsRepository = get<CmsRepository>()
        )
    } bind StationsRepository::class

    single {
        EVCMSRepositoryImpl(
            cmsRepository = get<CmsRepository>()
        )
    } bind EVCMSRepository::class
}
