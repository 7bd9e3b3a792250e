/*
 * Fetches the view model store from the owner the producer returns, calling the producer anew each
 * time.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class PickupDropOffViewModelStoreLookup(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
