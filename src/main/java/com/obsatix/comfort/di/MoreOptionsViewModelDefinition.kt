/*
 * Builds a MoreOptionsViewModel for Koin from repository, analytics and resource dependencies
 * resolved out of the passed Scope; the ParametersHolder argument is never read, and each call
 * returns a new view model.
 */
package com.obsatix.comfort.di

import com.ralrivio.taxi_ui.booking.moreoptions.MoreOptionsViewModel
import org.koin.core.scope.Scope
import unnamed.AnalyticsTracker
import unnamed.BookingOptionsRepository
import unnamed.MoreOptionsRepository
import unnamed.ResourceProvider
import org.koin.core.parameter.ParametersHolder

private class MoreOptionsViewModelDefinition : Function2<Scope, ParametersHolder, MoreOptionsViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): MoreOptionsViewModel {
        // Positional arguments: these four lookups must stay in the constructor's order. Null
        // qualifiers select each type's default binding.
        return MoreOptionsViewModel(
            viewModel.get(MoreOptionsRepository::class, null, null),
            viewModel.get(BookingOptionsRepository::class, null, null),
            viewModel.get(AnalyticsTracker::class, null, null),
            viewModel.get(ResourceProvider::class, null, null)
        )
    }

    companion object {
        /**
         * Holds no fields, so this single instance can serve every resolution without sharing
         * state between view models.
         */
        val instance: MoreOptionsViewModelDefinition = MoreOptionsViewModelDefinition()
    }
}
