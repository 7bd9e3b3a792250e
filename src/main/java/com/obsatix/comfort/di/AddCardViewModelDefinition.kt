/*
 * Creates an AddCardViewModel from five dependencies resolved out of the Koin scope, including the
 * Android Context.
 */
package com.obsatix.comfort.di

import android.content.Context
import org.koin.core.scope.Scope
import unnamed.ConfigRepository2
import unnamed.AddCardViewModel
import unnamed.CardRepository
import org.koin.core.parameter.ParametersHolder
import unnamed.SchedulerProvider
import unnamed.UserRepository

internal object AddCardViewModelDefinition : Function2<Scope, ParametersHolder,
    AddCardViewModel> {
  /**
   * Each get passes a null qualifier and null parameters, so it resolves the default binding of
   * the requested type; the call order matches the constructor's parameter order.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): AddCardViewModel =
      AddCardViewModel(p1.get<CardRepository>(null, null), p1.get<UserRepository>(null, null),
      p1.get<SchedulerProvider>(null, null), p1.get<ConfigRepository2>(null, null),
      p1.get<Context>(null, null))
}
