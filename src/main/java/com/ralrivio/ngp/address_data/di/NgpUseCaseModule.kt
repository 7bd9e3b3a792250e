/*
 * Registers the address-data use cases with Koin, each as a factory, so every injection builds a
 * new instance wired to repositories from the container. Each implementation is also bound to its
 * interface, so callers resolve it by that interface; the nearest-location implementation can be
 * resolved through either of its two interfaces. Resolution throws at runtime if a requested
 * dependency has no definition in a loaded module.
 */
package com.ralrivio.ngp.address_data.di

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.ngp.address_data.repository.NgpAddressRepository
import com.ralrivio.ngp.address_data.use_case.GetAirportLocationsAddressUseCase
import com.ralrivio.ngp.address_data.use_case.GetAirportLocationsAddressUseCaseImpl
import com.ralrivio.ngp.address_data.use_case.GetLocationPolygonUseCase
import com.ralrivio.ngp.address_data.use_case.GetLocationPolygonUseCaseImpl
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpFrequentlyUsedUseCase
import com.ralrivio.ngp.address_data.use_case.NgpFrequentlyUsedUseCaseImpl
import com.ralrivio.ngp.address_data.use_case.NgpGetNearestLocationUseCaseImpl
import com.ralrivio.ngp.address_data.use_case.NgpGetNearestLocationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsDestinationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsDestinationUseCaseImpl
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsPickupUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsPickupUseCaseImpl
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCaseImpl
import com.ralrivio.ngp.address_data.use_case.NgpSearchPickupUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchPickupUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Definitions are looked up only when something is injected, so the order of these entries does
 * not matter.
 */
val useCaseModule = module {
    factory { NgpSearchDestinationAddressUseCaseImpl(get<NgpAddressRepository>()) }.bind<NgpSearchDestinationAddressUseCase>()
    // The middle get() takes its type from the second constructor parameter, while the explicit
    // type arguments fix the other two.
    factory { NgpGetSuggestionsDestinationUseCaseImpl(get<NgpAddressRepository>(), get(), get<ConfigDataContract.Repository>()) }.bind<NgpGetSuggestionsDestinationUseCase>()
    // The second constructor parameter keeps its default value
    factory { NgpGetNearestLocationUseCaseImpl(get<NgpAddressRepository>(), configRepository = get<ConfigDataContract.Repository>()) } binds arrayOf(GetNearestLocationUseCase::class, NgpGetNearestLocationUseCase::class)
    // A bare get() resolves whatever type the constructor parameter declares, so changing that
    // type changes which definition is injected.
    factory { NgpFrequentlyUsedUseCaseImpl(get()) }.bind<NgpFrequentlyUsedUseCase>()
    factory { NgpGetSuggestionsPickupUseCaseImpl(get()) }.bind<NgpGetSuggestionsPickupUseCase>()
    factory { NgpSearchPickupUseCaseImpl(get()) }.bind<NgpSearchPickupUseCase>()
    factory { GetAirportLocationsAddressUseCaseImpl(get()) }.bind<GetAirportLocationsAddressUseCase>()
    // The infix bind with a class reference registers the extra type just as bind<T>() does above.
    factory { GetLocationPolygonUseCaseImpl(get()) } bind GetLocationPolygonUseCase::class
}
