/*
 * Builds PointHistoryViewModel for Koin from the scope's default PointsRepository and
 * SchedulerProvider.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.rewards.pointshistory.PointHistoryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import unnamed.PointsRepository
import unnamed.SchedulerProvider

internal object PointHistoryViewModelDefinition : Function2<Scope, ParametersHolder,
    PointHistoryViewModel> {
  /**
   * Both lookups carry a null qualifier and null parameters, so they take the unnamed binding of
   * each type and throw if it is absent.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): PointHistoryViewModel =
      PointHistoryViewModel(p1.get<PointsRepository>(null, null),
      p1.get<SchedulerProvider>(null, null))
}
