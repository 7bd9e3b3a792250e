/*
 * Provides one NgpCarRideDatabase per Koin container and exposes its three DAOs as singletons,
 * each taken from that shared database instance.
 */
package com.ralrivio.ngp.car_ride_data.di

import com.ralrivio.ngp.car_ride_data.data_source.local.NgpCarRideDatabase
import com.ralrivio.ngp.car_ride_data.data_source.local.dao.BookingRequestDao
import com.ralrivio.ngp.car_ride_data.data_source.local.dao.FavoriteDao
import com.ralrivio.ngp.car_ride_data.data_source.local.dao.JourneyDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    // androidContext() must be supplied when Koin starts, or resolving this definition fails.
    single { NgpCarRideDatabase.create(androidContext()) }
    single<BookingRequestDao> { get<NgpCarRideDatabase>().bookingRequestDao() }
    single<FavoriteDao> { get<NgpCarRideDatabase>().favoriteDao() }
    single<JourneyDao> { get<NgpCarRideDatabase>().journeyDao() }
}
