/*
 * Builds a ManageSavedPlaceNameViewModel for Koin by resolving a saved-place repository, a
 * resource provider and an error handler from the scope on each invoke.
 */
package com.obsatix.comfort.di

import com.ralrivio.taxi_ui.managefavourites.managesavedplacename.ManageSavedPlaceNameViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ErrorHandler
import unnamed.ResourceProvider
import unnamed.SavedPlaceRepository

internal class ManageSavedPlaceNameViewModelFactory : (Scope, ParametersHolder) -> ManageSavedPlaceNameViewModel {
  /**
   * ResourceProvider comes before ErrorHandler here, the reverse of the address factories, so
   * argument lists should not be copied between them without checking.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ManageSavedPlaceNameViewModel =
      ManageSavedPlaceNameViewModel(
          scope.get(SavedPlaceRepository::class, null, null),
          scope.get(ResourceProvider::class, null, null),
          scope.get(ErrorHandler::class, null, null))

  companion object {
    val manageSavedPlaceNameViewModelFactory: ManageSavedPlaceNameViewModelFactory =
        ManageSavedPlaceNameViewModelFactory()
  }
}
