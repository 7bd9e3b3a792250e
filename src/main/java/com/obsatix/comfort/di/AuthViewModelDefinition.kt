/*
 * Koin definition that builds an AuthViewModel from the scope's unqualified AuthRepository. It
 * ignores the passed parameters and creates a new instance on each call.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AuthRepository
import unnamed.AuthViewModel

object AuthViewModelDefinition : Function2<Scope, ParametersHolder, AuthViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthViewModel = AuthViewModel(
        scope.get(qualifier = null, parameters = null, clazz = AuthRepository::class)
    )
}
