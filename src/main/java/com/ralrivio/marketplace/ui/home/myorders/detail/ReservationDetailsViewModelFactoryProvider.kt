/*
 * Creates, on invoke, the Koin view model factory for ReservationDetailsViewModel from the owner
 * producer, qualifier, parameters and scope passed in.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.getViewModelFactory

class ReservationDetailsViewModelFactoryProvider(
  val owner: () -> ViewModelStoreOwner,
  val qualifier: Qualifier?,
  val parameters: (() -> ParametersHolder)?,
  val scope: Scope
) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory {
    // Calling the producer here defers producing the store owner until a factory is requested.
    val storeOwner = owner()
    return getViewModelFactory(storeOwner,
        ReservationDetailsViewModel::class,
        qualifier,
        parameters,
        null,
        scope)
  }
}
