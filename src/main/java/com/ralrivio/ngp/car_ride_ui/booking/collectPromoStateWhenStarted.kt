/*
 * Merges promo code UI state with promo session state and passes only changed results to the
 * booking fragment.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun Fragment.collectPromoStateWhenStarted(state: Lifecycle.State, booking: BookingFragment) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // Emits once both flows have a value, then whenever either changes, building a new
        // PromoSessionCombiner for each pair.
        combine(
            booking.viewModel.promoCodeUiState,
            booking.viewModel.promoSessionState,
        ) { code, session ->
            PromoSessionCombiner()(code, session)
        }.distinctUntilChanged()
            .collectLatest { state -> booking.onPromoState(state) }
}
