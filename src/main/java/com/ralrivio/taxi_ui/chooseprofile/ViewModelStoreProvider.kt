/*
 * Calls the owner producer on every invocation and returns that owner's ViewModelStore, so the
 * store is looked up lazily at each request.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
