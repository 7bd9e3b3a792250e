/*
 * Builds a Koin ViewModelProvider.Factory for SaveFavouriteViewModel when invoked. The owner
 * producer is only called inside invoke, so the store owner is resolved at that moment, and the
 * qualifier, parameters and scope are passed through unchanged.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
internal class SaveFavouriteFragmentViewModelFactoryLambda(
  private val owner: Function0<ViewModelStoreOwner>,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
  private val scope: Scope,
) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory = getViewModelFactory(owner(), SaveFavouriteViewModel::class,
        qualifier, parameters, null, scope)
}
