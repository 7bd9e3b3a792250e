package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Extension to provide shared view model store.
 */
internal fun <T : ViewModelStoreOwner> T.sharedViewModelStore(): ViewModelStore {
    // This is the receiver's own store, so sharing depends on the caller.
    return viewModelStore
}
