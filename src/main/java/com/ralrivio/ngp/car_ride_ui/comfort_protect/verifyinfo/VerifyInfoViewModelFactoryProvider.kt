/*
 * Builds the Koin ViewModelProvider.Factory for VerifyInfoViewModel, obtaining the
 * ViewModelStoreOwner from ownerProducer only when invoked and passing qualifier, parameters and
 * scope along.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class VerifyInfoViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Calling the producer here rather than in the constructor defers the owner lookup until a
        // factory is requested.
        val owner = ownerProducer()
        return getViewModelFactory(owner, VerifyInfoViewModel::class, qualifier, parameters, null, scope)
    }
}
