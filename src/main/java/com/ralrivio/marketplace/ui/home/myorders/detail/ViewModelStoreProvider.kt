/*
 * Returns the view model store of whichever owner the producer yields, calling the producer on
 * each invoke.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.lifecycle.ViewModelStore

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
