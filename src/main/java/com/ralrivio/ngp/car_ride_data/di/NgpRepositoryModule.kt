/*
 * Declares a Koin module that registers one lazily created singleton per repository and binds each
 * implementation to its interface, so consumers request the interface type. Every constructor
 * argument is resolved from the same Koin graph with get(), matched by type. The favorites and
 * journeys repositories ask for the dispatcher qualified as IoDispatcher.
 */
package com.ralrivio.ngp.car_ride_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.ngp.car_ride_data.repository.BookingRequestRepository
import com.ralrivio.ngp.car_ride_data.repository.BookingRequestRepositoryImpl
import com.ralrivio.ngp.car_ride_data.repository.JourneysRepository
import com.ralrivio.ngp.car_ride_data.repository.JourneysRepositoryImpl
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepositoryImpl
import com.ralrivio.ngp.car_ride_data.repository.NgpFavoritesRepository
import com.ralrivio.ngp.car_ride_data.repository.NgpFavoritesRepositoryImpl
import com.ralrivio.ngp.car_ride_data.repository.exclution_list.NgpExclutionListRepository
import com.ralrivio.ngp.car_ride_data.repository.exclution_list.NgpExclutionListRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    // BookingRepository
    single {
        // All six dependencies are looked up by type, and any one missing from the graph makes the
        // first resolution of this singleton throw.
        NgpBookingRepositoryImpl(
            bookingService = get(),
            fleetEngineService = get(),
            prefs = get(),
            dispatcherProvider = get(),
            configRepository = get(),
            cancellationBookingService = get()
        )
    } bind NgpBookingRepository::class

    // BookingRequestRepository
    single {
        BookingRequestRepositoryImpl(bookingRequestDao = get())
    } bind BookingRequestRepository::class

    //NgpExclutionListRepository
    single {
        // Unlike the favorites and journeys repositories, the dispatcher here is requested without
        // a qualifier, so it takes the unnamed definition of that type rather than the
        // IoDispatcher one.
        NgpExclutionListRepositoryImpl(context = get(), dispatcher = get())
    } bind NgpExclutionListRepository::class

    // NgpFavoritesRepository
    single {
        NgpFavoritesRepositoryImpl(
            service = get(),
            dao = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    } bind NgpFavoritesRepository::class

    single {
        JourneysRepositoryImpl(
            service = get(),
            dao = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    } bind JourneysRepository::class

}
