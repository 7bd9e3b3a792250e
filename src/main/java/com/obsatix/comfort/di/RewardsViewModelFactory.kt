/*
 * Builds a RewardsViewModel for Koin by resolving a rewards repository, a resource provider and an
 * error handler from the scope each time it is invoked.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ErrorHandler
import unnamed.ResourceProvider
import com.ralrivio.taxi_data.repository.rewards.RewardsRepository
import unnamed.RewardsViewModel

internal class RewardsViewModelFactory : (Scope, ParametersHolder) -> RewardsViewModel {
  /**
   * Every get passes a null qualifier and null parameters, so Koin uses the default definitions.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RewardsViewModel = RewardsViewModel(
      scope.get(RewardsRepository::class, null, null),
      scope.get(ResourceProvider::class, null, null),
      scope.get(ErrorHandler::class, null, null))

  companion object {
    val viewModelFactory: RewardsViewModelFactory = RewardsViewModelFactory()
  }
}
