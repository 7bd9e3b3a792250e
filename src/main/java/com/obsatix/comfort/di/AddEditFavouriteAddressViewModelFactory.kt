/*
 * Supplies Koin with a way to build AddEditFavouriteAddressViewModel. Each invoke resolves three
 * dependencies from the given scope and hands them to a new view model.
 */
package com.obsatix.comfort.di

import com.ralrivio.taxi_ui.managefavourites.favouriteaddress.AddEditFavouriteAddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ErrorHandler
import unnamed.FavouriteAddressRepository
import unnamed.ResourceProvider

internal class AddEditFavouriteAddressViewModelFactory : (Scope, ParametersHolder) -> AddEditFavouriteAddressViewModel {
  /**
   * The arguments are positional, so their order must match the view model's constructor.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AddEditFavouriteAddressViewModel =
      AddEditFavouriteAddressViewModel(
          scope.get(FavouriteAddressRepository::class, null, null),
          scope.get(ErrorHandler::class, null, null),
          scope.get(ResourceProvider::class, null, null))

  companion object {
    // One shared instance is enough because the factory has no state.
    val addEditFavouriteAddressViewModelFactory: AddEditFavouriteAddressViewModelFactory =
        AddEditFavouriteAddressViewModelFactory()
  }
}
