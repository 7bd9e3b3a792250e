/*
 * On each invoke, builds a Koin ViewModelProvider.Factory for RideLandingViewModel from the owner
 * that the stored lambda returns, together with the qualifier, the parameters and the given Koin
 * scope.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Provides a ViewModelProvider Factory
 */
internal class ViewModelFactoryProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    /**
     * owner() runs only when invoke is called, not when the provider is constructed.
     */
    override fun invoke(): ViewModelProvider.Factory = getViewModelFactory(
        owner(),
        RideLandingViewModel::class,
        qualifier,
        parameters,
        null,
        scope
    )
}
