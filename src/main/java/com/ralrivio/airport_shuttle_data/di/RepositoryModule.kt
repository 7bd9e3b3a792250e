/*
 * Registers the data layer with Koin: four features each get a data source built on the shared API
 * service and a repository built on that data source, all as singletons. The API service is
 * fetched with get but is not declared in the module block, so some module loaded into the same
 * Koin application must provide it, or the first resolution throws.
 */
package com.ralrivio.airport_shuttle_data.di

import com.ralrivio.airport_shuttle_data.api.AirportShuttleApi as ApiService
import com.ralrivio.airport_shuttle_data.api.datasource.BookingDataSource
import com.ralrivio.airport_shuttle_data.api.datasource.BookingDataSourceImpl
import com.ralrivio.airport_shuttle_data.api.datasource.LocationsDataSource
import com.ralrivio.airport_shuttle_data.api.datasource.LocationsDataSourceImpl
import com.ralrivio.airport_shuttle_data.api.datasource.PromoCodeDataSource
import com.ralrivio.airport_shuttle_data.api.datasource.PromoCodeDataSourceImpl
import com.ralrivio.airport_shuttle_data.api.datasource.ShiftsDataSource
import com.ralrivio.airport_shuttle_data.api.datasource.ShiftsDataSourceImpl
import com.ralrivio.airport_shuttle_data.api.repository.BookingDataRepository
import com.ralrivio.airport_shuttle_data.api.repository.BookingDataRepositoryImpl
import com.ralrivio.airport_shuttle_data.api.repository.LocationsDataRepository
import com.ralrivio.airport_shuttle_data.api.repository.LocationsDataRepositoryImpl
import com.ralrivio.airport_shuttle_data.api.repository.ShiftsDataRepository
import com.ralrivio.airport_shuttle_data.api.repository.ShiftsDataRepositoryImpl
import com.ralrivio.airport_shuttle_data.api.repository.promocode.PromoCodeDataRepository
import com.ralrivio.airport_shuttle_data.api.repository.promocode.PromoCodeDataRepositoryImpl
import com.ralrivio.cms.configuration.di.koin.cmsModule
import org.koin.dsl.module

/**
 * Kept as a list so one modules call loads the CMS configuration module together with these
 * bindings.
 */
val repositoryModule = listOf(
    cmsModule,
    module {
        // Singles are built lazily on first request and then shared, so each repository reuses one
        // data source instance.
        single<LocationsDataSource> { LocationsDataSourceImpl(get<ApiService>()) }
        // Repositories are resolved by interface type, so replacing a data source implementation
        // changes only that data source's line.
        single<LocationsDataRepository> { LocationsDataRepositoryImpl(get<LocationsDataSource>()) }
        single<ShiftsDataSource> { ShiftsDataSourceImpl(get<ApiService>()) }
        single<ShiftsDataRepository> { ShiftsDataRepositoryImpl(get<ShiftsDataSource>()) }
        single<BookingDataSource> { BookingDataSourceImpl(get<ApiService>()) }
        single<BookingDataRepository> { BookingDataRepositoryImpl(get<BookingDataSource>()) }
        single<PromoCodeDataSource> { PromoCodeDataSourceImpl(get<ApiService>()) }
        single<PromoCodeDataRepository> { PromoCodeDataRepositoryImpl(get<PromoCodeDataSource>()) }
    }
)
