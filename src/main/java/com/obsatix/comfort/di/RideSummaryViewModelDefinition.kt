/*
 * Produces a RideSummaryViewModel for Koin from three dependencies resolved in the given Scope:
 * the ride repository, the resource provider and the analytics tracker.
 */
package com.obsatix.comfort.di

import org.koin.core.scope.Scope
import unnamed.AnalyticsTracker
import unnamed.ResourceProvider
import unnamed.RideRepository
import unnamed.RideSummaryViewModel
import org.koin.core.parameter.ParametersHolder

private class RideSummaryViewModelDefinition : Function2<Scope, ParametersHolder, RideSummaryViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): RideSummaryViewModel {
        // If any of these three types has no binding in the scope, Koin's get throws and no view
        // model is created.
        return RideSummaryViewModel(
            viewModel.get(
                RideRepository::class, null, null
            ), viewModel.get(
                ResourceProvider::class, null, null
            ), viewModel.get(
                AnalyticsTracker::class, null, null
            )
        )
    }

    companion object {
        val instance: RideSummaryViewModelDefinition = RideSummaryViewModelDefinition()
    }
}
