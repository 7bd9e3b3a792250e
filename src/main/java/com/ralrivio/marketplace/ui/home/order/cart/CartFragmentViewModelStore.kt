package com.ralrivio.marketplace.ui.home.order.cart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner as cz8

/**
 * Reads the owner's store anew on each invoke; nothing is cached.
 */
class CartFragmentViewModelStore(
    private val ownerProducer: () -> cz8
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
