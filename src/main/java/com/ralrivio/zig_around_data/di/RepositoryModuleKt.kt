/*
 * Lists the Koin modules for the booking data layer. The list holds the CMS module and one module
 * that binds the remote data source and the booking repository to their interfaces.
 */
package com.ralrivio.zig_around_data.di

import com.ralrivio.cms.configuration.di.koin.cmsModule
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.zig_around_data.data.repository.BookingRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import com.ralrivio.zig_around_data.data.repository.BookingRepository
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundRemoteDataSource
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundRemoteDataSourceImpl

val repositoryModules =
  listOf(
    cmsModule,
    module {
      // The data source's one argument is resolved by type.
      single<ZigAroundRemoteDataSource> { ZigAroundRemoteDataSourceImpl(get()) } bind ZigAroundRemoteDataSource::class
      // The second argument is the dispatcher registered under the IO qualifier. Without that
      // binding, resolution fails when the repository is first requested.
      single<BookingRepository> { BookingRepositoryImpl(get(), get(named(CoroutinesQualifiers.IoDispatcher))) } bind BookingRepository::class
    },
  )
