/*
 * Keeps the children row and adult indicator in step with the children count.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookTableFragment.observeNumberOfChildren() {
  viewModel.numberOfChildrenStateFlow.collectLatest {
    // A count of zero hides the row.
    binding.noOfChildrenLayout.visibility = if (it == 0) View.GONE else View.VISIBLE
    rebuildAdultIndicator(it)
  }
}
