/*
 * Drives the shared progress indicator from the manual-complete request state.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.view.View
import com.ralrivio.marketplace_data.api.response.ManualCompleteOrderResponse
import com.ralrivio.marketplace.util.UiResource

    internal fun OrderDetailsFragment.showManualCompleteProgress(resource: UiResource<ManualCompleteOrderResponse>) {
        // Only Loading shows it; any other state removes it with GONE, and showOrderProgress
        // writes the same view.
        binding.progressIndicator.visibility =
            if (resource is UiResource.Loading) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
