/*
 * Supplies the owner's ViewModelStore, deferring the owner lookup until invocation.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Store producer returning the owner's ViewModelStore
private class ViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    /**
     * There is no caching: each call re-invokes the producer.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
