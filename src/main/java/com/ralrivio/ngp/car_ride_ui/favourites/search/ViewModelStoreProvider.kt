/*
 * Returns the ViewModelStore of whichever owner the producer yields at call time, not one captured
 * at construction.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the ViewModel store for SearchLocationFragment.
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
