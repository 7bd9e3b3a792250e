/*
 * Returns the ViewModelStore of the owner, calling ownerProducer again on each invoke instead of
 * caching it.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import androidx.lifecycle.ViewModelStoreOwner

class RideLandingFragmentViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
