/*
 * Supplies Koin with a BasicViewModel built through its no-argument constructor, reading nothing
 * from the scope.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.BasicViewModel

internal object BasicViewModelFactory : Function2<Scope, ParametersHolder, BasicViewModel> {
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): BasicViewModel = BasicViewModel()
}
