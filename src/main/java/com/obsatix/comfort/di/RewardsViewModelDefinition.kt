/*
 * Builds RewardsViewModel for Koin from the default RewardsRepository, UserRepository and
 * SchedulerProvider bindings in the scope.
 */
package com.obsatix.comfort.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.ralrivio.taxi_data.repository.rewards.RewardsRepository
import unnamed.RewardsViewModel
import unnamed.SchedulerProvider
import unnamed.UserRepository

internal object RewardsViewModelDefinition : Function2<Scope, ParametersHolder, RewardsViewModel> {
  /**
   * Each argument is fetched with no qualifier and no parameters, in the constructor's positional
   * order.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): RewardsViewModel =
      RewardsViewModel(p1.get<RewardsRepository>(null, null), p1.get<UserRepository>(null, null),
      p1.get<SchedulerProvider>(null, null))
}
