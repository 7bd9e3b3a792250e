/*
 * Builds the account view model for Koin. It fetches a repository, an error handler and a resource
 * provider from the given scope and passes them by position, in constructor order.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AccountRepository
import unnamed.AccountViewModel
import unnamed.ErrorHandler
import unnamed.ResourceProvider

/**
 * Creates AccountViewModel from three unqualified scope lookups; any parameters passed at
 * injection are ignored.
 */
internal class AccountViewModelFactory : (Scope, ParametersHolder) -> AccountViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AccountViewModel = AccountViewModel(
      scope.get(AccountRepository::class, null, null),
      scope.get(ErrorHandler::class, null, null),
      scope.get(ResourceProvider::class, null, null))

  companion object {
    // A single shared instance suffices because the factory holds no state.
    val viewModelFactory: AccountViewModelFactory = AccountViewModelFactory()
  }
}
