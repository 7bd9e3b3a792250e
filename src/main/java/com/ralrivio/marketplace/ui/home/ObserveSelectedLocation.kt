/*
 * Hands each selected address from the view model to handleSelectedAddress. The reloads run on the
 * caller's scope, so a newer address does not cancel loads already started.
 */
package com.ralrivio.marketplace.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeFragment.observeSelectedLocation(scope: CoroutineScope) {
    viewModel.selectedLocationAddress.collectLatest { selectedAddress ->
        handleSelectedAddress(selectedAddress, scope)
    }
}
