/*
 * Watches the 3DS payment state flow and hides the progress indicator on every emission.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.view.View
import com.ralrivio.marketplace.ui.home.order.Payment3DsState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CartFragment.collectPayment3DsState() {
    viewModel.payment3DsStateFlow.collectLatest { state ->
        binding.progressIndicator.visibility = View.GONE
        // Other states, and a successful finish, show nothing here.
        if (state is Payment3DsState.Finish && !state.isSuccess) {
            showPaymentError()
        }
    }
}
