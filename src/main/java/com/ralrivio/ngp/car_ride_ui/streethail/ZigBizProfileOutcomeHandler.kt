/*
 * When the profile load fails, shows an error dialog whose positive button runs ZigBizRetryAction,
 * then clears the stored outcome. Progress and success need nothing here.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_ui.R

internal suspend fun StreetHailFragment.handleZigBizProfileOutcome(outcome: Outcome<Unit>) {
    when (outcome) {
        is Outcome.Failure -> {
            showErrorWithTitle(
                getString(R.string.get_zigbiz_profile_error_msg),
                null,
                onPositive = ZigBizRetryAction(this)
            )
            viewModel.resetZigBizProfileOutcome()
        }

        is Outcome.Progress, is Outcome.Success -> {
            /** no-op */
        }
    }
}
