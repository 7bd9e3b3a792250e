package com.ralrivio.taxi_ui.booking

import androidx.lifecycle.u
import androidx.lifecycle.ViewModelStoreOwner as drc

/**
 * Resolves the view model store from a freshly produced owner.
 */
class BookingFragmentViewModelStoreLambda(private val ownerProducer: () -> drc) : () -> u {
    /**
     * The store is read on each call.
     */
    override fun invoke(): u = ownerProducer().viewModelStore
}
