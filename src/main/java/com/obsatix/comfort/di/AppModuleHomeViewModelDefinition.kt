/*
 * Constructs HomeViewModel for Koin from the scope's default AuthRepository, UserRepository and
 * SchedulerProvider bindings.
 */
package com.obsatix.comfort.di

import org.koin.core.scope.Scope
import unnamed.AuthRepository
import unnamed.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import unnamed.SchedulerProvider
import unnamed.UserRepository

internal object AppModuleHomeViewModelDefinition : Function2<Scope, ParametersHolder, HomeViewModel> {
  /**
   * If any of the three types is missing from the graph, get throws while the view model is being
   * built.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): HomeViewModel = HomeViewModel(p1.get<AuthRepository>(null, null),
      p1.get<UserRepository>(null, null), p1.get<SchedulerProvider>(null, null))
}
