/*
 * Shows insurance data on the searching fragment for each successful insurance outcome; with no
 * lifecycle bound, collection lasts as long as the calling coroutine.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.core.data.types.Outcome
import kotlinx.coroutines.flow.collectLatest

/** Collect [SearchingViewModel.insuranceOutcome]. */
internal suspend fun collectInsuranceOutcome(
    searchingFragment: SearchingFragment,
) = searchingFragment.viewModel.insuranceOutcome.collectLatest { outcome ->
    when (outcome) {
        is Outcome.Success -> {
            searchingFragment.showInsurance(outcome.data)
        }

        else -> Unit
    }
}
