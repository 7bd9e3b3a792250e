/*
 * Rebuilds the children indicator from each new adult count until cancelled.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookTableFragment.observeNumberOfAdults() {
  viewModel.numberOfAdultsStateFlow.collectLatest { rebuildChildrenIndicator(it) }
}
