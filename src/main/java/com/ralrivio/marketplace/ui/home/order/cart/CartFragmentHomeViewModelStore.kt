/*
 * Returns the viewModelStore of whatever owner the producer yields, calling the producer again on
 * each invocation rather than caching the store.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CartFragmentHomeViewModelStore(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
