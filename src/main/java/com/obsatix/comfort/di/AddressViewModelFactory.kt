/*
 * Builds an AddressViewModel for Koin by resolving its address repository, error handler and
 * resource provider from the calling scope on each invoke.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AddressRepository
import unnamed.AddressViewModel
import unnamed.ErrorHandler
import unnamed.ResourceProvider

internal class AddressViewModelFactory : (Scope, ParametersHolder) -> AddressViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AddressViewModel = AddressViewModel(
      scope.get(AddressRepository::class, null, null),
      scope.get(ErrorHandler::class, null, null),
      scope.get(ResourceProvider::class, null, null))

  companion object {
    // The factory holds no state, so this single instance can be registered and reused.
    val viewModelFactory: AddressViewModelFactory = AddressViewModelFactory()
  }
}
