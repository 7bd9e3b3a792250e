package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.core.util.ui.onTextChangesFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Watches taxi number changes with debounce and automatically checks vehicle number.
 *
 * @param streetHail The fragment instance
 * @param minActiveState The minimum lifecycle state to start observing
 */
internal suspend fun Fragment.watchTaxiNumber(
    streetHail: StreetHailFragment,
    minActiveState: Lifecycle.State
) {
    // Collection restarts whenever the lifecycle reaches minActiveState and is cancelled when it
    // drops below.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // Waits for 300 ms of no typing and skips repeated text; collectLatest cancels a check
        // still running. False marks typed input, while scans pass true.
        streetHail.binding.etTaxiNumber
            .onTextChangesFlow()
            .debounce(300L)
            .distinctUntilChanged()
            .collectLatest { input ->
                streetHail.viewModel.checkVehicleNumber(input.trim().toString(), false)
            }
    }
}
