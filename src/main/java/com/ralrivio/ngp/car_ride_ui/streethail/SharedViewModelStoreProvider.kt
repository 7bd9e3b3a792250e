/*
 * Gives the ViewModelStore of the owner returned by ownerProducer, and asks the producer again on
 * each invoke instead of holding one store.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class SharedViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
): Function0<ViewModelStore> {
  public override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
