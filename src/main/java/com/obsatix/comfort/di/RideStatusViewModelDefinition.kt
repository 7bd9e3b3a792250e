/*
 * Creates RideStatusViewModel for Koin from three unqualified scope lookups: RideRepository,
 * ResourceProvider and AnalyticsTracker.
 */
package com.obsatix.comfort.di

import org.koin.core.scope.Scope
import unnamed.AnalyticsTracker
import unnamed.ResourceProvider
import unnamed.RideRepository
import unnamed.RideStatusViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a new RideStatusViewModel from the Scope on every call; the ParametersHolder argument is never read.
 */
private class RideStatusViewModelDefinition : Function2<Scope, ParametersHolder, RideStatusViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): RideStatusViewModel {
        // Arguments are positional, so these gets must follow the constructor's order; Koin throws
        // on the first type without an unqualified definition.
        return RideStatusViewModel(
            viewModel.get(RideRepository::class, null, null),
            viewModel.get(ResourceProvider::class, null, null),
            viewModel.get(AnalyticsTracker::class, null, null)
        )
    }

    companion object {
        /**
         * Shared field-free instance.
         */
        val instance: RideStatusViewModelDefinition = RideStatusViewModelDefinition()
    }
}
