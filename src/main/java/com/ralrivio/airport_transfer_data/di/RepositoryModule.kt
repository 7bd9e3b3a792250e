/*
 * Registers the booking data layer in Koin. The remote data source is built on the injected API,
 * and the repository uses that source and runs on the IO-qualified dispatcher.
 */
package com.ralrivio.airport_transfer_data.di

import com.ralrivio.airport_transfer_data.repository.BookingRepository
import com.ralrivio.airport_transfer_data.repository.BookingRepositoryImpl
import com.ralrivio.airport_transfer_data.datasources.remote.BookingRemoteDataSource as RemoteDataSource
import com.ralrivio.airport_transfer_data.datasources.remote.BookingRemoteDataSourceImpl as RemoteDataSourceImpl
import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

private val dataLayerModules = listOf(
    module {
        single<RemoteDataSource> {
            RemoteDataSourceImpl(
                api = get()
            )
        } bind RemoteDataSource::class

        // The repository's remote = get() resolves the data source defined above. Both definitions
        // are singles, so the repository always shares the one data source instance.
        single<BookingRepository> {
            BookingRepositoryImpl(
                remote = get(),
                coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
            )
        } bind BookingRepository::class
    }
)

val BookingDataLayerModules
    get() = dataLayerModules
