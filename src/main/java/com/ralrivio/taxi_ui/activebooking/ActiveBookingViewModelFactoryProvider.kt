/*
 * Builds a Koin ViewModelProvider.Factory for ActiveBookingViewModel, getting the owner from
 * ownerProducer and passing on the qualifier, parameters and scope it was built with.
 */
package com.ralrivio.taxi_ui.activebooking

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ActiveBookingViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is produced only on request, so it need not exist when this object is created.
        val currentOwner = ownerProducer()
        return getViewModelFactory(
            currentOwner,
            ActiveBookingViewModel::class,
            qualifier,
            parameters,
            null,
            scope,
        )
    }
}
