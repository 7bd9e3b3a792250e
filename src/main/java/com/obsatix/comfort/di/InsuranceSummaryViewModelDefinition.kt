/*
 * Builds InsuranceSummaryViewModel for Koin by resolving five default, unqualified bindings from
 * the scope and passing them positionally to its constructor.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.comfortprotect.insurancesummary.InsuranceSummaryViewModel
import org.koin.core.scope.Scope
import unnamed.AuthRepository
import unnamed.InsuranceRepository
import org.koin.core.parameter.ParametersHolder
import unnamed.SchedulerProvider
import unnamed.UserFlowProvider
import unnamed.UserRepository

internal object InsuranceSummaryViewModelDefinition : Function2<Scope, ParametersHolder,
    InsuranceSummaryViewModel> {
  /**
   * Because each lookup goes by type alone, the calls must stay in the constructor's order:
   * InsuranceRepository, AuthRepository, UserFlowProvider, UserRepository, SchedulerProvider.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): InsuranceSummaryViewModel =
      InsuranceSummaryViewModel(p1.get<InsuranceRepository>(null, null),
      p1.get<AuthRepository>(null, null), p1.get<UserFlowProvider>(null, null),
      p1.get<UserRepository>(null, null), p1.get<SchedulerProvider>(null, null))
}
