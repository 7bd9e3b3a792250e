/*
 * Registers the EV charging data layer's repositories in a Koin module as singletons, built from
 * services, storage and dispatchers that other modules must provide. Each definition resolves its
 * dependencies through get() when the instance is first requested, so the order of declarations
 * inside the module does not matter. The bind calls register each implementation under both its
 * concrete class and its repository interface.
 */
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
import com.ralrivio.evcharging_data.repository.LoginRepository
import com.ralrivio.evcharging_data.repository.location.LocationRepository
import com.ralrivio.evcharging_data.repository.location.LocationRepositoryImpl
import com.ralrivio.evcharging_data.repository.merchants.MerchantsRepository
import com.ralrivio.evcharging_data.storage.DataStorePreferenceStorage
import com.ralrivio.evcharging_data.storage.PreferenceStorage
import com.ralrivio.evcharging_data.repository.stations.StationsRepository
import com.ralrivio.evcharging_data.repository.users.UsersRepository
import com.ralrivio.evcharging_data.api.VirtaPartnerService
import com.ralrivio.evcharging_data.repository.evcms.EVCMSRepository

val repositoryModule = module {
    // Declared with only the interface type, so this resolves as PreferenceStorage and not as
    // DataStorePreferenceStorage.
    single<PreferenceStorage> { DataStorePreferenceStorage(get()) }
    // The IoDispatcher qualifier picks one of several possible CoroutineDispatcher definitions;
    // resolution fails if none is registered under that name.
    single {
        MerchantsRepositoryImpl(
            marketplaceService = get<CoreMarketplaceService>(),
            coroutineDispatcher = get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher))
        )
    } bind MerchantsRepository::class
    // StationsRepository is declared further down, which works because Koin resolves it lazily;
    // this gets the same StationsRepositoryImpl instance as LocationRepositoryImpl.
    single {
        UsersRepositoryImpl(
            userService = get<UserService>(),
            stationsRepository = get<StationsRepository>(),
            dataStorePrefs = get<DataStorePrefs>(),
            preferenceStorage = get<PreferenceStorage>()
        )
    } bind UsersRepository::class

    // Uses the EV_CHARGING-qualified VirtaPartnerService, the same instance that
    // StationsRepositoryImpl receives.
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

    // Needs no other repository from this module, so the two repositories that depend on it form
    // no cycle.
    single {
        StationsRepositoryImpl(
            virtaPartnerService = get<VirtaPartnerService>(named(Qualifiers.EV_CHARGING)),
            ioDispatcher = get<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher)),
            cmsRepository = get<CmsRepository>()
        )
    } bind StationsRepository::class

    // Shares the singleton CmsRepository with StationsRepositoryImpl.
    single {
        EVCMSRepositoryImpl(
            cmsRepository = get<CmsRepository>()
        )
    } bind EVCMSRepository::class
}
