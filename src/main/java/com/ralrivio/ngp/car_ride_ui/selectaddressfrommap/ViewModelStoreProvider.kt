package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Extension to provide view model store.
 */
internal fun <T : ViewModelStoreOwner> T.viewModelStore(): ViewModelStore {
    // This reads the property, not this function, so it does not recurse.
    return viewModelStore
}
