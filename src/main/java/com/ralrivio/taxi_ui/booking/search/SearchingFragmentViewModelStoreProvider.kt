/*
 * Returns the ViewModelStore of the owner that ownerProducer yields at call time, calling the
 * producer again on every invoke.
 */
package com.ralrivio.taxi_ui.booking.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class SearchingFragmentViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
