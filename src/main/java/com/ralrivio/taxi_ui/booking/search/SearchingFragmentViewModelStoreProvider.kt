package com.ralrivio.taxi_ui.booking.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner as drc

internal class SearchingFragmentViewModelStoreProvider(
    private val ownerProducer: () -> drc
) : Function0<ViewModelStore> {

    /**
     * Calls ownerProducer on every invoke, so the store comes from whatever owner it returns then.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
