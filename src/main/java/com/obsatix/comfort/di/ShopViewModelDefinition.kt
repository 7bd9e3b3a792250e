/*
 * Koin definition that creates a ShopViewModel from the scope's unqualified ShopRepository and
 * SessionStore, in constructor order. It ignores the supplied parameters and returns a new
 * instance on each call.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.SessionStore
import unnamed.ShopRepository
import unnamed.ShopViewModel

object ShopViewModelDefinition : Function2<Scope, ParametersHolder, ShopViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShopViewModel = ShopViewModel(
        scope.get(qualifier = null, parameters = null, clazz = ShopRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class)
    )
}
