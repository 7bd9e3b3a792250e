/*
 * Collects recommended deals while the view is active, showing the deals card only when a
 * successful state maps to items.
 */
package com.ralrivio.taxi_ui.activebooking

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.core.state.UiState
import kotlinx.coroutines.flow.collectLatest
import unnamed.DealsMapper
import unnamed.Logger

private suspend fun ActiveBookingFragment.observeRecommendedDeals(minActiveState: Lifecycle.State) {
  // Collection stops when the view lifecycle drops below minActiveState and restarts when it
  // returns.
  viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    viewModel
      .recommendedDealsStateFlow
      .collectLatest { uiState ->
        if (uiState is UiState.Success) {
          val uiItems = DealsMapper.toItems(uiState.data)
          Logger.d("Size %s", uiItems.size)
          binding.bookingDetailsSheet.cvRecommendedDeals.visibility =
            if (!uiItems.isNullOrEmpty()) View.VISIBLE else View.GONE
          // Set on every success, even when the card is hidden; other states change nothing.
          isBottomSheetExpanded = true
        }
      }
  }
}
