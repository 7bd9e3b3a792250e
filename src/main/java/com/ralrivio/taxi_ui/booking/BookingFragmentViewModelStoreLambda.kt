/*
 * Returns the viewModelStore of whatever owner the producer yields, calling the producer again on
 * each invoke.
 */
package com.ralrivio.taxi_ui.booking

import androidx.lifecycle.u
import androidx.lifecycle.ViewModelStoreOwner

class BookingFragmentViewModelStoreLambda(private val ownerProducer: () -> ViewModelStoreOwner) : () -> u {
    override fun invoke(): u = ownerProducer().viewModelStore
}
