/*
 * Returns the ViewModelStore of whatever owner ownerProducer yields, calling the producer again
 * each time.
 */
package com.ralrivio.taxi_ui.activebooking

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActiveBookingViewStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
