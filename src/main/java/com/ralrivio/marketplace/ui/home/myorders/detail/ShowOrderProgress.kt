/*
 * Shows the progress indicator while the single-order request is loading, and removes it from the
 * layout otherwise.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.view.View
import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace.util.UiResource

    internal fun OrderDetailsFragment.showOrderProgress(resource: UiResource<Order>) {
        binding.progressIndicator.visibility =
            if (resource is UiResource.Loading) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
