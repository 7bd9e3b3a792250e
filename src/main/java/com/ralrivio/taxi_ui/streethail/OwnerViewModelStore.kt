/*
 * Returns the ViewModelStore of whichever owner the producer gives, and calls the producer again
 * on every invoke.
 */
package com.ralrivio.taxi_ui.streethail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class OwnerViewModelStore(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        ownerProducer().viewModelStore
}
