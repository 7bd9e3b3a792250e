/*
 * Supplies a ViewModelStore lazily: each call asks the producer for the current owner and returns
 * that owner's store, as SharedViewModelStoreProvider does.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
