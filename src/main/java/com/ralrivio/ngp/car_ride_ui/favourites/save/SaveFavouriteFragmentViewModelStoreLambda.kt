/*
 * Gets the ViewModelStore from the owner producer on each invoke, so the owner is resolved only
 * when the store is requested.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SaveFavouriteFragmentViewModelStoreLambda(private val ownerProducer: Function0<ViewModelStoreOwner>)
    : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
