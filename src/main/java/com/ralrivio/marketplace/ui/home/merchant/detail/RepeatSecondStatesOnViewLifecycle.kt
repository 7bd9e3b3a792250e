/*
 * Collects the fragment's reservation date-time state only while the view lifecycle is at least
 * minActiveState, restarting each time it re-enters.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

internal suspend fun Fragment.repeatSecondStatesOnViewLifecycle(
    minActiveState: Lifecycle.State,
    fragment: MerchantDetailFragment
) {
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        launch { fragment.collectReservationDateTime() }
    }
}
