/*
 * Gives Koin a HomeViewModel built from the scope's unqualified TripRepository, UserRepository and
 * SessionStore, passed by position in that order. Caller parameters are not passed on, so every
 * call produces an instance wired the same way.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.HomeViewModel
import unnamed.SessionStore
import unnamed.TripRepository
import unnamed.UserRepository

object HomeViewModelDefinition : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel = HomeViewModel(
        scope.get(qualifier = null, parameters = null, clazz = TripRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = UserRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class)
    )
}
