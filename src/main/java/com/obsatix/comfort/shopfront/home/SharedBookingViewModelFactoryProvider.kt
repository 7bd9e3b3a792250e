/*
 * Supplies a Koin-backed ViewModelProvider.Factory for SharedBookingViewModel, reading the store
 * owner from a producer and passing the qualifier, parameter definition and scope to
 * getViewModelFactory.
 */
package com.obsatix.comfort.shopfront.home

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ralrivio.ngp.car_ride_ui.booking.SharedBookingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class SharedBookingViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
    private val scope: Scope,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner comes from the producer at request time, not at construction, so the
        // producer's target must be available when the factory is first needed.
        val owner = ownerProducer()
        return getViewModelFactory(owner, SharedBookingViewModel::class, qualifier, function, null, scope)
    }
}
