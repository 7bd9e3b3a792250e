/*
 * Returns the ViewModelStore of the owner produced at call time; that owner must be a
 * ViewModelStoreOwner or the cast throws.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
