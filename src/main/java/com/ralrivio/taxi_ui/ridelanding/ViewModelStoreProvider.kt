/*
 * Returns the viewModelStore of the ViewModelStoreOwner the stored lambda yields, reading the
 * owner again on every call.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides a ViewModelStore
 */
internal class ViewModelStoreProvider(
    private val owner: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return owner().viewModelStore
    }
}
