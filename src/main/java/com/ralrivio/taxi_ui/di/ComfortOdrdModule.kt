/*
 * Registers one shared `AuthTokenFactory` in Koin, built as `OdrdAuthTokenFactory` from two
 * dependencies resolved by type.
 */
package com.ralrivio.taxi_ui.di

import com.ralrivio.taxi_ui.activebooking.tracking.OdrdAuthTokenFactory
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory

import org.koin.dsl.module

val comfortOdrdModule = module {
    single<AuthTokenFactory> {
        OdrdAuthTokenFactory(get(), get())
    }
}
