package com.ralrivio.taxi_ui.streethail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner as drc

private class SharedOwnerViewModelStore(
    private val ownerProducer: () -> drc
) : () -> ViewModelStore {

    /**
     * Asks ownerProducer every call, so the store follows the current owner.
     */
    override fun invoke(): ViewModelStore =
        ownerProducer().viewModelStore
}
