/*
 * Builds a RideViewModel from a LocationProvider, three repositories or stores, an Android Context
 * and a PermissionChecker, all resolved by type from the Koin scope.
 */
package com.obsatix.comfort.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.ralrivio.core.device.locations.LocationProvider
import unnamed.PermissionChecker
import unnamed.RideRepository
import unnamed.RideViewModel
import unnamed.SessionStore
import unnamed.UserRepository

object RideViewModelDefinition : Function2<Scope, ParametersHolder, RideViewModel> {
    /**
     * The Context is also taken from the graph instead of being passed in, so this succeeds only
     * where a Context definition exists. The caller's parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RideViewModel = RideViewModel(
        scope.get(qualifier = null, parameters = null, clazz = LocationProvider::class),
        scope.get(qualifier = null, parameters = null, clazz = RideRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = UserRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class),
        scope.get(qualifier = null, parameters = null, clazz = Context::class),
        scope.get(qualifier = null, parameters = null, clazz = PermissionChecker::class)
    )
}
