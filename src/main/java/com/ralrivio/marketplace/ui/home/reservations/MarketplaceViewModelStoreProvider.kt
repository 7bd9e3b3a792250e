/*
 * Gives back the ViewModelStore of whichever owner the producer returns at call time.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MarketplaceViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    /**
     * Each call asks the producer again, so a changed owner is picked up.
     */
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
