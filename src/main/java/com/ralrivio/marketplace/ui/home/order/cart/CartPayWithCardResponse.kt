package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View.GONE
import android.view.View.VISIBLE
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace_data.api.response.PayWithCardResponse

/**
 * Dispatches a single [UiResource] emission from `viewModel.payWithCardResponseFlow`.
 *  - Success + completion failure  — show inline error UI
 *  - Success + completion success  — clear inline error UI
 *  - Error                         — surface [showPaymentError] dialog
 */
internal fun CartFragment.handlePayWithCardResponse(resource: UiResource<PayWithCardResponse>) {
    // The progress bar is hidden before dispatch, so every state, Loading included, ends with it
    // hidden.
    binding.progressIndicator.visibility = GONE
    when (resource) {
        is UiResource.Success -> {
            // Null data returns without touching the alert.
            val response = resource.data ?: return
            if (!response.success) {
                binding.bottomAlertText.text = response.message ?: ""
                // The auto-dismiss timer starts only when a non-null message made the alert
                // visible.
                binding.bottomAlertLayout.visibility = if (response.message != null) VISIBLE else GONE
                toggleConfirmButton()
                if (binding.bottomAlertLayout.visibility == VISIBLE) errorAlertTimer()
            } else {
                binding.bottomAlertLayout.visibility = GONE
            }
        }

        is UiResource.Error -> showPaymentError()

        else -> {
            // Other states need nothing beyond hiding the progress bar.
        }
    }
}
