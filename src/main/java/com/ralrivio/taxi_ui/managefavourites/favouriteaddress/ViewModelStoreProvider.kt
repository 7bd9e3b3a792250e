/*
 * Resolves the owner's view model store lazily; ownerProducer is called on every invoke, so the
 * owner is looked up at that moment.
 */
package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

import unnamed.ViewModelStoreHolder

class ViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreHolder>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().getViewModelStore()
    }
}
