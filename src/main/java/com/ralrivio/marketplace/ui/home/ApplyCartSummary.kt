/*
 * Shows the cart button only when a summary exists and sets its badge to the summary's item count.
 */
package com.ralrivio.marketplace.ui.home

import androidx.core.view.isVisible
import com.ralrivio.marketplace_data.model.order.OrderSummary
import timber.log.Timber

internal fun HomeFragment.applyCartSummary(summary: OrderSummary?) {
    Timber.d("Order Summary from home:: $summary")

    // A null summary hides the button and leaves the previous count text as it was.
    binding.btnCart.root.isVisible = summary != null

    summary?.let { safeSummary ->
        binding.btnCart.count.text = safeSummary.itemCount.toString()
    }
}
