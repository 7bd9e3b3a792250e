/*
 * Returns the ViewModelStore of the owner supplied by the producer, calling the producer anew each
 * time it is invoked.
 */
package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SharedMarketplaceViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer()
        return owner.viewModelStore
    }
}
