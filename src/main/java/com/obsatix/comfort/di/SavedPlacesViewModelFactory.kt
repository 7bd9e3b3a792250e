/*
 * Builds a SavedPlacesViewModel for Koin from a resource provider and a saved-place repository
 * resolved from the scope on each invoke.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ResourceProvider
import unnamed.SavedPlaceRepository
import unnamed.SavedPlacesViewModel

internal class SavedPlacesViewModelFactory : (Scope, ParametersHolder) -> SavedPlacesViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SavedPlacesViewModel = SavedPlacesViewModel(
      scope.get(ResourceProvider::class, null, null),
      scope.get(SavedPlaceRepository::class, null, null))

  companion object {
    // One shared instance is kept because the factory holds no state.
    val viewModelFactory: SavedPlacesViewModelFactory = SavedPlacesViewModelFactory()
  }
}
