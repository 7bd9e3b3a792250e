/*
 * Builds WelcomeViewModel for Koin with the scope's unqualified UserRepository and Context,
 * fetched in constructor order; if either binding is missing, get throws.
 */
package com.obsatix.comfort.di

import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import unnamed.UserRepository
import unnamed.WelcomeViewModel

internal object WelcomeViewModelDefinition : Function2<Scope, ParametersHolder,
    WelcomeViewModel> {
  public override fun invoke(p1: Scope, p2: ParametersHolder): WelcomeViewModel =
      WelcomeViewModel(p1.get<UserRepository>(null, null), p1.get<Context>(null, null))
}
