/*
 * When invoked, builds the Koin factory that creates ManagePaymentViewModel for the owner returned
 * by ownerProducer, using the given scope, qualifier and parameter definition.
 */
package com.ralrivio.payment.ui.manage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelFactoryProvider(
    private val ownerProducer: Function0<Any>,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The producer is typed to return Any, so this cast throws ClassCastException if the owner
        // is not a ViewModelStoreOwner.
        val owner = ownerProducer() as ViewModelStoreOwner
        return getViewModelFactory(
            owner,
            ManagePaymentViewModel::class,
            qualifier,
            function,
            null,
            scope
        )
    }
}
