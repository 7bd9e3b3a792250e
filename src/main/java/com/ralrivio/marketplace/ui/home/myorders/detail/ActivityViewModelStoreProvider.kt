/*
 * Resolves a view model store lazily: the owner is produced on every invoke and its store
 * returned.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.lifecycle.ViewModelStore

import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelStoreProvider(val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
