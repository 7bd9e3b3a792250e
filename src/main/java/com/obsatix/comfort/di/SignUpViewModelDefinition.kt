/*
 * Builds SignUpViewModel for Koin from an AuthRepository, a UserRepository, a SchedulerProvider
 * and an Android Context, all resolved from the scope.
 */
package com.obsatix.comfort.di

import android.content.Context
import org.koin.core.scope.Scope
import unnamed.AuthRepository
import org.koin.core.parameter.ParametersHolder
import unnamed.SchedulerProvider
import unnamed.SignUpViewModel
import unnamed.UserRepository

internal object SignUpViewModelDefinition : Function2<Scope, ParametersHolder,
    SignUpViewModel> {
  /**
   * The Context is whatever the graph binds as the unqualified Context.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): SignUpViewModel =
      SignUpViewModel(p1.get<AuthRepository>(null, null), p1.get<UserRepository>(null, null),
      p1.get<SchedulerProvider>(null, null), p1.get<Context>(null, null))
}
