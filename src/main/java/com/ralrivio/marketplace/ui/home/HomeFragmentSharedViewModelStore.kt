/*
 * Returns the ViewModelStore of whatever owner ownerProducer yields at call time; the producer
 * runs again on every invoke.
 */
package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentSharedViewModelStore(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStore>(
    0
), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
