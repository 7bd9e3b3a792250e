/*
 * Returns the ViewModelStore of the owner from the producer, which is called again on every
 * invoke.
 */
package com.ralrivio.taxi_ui.streethail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class SharedOwnerViewModelStore(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        ownerProducer().viewModelStore
}
