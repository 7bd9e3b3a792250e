/*
 * Gives back the ViewModelStore of the owner the producer returns at call time; the producer runs
 * anew on every call.
 */
package com.obsatix.comfort.shopfront.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class SharedBookingViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
