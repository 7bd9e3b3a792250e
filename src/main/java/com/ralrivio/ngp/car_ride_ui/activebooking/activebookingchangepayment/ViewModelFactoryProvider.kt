/*
 * Produces, on each call, a Koin ViewModelProvider.Factory for ActiveBookingChangePaymentViewModel
 * that resolves its definition from the given scope with the optional qualifier and parameters.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Builds the Koin ViewModel factory for ActiveBookingChangePaymentViewModel.
 */
class ViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer runs here rather than at construction, so the owner is obtained only when
        // a factory is requested; state is passed as null, so no extra Bundle definition reaches
        // the factory.
        return getViewModelFactory(
            owner = ownerProducer(),
            clazz = ActiveBookingChangePaymentViewModel::class,
            qualifier = qualifier,
            parameters = parameters,
            state = null,
            scope = scope
        )
    }
}
