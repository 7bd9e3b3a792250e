/*
 * Fetches the view-model store from whatever ownerProducer returns, which must be a
 * ViewModelStoreOwner or the cast throws.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the owner's view-model store. */
class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
