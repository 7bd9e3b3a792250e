/*
 * Enables the payment, trip tag and promo code controls 300 ms after the fragment's lifecycle
 * reaches STARTED, and again on each later start.
 */
package com.ralrivio.taxi_ui.streethail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay

private suspend fun StreetHailFragment.enableActionsWhileStarted() {
    // The block is cancelled when the lifecycle drops below STARTED, so a stop within the 300 ms
    // skips the enabling until the next start.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        delay(300)
        binding.tvPayment.isEnabled = true
        binding.tvTripTag.isEnabled = true
        binding.rlPromoCode.isEnabled = true
    }
}
