/*
 * Builds a Koin ViewModelProvider.Factory for AdvanceTripDetailsViewModel. The owner is resolved
 * lazily through the stored producer, and the qualifier, parameters and scope are passed through.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ViewModelFactoryProvider(
    private val owner: () -> Any,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    /**
     * The producer's result is cast to ViewModelStoreOwner, so any other type throws
     * ClassCastException when the factory is requested.
     */
    override fun invoke(): ViewModelProvider.Factory = getViewModelFactory(
        owner() as ViewModelStoreOwner,
        AdvanceTripDetailsViewModel::class,
        qualifier,
        parameters,
        null,
        scope
    )
}
