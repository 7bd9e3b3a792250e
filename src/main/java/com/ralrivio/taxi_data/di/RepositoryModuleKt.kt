/*
 * Registers the taxi data layer's repositories, data sources and helpers in a Koin module, binding
 * each interface to one implementation. Every definition is a single, so Koin builds it on first
 * request and hands back that same instance afterwards. Each get() argument is resolved from the
 * graph by the type of the constructor parameter it fills. Because resolution is lazy, declaration
 * order inside the module does not matter, but every requested type must be registered by the
 * first lookup or Koin fails at that moment. Two bindings choose between an older and a newer
 * implementation from a flag read through AppConfig.
 */
package com.ralrivio.taxi_data.di

import com.ralrivio.core.config.ConfigRepository
import com.ralrivio.core.config.RemoteConfigDataSource
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsRepositoryImpl
import com.ralrivio.taxi_data.repository.favourite.FavouriteRemoteData
import com.ralrivio.taxi_data.repository.marketplace.MarketplaceRepositoryImpl
import com.ralrivio.taxi_data.repository.setting.SettingRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.AddressBookRepository
import unnamed.AddressBookRepositoryImpl
import unnamed.AddressRepository
import unnamed.AddressRepositoryImpl
import unnamed.AddressSearchRepository
import unnamed.AddressSearchRepositoryImpl
import unnamed.AppConfig
import unnamed.CabRewardsLocal
import unnamed.CabRewardsLocalImpl
import unnamed.CabRewardsRemote
import unnamed.CabRewardsRemoteImpl
import unnamed.CabRewardsRepository
import unnamed.ConfigDataSource
import unnamed.FareCalculator
import unnamed.FareCalculatorImpl
import unnamed.FareRepository
import unnamed.FareRepositoryImpl
import unnamed.FavouriteRepository
import com.ralrivio.taxi_data.repository.marketplace.MarketplaceRepository
import unnamed.Notifier
import unnamed.NotifierImpl
import com.ralrivio.taxi_data.repository.pickupdropoff.PickupDropOffRepository
import unnamed.PickupDropOffRepositoryImpl
import unnamed.PickupDropOffRepositoryImplV2
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import com.ralrivio.ngp.promo_data.repository.PromoRepositoryImpl
import unnamed.RideRepository
import unnamed.RideRepositoryImpl
import com.ralrivio.taxi_data.repository.selectaddressfrommap.SelectAddressFromMapRepository
import unnamed.SelectAddressFromMapRepositoryImpl
import unnamed.SelectAddressFromMapRepositoryImplV2
import com.ralrivio.taxi_data.repository.setting.SettingLocalDataSource
import com.ralrivio.taxi_data.repository.setting.SettingRemoteDataSource
import unnamed.SettingRepository

/**
 * None of these bindings can be found until this module value is loaded into the Koin application.
 */
val comfortRepositoryModule: Module = module {
    // NotifierImpl takes no dependencies, so creating it touches nothing else in the graph.
    single<Notifier> { NotifierImpl() }

    single<RideRepository> {
        RideRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Both implementations are constructed before the selector runs. The flag is read only once,
    // when this single is first created, so flipping it later leaves the earlier choice in place
    // for the container's lifetime.
    single<SelectAddressFromMapRepository> {
        selectAddressFromMapRepository(
            get(),
            SelectAddressFromMapRepositoryImpl(get()),
            SelectAddressFromMapRepositoryImplV2(get(), get(), get())
        )
    }

    // Follows the same pattern as the address-from-map binding. Both versions are built with their
    // own argument lists, six versus five, and only the chosen one is kept as the single.
    single<PickupDropOffRepository> {
        selectPickupDropOffRepository(
            get(),
            PickupDropOffRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            ),
            PickupDropOffRepositoryImplV2(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        )
    }

    single<AddressBookRepository> {
        AddressBookRepositoryImpl(
            get(),
            get()
        )
    }

    // Local and Remote are nested types, so Koin treats them as distinct keys, bound separately
    // from SettingRepository itself.
    single<SettingRepository.Local> {
        SettingLocalDataSource(
            get(),
            get(),
            get()
        )
    }

    single<SettingRepository.Remote> {
        SettingRemoteDataSource(
            get()
        )
    }

    single<SettingRepository> {
        SettingRepositoryImpl(
            get(),
            get()
        )
    }

    single<PromoRepository> { PromoRepositoryImpl(get()) }

    single<AddressRepository> {
        AddressRepositoryImpl(
            get()
        )
    }

    single<AddressSearchRepository> {
        AddressSearchRepositoryImpl(
            get(),
            get()
        )
    }

    // The remote and local cab rewards sources are bound as separate interfaces, so each can be
    // requested by type on its own.
    single<CabRewardsRemote> {
        CabRewardsRemoteImpl(
            get()
        )
    }

    single<CabRewardsLocal> { CabRewardsLocalImpl(get()) }

    single<CabRewardsRepository> {
        CabRewardsRepositoryImpl(
            get(),
            get()
        )
    }

    single<FareCalculator> {
        FareCalculatorImpl(
            get(),
            get()
        )
    }

    single<FareRepository> {
        FareRepositoryImpl(
            get(),
            get()
        )
    }

    single<MarketplaceRepository> {
        MarketplaceRepositoryImpl(
            get()
        )
    }

    // The context is taken from the Koin graph, and nothing in this module provides it. It must
    // therefore be registered wherever this module is loaded, or the first AppConfig lookup fails.
    single<ConfigDataSource> { RemoteConfigDataSource(context = get()) }

    // Both selectors above read this AppConfig. Since it is a single, they share one instance.
    single<AppConfig> {
        ConfigRepository(
            get(),
            get()
        )
    }

    // FavouriteRepository is served by FavouriteRemoteData directly rather than by a separate Impl
    // class.
    single<FavouriteRepository> {
        FavouriteRemoteData(
            get()
        )
    }

}

// Uses the CN3+ implementation when the config enables it, otherwise the CN3 one.
private fun selectPickupDropOffRepository(
    configRepository: AppConfig,
    pickupDropOffRepositoryCN3: PickupDropOffRepository,
    pickupDropOffRepositoryCN3Plus: PickupDropOffRepository
): PickupDropOffRepository =
    if (configRepository.isCn3PlusEnabled()) pickupDropOffRepositoryCN3Plus else pickupDropOffRepositoryCN3

// Uses the CN3+ implementation when the config enables it, otherwise the CN3 one.
private fun selectAddressFromMapRepository(
    configRepository: AppConfig,
    selectAddressFromMapRepositoryCN3: SelectAddressFromMapRepository,
    selectAddressFromMapRepositoryCN3Plus: SelectAddressFromMapRepository
): SelectAddressFromMapRepository =
    if (configRepository.isCn3PlusEnabled()) selectAddressFromMapRepositoryCN3Plus else selectAddressFromMapRepositoryCN3
