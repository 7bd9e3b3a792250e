/*
 * Koin definition that constructs a ProfileViewModel from the scope's RideRepository, SessionStore
 * and UserRepository, looked up by type without qualifiers. The parameters argument goes unused,
 * and each call creates a new view model.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ProfileViewModel
import unnamed.RideRepository
import unnamed.SessionStore
import unnamed.UserRepository

object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, ProfileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel = ProfileViewModel(
        scope.get(qualifier = null, parameters = null, clazz = RideRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class),
        scope.get(qualifier = null, parameters = null, clazz = UserRepository::class)
    )
}
