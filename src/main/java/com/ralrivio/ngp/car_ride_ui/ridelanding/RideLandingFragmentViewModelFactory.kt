/*
 * Supplies, on each call, a ViewModelProvider.Factory from Koin that builds RideLandingViewModel.
 * The owner is read lazily inside invoke, and the qualifier, parameters and scope given to the
 * constructor are passed on unchanged.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.KoinViewModelFactory
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner

class RideLandingFragmentViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // owner() runs on every invoke, so the store owner is fetched when the factory is needed,
        // not when this object is made.
        return KoinViewModelFactory.getViewModelFactory(
            owner(),
            RideLandingViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
