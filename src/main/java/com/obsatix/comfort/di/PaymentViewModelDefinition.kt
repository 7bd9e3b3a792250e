/*
 * Builds a new PaymentViewModel per call from three unqualified scope lookups passed by position;
 * the ParametersHolder argument is never read.
 */
package com.obsatix.comfort.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import unnamed.PaymentRepository
import unnamed.PaymentViewModel
import unnamed.SchedulerProvider
import unnamed.UserRepository

/**
 * An object, so Koin can take this single stateless instance directly.
 */
internal object PaymentViewModelDefinition : Function2<Scope, ParametersHolder,
    PaymentViewModel> {
  /**
   * The order differs from RewardsViewModel: SchedulerProvider comes before UserRepository here.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): PaymentViewModel =
      PaymentViewModel(p1.get<PaymentRepository>(null, null), p1.get<SchedulerProvider>(null, null),
      p1.get<UserRepository>(null, null))
}
