/*
 * Each time selectedFilterTab emits, reports the current navigation destination to trackMPScreen;
 * nothing is tracked when the controller has no current destination.
 */
package com.ralrivio.marketplace.ui.home

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeFragment.trackSelectedFilterTab() {
    marketplaceViewModel.selectedFilterTab.collectLatest {
        findNavController().currentDestination?.let { destination ->
            trackMPScreen(destination)
        }
    }
}
