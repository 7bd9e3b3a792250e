/*
 * Koin module providing a new GooglePayCoordinatorImpl per request, built from two resolved
 * dependencies and also resolvable as GooglePayCoordinator.
 */
package com.obsatix.comfort.di

import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayCoordinator
import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayCoordinatorImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val coordinatorModule = module {
    factory { GooglePayCoordinatorImpl(get(), get()) } bind GooglePayCoordinator::class
}
