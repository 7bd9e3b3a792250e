/*
 * Returns the ViewModelStore of the owner that ownerProducer yields, calling the producer again on
 * each invoke so the store tracks the current owner.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
): Function0<ViewModelStore> {
  public override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
