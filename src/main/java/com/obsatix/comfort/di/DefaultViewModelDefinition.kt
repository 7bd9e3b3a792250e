/*
 * Supplies Koin with a DefaultViewModel built through its no-argument constructor, so it resolves
 * nothing from the scope.
 */
package com.obsatix.comfort.di

import org.koin.core.scope.Scope
import unnamed.DefaultViewModel
import org.koin.core.parameter.ParametersHolder

internal object DefaultViewModelDefinition : Function2<Scope, ParametersHolder,
    DefaultViewModel> {
  public override fun invoke(p1: Scope, p2: ParametersHolder): DefaultViewModel = DefaultViewModel()
}
