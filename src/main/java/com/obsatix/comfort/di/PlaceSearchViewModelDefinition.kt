/*
 * Creates PlaceSearchViewModel for Koin from location, places, analytics and resource
 * dependencies, each resolved from the passed Scope by type with no qualifier; every call returns
 * a new view model and the ParametersHolder is ignored.
 */
package com.obsatix.comfort.di

import org.koin.core.scope.Scope
import unnamed.AnalyticsTracker
import unnamed.LocationRepository
import unnamed.PlaceSearchViewModel
import unnamed.PlacesRepository
import unnamed.ResourceProvider
import org.koin.core.parameter.ParametersHolder

private class PlaceSearchViewModelDefinition : Function2<Scope, ParametersHolder, PlaceSearchViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): PlaceSearchViewModel {
        // Arguments are resolved top to bottom and passed by position, so these gets must mirror
        // any change to PlaceSearchViewModel's constructor.
        return PlaceSearchViewModel(
            viewModel.get(
                LocationRepository::class, null, null
            ), viewModel.get(
                PlacesRepository::class, null, null
            ), viewModel.get(
                AnalyticsTracker::class, null, null
            ), viewModel.get(
                ResourceProvider::class, null, null
            )
        )
    }

    companion object {
        /**
         * The class keeps no fields, so this one instance is reused for every resolution; a
         * missing binding makes Koin throw inside invoke.
         */
        val instance: PlaceSearchViewModelDefinition = PlaceSearchViewModelDefinition()
    }
}
