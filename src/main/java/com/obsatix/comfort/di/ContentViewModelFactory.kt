/*
 * Builds a ContentViewModel for Koin by pulling a content repository and an error handler from the
 * scope each time it is invoked.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ContentRepository
import unnamed.ContentViewModel
import unnamed.ErrorHandler

internal class ContentViewModelFactory : (Scope, ParametersHolder) -> ContentViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ContentViewModel = ContentViewModel(
      scope.get(ContentRepository::class, null, null),
      scope.get(ErrorHandler::class, null, null))

  companion object {
    // One instance is enough because the factory keeps no state.
    val viewModelFactory: ContentViewModelFactory = ContentViewModelFactory()
  }
}
