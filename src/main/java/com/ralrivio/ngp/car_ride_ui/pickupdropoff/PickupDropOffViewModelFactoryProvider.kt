/*
 * Produces, on demand, a Koin-backed ViewModelProvider.Factory for PickupDropOffViewModel,
 * resolving the owner only when the factory is requested.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Factory producer for PickupDropOffViewModel
private class PickupDropOffViewModelFactoryProvider(
    private val owner: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner producer is invoked here, not at construction, so the owner need not exist
        // when this object is built.
        val ownerInstance = owner.invoke()
        // Qualifier, parameters and scope pass through unchanged to Koin.
        return getViewModelFactory(
            ownerInstance,
            PickupDropOffViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
