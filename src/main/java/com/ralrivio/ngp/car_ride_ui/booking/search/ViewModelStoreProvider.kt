/*
 * Defers lookup of a view-model store: each call asks the producer for an owner and returns that
 * owner's viewModelStore.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider : Function0<ViewModelStore> {
  private val ownerProducer: Function0<ViewModelStoreOwner>

  constructor(ownerProducer: Function0<ViewModelStoreOwner>) {
    this.ownerProducer = ownerProducer
  }

  override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore


}
