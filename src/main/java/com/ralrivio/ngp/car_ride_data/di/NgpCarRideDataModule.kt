/*
 * Joins the data-layer Koin modules into one list to load together.
 */
package com.ralrivio.ngp.car_ride_data.di

val ngpCarRideDataModule = repositoryModule + useCaseModule + ngpNetworkModule + databaseModule + delegateModule + advanceBookingPrefsModule
