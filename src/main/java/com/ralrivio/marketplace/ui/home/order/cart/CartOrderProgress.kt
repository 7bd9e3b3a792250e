package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View.GONE
import android.view.View.VISIBLE
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse

/**
 * Disables the cart root and shows the progress bar while [resource] is loading;
 * otherwise enables the root and hides the progress bar.
 */
internal fun CartFragment.updateOrderProgress(resource: UiResource<OrderByOutletResponse>) {
    // Every state other than Loading, Error included, re-enables the root and hides the progress
    // bar.
    binding.root.isEnabled = resource !is UiResource.Loading
    binding.progressIndicator.visibility = if (resource is UiResource.Loading) VISIBLE else GONE
}
