/*
 * Builds a Koin view model factory for ActiveBookingViewModel on demand. The owner comes from a
 * supplier, so it is read only when the factory is requested.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ViewModelFactoryProvider(
    private val ownerProvider: () -> Any,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is cast to ViewModelStoreOwner, so a supplier returning any other type throws
     * ClassCastException. No saved state is passed to the factory.
     */
    override fun invoke(): ViewModelProvider.Factory = getViewModelFactory(
        owner = ownerProvider() as ViewModelStoreOwner,
        clazz = ActiveBookingViewModel::class,
        state = null,
        qualifier = qualifier,
        scope = scope,
        parameters = parameters
    )
}
