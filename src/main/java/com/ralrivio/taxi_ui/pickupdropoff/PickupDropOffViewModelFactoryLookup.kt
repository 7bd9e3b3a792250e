/*
 * Builds the Koin ViewModel factory for PickupDropOffViewModel, asking the owner producer for its
 * store owner only when a factory is requested.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import unnamed.createFactory

internal class PickupDropOffViewModelFactoryLookup(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is obtained at call time, so a producer that depends on lifecycle state is not
        // invoked when this object is constructed.
        val vmStoreOwner: ViewModelStoreOwner = ownerProducer()
        return createFactory(
            owner = vmStoreOwner,
            clazz = PickupDropOffViewModel::class,
            qualifier = qualifier,
            parameters = parameters,
            state = null,
            scope = scope
        )
    }
}
