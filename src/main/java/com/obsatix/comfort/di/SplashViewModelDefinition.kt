/*
 * Builds SplashViewModel from the Koin scope's default UserRepository and Context bindings, passed
 * to its constructor in that order.
 */
package com.obsatix.comfort.di

import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import unnamed.SplashViewModel
import unnamed.UserRepository

internal object SplashViewModelDefinition : Function2<Scope, ParametersHolder, SplashViewModel> {
  public override fun invoke(p1: Scope, p2: ParametersHolder): SplashViewModel =
      SplashViewModel(p1.get<UserRepository>(null, null), p1.get<Context>(null, null))
}
