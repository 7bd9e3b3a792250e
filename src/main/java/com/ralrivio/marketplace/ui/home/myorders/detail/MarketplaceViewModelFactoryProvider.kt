/*
 * Builds a Koin view model factory for MarketplaceViewModel when invoked, from the owner producer,
 * qualifier, optional parameter producer and scope given at construction.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.getViewModelFactory

import com.ralrivio.marketplace.ui.MarketplaceViewModel

class MarketplaceViewModelFactoryProvider(
  val owner: () -> ViewModelStoreOwner,
  val qualifier: Qualifier?,
  val parameters: (() -> ParametersHolder)?,
  val scope: Scope
) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory {
    // The owner producer is called only here, so the store owner is not produced until a factory
    // is requested.
    val storeOwner = owner()
    return getViewModelFactory(storeOwner,
        MarketplaceViewModel::class,
        qualifier,
        parameters,
        null,
        scope)
  }
}
