/*
 * Builds a ShortcutViewModel for Koin from a ShortcutRepository, PlacesRepository,
 * AnalyticsTracker and ResourceProvider resolved out of the passed Scope by type with null
 * qualifiers; a new view model comes back from each call.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.main.shortcut.ShortcutViewModel
import org.koin.core.scope.Scope
import unnamed.AnalyticsTracker
import unnamed.PlacesRepository
import unnamed.ResourceProvider
import com.ralrivio.taxi_data.repository.shortcut.ShortcutRepository
import org.koin.core.parameter.ParametersHolder

private class ShortcutViewModelDefinition : Function2<Scope, ParametersHolder, ShortcutViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): ShortcutViewModel {
        // The four gets run in this order and feed constructor parameters by position. The ParametersHolder
        // argument is never consulted.
        return ShortcutViewModel(
            viewModel.get(ShortcutRepository::class, null, null),
            viewModel.get(PlacesRepository::class, null, null),
            viewModel.get(AnalyticsTracker::class, null, null),
            viewModel.get(ResourceProvider::class, null, null)
        )
    }

    companion object {
        /**
         * Holds no fields, so this one instance is reused; a missing unqualified binding makes
         * Koin throw during invoke.
         */
        val instance: ShortcutViewModelDefinition = ShortcutViewModelDefinition()
    }
}
