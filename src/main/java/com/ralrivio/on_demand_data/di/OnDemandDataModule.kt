/*
 * Registers the on-demand booking chain in Koin, with each layer built over the one before it. The
 * API, data source and repository are singletons, so one instance of each is shared. Each
 * injection of a use case creates a new one.
 */
package com.ralrivio.on_demand_data.di

import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.on_demand_data.datasources.remote.OnDemandApi
import com.ralrivio.on_demand_data.datasources.remote.RemoteBookingDataSource
import com.ralrivio.on_demand_data.datasources.remote.RemoteBookingDataSourceImpl
import com.ralrivio.on_demand_data.repository.BookingRepository
import com.ralrivio.on_demand_data.repository.BookingRepositoryImpl
import com.ralrivio.on_demand_data.usecase.CancelBookingUseCase
import com.ralrivio.on_demand_data.usecase.GetBookingDetailUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The on-demand booking data layer, from its API to the two use cases the booking-detail screen takes. */
val onDemandDataModule = module {
    single<OnDemandApi> {
        // The base URL is the onDemandApiUrl of the provider bound under Qualifiers.URL_PROVIDER.
        // The two other arguments are resolved by type from the graph.
        provideOkHttpRetrofit(
            get<CdgUrlProvider>(named(Qualifiers.URL_PROVIDER)).onDemandApiUrl, get(), get()
        ).create(OnDemandApi::class.java)
    }
    single<RemoteBookingDataSource> { RemoteBookingDataSourceImpl(get()) }
    // The second argument is the dispatcher registered under the IO qualifier.
    single<BookingRepository> { BookingRepositoryImpl(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    // A factory, so every injection gets a fresh use case.
    factory { GetBookingDetailUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { CancelBookingUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
}
