package com.ralrivio.ngp.car_ride_ui.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The car ride host's view model (CarRideActivity resolves it with `by viewModel()`).
 */
val carRideModule = module {
    viewModel { CarRideViewModel(get(), get(), get(), get()) }
}
