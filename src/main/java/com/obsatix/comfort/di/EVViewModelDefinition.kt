/*
 * Builds an EVViewModel whose only dependency, a UserFlowProvider, is taken from the default
 * unqualified binding in the Koin scope.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.evcharging.EVViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import unnamed.UserFlowProvider

internal object EVViewModelDefinition : Function2<Scope, ParametersHolder, EVViewModel> {
  public override fun invoke(p1: Scope, p2: ParametersHolder): EVViewModel =
      EVViewModel(p1.get<UserFlowProvider>(null, null))
}
